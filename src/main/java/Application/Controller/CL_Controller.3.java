package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Criteria;
import Application.Model.CL_ElveLor;
import Application.Model.CL_Files;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanCriteria;
import Bean.CL_BeanCriteriaGroup;
import Bean.CL_BeanFile;

import Constants.CL_Constants;

import Paths.CL_PathsDialog;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_Path;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CL_Controller extends JFrame implements CL_Constants, ActionListener {
	private JToolBar m_toolbar = new JToolBar();
	private JToolBar m_toolbar2 = new JToolBar();
	
	private JToolBar m_toolbar4 = new JToolBar();
	
	private CL_PathsDialog m_dlgPaths = null;
	
	public JEditorPane m_edtReport = null;
	
	public JFormattedTextField m_tffStartDate = null;
	public JFormattedTextField m_tffEndDate = null;
	
	private JComboBox<String> m_cboElveLor = null;
	
	public class MyCheckBoxRendererAND extends JCheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 8618176883417046299L;
    	public MyCheckBoxRendererAND() {
    		this.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
    		this.setText("ET");     		
		}
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Renderer instances are reused for every cell, so the background is reset on each
			// call. Even rows are light grey (245,245,245) and odd rows white. Selection is
			// applied last so cyan wins over the stripe.
			if (row % 2 == 0) 
      			setBackground(new Color(245, 245, 245));
      		else
      			setBackground(Color.WHITE);
      		
			if (isSelected)
      			setBackground(Color.CYAN);      			

			// A null value shows as unchecked.
			this.setSelected((value != null && ((Boolean) value).booleanValue()));
			return this;
		}
	}
    
    public class myButtonRenderer extends JButton implements TableCellRenderer {
		private static final long serialVersionUID = 587683008967698419L;
		public myButtonRenderer() {
            this.setText(null);
            this.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/minus.png")));    		
            this.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
        }
        /**
         * The cell value is ignored; every row shows the same minus icon.
         */
        @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (row % 2 == 0) 
      			setBackground(new Color(245, 245, 245));
      		else
      			setBackground(Color.WHITE);
      		
			if (isSelected)
      			setBackground(Color.CYAN);      			        	
            
            return this;
        }
    }
    
	class CL_LabelRenderer extends JLabel implements TableCellRenderer {		
		private static final long serialVersionUID = 2871120209159693402L;
		public CL_LabelRenderer() {
			setOpaque(true);
		}
		@Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		        boolean hasFocus, int row, int column) {
			if (row % 2 == 0) 
      			setBackground(new Color(245, 245, 245));
      		else
      			setBackground(Color.WHITE);
      		
			if (isSelected)
      			setBackground(Color.CYAN);      			
			
			this.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
			// Column 1 values must be Strings; any other type fails this cast.
			this.setText((String) value);
			return this;
		}
	}
	
	private JTable m_tabCriteria = null;
	private DefaultTableModel m_modCriteria = null;	
	private JTable m_tabFiles = null;
	private DefaultTableModel m_modFiles = null;	
	
	/**
	 * The three headers are the checkbox, the criterion text and the remove button; only the
	 * middle one has a title.
	 */
	private String[] m_sColumnsCriterias = new String[] { "", CL_Translations.translateByID(50, CL_Application.m_sLang), "" };
	
	private Object[][] m_oCriteria = null;
	private ArrayList<CL_BeanCriteriaGroup> m_arlElveLor = null;
	private ArrayList<CL_BeanCriteria> m_arlCriteria = null;	

	private JTextArea m_taaAI = null;

	private JCheckBox m_chkAI1 = null;
	private JCheckBox m_chkAI2 = null;
	private JCheckBox m_chkAI3 = null;
	private JCheckBox m_chkAI4 = null;
	private JCheckBox m_chkAI5 = null;
	private JCheckBox m_chkAI6 = null;
	private JCheckBox m_chkAI7 = null;
	private JCheckBox m_chkAI8 = null;
	private JCheckBox m_chkAI9 = null;
	private JCheckBox m_chkAI10 = null;
	
	private JTextField m_txtAITitle1 = null;
	private JTextField m_txtAITitle2 = null;
	private JTextField m_txtAITitle3 = null;
	private JTextField m_txtAITitle4 = null;
	private JTextField m_txtAITitle5 = null;
	private JTextField m_txtAITitle6 = null;
	private JTextField m_txtAITitle7 = null;
	private JTextField m_txtAITitle8 = null;
	private JTextField m_txtAITitle9 = null;
	private JTextField m_txtAITitle10 = null;
	
	private JTextField m_txtAI1 = null;
	private JTextField m_txtAI2 = null;
	private JTextField m_txtAI3 = null;
	private JTextField m_txtAI4 = null;
	private JTextField m_txtAI5 = null;
	private JTextField m_txtAI6 = null;
	private JTextField m_txtAI7 = null;
	private JTextField m_txtAI8 = null;
	private JTextField m_txtAI9 = null;
	private JTextField m_txtAI10 = null;

	private void saveAI() {
		CL_BeanCriteriaGroup bc = new CL_BeanCriteriaGroup();
		// The record is found by the group's name as shown in the combo, not by its ID.
		bc.setName(m_cboElveLor.getSelectedItem().toString());
		bc.setStartDate(m_tffStartDate.getText());
		bc.setEndDate(m_tffEndDate.getText());
		bc.setAI(m_taaAI.getText());
		
		bc.setIsAI1(m_chkAI1.isSelected());
		bc.setIsAI2(m_chkAI2.isSelected());
		bc.setIsAI3(m_chkAI3.isSelected());
		bc.setIsAI4(m_chkAI4.isSelected());
		bc.setIsAI5(m_chkAI5.isSelected());
		bc.setIsAI6(m_chkAI6.isSelected());
		bc.setIsAI7(m_chkAI7.isSelected());
		bc.setIsAI8(m_chkAI8.isSelected());
		bc.setIsAI9(m_chkAI9.isSelected());
		bc.setIsAI10(m_chkAI10.isSelected());
		
		bc.setAITitle1(m_txtAITitle1.getText());
		bc.setAITitle2(m_txtAITitle2.getText());
		bc.setAITitle3(m_txtAITitle3.getText());
		bc.setAITitle4(m_txtAITitle4.getText());
		bc.setAITitle5(m_txtAITitle5.getText());
		bc.setAITitle6(m_txtAITitle6.getText());
		bc.setAITitle7(m_txtAITitle7.getText());
		bc.setAITitle8(m_txtAITitle8.getText());
		bc.setAITitle9(m_txtAITitle9.getText());
		bc.setAITitle10(m_txtAITitle10.getText());
		
		bc.setAI1(m_txtAI1.getText());
		bc.setAI2(m_txtAI2.getText());
		bc.setAI3(m_txtAI3.getText());
		bc.setAI4(m_txtAI4.getText());
		bc.setAI5(m_txtAI5.getText());
		bc.setAI6(m_txtAI6.getText());
		bc.setAI7(m_txtAI7.getText());
		bc.setAI8(m_txtAI8.getText());
		bc.setAI9(m_txtAI9.getText());
		bc.setAI10(m_txtAI10.getText());
		
		CL_ElveLor.updateRecordByName(bc);
		bc = null;
		
		updateHeaders();
	}
	
	private void restoreParameters() {
		m_tffStartDate.setText(CL_Parameters.get("STARTDATE"));
		m_tffEndDate.setText(CL_Parameters.get("ENDDATE"));
		
		File fReport = new File(PATH_REPORT + "report.txt");
		
		if (fReport.exists())
			m_edtReport.setText(CL_File.readFromFile(fReport));
		
		// Only the first group's settings are loaded. With no groups the fields keep their initial
		// values.
		if (m_arlElveLor.size() > 0) {
			m_taaAI.setText(m_arlElveLor.get(0).getAI());
			m_taaAI.setText(m_arlElveLor.get(0).getAI());
			
			m_chkAI1.setSelected(m_arlElveLor.get(0).getIsAI1());
			m_chkAI2.setSelected(m_arlElveLor.get(0).getIsAI2());
			m_chkAI3.setSelected(m_arlElveLor.get(0).getIsAI3());
			m_chkAI4.setSelected(m_arlElveLor.get(0).getIsAI4());
			m_chkAI5.setSelected(m_arlElveLor.get(0).getIsAI5());
			m_chkAI6.setSelected(m_arlElveLor.get(0).getIsAI6());
			m_chkAI7.setSelected(m_arlElveLor.get(0).getIsAI7());
			m_chkAI8.setSelected(m_arlElveLor.get(0).getIsAI8());
			m_chkAI9.setSelected(m_arlElveLor.get(0).getIsAI9());
			m_chkAI10.setSelected(m_arlElveLor.get(0).getIsAI10());
			
			m_txtAITitle1.setText(m_arlElveLor.get(0).getAITitle1());
			m_txtAITitle2.setText(m_arlElveLor.get(0).getAITitle2());
			m_txtAITitle3.setText(m_arlElveLor.get(0).getAITitle3());
			m_txtAITitle4.setText(m_arlElveLor.get(0).getAITitle4());
			m_txtAITitle5.setText(m_arlElveLor.get(0).getAITitle5());
			m_txtAITitle6.setText(m_arlElveLor.get(0).getAITitle6());
			m_txtAITitle7.setText(m_arlElveLor.get(0).getAITitle7());
			m_txtAITitle8.setText(m_arlElveLor.get(0).getAITitle8());
			m_txtAITitle9.setText(m_arlElveLor.get(0).getAITitle9());
			m_txtAITitle10.setText(m_arlElveLor.get(0).getAITitle10());
			
			m_txtAI1.setText(m_arlElveLor.get(0).getAI1());
			m_txtAI2.setText(m_arlElveLor.get(0).getAI2());
			m_txtAI3.setText(m_arlElveLor.get(0).getAI3());
			m_txtAI4.setText(m_arlElveLor.get(0).getAI4());
			m_txtAI5.setText(m_arlElveLor.get(0).getAI5());
			m_txtAI6.setText(m_arlElveLor.get(0).getAI6());
			m_txtAI7.setText(m_arlElveLor.get(0).getAI7());
			m_txtAI8.setText(m_arlElveLor.get(0).getAI8());
			m_txtAI9.setText(m_arlElveLor.get(0).getAI9());
			m_txtAI10.setText(m_arlElveLor.get(0).getAI10());
			
			// Each title and value field is enabled only when its matching checkbox is ticked.
			m_txtAITitle1.setEnabled(m_chkAI1.isSelected());
			m_txtAITitle2.setEnabled(m_chkAI2.isSelected());
			m_txtAITitle3.setEnabled(m_chkAI3.isSelected());
			m_txtAITitle4.setEnabled(m_chkAI4.isSelected());
			m_txtAITitle5.setEnabled(m_chkAI5.isSelected());
			m_txtAITitle6.setEnabled(m_chkAI6.isSelected());
			m_txtAITitle7.setEnabled(m_chkAI7.isSelected());
			m_txtAITitle8.setEnabled(m_chkAI8.isSelected());
			m_txtAITitle9.setEnabled(m_chkAI9.isSelected());
			m_txtAITitle10.setEnabled(m_chkAI10.isSelected());
			
			m_txtAI1.setEnabled(m_chkAI1.isSelected());
			m_txtAI2.setEnabled(m_chkAI2.isSelected());
			m_txtAI3.setEnabled(m_chkAI3.isSelected());
			m_txtAI4.setEnabled(m_chkAI4.isSelected());
			m_txtAI5.setEnabled(m_chkAI5.isSelected());
			m_txtAI6.setEnabled(m_chkAI6.isSelected());
			m_txtAI7.setEnabled(m_chkAI7.isSelected());
			m_txtAI8.setEnabled(m_chkAI8.isSelected());
			m_txtAI9.setEnabled(m_chkAI9.isSelected());
			m_txtAI10.setEnabled(m_chkAI10.isSelected());
		}
	}	
	
	class WindowHandler extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			// Saving must run before System.exit(0), because exit stops the VM and nothing after
			// it runs.
			saveParameters();
			System.exit(0);
		}
	}
	
	private void saveParameters() {
		// Update all values
		for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {
			CL_BeanCriteria bc = new CL_BeanCriteria();
			bc.setID(m_arlCriteria.get(c).getID());
			bc.setState(Boolean.parseBoolean(m_tabCriteria.getValueAt(c, 0).toString()));
			bc.setCriteria(m_arlCriteria.get(c).getCriteria());
			bc.setGroupID(m_arlCriteria.get(c).getGroupID());
			CL_Criteria.updateRecord(bc);		
		}
		
		CL_File.writeToFile(m_edtReport.getText(), new File(PATH_REPORT + "report.txt"));
	}
	
	private JButton addToolBarButton(Action _action) {		
		// The text is cleared so only the action's icon shows, on a fixed 32×32 button.
		JButton button = m_toolbar.add(_action);		
		button.setPreferredSize(new Dimension(32, 32));
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setText(null);
		button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		return button;		
	}
	
	private JButton addToolBarButton2(Action _action) {		
		JButton button = m_toolbar2.add(_action);		
		button.setPreferredSize(new Dimension(32, 32));
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setText(null);
		button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		return button;		
	}
	
	private JButton addToolBarButton4(Action _action) {		
		JButton button = m_toolbar4.add(_action);		
		button.setPreferredSize(new Dimension(32, 32));
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setText(null);
		button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		return button;		
	}
	
	public void refreshCriteria() {
		// The model is cleared first so that the table shows no rows when there are no groups.
		m_oCriteria = new Object[0][2];		            	        
        m_modCriteria.setDataVector(m_oCriteria, m_sColumnsCriterias);	
        
        if (m_cboElveLor.getItemCount() > 0) {
	        // The combo index is used directly as an index into m_arlElveLor, so both must
	        // list the groups in the same order.
	        m_arlCriteria = CL_Criteria.selectAllByGroupID(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getID());
	        // Rows hold two cells but the model has three columns. DefaultTableModel pads each row
	        // to the column count, so column 2 is null, and the button renderer never reads it.
	        m_oCriteria = new Object[m_arlCriteria.size()][2];		            	        
	        
	        for (int i = 0; i < m_arlCriteria.size(); i++) {
	        	m_oCriteria[i][0] = m_arlCriteria.get(i).getState();
	        	m_oCriteria[i][1] = m_arlCriteria.get(i).getCriteria();
	        }
	        
	        m_modCriteria.setDataVector(m_oCriteria, m_sColumnsCriterias);	
        }
        
        // setDataVector rebuilds the table columns, which drops any renderers and editors. They
        // must be set again after every refresh.
        TableColumn col0 = m_tabCriteria.getColumnModel().getColumn(0);
    	col0.setCellRenderer(new MyCheckBoxRendererAND());
    	col0.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		col0.setPreferredWidth(50);
    	
		TableColumn col1 = m_tabCriteria.getColumnModel().getColumn(1);
    	JTextField tf = new JTextField();
    	tf.setEnabled(false);
    	col1.setCellEditor(new DefaultCellEditor(tf));
    	col1.setCellRenderer(new CL_LabelRenderer());	    	
		col1.setPreferredWidth(240);
    	
    	TableColumn col2 = m_tabCriteria.getColumnModel().getColumn(2);
    	col2.setCellRenderer(new myButtonRenderer());
    	col2.setCellEditor(new myButtonEditorAND());
    	col2.setPreferredWidth(40);	    	
	}
	
	/**
	 * Because && binds tighter than ||, a path is treated as a leaf when it is not a directory, or
	 * when subdirectories are off, it is not the root and it has a parent. With subdirectories
	 * off, a subdirectory lands in the leaf branch, fails isFile() and is skipped, so only the
	 * root's direct files are listed. The root itself is always walked.
	 */
	public void refreshFiles(File _f, String _sRootDirectory) {
		/* EN/ add the files to the list, descending into directories
		 * FR/ ajoute les fichiers à la liste, en parcourant les répertoires
		 */	
		if (!m_dlgPaths.getIsSubDirectories() && !_sRootDirectory.equals(_f.getAbsolutePath()) && _f.getParentFile() != null || !_f.isDirectory()) {	
			// Only existing, visible, regular files outside any "$recycle.bin" folder are added.
			// The match ignores case.
			if (_f.isFile() && _f.exists() && !_f.isHidden() && !_f.getAbsolutePath().toLowerCase().contains("$recycle.bin")) {
				// Each new file is added to the table and stored through CL_Files right away, so a
				// repeated scan relies on this check to avoid duplicate rows and records.
				if (!isFound(_f.getAbsolutePath())) {	
					Object[] oRow = new Object[2];
					oRow[0] = new Boolean(true);
					oRow[1] = _f.toString();
					m_modFiles.addRow(oRow);
					
					CL_BeanFile b = new CL_BeanFile();
					b.setIsSelected(true);
					b.setPath(_f.getAbsolutePath());
					CL_Files.addRecord(b);
					b = null;
				}
			}
		}
		else {
			if (_f.exists()) {
				File[] sf = _f.listFiles();
			
				// listFiles() returns null when the directory cannot be read; that directory is
				// then skipped without error.
				if (sf != null) {
					for (int i = 0; i < sf.length; i++) {
						if (sf[i].exists()) {
							if (!sf[i].getAbsolutePath().toLowerCase().contains("$recycle.bin")) {
								refreshFiles(sf[i], _sRootDirectory);
							}
						}
					}
				}
			}
		}
	}
	
	private boolean isFound(String _sPath) {
		// Paths are compared ignoring case, so "C:\A.txt" and "c:\a.TXT" count as the same file.
		// Each call scans every row, so adding n files costs about n²/2 comparisons.
		for (int i = 0; i < m_modFiles.getRowCount(); i++)
			if (m_modFiles.getValueAt(i, 1).toString().toLowerCase().equals(_sPath.toLowerCase()))
				return true;
		return false;
	}
	
	public void updateFiles() {
		// All stored records are deleted and rebuilt from the table, so the table is the full
		// source. An empty table leaves no records.
		CL_Files.deleteAllRecords();
		
		for (int iRow = 0; iRow < m_tabFiles.getRowCount(); iRow++) {
			CL_BeanFile b = new CL_BeanFile();
			// Column 0 holds a Boolean; it is read back through its string form.
			b.setIsSelected(new Boolean(m_tabFiles.getValueAt(iRow, 0).toString()));
			b.setPath(m_tabFiles.getValueAt(iRow, 1).toString());
			CL_Files.addRecord(b);
			b = null;
		}
	}
}
