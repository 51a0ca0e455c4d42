package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Bean.CL_BeanCriteria;
import Bean.CL_BeanCriteriaGroup;
import Bean.CL_BeanIAEval;

import Constants.CL_Constants;

import Criteria.CL_CriteriaAddDialog;
import Criteria.CL_CriteriaUpdateDialog;

import ElveLor.CL_CriteriaGroupDeleteDialog;

import Help.CL_AboutDialog;
import IA.CL_AIOptionsDialog;

import Options.CL_StyleLangDialog;

import Paths.CL_PathsDialog;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

/**
 * Main window of the application. As an ActionListener it can be registered as the handler for its
 * own menu, toolbar and button events. Implementing CL_Constants lets it use that interface's
 * constants without qualifying them.
 */
public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{
	//Constants
	private static final long serialVersionUID = -2482392353143829231L;
	/**
	 * Each icon wraps its own 20 by 20 ARGB image, which starts fully transparent, so these are
	 * blank placeholders until something draws into them. Being public and static, each one is
	 * shared by every instance of this class and by every other class. Drawing into one changes it
	 * wherever it is shown, but never affects the other two.
	 */
	public static final ImageIcon CUSTOM20_1 = new ImageIcon(new BufferedImage( 20, 20, BufferedImage.TYPE_INT_ARGB)	);
	public static final ImageIcon CUSTOM20_2 = new ImageIcon(new BufferedImage( 20, 20, BufferedImage.TYPE_INT_ARGB)	);
	public static final ImageIcon CUSTOM20_3 = new ImageIcon(new BufferedImage( 20, 20, BufferedImage.TYPE_INT_ARGB)	);

	//Toolbars
	private JToolBar m_toolbar = new JToolBar();
	private JToolBar m_toolbar2 = new JToolBar();
	private JToolBar m_toolbar4 = new JToolBar();

	//menus bars
	private JMenu m_mnuFile = null;
	private JMenu m_mnuReport = null;
	private JMenu m_mnuModel = null;
	private JMenu m_mnuHelp = null;
	private JMenu m_mnuOptions = null;
	
	//Menu bar
	private JMenuBar m_menuBar =  new JMenuBar();
	
	//Actions for the menu bar files
	private FileAction m_actNew = null;
	private FileAction m_actSaveReport = null;
	private FileAction m_actPrintReport = null;
	private FileAction m_actQuit = null;
	private FileAction m_actMakeReport = null;
	private FileAction m_actPaths = null;
	private FileAction m_actAbout = null;
	private FileAction m_actLang = null;
	private FileAction m_actBuy = null;
	private FileAction m_actHelp = null;
	private FileAction m_actLastVersion = null;
	private FileAction m_actAddModel = null;
	private FileAction m_actDeleteModel = null;
	private FileAction m_actAddCriteria = null;
	private FileAction m_actUpdateCriteria = null;
	private FileAction m_actStopReport = null;
	private FileAction m_actAIOptions = null;
	private FileAction m_actRefreshFiles = null;
	
	//Action buttons
	private JButton m_btnAlive = null;
	
	//Dialogues
	private CL_AboutDialog m_dlgAbout = null;
	private CL_StyleLangDialog m_dlgLang = null;
	private CL_PathsDialog m_dlgPaths = null;
	private CL_CriteriaGroupDeleteDialog m_dlgCriteriaGroupDelete = null;
	private CL_AIOptionsDialog m_dlgAIOptions = null;
	private CL_CriteriaAddDialog	m_dlgCriteriaAdd = null;
	private CL_CriteriaUpdateDialog	m_dlgCriteriaUpdate = null;
	
	//CL_Application
	private CL_Application m_theApp = null ;
	
	//Compoments of the main frame
    public JEditorPane m_edtReport = null;
    public JList<String> m_lstCriteria = null;
    public JButton m_btnSelect = null;
    public JFormattedTextField   m_tffStartDate = null;
    public JFormattedTextField   m_tffEndDate = null;
    public CL_StatusBar m_status = null;
    public String m_sDirectory = null;
    public boolean m_isRunning = false;
    /**
     * Public and starting as noname.html, so any class holding this frame can replace the output
     * name.
     */
    public String fileNameOUT = "noname.html";
    private JComboBox<String>	m_cboElveLor	= null;
    private JTabbedPane m_tabCriteriaAI = null;
    private JTable m_tabCriteria = null;
    private DefaultTableModel m_modCriteria = null;
    private JTable m_tabFiles = null;
    private DefaultTableModel m_modFiles = null;
    private JTable m_tabAIEval = null;
    private DefaultTableModel m_modAIEval = null;
    private ArrayList<CL_BeanIAEval>m_arlIAEval = null;
    /**
     * These headers are translated once, by a field initializer, which runs before the constructor
     * body. CL_Application.m_sLang must therefore be set before this frame is created, and a later
     * language change does not reach this array. The first and last columns keep empty headers.
     */
    private String[] m_sColumnsCriterias = new String[]{"",CL_Translations.translateByID(50, CL_Application.m_sLang),""};
	/**
	 * Same rule as the criteria headers: translated once at construction, with an empty first
	 * header.
	 */
	private String[] m_sColumnsFiles = new String[]{"",CL_Translations.translateByID(32, CL_Application.m_sLang)};
    private Object[][] m_oCriteria = null;
    private boolean m_isAlive = false;
    private int m_iThreads = 0;
    private ArrayList<CL_BeanCriteriaGroup>m_arlElveLor = null;
    private ArrayList<CL_BeanCriteria>m_arlCriteria = null;
    private boolean m_isOnlyOnce = true;
    private JTextArea m_taaAI = null;
    private JDialog m_dlg = null;
    
    //Popups
    public JPopupMenu m_popupMenu = null;
    public JPopupMenu m_popupMenuAI = null;
    
    //Default popup items
    public JMenuItem m_itemSelectAll = null;
    public JMenuItem m_itemUnSelectAll = null;
    public JMenuItem m_itemSelect = null;
    public JMenuItem m_itemUnSelect = null;
    public JMenuItem m_itemToggle = null;
    public JMenuItem m_itemPaintGreen = null;
    public JMenuItem m_itemPaintOrange = null;
    public JMenuItem m_itemPaintRed = null;
    public JMenuItem m_itemSelectGreen = null;
    public JMenuItem m_itemSelectOrange = null;
    public JMenuItem m_itemSelectRed  = null;
    public JMenuItem m_itemNoColor = null;
    
    //AI popup items
    public JMenuItem m_itemSelectAllAI = null;
    public JMenuItem m_itemUnSelectAllAI = null;
    public JMenuItem m_itemToggleAI = null;
    public JMenuItem m_itemOpen = null;
    public JMenuItem m_itemNote = null;
    public JMenuItem m_itemNoteXXX = null;
    public JMenuItem m_itemGenerateReport = null;
    public JMenuItem m_itemReeditReport = null;
    public JMenuItem m_itemExportCSV = null;
    public JMenuItem m_itemDeleteAll = null;
    public JMenuItem m_itemActualize = null;
    
    //AI options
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
    
}
