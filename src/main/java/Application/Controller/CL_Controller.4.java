package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Files;
import Application.Model.CL_IAEval;
import Application.Model.CL_Paths;
import Application.Model.CL_Translations;
import Bean.CL_BeanFile;
import Bean.CL_BeanIAEval;
import Bean.CL_BeanPath;

import Constants.CL_Constants;

import Util.CL_AWT;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CL_Controller extends JFrame implements CL_Constants, ActionListener {
	
	// Tables
	private JTable m_tabFiles = null;
	private DefaultTableModel m_modFiles = null;
	private JTable m_tabAIEval = null;
	private DefaultTableModel m_modAIEval = null;
	private ArrayList<CL_BeanIAEval> m_arlIAEval = null; 
	private String[] m_sColumnsFiles = { "",  CL_Translations.translateByID(32, CL_Application.m_sLang) };

    /**
     * One checkbox is reused for every cell in the column, so each call must set all of its state
     * again.
     */
    public class MyCheckBoxRenderer extends JCheckBox implements
                                                      TableCellRenderer {
		private static final long serialVersionUID = 8618176883417046299L;
		public MyCheckBoxRenderer() {
                setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
                this.setText("");
        }

        @Override
        public Component getTableCellRendererComponent(
                        JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                        int column) {
                // This method is called each time a cell in a column
                // using this renderer needs to be rendered.
                if (row % 2 == 0)
                    this.setBackground(new Color(245, 245, 245));
                else
                    this.setBackground(Color.WHITE);
                // Selection is tested after striping so cyan wins over the row colour.
                if (isSelected)
                    this.setBackground(Color.CYAN);
                // A null value shows as unchecked.
                this.setSelected((value != null && (Boolean) value));                
                return this;
        }
	}
	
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
	
	class CL_LabelRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = 2871120209159693402L;
		
		public CL_LabelRenderer() {
            // A JLabel is transparent by default; without this the stripe and selection
            // backgrounds would not be painted.
            setOpaque(true);
       }
 
       public Component getTableCellRendererComponent(
                               JTable table, 
                               Object text, 
                               boolean isSelected, 
                               boolean hasFocus, 
                               int row, 
                               int column) {
    	   if (row % 2 == 0)
               this.setBackground(new Color(245, 245, 245));
          else
              this.setBackground(Color.WHITE);
           if (isSelected)
               this.setBackground(Color.CYAN);

           this.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
           // The cell value is cast to String, so the column must hold strings or null.
           this.setText((String) text);
           return this;
    }
}
	
	/**
	 * Rebuilds the files table; true wipes stored file records and rescans every selected path,
	 * false reuses stored records when any exist.
	 */
	public void refreshFiles(boolean _isNew) {
		Object[][] m_oFile = new Object[0][2];
		// The table is cleared first, so rows come only from what follows and never stack on a
		// previous load.
		m_modFiles.setDataVector(m_oFile, m_sColumnsFiles);
		
		if (_isNew) {
			// Stored records are deleted before the rescan, so only files found under the
			// currently selected paths remain.
			CL_Files.deleteAllRecords();
			ArrayList<CL_BeanPath> arlPaths = CL_Paths.selectAllSelected();
			for (int i = 0; i < arlPaths.size(); i++) {
				refreshFiles(new File(arlPaths.get(i).getPath()), arlPaths.get(i).getPath());
			}
		} else {
			ArrayList<CL_BeanFile> arlFiles = CL_Files.selectAll();
			
			if (arlFiles.size() > 0) {				
				for (int i = 0; i < arlFiles.size(); i++) {
					Object[] oRow = new Object[2];
					// Column 0 must hold a Boolean; the checkbox renderer casts it and a value of
					// another type would throw.
					oRow[0]= new Boolean (arlFiles.get(i).getIsSelected());
					oRow[1] = arlFiles.get(i).getPath();
					m_modFiles.addRow(oRow);	
				}
			} else {
				// With no stored records, this falls back to the same scan as a new load; nothing
				// needs deleting because the store is already empty.
				ArrayList<CL_BeanPath> arlPaths = CL_Paths.selectAllSelected();

				for (int i = 0; i < arlPaths.size(); i++) {
					refreshFiles(new File(arlPaths.get(i).getPath()), arlPaths.get(i).getPath());
				}
			}
		}
		// Renderers, editors and widths are set after the data so they apply to the columns the
		// table builds from the model, which setDataVector can replace. Widths total 25 + 340 =
		// 365.
		TableColumn col0 = m_tabFiles.getColumnModel().getColumn(0);
		   col0.setCellRenderer(new MyCheckBoxRenderer());
		   col0.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		   col0.setPreferredWidth(25);        
  
        TableColumn col1 = m_tabFiles.getColumnModel().getColumn(1);
        // The disabled field lets a path cell enter edit mode without letting its text be typed
        // into.
        JTextField tf = new JTextField();
        tf.setEnabled(false);
        col1.setCellEditor(new DefaultCellEditor(tf));
        col1.setCellRenderer(new CL_LabelRenderer());
        col1.setPreferredWidth(340);
		
		return;
	}
	
	/**
	 * Rebuilds the evaluation table with 12 columns: row number, path, then the ten titles typed
	 * into the title fields. True loads every stored evaluation; false leaves the table empty.
	 */
	public void refreshAIEval(boolean _isLoad) {
		String[] sColumnsAIEval = new String[12]; 
		sColumnsAIEval[0] = "n\u00b0";
		sColumnsAIEval[1] = CL_Translations.translateByID(32, CL_Application.m_sLang);
		sColumnsAIEval[2] = m_txtAITitle1.getText();
		sColumnsAIEval[3] = m_txtAITitle2.getText();
		sColumnsAIEval[4] = m_txtAITitle3.getText();
		sColumnsAIEval[5] = m_txtAITitle4.getText();
		sColumnsAIEval[6] = m_txtAITitle5.getText();
		sColumnsAIEval[7] = m_txtAITitle6.getText();
		sColumnsAIEval[8] = m_txtAITitle7.getText();
		sColumnsAIEval[9] = m_txtAITitle8.getText();
		sColumnsAIEval[10] = m_txtAITitle9.getText();
		sColumnsAIEval[11] = m_txtAITitle10.getText();
		
		Object[][] m_oAIEval = null; 
		
		if (_isLoad) {
			// The loaded list stays in the field; an empty refresh does not clear it.
			m_arlIAEval = CL_IAEval.selectAll();
			m_oAIEval = new Object[m_arlIAEval.size()][12];
			for (int i = 0; i < m_arlIAEval.size(); i++) {
				// Numbers are 1-based strings, so the first row shows "1".
				m_oAIEval [i][0] = "" + (i + 1);
				m_oAIEval [i][1] = m_arlIAEval.get(i).getPath();
				m_oAIEval [i][2] = m_arlIAEval.get(i).getAI1();
				m_oAIEval [i][3] = m_arlIAEval.get(i).getAI2();
				m_oAIEval [i][4] = m_arlIAEval.get(i).getAI3();
				m_oAIEval [i][5] = m_arlIAEval.get(i).getAI4();
				m_oAIEval [i][6] = m_arlIAEval.get(i).getAI5();
				m_oAIEval [i][7] = m_arlIAEval.get(i).getAI6();
				m_oAIEval [i][8] = m_arlIAEval.get(i).getAI7();
				m_oAIEval [i][9] = m_arlIAEval.get(i).getAI8();
				m_oAIEval [i][10] = m_arlIAEval.get(i).getAI9();
				m_oAIEval [i][11] = m_arlIAEval.get(i).getAI10();
			}
		} else {
			// Twelve columns are still declared so the header and column setup below find columns
			// 0 to 11.
			m_oAIEval = new Object[0][12];
		}
		m_modAIEval.setDataVector(m_oAIEval, sColumnsAIEval);
		
	       // Preferred widths total 25 + 250 + 10 * 50 = 775.
	       TableColumn col0 = m_tabAIEval.getColumnModel().getColumn(0);
	        col0.setCellRenderer(new CL_LabelRendererAI());
	        col0.setPreferredWidth(25);
	        
	        TableColumn col1 = m_tabAIEval.getColumnModel().getColumn(1);
	        col1.setCellRenderer(new CL_LabelRendererAI());
	        col1.setPreferredWidth(250);
	        
	        TableColumn col2 = m_tabAIEval.getColumnModel().getColumn(2);
	        col2.setCellRenderer(new CL_LabelRendererAI());
	        col2.setPreferredWidth(50);
	                   
	        TableColumn col3 = m_tabAIEval.getColumnModel().getColumn(3);
	        col3.setCellRenderer(new CL_LabelRendererAI());
	        col3.setPreferredWidth(50);	    
	        
	        TableColumn col4 = m_tabAIEval.getColumnModel().getColumn(4);
	        col4.setCellRenderer(new CL_LabelRendererAI());
	        col4.setPreferredWidth(50);	    
	        
	        TableColumn col5 = m_tabAIEval.getColumnModel().getColumn(5);
	        col5.setCellRenderer(new CL_LabelRendererAI());
	        col5.setPreferredWidth(50);	    
	        
	        TableColumn col6 = m_tabAIEval.getColumnModel().getColumn(6);
	        col6.setCellRenderer(new CL_LabelRendererAI());
	        col6.setPreferredWidth(50);	    
	        
	        TableColumn col7 = m_tabAIEval.getColumnModel().getColumn(7);
	        col7.setCellRenderer(new CL_LabelRendererAI());
	        col7.setPreferredWidth(50);	    
	        
	        TableColumn col8 = m_tabAIEval.getColumnModel().getColumn(8);
	        col8.setCellRenderer(new CL_LabelRendererAI());
	        col8.setPreferredWidth(50);	    
	        
	        TableColumn col9 = m_tabAIEval.getColumnModel().getColumn(9);
	        col9.setCellRenderer(new CL_LabelRendererAI());
	        col9.setPreferredWidth(50);	
	        
	        TableColumn col10 = m_tabAIEval.getColumnModel().getColumn(10);
	        col10.setCellRenderer(new CL_LabelRendererAI());
	        col10.setPreferredWidth(50);	 
	        
	        TableColumn col11 = m_tabAIEval.getColumnModel().getColumn(11);
	        col11.setCellRenderer(new CL_LabelRendererAI());
	        col11.setPreferredWidth(50);	
	        
		return;
	}
	
	/**
	 * Update the name of each column in the evaluation table
	 */
	public void updateHeaders() {
		String[] newHeaders = new String[12];
		newHeaders[0] = m_modAIEval.getColumnName(0);
		newHeaders[1] = m_modAIEval.getColumnName(1);
		newHeaders[2] = m_txtAITitle1.getText();
		newHeaders[3] = m_txtAITitle2.getText();
		newHeaders[4] = m_txtAITitle3.getText();
		newHeaders[5] = m_txtAITitle4.getText();
		newHeaders[6] = m_txtAITitle5.getText();
		newHeaders[7] = m_txtAITitle6.getText();
		newHeaders[8] = m_txtAITitle7.getText();
		newHeaders[9] = m_txtAITitle8.getText();
		newHeaders[10] = m_txtAITitle9.getText();
		newHeaders[11] = m_txtAITitle10.getText();

		// Resetting identifiers can make the table rebuild its columns, so renderers and widths
		// are set again after it, matching refreshAIEval.
		m_modAIEval.setColumnIdentifiers(newHeaders);
		
        TableColumn col0 = m_tabAIEval.getColumnModel().getColumn(0);
        col0.setCellRenderer(new CL_LabelRendererAI());
        col0.setPreferredWidth(25);
        
        TableColumn col1 = m_tabAIEval.getColumnModel().getColumn(1);
        col1.setCellRenderer(new CL_LabelRendererAI());
        col1.setPreferredWidth(250);
        
        TableColumn col2 = m_tabAIEval.getColumnModel().getColumn(2);
        col2.setCellRenderer(new CL_LabelRendererAI());
        col2.setPreferredWidth(50);
                   
        TableColumn col3 = m_tabAIEval.getColumnModel().getColumn(3);
        col3.setCellRenderer(new CL_LabelRendererAI());
        col3.setPreferredWidth(50);
                
        TableColumn col4 = m_tabAIEval.getColumnModel().getColumn(4);
        col4.setCellRenderer(new CL_LabelRendererAI());
        col4.setPreferredWidth(50);
        
        TableColumn col5 = m_tabAIEval.getColumnModel().getColumn(5);
        col5.setCellRenderer(new CL_LabelRendererAI());
        col5.setPreferredWidth(50);
        
        TableColumn col6 = m_tabAIEval.getColumnModel().getColumn(6);
        col6.setCellRenderer(new CL_LabelRendererAI());
        col6.setPreferredWidth(50);
        
        TableColumn col7 = m_tabAIEval.getColumnModel().getColumn(7);
        col7.setCellRenderer(new CL_LabelRendererAI());
        col7.setPreferredWidth(50);
        
        TableColumn col8 = m_tabAIEval.getColumnModel().getColumn(8);
        col8.setCellRenderer(new CL_LabelRendererAI());
        col8.setPreferredWidth(50);
        
        TableColumn col9 = m_tabAIEval.getColumnModel().getColumn(9);
        col9.setCellRenderer(new CL_LabelRendererAI());
        col9.setPreferredWidth(50);	
        
        TableColumn col10 = m_tabAIEval.getColumnModel().getColumn(10);
        col10.setCellRenderer(new CL_LabelRendererAI());
        col10.setPreferredWidth(50);	 
        
        TableColumn col11 = m_tabAIEval.getColumnModel().getColumn(11);
        col11.setCellRenderer(new CL_LabelRendererAI());
        col11.setPreferredWidth(50);	
        
		return;
	}
	
}
