/*
 * Shows the stored directory paths as a two-column table, with a tick box and the path, and lets
 * the user add a directory through a chooser, remove the selected row and set a subdirectories
 * option. Table row i always stands for m_arlPaths.get(i), because refreshPaths rebuilds both
 * together from CL_Paths.selectAll. Closing goes through the cancel button: saveParameters writes
 * each row's tick and the option back, and the dialog hides only if at least one path is still
 * ticked. Adding or removing a path also asks the controller to refresh its files.
 */
package Paths;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Paths;
import Application.Model.CL_Translations;

import Bean.CL_BeanPath;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Manage Paths
 * 
 */
public class CL_PathsDialog extends JDialog implements CL_Constants, ActionListener
{
  private static final long serialVersionUID = -7679594664347986420L;
  
  private CL_Controller        m_controller = null;
  /**
   * Loaded by refreshPaths; saveParameters and the remove action find beans by table row index, so
   * its order must match the table rows.
   */
  private ArrayList<CL_BeanPath>  m_arlPaths = null;

  private JButton              m_btnAdd      = null;
  private JButton              m_btnRemove   = null;
  private JButton              m_btnCancel   = null;

  private JCheckBox            m_chkSubDirectories = null;
  
  /**
   * The last directory chosen, passed back to the chooser as its starting directory; it stays null
   * until the first pick.
   */
  private File                 m_fDirectory = null;
  
  private JTable               m_tabPaths      = null;
  private DefaultTableModel    m_modPaths      = null;
  /**
   * Rows for the model: column 0 holds the Boolean selected flag and column 1 holds the path
   * String.
   */
  private Object[][]           m_oPaths        = null;
  /**
   * The first header is left empty because that column only shows tick boxes.
   */
  private String[]             m_sColumns      = {"",CL_Translations.translateByID(10,CL_Application.m_sLang)};


  /**
   * Constructor
   */
  public CL_PathsDialog(CL_Controller controller)
  {
    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    setTitle(CL_Translations.titleByID(9,CL_Application.m_sLang));
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/cvselector.gif"));
    setModal(true);
    
    m_controller = controller;
    
    JPanel pnlCenter = new JPanel();
    pnlCenter.setLayout(new GridBagLayout());
    
    GridBagConstraints c = new GridBagConstraints();
    c.fill           = GridBagConstraints.NONE;
    c.anchor         = GridBagConstraints.WEST;
    c.ipadx          = 3;
    c.ipady          = 3;
    c.gridx          = 0;
    c.gridy          = 0;
    
    JPanel pnlButtons = new JPanel();
    // actionPerformed tells these buttons apart by comparing the event source with these fields.
    pnlButtons.add(m_btnAdd     = CL_AWT.createButton50(this,"+"));
    pnlButtons.add(m_btnRemove  = CL_AWT.createButton50(this,"-"));
    pnlCenter.add(pnlButtons,c);

    c.gridx           = 1;
    c.gridy           = 0;  
    m_modPaths = new DefaultTableModel();
    m_tabPaths = new JTable(m_modPaths);
    m_tabPaths.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    m_tabPaths.setRowHeight(30);
    m_tabPaths.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    m_tabPaths.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane scrPaths = new JScrollPane(m_tabPaths);
    scrPaths.setPreferredSize(new Dimension(600,300));
    pnlCenter.add(scrPaths,c);
    // The model and table must exist before this call, because refreshPaths resets the model and
    // configures its columns.
    refreshPaths();

    c.gridx          = 0;
    c.gridy          = 1;
    pnlCenter.add(new JLabel(" "),c);

    c.gridx          = 1;
    c.gridy          = 3;  
    pnlCenter.add(m_chkSubDirectories = CL_AWT.createCheckBox(CL_Translations.translateByID(61,CL_Application.m_sLang)),c);

    add(pnlCenter,BorderLayout.CENTER); 
    
    c.gridx          = 0;
    // gridy goes from 3 to 4, so this spacer sits below the subdirectories check box.
    ++c.gridy;
    pnlCenter.add(new JLabel(" "),c);
    
    JPanel pnlSouth = new JPanel();
    pnlSouth.add(m_btnCancel = CL_AWT.createButton120(this,CL_Translations.translateByID(13,CL_Application.m_sLang)));
    add(pnlSouth,BorderLayout.SOUTH);
    
    // Must run after the check box is created, since it sets that box's state from the stored
    // parameter.
    restoreParameters();
    
    pack();
    setResizable(false);
    setLocationRelativeTo(m_controller);
    setVisible(false);
  }
  
  
  /**
   * Retrieve parameters
   */
  private void restoreParameters()
  {
    m_chkSubDirectories.setSelected(Boolean.parseBoolean(CL_Parameters.get("SUBDIRECTORIES")));
  }
  
  
  /**
   * Save parameters
   */
  private void saveParameters()
  {
    CL_Parameters.set("SUBDIRECTORIES", ""+m_chkSubDirectories.isSelected());
    
    for (int i=0;i<m_arlPaths.size();i++)
    {
      CL_BeanPath bp = m_arlPaths.get(i);
      // The cell holds a Boolean, so toString gives "true" or "false", which parseBoolean reads
      // back.
      bp.setIsSelected(Boolean.parseBoolean(m_tabPaths.getValueAt(i,0).toString()));
      // Every bean is written back, whether or not its tick changed.
      CL_Paths.updateRecord(bp);
    }
  }


  /**
   * Button clicked
   */
  public void actionPerformed(ActionEvent e) 
  {
    // Cancel button clicked
    if (e.getSource() == m_btnCancel)
    {
      // Saving comes first so that countAllSelected counts the ticks the user just set. For
      // example, if every row is unticked, the count is 0 and the error message shows while the
      // dialog stays open.
      saveParameters();
      if (CL_Paths.countAllSelected()!=0)
        setVisible(false);
      else
        CL_OptionPane.showMessageDialog(this,CL_AWT.createLabel(CL_Translations.translateByID(63,CL_Application.m_sLang)),"CVSelector",JOptionPane.ERROR_MESSAGE);
    }

    // Add button clicked
    else if (e.getSource() == m_btnAdd)
    {
      File fFile = CL_OptionOpenPane.showOpenDialogDirectory(this,new JFileChooser(),CL_Translations.translateByID(11,CL_Application.m_sLang),CL_Translations.translateByID(8,CL_Application.m_sLang),m_fDirectory);
      if (fFile != null)
      {
        m_fDirectory = fFile;
        // A path that is already stored is ignored. m_fDirectory is still updated, though, so the
        // chooser reopens there.
        if (!CL_Paths.exists(fFile.getPath()))
        {
          // A new path is stored already ticked, with id 0.
          CL_Paths.addRecord(new CL_BeanPath(0,fFile.getPath(),true));
          refreshPaths();
          m_controller.refreshFiles(true);
        }
      }
    }
    
    // Remove button clicked
    else if (e.getSource() == m_btnRemove && m_tabPaths.getSelectedRowCount()>0)
    {
      int[] iRows = m_tabPaths.getSelectedRows();
      
      if (iRows.length>0)
      {
        // Rows are deleted from the last index down. Only one row can be selected, so at most one
        // record is deleted here.
        for (int i=iRows.length-1;i>=0;i--)
          CL_Paths.deleteRecord(m_arlPaths.get(iRows[i]));
  
        refreshPaths();
        m_controller.refreshFiles(true);
        return;
      }
    }
  }

  
  /**
   * Refresh paths table
   */
  public void refreshPaths()
  {
    // Empties the table before the list is reloaded from storage.
    m_oPaths = new Object[0][2];
    m_modPaths.setDataVector(m_oPaths,m_sColumns);  
    m_arlPaths = CL_Paths.selectAll();

    m_oPaths = new Object[m_arlPaths.size()][2];
    for (int i=0;i<m_arlPaths.size();i++)
    {
      // Column 0 must hold Boolean values, because the check box renderer casts the value to
      // Boolean.
      m_oPaths[i][0] = m_arlPaths.get(i).getIsSelected();
      m_oPaths[i][1] = m_arlPaths.get(i).getPath();
    }
    m_modPaths.setDataVector(m_oPaths,m_sColumns);
    
    // setDataVector makes the JTable rebuild its columns, so the renderers, editors and widths are
    // set again after every refresh.
    TableColumn col0 = m_tabPaths.getColumnModel().getColumn(0);
    col0.setCellRenderer(new MyCheckBoxRenderer());
    // A check box editor, so a click toggles the Boolean in the model, which saveParameters then
    // reads.
    col0.setCellEditor(new DefaultCellEditor(new JCheckBox()));
    col0.setPreferredWidth(30);
    
    TableColumn col1 = m_tabPaths.getColumnModel().getColumn(1);
    JTextField tf = new JTextField();
    tf.setEnabled(false); // workaround: prevent double clicking from letting you enter edit mode
    col1.setCellEditor(new DefaultCellEditor(tf));
    col1.setCellRenderer(new CL_LabelRenderer());
    // Widths of 30 and 520 fit inside the 600-pixel scroll pane, since auto-resize is off.
    col1.setPreferredWidth(520);
  }

  
  /**
   * My checkbox table cell renderer.
   */
  public class MyCheckBoxRenderer extends JCheckBox implements TableCellRenderer 
  {
    private static final long serialVersionUID = 8618176883417046299L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) 
    {
      // One renderer instance paints every cell, so the background is reset on each call: even
      // rows are light gray and odd rows are white (row 2 is gray, row 3 is white), and a selected
      // row turns cyan instead.
      if (row%2==0)
        setBackground(new Color(245,245,245));
      else
        setBackground(Color.WHITE);

      if (isSelected)
        setBackground(Color.CYAN);

      // A null value shows as unticked.
      setSelected(value!=null && (Boolean) value);

      return this;
    }
  }

  
  /**
   * Return subdirectories flag
   */
  public boolean getIsSubDirectories()
  {
    // Gives the check box's current state, which may not have been saved yet.
    return m_chkSubDirectories.isSelected();
  }
  
  
  /**
   * My label table cell renderer.
   */
  class CL_LabelRenderer extends JLabel implements TableCellRenderer
  {
    private static final long serialVersionUID = 2871120209159693402L;

    public CL_LabelRenderer() 
    {
      // A JLabel paints its background only when it is opaque; without this the row stripes would
      // not show.
      setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
      if (row%2==0)
        setBackground(new Color(245,245,245));
      else
        setBackground(Color.WHITE);

      if (isSelected)
        setBackground(Color.CYAN);

      setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
      // Assumes column 1 holds Strings, as refreshPaths fills it.
      setText((String)value);
      return this;
    }
  }  
}
