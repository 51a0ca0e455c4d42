package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_IAEval;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Bean.CL_BeanIAEval;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;

/**
 * Main window and the single ActionListener for every menu item; actionPerformed matches the event
 * source against each item in turn, so each item must be a distinct object for its branch to be
 * reached.
 */
public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{
	/*****************************************************************
	/* @Variable
	******************************************************************/
	private CL_Application	 								m_theApp 						= null;
	
	private JTable 													m_tabFiles 					= null;
	private DefaultTableModel 							m_modFiles 					= null;	
	
	private JTable 													m_tabAIEval 					= null;
	private DefaultTableModel 							m_modAIEval 					= null;
	private ArrayList<CL_BeanIAEval>   				m_arlIAEval                   = null;

	public JMenuItem  												m_itemSelectAll				= null;
	public JMenuItem  												m_itemUnSelectAll				= null;
	public JMenuItem  												m_itemSelect					= null;
	public JMenuItem  												m_itemUnSelect				= null;
	public JMenuItem  												m_itemToggle					= null;

	public JMenuItem  												m_itemPaintGreen				= null;
	public JMenuItem  												m_itemPaintOrange				= null;
	public JMenuItem  												m_itemPaintRed					= null;

	public JMenuItem  												m_itemSelectGreen				= null;
	public JMenuItem  												m_itemSelectOrange			= null;
	public JMenuItem  												m_itemSelectRed				= null;
	
	public JMenuItem  												m_itemNoColor					= null;
	
	public JMenuItem 									            m_itemSelectAllAI 			= null;
	public JMenuItem 									            m_itemUnSelectAllAI 			= null;
	public JMenuItem 									            m_itemToggleAI 				= null;	
	
	public JMenuItem 									            m_itemOpen 						= null;	
	public JMenuItem 									            m_itemNote							= null;		
	public JMenuItem 									            m_itemNoteXXX 					= null;	
	public JMenuItem 									            m_itemGenerateReport 		= null;
	public JMenuItem 									            m_itemReeditReport 			= null;	
	public JMenuItem 									            m_itemExportCSV 				= null;
	public JMenuItem 									            m_itemDeleteAll 				= null;
	public JMenuItem 									            m_itemActualize 				= null;
	
	private JTextField													m_txtAITitle1					= null;
	private JTextField													m_txtAITitle2					= null;
	private JTextField													m_txtAITitle3					= null;
	private JTextField													m_txtAITitle4					= null;
	private JTextField													m_txtAITitle5					= null;
	private JTextField													m_txtAITitle6					= null;
	private JTextField													m_txtAITitle7					= null;
	private JTextField													m_txtAITitle8					= null;
	private JTextField													m_txtAITitle9					= null;
	private JTextField													m_txtAITitle10					= null;
	
	/*****************************************************************
	/* @ThreadRunning
	******************************************************************/
	class CL_AIThreadRunning extends Thread
	{
		/**
		 * Marks the run as alive, switches the button to the cancel icon, and shows m_dlg centred
		 * on the controller.
		 */
		public void run()
		{
			m_isAlive = true;
			
			m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/cancel2.png"));

			m_dlg.setLocationRelativeTo(CL_Application.m_controller);
			m_dlg.setVisible(true);
		}
	}	

	@Override public void actionPerformed(ActionEvent e)
	{
		/*****************************************************************
		/* @ItemSelect
		******************************************************************/		
		if (e.getSource().equals(m_itemSelect))
		{
			// The selected view indices are used directly as model rows, so this relies on view
			// row i being model row i. Column 0 holds the check Boolean.
			for(int i=0;i<m_tabFiles.getSelectedRowCount();i++)
				m_modFiles.setValueAt(new Boolean(true), m_tabFiles.getSelectedRows()[i], 0);
			
			updateFiles();

			return;
		}		
		
		/*****************************************************************
		/* @ItemUnSelect
		******************************************************************/				
		if (e.getSource().equals(m_itemUnSelect))
		{
			for(int i=0;i<m_tabFiles.getSelectedRowCount();i++)
				m_modFiles.setValueAt(new Boolean(false), m_tabFiles.getSelectedRows()[i], 0);
			
			updateFiles();
			
			return;
		}		
		
		/*****************************************************************
		/* @ItemSelectAll
		******************************************************************/				
		if (e.getSource().equals(m_itemSelectAll))
		{
			for(int i=0;i<m_modFiles.getRowCount();i++)
				m_modFiles.setValueAt(new Boolean(true), i, 0);
			
			updateFiles();
			
			return;
		}
		
		/*****************************************************************
		/* @ItemUnSelectAll
		******************************************************************/					
		if (e.getSource().equals(m_itemUnSelectAll))
		{
			for(int i=0;i<m_modFiles.getRowCount();i++)
				m_modFiles.setValueAt(new Boolean(false), i, 0);
			
			updateFiles();
			
			return;
		}			
		
		/*****************************************************************
		/* @ItemToggle
		******************************************************************/			
		if (e.getSource().equals(m_itemToggle))
		{
			for(int i=0;i<m_modFiles.getRowCount();i++)
				if(Boolean.parseBoolean(m_modFiles.getValueAt(i, 0).toString()))
					m_modFiles.setValueAt(new Boolean(false), i, 0);
				else
					m_modFiles.setValueAt(new Boolean(true), i, 0);
			
			updateFiles();
			
			return;
		}			
		
		/*****************************************************************
		/* @ItemPaintGreen @Variable
		******************************************************************/
		if (e.getSource().equals(m_itemPaintGreen))
		{
			for(int i=0;i<m_tabAIEval.getSelectedRowCount();i++)
			{
				int iIndex = m_tabAIEval.getSelectedRows()[i];
				
				// The bean list index is the table row index, and the same colour code goes to the
				// bean and to the stored record. Codes used here: 1 green, 2 orange, 3 red.
				m_arlIAEval.get(iIndex).setColor(1);
				
				CL_IAEval.updateRecordColorByID(m_arlIAEval.get(iIndex).getID(), 1);
			}
			
			// The renderer reads colours from m_arlIAEval, not from the table model, so nothing in
			// the model changes and the table has to be repainted.
			m_tabAIEval.repaint();
			
			return;
		}
		
		/*****************************************************************
		/* @ItemPaintOrange @Variable
		******************************************************************/		
		if (e.getSource().equals(m_itemPaintOrange))
		{				
			for(int i=0;i<m_tabAIEval.getSelectedRowCount();i++)
			{
				int iIndex = m_tabAIEval.getSelectedRows()[i];
				
				m_arlIAEval.get(iIndex).setColor(2);
				
				CL_IAEval.updateRecordColorByID(m_arlIAEval.get(iIndex).getID(), 2);
			}
			
			m_tabAIEval.repaint();
			
			return;
		}
		
		/*****************************************************************
		/* @ItemPaintRed @Variable
		******************************************************************/		
		if (e.getSource().equals(m_itemPaintRed))
		{
			for(int i=0;i<m_tabAIEval.getSelectedRowCount();i++)
			{
				int iIndex = m_tabAIEval.getSelectedRows()[i];
				
				m_arlIAEval.get(iIndex).setColor(3);
				
				CL_IAEval.updateRecordColorByID(m_arlIAEval.get(iIndex).getID(), 3);
			}
			
			m_tabAIEval.repaint();
			
			return;
		}	
		
		/*****************************************************************
		/* @ItemNoColor @Variable
		******************************************************************/		
		if (e.getSource().equals(m_itemNoColor))
		{
			for(int i=0;i<m_tabAIEval.getSelectedRowCount();i++)
			{
				int iIndex = m_tabAIEval.getSelectedRows()[i];
				
				m_arlIAEval.get(iIndex).setColor(0);
			}
			
			m_tabAIEval.repaint();
			
			return;
		}			
		
		
		
		
		
		
		/*****************************************************************
		/* @ItemSelectGreen @Variable
		******************************************************************/			
		if (e.getSource().equals(m_itemSelectGreen))
		{
			// The selection is cleared first so that only rows of that colour end up selected. If
			// no row has the colour, the selection stays empty.
			m_tabAIEval.clearSelection();
			
			for(int i=0;i<m_arlIAEval.size();i++)			
			{
				if(m_arlIAEval.get(i).getColor() == 1)
					m_tabAIEval.addRowSelectionInterval(i,i);
			}				
			
			return;
		}
		
		if (e.getSource().equals(m_itemSelectOrange))
		{			
			m_tabAIEval.clearSelection();
			
			for(int i=0;i<m_arlIAEval.size();i++)			
			{
				if(m_arlIAEval.get(i).getColor() == 2)
					m_tabAIEval.addRowSelectionInterval(i,i);
			}		
			
			return;
		}			
		
		if (e.getSource().equals(m_itemSelectRed))
		{		
			m_tabAIEval.clearSelection();
			
			for(int i=0;i<m_arlIAEval.size();i++)			
			{
				if(m_arlIAEval.get(i).getColor() == 3)
					m_tabAIEval.addRowSelectionInterval(i,i);
			}	
			
			return;
		}			
		
		
		// Selecting or clearing all rows falls through to the end of the method.
		if (e.getSource().equals(m_itemSelectAllAI))
		{
			m_tabAIEval.selectAll();		
		}
		else if (e.getSource().equals(m_itemUnSelectAllAI))
		{	
			m_tabAIEval.clearSelection();			
		}			
		else if (e.getSource().equals(m_itemToggleAI))
		{	
			// Each row's selection is flipped one at a time; for example, with rows 0 and 2 of 3
			// selected, only row 1 ends up selected.
			for(int i=0;i<m_modAIEval.getRowCount();i++)
			{
				if(m_tabAIEval.isRowSelected(i))
					m_tabAIEval.removeRowSelectionInterval(i,i);
				else
					m_tabAIEval.addRowSelectionInterval(i,i);
			}
			
			return;
		}			
		else if (e.getSource().equals(m_itemActualize))
		{
			refreshAIEval(true);
		}		
		else if (e.getSource().equals(m_itemGenerateReport))
		{
			new ThreadGenerateReport().start();	
		}		
		else if (e.getSource().equals(m_itemReeditReport))
		{
			new ThreadReeditReport().start();	
		}			
		else if(e.getSource().equals(m_itemOpen))
		{
			// Each selected row is opened with the default viewer, using the path in column 1. A
			// failure shows a message and moves on to the next row. If OPEN is not supported, the
			// selection is skipped without any message.
			for(int iRow=0;iRow<m_tabAIEval.getRowCount();iRow++)
			{
				if(m_tabAIEval.isRowSelected(iRow))
				{				
					/******************************************************
					/* @Open document
					*******************************************************/					
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					{
						/*-- ouvrir le fichier avec le visionneur par defaut --*/
						try
						{
							Desktop.getDesktop().open(new File(m_tabAIEval.getValueAt(iRow, 1).toString()));
						}
						catch(Exception ee)
						{
							JOptionPane.showMessageDialog(m_theApp.getController(),CL_Translations.translateByID(114, CL_Application.m_sLang), "CVSelector", JOptionPane.ERROR_MESSAGE);
							
							continue;
						}
					}
				}
			}
			
			return;
		}			
		else if (e.getSource().equals(m_itemNoteXXX))
		{
			for(int iRow=0;iRow<m_tabAIEval.getRowCount();iRow++)
			{
				if(m_tabAIEval.isRowSelected(iRow))
				{
					// Writes "XXX" into slots 1 to 10 of the record whose ID is in column 0, then
					// reloads the table.
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),1, "XXX");		
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),2, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),3, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),4, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),5, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),6, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),7, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),8, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),9, "XXX");
					CL_IAEval.updateRecordAIByID(m_tabAIEval.getValueAt(iRow, 0).toString(),10,"XXX");
				}
			}							
			
			refreshAIEval(true);
			
			return;
		}	
		else if (e.getSource().equals(m_itemNote))
		{
			// The waiting dialog is shown from its own thread so that making m_dlg visible cannot
			// hold up the parsing loop below.
			new CL_AIThreadRunning().start();
			
			for(int iRow=0;iRow<m_tabAIEval.getRowCount();iRow++)
			{
				if(m_tabAIEval.isRowSelected(iRow))
				{
					/*----------------------------------------------------*/					
					/* Parsing document                                   */
					/*----------------------------------------------------*/					
					String                  sDocument = "";
					// Column 1 of the model holds the document path. Files are parsed one after
					// another on this thread. If parsing fails, sDocument stays "" and AIThread is
					// still started for that row.
					File                    f         = new File(m_modAIEval.getValueAt(iRow, 1).toString());
		      Tika                    t         = new Tika();
		      FileInputStream         fis       = null;
		    
		      try
		      {
		      	fis = new FileInputStream(f);
		      	sDocument = t.parseToString(fis);
		      }
		      catch (TikaException e1)
		      {
		      	e1.printStackTrace();
		      } catch (IOException e1)
		      {
		      	e1.printStackTrace();
		      }
	 	
		      // The stream is closed whether or not parsing succeeded; errors on close are
		      // ignored.
		      if (fis != null)
		      {
		      	try
		      	{
		      		fis.close();
		      	}
		      	catch (Exception e1)
		      	{}
		      }
		      
		      fis = null;		      
		      t   = null;
					
					/*----------------------------------------------------*/
					/* Extraction de donnees                              */
					/*----------------------------------------------------*/
					new AIThread(sDocument, iRow).start();
				}
			}	
			
			return;
		}			
		else if (e.getSource().equals(m_itemExportCSV))
		{
			/*----------------------------------------------------*/
			/* BoiteDeDialogue (OUTPUT Fichier Excel)             */
			/*----------------------------------------------------*/
			File file = CL_OptionSavePane.showSaveDialogFileWithFilter(m_theApp.getController(), new JFileChooser(), new CL_Filter("csv", "csv" + " - " + CL_Translations.translateByID(107, CL_Application.m_sLang)),
																																 CL_Translations.translateByID(104, CL_Application.m_sLang),
																																 CL_Translations.translateByID(105, CL_Application.m_sLang), 
																																 new File(CL_Parameters.get("DIRECTORY_EXPORT") + File.separator + "results.csv"));
			
			// A null file means the dialog was cancelled; nothing is written.
			if(file == null)
				return;
			
			/*----------------------------------------------------*/
			/* Le fichier existe deja ?                           */
			/*----------------------------------------------------*/				
			if(file.exists())
			{
				// A result of 1 stops the export and leaves the existing file as it is; any other
				// answer overwrites it.
				if(1 == CL_OptionPane.showConfirmDialog(m_theApp.getController(), CL_AWT.createLabel(CL_Translations.translateByID(106, CL_Application.m_sLang)), "CVSelector", JOptionPane.YES_NO_OPTION))
					return;
			}		
			
			// The directory is remembered before writing, so a failed write still changes the next
			// default location.
			CL_Parameters.set("DIRECTORY_EXPORT", file.getParent());
			
			
			/*----------------------------------------------------*/
			/* Creation et Ecriture sur le fichier                */
			/*----------------------------------------------------*/
			OutputStreamWriter osw  = null;
			FileOutputStream   fos  = null;
			int                iExportedLines = 0;
			
			try
			{
				file.createNewFile();
				
				fos = new FileOutputStream (file);
				// The file is written as UTF-8 with ';' between fields. FileOutputStream truncates
				// an existing file even when createNewFile returned false.
				osw = new OutputStreamWriter(fos, "UTF-8");
				
				// The header has eleven columns: a translated label, then the ten title fields,
				// matching model columns 0 to 10.
				osw.write(CL_Translations.translateByID(32, CL_Application.m_sLang)  + ";" + 
								  m_txtAITitle1.getText()  + ";" +
								  m_txtAITitle2.getText()  + ";" +
								  m_txtAITitle3.getText()  + ";" +
								  m_txtAITitle4.getText()  + ";" +
								  m_txtAITitle5.getText()  + ";" + 
								  m_txtAITitle6.getText()  + ";" + 
								  m_txtAITitle7.getText()  + ";" +
								  m_txtAITitle8.getText()  + ";" +
								  m_txtAITitle9.getText()  + ";" +
								  m_txtAITitle10.getText() +
								  "\n");
				
				// Only the selected rows are written, in ascending row order. With no selection
				// the file holds just the header and the count is 0.
				for(int i=0;i<m_tabAIEval.getSelectedRows().length;i++)
				{
					osw.write(m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 0).toString() + ";" + 
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 1).toString() + ";" + 
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 2).toString() + ";" +
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 3).toString() + ";" + 
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 4).toString() + ";" +
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 5).toString() + ";" + 
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 6).toString() + ";" +
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 7).toString() + ";" + 
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 8).toString() + ";" +
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i], 9).toString() + ";" + 
										m_modAIEval.getValueAt(m_tabAIEval.getSelectedRows()[i],10).toString() + 										
										"\n");
					
					iExportedLines++;
				}
			}
			catch(IOException e1)
			{
				JOptionPane.showMessageDialog(m_theApp.getController(), e1.getMessage(), "CVSelector", JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				// Closing the writer flushes its buffer into fos; the later fos.close is then a
				// second close.
				if(osw != null)
				{
					try
					{
						osw.close();
					}
					catch(Exception ee){}
				}				
				
				osw = null;
				
				if(fos != null)
				{
					try
					{
						fos.close();
					}
					catch(Exception ee){}
				}	
				
				fos = null;

				// This message is in finally, so it also appears after an error, reporting the
				// lines written before the failure.
				JOptionPane.showMessageDialog(m_theApp.getController(), iExportedLines + " " + CL_Translations.translateByID(108, CL_Application.m_sLang), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
			}				
		}
		else if (e.getSource().equals(m_itemDeleteAll))
		{
			// The selected indices are copied once, before any delete, and each ID is read from
			// column 0 before refreshAIEval reloads the rows.
			int[] aiSelectedRows = m_tabAIEval.getSelectedRows();
			
			for(int iRow=0;iRow<aiSelectedRows.length;iRow++)
			{
				CL_IAEval.deleteRecordByID(m_tabAIEval.getValueAt(aiSelectedRows[iRow], 0).toString());
			}
			
			refreshAIEval(true);		
			
			return;
		}
	}
	
	private void restoreAIOptions()
	{
		
	}
	
	/*****************************************************************
	/* @Renderers @Redefinition @TableCellRenderer
	******************************************************************/		
	class CL_LabelRenderer extends JLabel implements TableCellRenderer 
	{
	  private static final long serialVersionUID = 2871120209159693402L;

	  public CL_LabelRenderer() 
	  {
	    setOpaque(true);
	  }

	  public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected,boolean hasFocus,int row,int column) 
	  {
	  	// Even rows get a light grey stripe and odd rows white; selection overrides the stripe.
	  	if(row % 2 == 0)
	  		setBackground(new Color(245,245,245));
	  	else
	  		setBackground(Color.WHITE);
	    
	  	if(isSelected) 
	  		setBackground(Color.CYAN);

	    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
	   
	    // The cell value must be a String or null, or the cast throws.
	    setText((String) value);
	    
	    return this;
	  }
	}
	
	/*****************************************************************
	/* @Renderers @Redefinition @TableCellRenderer
	******************************************************************/		
	class CL_LabelRendererAI extends JLabel implements TableCellRenderer 
	{
		private static final long serialVersionUID = 2871120209159693402L;
		
  	public CL_LabelRendererAI() 
	  {
	    setOpaque(true);
	  }

  	@Override
  	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  	{
    	if(row % 2 == 0)
      	setBackground(new Color(245,245,245));
    	else
      	setBackground(Color.WHITE);
    
    	// Colour codes 1, 2 and 3 pick green, orange and red over the stripe, and selection is
    	// applied last, so a selected row always shows cyan. The list is indexed by the table row,
    	// so m_arlIAEval must hold exactly one entry per row, in row order.
    	if(m_arlIAEval.get(row).getColor() == 1)
    	  setBackground(new Color(152,251,152));
    	
    	if(m_arlIAEval.get(row).getColor() == 2)
    		setBackground(new Color(255,192,103));
    	
    	if(m_arlIAEval.get(row).getColor() == 3)
    		setBackground(new Color(255,105,97));
    	
    	if(isSelected)
      	setBackground(Color.CYAN);
   
    	setText((String) value);
    	setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));  	
    	
    	return this;
  	}
	}
	
	/**
	 * Paints a filled square into the icon's own image, so every holder of this icon shows the
	 * change. The image must be a BufferedImage, or the cast throws. Example: a 16-pixel icon gets
	 * indent 3 and a 10x10 square at (3,3); a 12-pixel icon gets indent 2 and an 8x8 square at
	 * (2,2).
	 */
	private void setCustomIconColor(ImageIcon icon, Color color) 
	{
		BufferedImage	image		= (BufferedImage) icon.getImage();
		int 					width 	= image.getWidth();
		int 					indent	= width == 16 ? 3 : 2;
		int 					size  	= width - indent * 2;
	
		Graphics2D 		g2D 		= image.createGraphics();
		
		g2D.setPaint(color);
		g2D.fillRect(indent, indent, size, size);
	
		g2D.setPaint(new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue()));
		g2D.setColor(Color.BLACK);
	
		g2D.dispose(); 
	}	
}
