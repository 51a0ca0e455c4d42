/*
 * Builds and runs the main window. The left side holds a report pane and an AI results table. The
 * right side has one tab with a criteria-group combo, its criteria table, a free-text AI prompt
 * and two date fields, and another tab listing the files found under the stored paths.
 * ThreadCreateReport walks the ticked files and extracts their text with Tika. It keeps each file
 * whose modification time falls between the dates and for which CL_VELNONIA.evaluate accepts every
 * ticked criterion, then writes HTML into the report pane, stores a record through CL_IAEval and
 * adds a result row whose AIThread asks up to ten questions and writes the answers into the table,
 * the store and the report's NOTE cells. Threads share the m_isAlive stop flag, the m_iThreads
 * counter and the report pane, whose lock orders the report's final text against answer writes,
 * while saveAI stores field edits into the selected group on focus loss or tick change.
 */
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
import Application.Model.CL_Criteria;
import Application.Model.CL_ElveLor;
import Application.Model.CL_Parameters;
import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Path;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TableModelEvent;
import Application.Model.CL_Files;
import Bean.CL_BeanFile;
import Util.CL_File;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import Application.Model.CL_IAEval;
import Application.Model.CL_Paths;
import Bean.CL_BeanPath;
import Upgrade.CL_AutomaticUpgradeThread;
import Util.CL_Dateformat;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import VELNONIA.CL_VELNONIA;
import java.io.FileInputStream;
import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;
import Licence.CL_RegistryUser;
import javax.swing.SwingUtilities;
import IA.CL_AI;
import java.util.regex.Matcher;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;
import java.awt.Graphics2D;

public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{

	//Constants
	private static final long serialVersionUID = -2482392353143829231L;
	/**
	 * Blank 20 by 20 transparent images. The constructor paints a coloured square into each
	 * through setCustomIconColor, and the AI popup's paint and select items show them as icons.
	 */
	public static final ImageIcon CUSTOM20_GREEN = new ImageIcon(new BufferedImage( 20, 20, BufferedImage.TYPE_INT_ARGB)	);
  public  static  final   ImageIcon                                                                               CUSTOM20_ORANGE = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
  public  static  final   ImageIcon                                                                               CUSTOM20_RED = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
  /* Toolbar */
  private			JToolBar																				m_toolbar = new JToolBar();		/** Toolbar 1/4. */
  /**
   * Vertical toolbar beside the criteria table. It holds the add and delete group actions and the
   * add and update criterion actions.
   */
  private			JToolBar																				m_toolbar2 = new JToolBar();	/** Toolbar 2/4. */
  /**
   * Horizontal toolbar above the file table. It holds the refresh and paths actions.
   */
  private			JToolBar																				m_toolbar4 = new JToolBar();	/** Toolbar 4/4. */

	//menus bars
	private JMenu m_mnuFile = null;
	private JMenu m_mnuReport = null;
	private JMenu m_mnuModel = null;
	private JMenu m_mnuHelp = null;
	private JMenu m_mnuOptions = null;
  private 		JMenuBar																				m_menuBar = new JMenuBar();		/** Main menubar. */
	
	//Actions for the menu bar files
	private FileAction m_actNew = null;
	private FileAction					m_actSaveReport				= null;
	private FileAction					m_actPrintReport			= null;
	private FileAction					m_actQuit					= null;
	private FileAction					m_actMakeReport				= null;
	private FileAction					m_actPaths					= null;
	private FileAction					m_actAbout					= null;
	private FileAction					m_actLang					= null;
	private FileAction					m_actBuy					= null;
	private FileAction					m_actHelp					= null;
	private FileAction m_actLastVersion = null;
	private FileAction m_actAddModel = null;
	private FileAction m_actDeleteModel = null;
	private FileAction m_actAddCriteria = null;
	private FileAction m_actUpdateCriteria = null;
	/**
	 * Enabled only while setMenusEnabled(false) is in force, that is during a report run. Its
	 * branch clears m_isAlive.
	 */
	private FileAction m_actStopReport = null;
	private FileAction m_actAIOptions = null;
	private FileAction m_actRefreshFiles = null;
  /**
   * Pressing it clears m_isAlive and swaps its icon for a wait image. CL_AIThreadRunning puts the
   * cancel image back the next time the dialog is shown.
   */
  private			JButton																					m_btnAlive;		/** Cancel button of the "AI ..." box. */
  /* Dialogs */
  private			CL_AboutDialog																			m_dlgAbout;		/** About dialog box. */
  private			CL_StyleLangDialog																		m_dlgLang;		/** Style and language dialog box. */
  private			CL_PathsDialog																			m_dlgPaths;		/** Paths dialog. */
  private			CL_CriteriaGroupDeleteDialog															m_dlgCriteriaGroupDelete;/** Delete model dialog box. */
	/**
	 * Supplies the model names and the ESREF value passed with every request made here, and
	 * receives the count text after each non-empty answer.
	 */
	private CL_AIOptionsDialog m_dlgAIOptions = null ; // la boite de dialogue avec les options nécessaires à l'utilisation de l'IA
  private			CL_CriteriaAddDialog																	m_dlgCriteriaAdd;/**Add criteria dialog box. */
  private			CL_CriteriaUpdateDialog																	m_dlgCriteriaUpdate;/** Update criteria dialog box. */

	/*****************************************************************
	/* @Variable
	******************************************************************/
	private CL_Application	 								m_theApp 						= null;
  /**
   * Also used as a lock. The report threads set its final text inside synchronized(m_edtReport),
   * and AIThread rewrites its NOTE cells under the same lock.
   */
  public			JEditorPane																				m_edtReport;	/** Report content. */
    public JList<String> m_lstCriteria = null;
    public JButton m_btnSelect = null;
  public			JFormattedTextField																		m_tffStartDate;	/** Start date text field. */
  public			JFormattedTextField																		m_tffEndDate;	/** End date text field. */
  /* Status bar */
  public			CL_StatusBar															                m_status;		/** Bottom status panel. */
  /**
   * Set in two places here, from the home directory plus File.separator or from a saved path minus
   * its file name, and both leave a trailing separator so a file name can be appended directly.
   */
  public			String																					m_sDirectory;	/** Working directory. */
    public boolean m_isRunning = false;
  /**
   * Name proposed by the save dialog and shown in the title. After a save it holds the chosen
   * file's name, with .html added when that name had no extension.
   */
  public			String																					fileNameOUT = "noname.html";/** Report file name. */
  /* Criteria */
  private			JComboBox<String>																		m_cboElveLor;/** Combo box of criteria groups. */
  /**
   * controls() switches this to tab 0 when a date is bad, so the field it paints red is in view.
   */
  private			JTabbedPane																				m_tabCriteriaAI;/** tabs panel for dates/criteria */
  /**
   * Has no row sorter, so a row index here is also a model row and indexes m_arlCriteria and
   * m_oCriteria directly.
   */
  private			JTable            																		m_tabCriteria;	/** Table of criteria for the active model. */
    private DefaultTableModel m_modCriteria = null;
	
	/**
	 * Column 0 ticks a file for the report and column 1 holds its path. A row sorter is on, so
	 * code that reads a selection converts view rows to model rows before touching m_modFiles.
	 */
	private JTable 													m_tabFiles 					= null;
	private DefaultTableModel 							m_modFiles 					= null;	
	
	/**
	 * Twelve columns: record ID, file path, then the ten answers. With a row sorter on, view rows
	 * and model rows differ once the user sorts.
	 */
	private JTable 													m_tabAIEval 					= null;
  private			DefaultTableModel																		m_modAIEval;	/** AI Result model */
	/**
	 * Reloaded with CL_IAEval.selectAll after each stored change. Loading the list and the rows
	 * from the same call is what keeps list index i and model row i on the same record.
	 */
	private ArrayList<CL_BeanIAEval>   				m_arlIAEval                   = null;
    /**
     * Three column names for rows of two values. DefaultTableModel pads each row to the column
     * count, so column 2 holds null and only carries the delete button.
     */
    private String[] m_sColumnsCriterias = new String[]{"",CL_Translations.translateByID(50, CL_Application.m_sLang),""};
	/**
	 * Header names for the tick column and the path column of the file table.
	 */
	private String[] m_sColumnsFiles = new String[]{"",CL_Translations.translateByID(32, CL_Application.m_sLang)};
  /**
   * Row c mirrors table row c as a tick value and a criterion text. refreshCriteria sizes it, and
   * the loops that copy table values into it run up to the table's row count.
   */
  private			Object[][]                                                                              m_oCriteria;	/** Data for the criteria table. */
  /**
   * Set true when a report run starts and by CL_AIThreadRunning, cleared by the stop action and
   * the dialog's cancel button. Report loops test it before each file and AIThread tests it before
   * each question.
   */
  private			boolean																					m_isAlive;		/** Running status, cleared to stop. */
    /**
     * Number of AIThreads between their start and their end, changed under the controller's lock.
     * The thread that brings it to 0 re-enables the results table and hides the running dialog.
     */
    private int m_iThreads = 0;
  /**
   * Group beans in combo order. Every combo change and refreshElveLor replace it with a fresh
   * CL_ElveLor.selectAll.
   */
  private			ArrayList<CL_BeanCriteriaGroup>															m_arlElveLor;/** List of criteria groups. */
 // Classe Controleur

	/* --- FONCTIONNALITES DIVERSES --- */

	private ArrayList<CL_BeanCriteria>	m_arlCriteria		= null;
    /**
     * Lets the unlicensed notice in ThreadCreateReport appear on the first run only. It is set
     * false there and never set back.
     */
    private boolean m_isOnlyOnce = true;
	/**
	 * When this prompt is empty, no summary request is made and the report holds no AI block or
	 * answer grid for a matching file.
	 */
	private JTextArea m_taaAI = null; // la zone de saisie du document stipulant ce que l'IA doit faire
	/**
	 * Undecorated and modal, so setVisible(true) blocks the calling thread. It is therefore shown
	 * from CL_AIThreadRunning and hidden by the last AIThread or by the end of ThreadCreateReport.
	 */
	private JDialog m_dlg = null; // une boite de dialogue qui va contenir des informations indispensables durant l'utilisation de l'IA	
    
    //Popups
    public JPopupMenu m_popupMenu = null;
	public JPopupMenu m_popupMenuAI = null; // le menu popup de l'IA
    
    //Default popup items
    public JMenuItem m_itemSelectAll = null;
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
    
    //AI popup items
    public JMenuItem m_itemSelectAllAI = null;
	public JMenuItem 									            m_itemUnSelectAllAI 			= null;
	public JMenuItem 									            m_itemToggleAI 				= null;	
	
	public JMenuItem 									            m_itemOpen 						= null;	
	public JMenuItem 									            m_itemNote							= null;		
	public JMenuItem 									            m_itemNoteXXX 					= null;	
	public JMenuItem 									            m_itemGenerateReport 		= null;
	public JMenuItem 									            m_itemReeditReport 			= null;	
	public JMenuItem 									            m_itemExportCSV 				= null;
	public JMenuItem 									            m_itemDelete 				= null;
	public JMenuItem 									            m_itemRefresh 				= null;
    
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
	
	/**
	 * Title n names column n+1 of the results table, the nth column of the report's answer grid
	 * and the nth answer column of the CSV header.
	 */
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
    
    /**
     * Question n, sent with the document text by AIThread's AIn method. When it is empty, AIn
     * returns an empty string and nothing is stored for answer n.
     */
    private JTextField m_txtAI1 = null;
    private JTextField m_txtAI2 = null;
    private JTextField m_txtAI3 = null;
    private JTextField m_txtAI4 = null;
    private JTextField m_txtAI5 = null;
    private JTextField m_txtAI6 = null;
	
	/* variables globales pour les threads */
	
	private JTextField m_txtAI7 = null; // le document stipulant ce que l'IA doit faire -- 7eme handle
	private JTextField m_txtAI8 = null; // le document stipulant ce que l'IA doit faire -- 8eme handle
	private JTextField m_txtAI9 = null; // le document stipulant ce que l'IA doit faire -- 9eme handle
	private JTextField m_txtAI10 = null; // le document stipulant ce que l'IA doit faire -- 10eme handle

  /**
   * Default constructor.
   * @param theApp Application.
   */
  public CL_Controller(CL_Application theApp) {
    /* Call super */
    super();

    /* Set default font */
    setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));

    /* Icon */
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/cvselector.gif"));

    /* Catch window events */
    addWindowListener(new WindowHandler());

    /* Main title */
    setTitle("CVSelector : " + fileNameOUT);

    /* New instance (application) */
    m_theApp            = theApp;

    /* Instanciate dialogbox */
    m_dlgAbout                = new CL_AboutDialog(this);
    // Every dialog is built once here with this frame as owner and reused. Each action only
    // refreshes or initializes its dialog before showing it again.
    m_dlgLang                 = new CL_StyleLangDialog(this);
    m_dlgPaths                = new CL_PathsDialog(this);
    m_dlgCriteriaGroupDelete  = new CL_CriteriaGroupDeleteDialog(this);
    m_dlgCriteriaAdd          = new CL_CriteriaAddDialog(this);
    m_dlgCriteriaUpdate       = new CL_CriteriaUpdateDialog(this);
    m_dlgAIOptions            = new CL_AIOptionsDialog(this);
    // The running dialog built here holds a label and the cancel button; pack sizes it to those
    // two.
    m_dlg = new JDialog();
    m_dlg.setUndecorated(true);
    m_dlg.setModal(true);

    JPanel pnlAlive = new JPanel();
    pnlAlive.add(CL_AWT2.createLabel(FONT_ARIAL_BOLD_48, Color.BLACK, 100, 50, 0, "AI ..."));
    pnlAlive.add(new JLabel(" "));
    pnlAlive.add(m_btnAlive   = new JButton(""));
    m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/cancel2.png"));
    m_btnAlive.setBorderPainted(false);
    m_btnAlive.setFocusPainted(false);
    m_btnAlive.setContentAreaFilled(false);
    m_btnAlive.setPreferredSize(new Dimension(32, 32));
    // Clearing the flag does not close the dialog. The report loop stops at its next file check,
    // remaining questions are skipped, and the end of the run or the last AIThread hides the
    // dialog.
    m_btnAlive.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        m_isAlive = false;
        m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/wait.png"));
      }
    });
    m_dlg.getContentPane().add(pnlAlive);
    m_dlg.setResizable(false);
    m_dlg.pack();

    /***************/
    /* Menu bar */
    /***************/
    setJMenuBar(m_menuBar);

    /* Header menu */
    m_mnuFile                 = CL_AWT.createMenu12(CL_Translations.translateByID(32, CL_Application.m_sLang));
    m_mnuReport               = CL_AWT.createMenu12(CL_Translations.translateByID(41, CL_Application.m_sLang));
    m_mnuModel                = CL_AWT.createMenu12(CL_Translations.translateByID(36, CL_Application.m_sLang));
    m_mnuHelp                 = CL_AWT.createMenu12(CL_Translations.translateByID(4, CL_Application.m_sLang));
    m_mnuOptions              = CL_AWT.createMenu12(CL_Translations.translateByID(5, CL_Application.m_sLang));
    /* Menu bar */
    m_menuBar.add(m_mnuFile);
    m_menuBar.add(m_mnuModel);
    m_menuBar.add(m_mnuReport);
    m_menuBar.add(m_mnuOptions);
    m_menuBar.add(m_mnuHelp);

    /* Menus */
    m_actBuy         = new FileAction(CL_Translations.translateByID(69, CL_Application.m_sLang),               null,   CL_Translations.translateByID(69, CL_Application.m_sLang));
    m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/buy.png"));
    m_actAbout       = new FileAction(CL_Translations.translateByID(2, CL_Application.m_sLang),                null,   CL_Translations.translateByID(2, CL_Application.m_sLang));
    m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/about.png"));
    m_actHelp        = new FileAction(CL_Translations.translateByID(4, CL_Application.m_sLang),                null,   CL_Translations.translateByID(4, CL_Application.m_sLang));
    m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/help.png"));
    m_actLang        = new FileAction(CL_Translations.translateByID(19, CL_Application.m_sLang),               null,   CL_Translations.translateByID(19, CL_Application.m_sLang));
    m_actLang.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/style.png"));
    // Here the tooltip text differs from the name. Only the name decides which branch runs.
    m_actLastVersion = new FileAction(CL_Translations.translateByID(3, CL_Application.m_sLang),                null,   CL_Translations.translateByID(20, CL_Application.m_sLang));
    m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/download.png"));
    m_actNew         = new FileAction(CL_Translations.translateByID(110, CL_Application.m_sLang),              null,   CL_Translations.translateByID(110, CL_Application.m_sLang));
    m_actNew.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/new.png"));
    m_actSaveReport  = new FileAction(CL_Translations.translateByID(30, CL_Application.m_sLang),               null,   CL_Translations.translateByID(30, CL_Application.m_sLang));
    m_actSaveReport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/save.png"));
    m_actPrintReport = new FileAction(CL_Translations.translateByID(40, CL_Application.m_sLang),                null,   CL_Translations.translateByID(40, CL_Application.m_sLang));
    m_actPrintReport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/print.png"));
    m_actQuit        = new FileAction(CL_Translations.translateByID(29, CL_Application.m_sLang),                null,   CL_Translations.translateByID(29, CL_Application.m_sLang));
    m_actQuit.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/exit.png"));
    m_actPaths       = new FileAction(CL_Translations.translateByID(9, CL_Application.m_sLang),                 null,   CL_Translations.translateByID(9, CL_Application.m_sLang));
    m_actPaths.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/paths.png"));
    m_actMakeReport  = new FileAction(CL_Translations.translateByID(6, CL_Application.m_sLang),                 null,   CL_Translations.translateByID(6, CL_Application.m_sLang));
    m_actMakeReport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/run.png"));
    m_actAddModel       = new FileAction(CL_Translations.translateByID(46, CL_Application.m_sLang),              null,   CL_Translations.translateByID(46, CL_Application.m_sLang));
    m_actAddModel.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/add.png"));
    m_actDeleteModel    = new FileAction(CL_Translations.translateByID(47, CL_Application.m_sLang),             null,   CL_Translations.translateByID(47, CL_Application.m_sLang));
    m_actDeleteModel.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/delete.png"));
    m_actAddCriteria    = new FileAction(CL_Translations.translateByID(1, CL_Application.m_sLang),               null,   CL_Translations.translateByID(1, CL_Application.m_sLang));
    m_actAddCriteria.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/plus.png"));
    m_actUpdateCriteria = new FileAction(CL_Translations.translateByID(58, CL_Application.m_sLang),             null,   CL_Translations.translateByID(58, CL_Application.m_sLang));
    m_actUpdateCriteria.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/edit.png"));
    m_actStopReport     = new FileAction(CL_Translations.translateByID(62, CL_Application.m_sLang),             null,   CL_Translations.translateByID(62, CL_Application.m_sLang));
    m_actStopReport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/stop.png"));
    m_actAIOptions     = new FileAction(CL_Translations.translateByID(87, CL_Application.m_sLang),              null,   CL_Translations.translateByID(87, CL_Application.m_sLang));
    m_actAIOptions.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/options.png"));
    m_actRefreshFiles  = new FileAction(CL_Translations.translateByID(88, CL_Application.m_sLang),              null,   CL_Translations.translateByID(88, CL_Application.m_sLang));
    m_actRefreshFiles.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/refresh.png"));

    /* File menu */
    CL_AWT.createMenuItem12(m_mnuFile,   m_actNew);
    m_mnuFile.addSeparator();
    CL_AWT.createMenuItem12(m_mnuFile,   m_actSaveReport);
    m_mnuFile.addSeparator();
    CL_AWT.createMenuItem12(m_mnuFile,   m_actPrintReport);
    m_mnuFile.addSeparator();
    CL_AWT.createMenuItem12(m_mnuFile,   m_actQuit);
    /* Model menu */
    CL_AWT.createMenuItem12(m_mnuModel,   m_actAddModel);
    CL_AWT.createMenuItem12(m_mnuModel,   m_actDeleteModel);
    m_mnuModel.addSeparator();
    CL_AWT.createMenuItem12(m_mnuModel,   m_actAddCriteria);
    CL_AWT.createMenuItem12(m_mnuModel,   m_actUpdateCriteria);
    /* Report menu */
    CL_AWT.createMenuItem12(m_mnuReport, m_actPaths);
    m_mnuReport.addSeparator();
    CL_AWT.createMenuItem12(m_mnuReport, m_actMakeReport);
    CL_AWT.createMenuItem12(m_mnuReport, m_actStopReport);
    m_mnuReport.addSeparator();
    CL_AWT.createMenuItem12(m_mnuReport, m_actAIOptions);
    /* Options menu */
    CL_AWT.createMenuItem12(m_mnuOptions, m_actLang);
    /* Help menu */
    CL_AWT.createMenuItem12(m_mnuHelp,   m_actLastVersion);
    m_mnuHelp.addSeparator();
    CL_AWT.createMenuItem12(m_mnuHelp,   m_actHelp);
    CL_AWT.createMenuItem12(m_mnuHelp,   m_actBuy);
    CL_AWT.createMenuItem12(m_mnuHelp,   m_actAbout);

    /***************/
    /* Toolbar */
    /***************/
    addToolBarButton(m_actNew);
    m_toolbar.addSeparator();
    addToolBarButton(m_actSaveReport);
    m_toolbar.addSeparator();
    addToolBarButton(m_actPrintReport);
    m_toolbar.addSeparator();
    addToolBarButton(m_actMakeReport);
    addToolBarButton(m_actStopReport);
    m_toolbar.addSeparator();
    addToolBarButton(m_actAIOptions);
    m_toolbar.addSeparator();
    addToolBarButton(m_actHelp);
    m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray), BorderFactory.createEmptyBorder(2, 2, 4, 2)));
    m_toolbar.setFloatable(false);
    this.getContentPane().add(m_toolbar, BorderLayout.NORTH);

    /*************************/
    /* Report display        */
    /*************************/
    m_edtReport = new JEditorPane();
    // The report is HTML that the report threads build as a string. Editing is off, so only code
    // changes its text.
    m_edtReport.setContentType("text/html;charset=utf-8");
    m_edtReport.setEditable(false);
    m_edtReport.addHyperlinkListener(new HyperlinkListener() {
      @Override
      public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only activation, a click, opens a file; entered and exited events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            try {
              Desktop.getDesktop().open(new File(e.getURL().toString().substring(e.getURL().toString().indexOf("file://")+7, e.getURL().toString().length())));
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        }
      }
    });
    JScrollPane scrReport = new JScrollPane(m_edtReport);

    /**************************************************/
    /* Criteria */
    /**************************************************/
    JPanel pnlCriteria = new JPanel();
    GridBagConstraints c = new GridBagConstraints();
    c.fill    = GridBagConstraints.NONE;
    c.anchor  = GridBagConstraints.WEST;
    c.ipadx = 3;
    c.ipady = 3;
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 2;
    pnlCriteria.add(CL_AWT.createLabel400(CL_Translations.translateByID(28, CL_Application.m_sLang)), c);
    c.gridx = 0;
    c.gridy = 1;
    pnlCriteria.add(m_cboElveLor = CL_AWT.createCombo400(), c);
    // The groups are loaded and the combo filled before the listener below is attached, so this
    // first fill fires no selection event.
    m_arlElveLor = CL_ElveLor.selectAll();
    for(int i = 0; i < m_arlElveLor.size(); i++) { m_cboElveLor.addItem((m_arlElveLor.get(i).getName() + "")); }
    pnlCriteria.add(m_cboElveLor);
    m_cboElveLor.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The guard skips events fired while nothing is selected, which happens while the combo is
        // being emptied.
        if(m_cboElveLor.getSelectedIndex()>-1) {
          // The combo index is used directly as an index into m_arlElveLor. Both must
          // therefore hold the groups in the same order, as the fill loop above sets up.
          // Reloaded, so that the group shows what was last saved for it.
          m_arlElveLor = CL_ElveLor.selectAll();
          m_taaAI.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI());
          m_txtAITitle1.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle1());
          m_txtAITitle2.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle2());
          m_txtAITitle3.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle3());
          m_txtAITitle4.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle4());
          m_txtAITitle5.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle5());
          m_txtAITitle6.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle6());
          m_txtAITitle7.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle7());
          m_txtAITitle8.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle8());
          m_txtAITitle9.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle9());
          m_txtAITitle10.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAITitle10());
          m_txtAI1.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI1());
          m_txtAI2.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI2());
          m_txtAI3.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI3());
          m_txtAI4.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI4());
          m_txtAI5.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI5());
          m_txtAI6.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI6());
          m_txtAI7.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI7());
          m_txtAI8.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI8());
          m_txtAI9.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI9());
          m_txtAI10.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI10());
          // setSelected fires a checkbox's ItemListener only when its state actually changes. That
          // listener enables the box's title and text fields and calls saveAI(), so the texts of the
          // selected group are set first.
          m_chkAI1.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI1());
          m_chkAI2.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI2());
          m_chkAI3.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI3());
          m_chkAI4.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI4());
          m_chkAI5.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI5());
          m_chkAI6.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI6());
          m_chkAI7.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI7());
          m_chkAI8.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI8());
          m_chkAI9.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI9());
          m_chkAI10.setSelected(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getIsAI10());
          // Runs after the title fields hold the new group's titles, so the reloaded results table
          // gets them as headers.
          refreshAIEval(true);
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
          // Runs before refreshCriteria, while m_arlCriteria and the table still hold the group
          // being left. The ticks of that group are thus stored under their own IDs before the
          // table switches to the newly selected group.
          for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {
            m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
            m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);
            CL_BeanCriteria bc = new CL_BeanCriteria();
            bc.setID(m_arlCriteria.get(c).getID());
            bc.setState(Boolean.parseBoolean(m_oCriteria[c][0].toString()));
            bc.setCriteria(m_arlCriteria.get(c).getCriteria());
            bc.setGroupID(m_arlCriteria.get(c).getGroupID());
            CL_Criteria.updateRecord(bc);
          }
          // Loads the newly selected group's criteria and reinstalls the criteria column
          // renderers.
          refreshCriteria();
        }
      }
    });
    JPanel pnlCriteriaButtons = new JPanel();
    pnlCriteriaButtons.setLayout(new FlowLayout(FlowLayout.LEADING));
    m_modCriteria = new DefaultTableModel();
    m_tabCriteria = new JTable(m_modCriteria);
    m_tabCriteria.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    m_tabCriteria.setRowHeight(30);
    m_tabCriteria.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Single selection, because the update action and the delete button each work on exactly one
    // criterion.
    m_tabCriteria.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane scrCriteria = new JScrollPane(m_tabCriteria);
    scrCriteria.setPreferredSize(new Dimension(350, 320));
    pnlCriteriaButtons.add(scrCriteria);
    m_toolbar2.setFloatable(false);
    m_toolbar2.setOrientation(SwingConstants.VERTICAL);
    addToolBarButton2(m_actAddModel);
    addToolBarButton2(m_actDeleteModel);
    m_toolbar2.addSeparator();
    addToolBarButton2(m_actAddCriteria);
    addToolBarButton2(m_actUpdateCriteria);
    pnlCriteriaButtons.add(m_toolbar2);
    c.gridx = 0;
    c.gridy = 3;
    pnlCriteria.add(pnlCriteriaButtons, c);

    c.gridx = 0;
    c.gridy = 4;
    c.gridwidth = 2;
    pnlCriteria.add(CL_AWT.createLabel400(CL_Translations.translateByID(83, CL_Application.m_sLang)));
    JPanel pnlAI = new JPanel();
    // From here pnlCriteria lays out with a FlowLayout, so its children run left to right and wrap
    // within the panel's width.
    pnlCriteria.setLayout(new FlowLayout(FlowLayout.LEADING));
    m_taaAI = new JTextArea();
    m_taaAI.setLineWrap(true);
    m_taaAI.setWrapStyleWord(true);
    m_taaAI.setPreferredSize(new Dimension(350, 75));
    // Leaving the prompt area stores it, together with every other field of the AI tab, through
    // saveAI.
    m_taaAI.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    JScrollPane scrAI = new JScrollPane(m_taaAI);
    pnlAI.add(scrAI);
    c.gridx = 0;
    c.gridy = 5;
    pnlCriteria.add(pnlAI, c);

    /**************************************************/
    /* Popup menus for files and AI results */
    /**************************************************/
    m_popupMenu = new JPopupMenu();
    // Each item is created with this controller passed in. actionPerformed tells the clicks apart
    // by comparing the event source with these item fields.
    m_popupMenu.add(m_itemSelect = CL_AWT.createMenuItem(this, CL_Translations.translateByID(89, CL_Application.m_sLang)));
    m_popupMenu.add(m_itemUnSelect = CL_AWT.createMenuItem(this, CL_Translations.translateByID(90, CL_Application.m_sLang)));
    m_popupMenu.addSeparator();
    m_popupMenu.add(m_itemSelectAll = CL_AWT.createMenuItem(this, CL_Translations.translateByID(91, CL_Application.m_sLang)));
    m_popupMenu.add(m_itemUnSelectAll = CL_AWT.createMenuItem(this, CL_Translations.translateByID(92, CL_Application.m_sLang)));
    m_popupMenu.addSeparator();
    m_popupMenu.add(m_itemToggle = CL_AWT.createMenuItem(this, CL_Translations.translateByID(93, CL_Application.m_sLang)));

    m_popupMenuAI = new JPopupMenu();
    m_popupMenuAI.add(m_itemPaintGreen = CL_AWT.createMenuItem(this, CL_Translations.translateByID(97, CL_Application.m_sLang)));
    m_popupMenuAI.add(m_itemPaintOrange = CL_AWT.createMenuItem(this, CL_Translations.translateByID(98, CL_Application.m_sLang)));
    m_popupMenuAI.add(m_itemPaintRed = CL_AWT.createMenuItem(this, CL_Translations.translateByID(99, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemSelectGreen = CL_AWT.createMenuItem(this, CL_Translations.translateByID(100, CL_Application.m_sLang)));
    m_popupMenuAI.add(m_itemSelectOrange = CL_AWT.createMenuItem(this, CL_Translations.translateByID(101, CL_Application.m_sLang)));
    m_popupMenuAI.add(m_itemSelectRed = CL_AWT.createMenuItem(this, CL_Translations.translateByID(102, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemSelectAllAI = CL_AWT.createMenuItem(this, CL_Translations.translateByID(91, CL_Application.m_sLang)));
    m_popupMenuAI.add(m_itemUnSelectAllAI = CL_AWT.createMenuItem(this, CL_Translations.translateByID(92, CL_Application.m_sLang)));
    m_popupMenuAI.add(m_itemToggleAI = CL_AWT.createMenuItem(this, CL_Translations.translateByID(93, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemNoColor = CL_AWT.createMenuItem(this, CL_Translations.translateByID(103, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemOpen = CL_AWT.createMenuItem(this, CL_Translations.translateByID(113, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemNote = CL_AWT.createMenuItem(this, CL_Translations.translateByID(109, CL_Application.m_sLang) + " (IA)"));
    m_popupMenuAI.add(m_itemGenerateReport = CL_AWT.createMenuItem(this, CL_Translations.translateByID(111, CL_Application.m_sLang) + " (IA)"));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemNoteXXX = CL_AWT.createMenuItem(this, CL_Translations.translateByID(109, CL_Application.m_sLang) + " (XXX)"));
    m_popupMenuAI.add(m_itemReeditReport = CL_AWT.createMenuItem(this, CL_Translations.translateByID(112, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemExportCSV = CL_AWT.createMenuItem(this, CL_Translations.translateByID(104, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemRefresh = CL_AWT.createMenuItem(this, CL_Translations.translateByID(88, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemDelete = CL_AWT.createMenuItem(this, CL_Translations.translateByID(42, CL_Application.m_sLang)));

    /**************************************************/
    /* Colors */
    /**************************************************/
    setCustomIconColor(CUSTOM20_GREEN, new Color(152, 251, 152));
    setCustomIconColor(CUSTOM20_ORANGE, new Color(255, 192, 103));
    setCustomIconColor(CUSTOM20_RED, new Color(255, 105, 97));
    m_itemPaintGreen.setIcon(CUSTOM20_GREEN);
    m_itemPaintOrange.setIcon(CUSTOM20_ORANGE);
    m_itemPaintRed.setIcon(CUSTOM20_RED);
    m_itemSelectGreen.setIcon(CUSTOM20_GREEN);
    m_itemSelectOrange.setIcon(CUSTOM20_ORANGE);
    m_itemSelectRed.setIcon(CUSTOM20_RED);

    /**************************************************/
    /* files panel */
    /**************************************************/
    JPanel pnlFiles = new JPanel();
    pnlFiles.setLayout(new BorderLayout());
    m_toolbar4.setFloatable(false);
    m_toolbar4.setOrientation(SwingConstants.HORIZONTAL);
    addToolBarButton4(m_actRefreshFiles);
    m_toolbar4.addSeparator();
    addToolBarButton4(m_actPaths);
    pnlFiles.add(m_toolbar4, BorderLayout.NORTH);
    m_modFiles = new DefaultTableModel();
    // Tick edits in column 0 arrive as UPDATE events and rewrite the whole stored file list
    // through updateFiles. Rows added with addRow arrive as INSERT events, so the code that adds
    // them stores them itself.
    m_modFiles.addTableModelListener(e -> {
      if (e.getType() == TableModelEvent.UPDATE) {
        if (e.getColumn() == 0) {
          updateFiles();
        }
      }
    });
    m_tabFiles = new JTable(m_modFiles);
    m_tabFiles.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    m_tabFiles.setRowHeight(30);
    // Header clicks sort the view, so every handler that reads this table's selection converts
    // view rows to model rows.
    m_tabFiles.setAutoCreateRowSorter(true);
    m_tabFiles.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    m_tabFiles.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_tabFiles.addMouseListener(new MousePopupMenuListener());
    JScrollPane scrFiles = new JScrollPane(m_tabFiles);
    pnlFiles.add(scrFiles, BorderLayout.CENTER);

    /**************************************************/
    /* Start date */
    /**************************************************/
    c.gridx = 0;
    c.gridy = 6;
    JPanel pnlStart = new JPanel();
    pnlStart.add(CL_AWT.createLabel200(CL_Translations.translateByID(31, CL_Application.m_sLang)));
    // The field uses the ####-##-## pattern. controls() treats its all-blank text as a missing
    // date.
    pnlStart.add(m_tffStartDate = CL_AWT.createFormattedTextField100("####-##-##"));
    m_tffStartDate.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        // Only a date that passes controls() is stored as STARTDATE. controls() checks both
        // fields, so a bad end date also keeps a good start date from being stored.
        if (controls()) CL_Parameters.set("STARTDATE", m_tffStartDate.getText());
      }
    });
    pnlCriteria.add(pnlStart, c);

    /**************************************************/
    /* end date */
    /**************************************************/
    c.gridx = 0;
    c.gridy = 7;
    JPanel pnlEnd = new JPanel();
    pnlEnd.add(CL_AWT.createLabel200(CL_Translations.translateByID(34, CL_Application.m_sLang)));
    pnlEnd.add(m_tffEndDate = CL_AWT.createFormattedTextField100("####-##-##"));
    m_tffEndDate.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        // Same rule for ENDDATE: both dates must pass before either is stored.
        if (controls()) CL_Parameters.set("ENDDATE", m_tffEndDate.getText());
      }
    });
    pnlCriteria.add(pnlEnd, c);

    /**************************************************/
    /* TabbedPane */
    /**************************************************/
    m_tabCriteriaAI = new JTabbedPane();
    m_tabCriteriaAI.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_16));
    m_tabCriteriaAI.add(pnlCriteria, "#a " + CL_Translations.translateByID(36, CL_Application.m_sLang));
    m_tabCriteriaAI.add(pnlFiles, "#b " + CL_Translations.translateByID(86, CL_Application.m_sLang));

    /**************************************************/
    /* Panel for AI Result */
    /**************************************************/
    JPanel pnlEvalResults = new JPanel();
    pnlEvalResults.setLayout(new BorderLayout());
    m_modAIEval = new DefaultTableModel();
    m_tabAIEval = new JTable(m_modAIEval);
    m_tabAIEval.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    m_tabAIEval.setRowHeight(30);
    m_tabAIEval.setAutoCreateRowSorter(true);
    m_tabAIEval.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    m_tabAIEval.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Right clicks open m_popupMenuAI. Most of its items act on the rows currently selected in
    // this table.
    m_tabAIEval.addMouseListener(new MousePopupMenuListenerAI());
    JScrollPane scrAIEval = new JScrollPane(m_tabAIEval);
    pnlEvalResults.add(scrAIEval, BorderLayout.CENTER);

    /**************************************************/
    /* Panel for AI Options */
    /**************************************************/
    JPanel pnlEvalOptions = new JPanel();
    pnlEvalOptions.setLayout(new GridBagLayout());
    GridBagConstraints a = new GridBagConstraints();
    a.fill    = GridBagConstraints.NONE;
    a.anchor  = GridBagConstraints.WEST;
    a.ipadx = 3;
    a.ipady = 3;
    a.gridx = 0;
    a.gridy = 1;
    a.gridwidth = 1;
    // Each AI n takes a check box and title on one gridy and a two-column question field below it.
    // The gaps in the gridy numbers leave rows with no component, and GridBagLayout gives such
    // rows no height.
    pnlEvalOptions.add(m_chkAI1 = CL_AWT.createCheckBox("#AI (1)"), a);
    // Ticking or unticking enables or disables both fields of AI 1 and saves the whole group at
    // once.
    m_chkAI1.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle1.setEnabled(m_chkAI1.isSelected()); m_txtAI1.setEnabled(m_chkAI1.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 1;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle1 = CL_AWT.createTextField200(), a);
    // Title and question edits are saved when focus leaves the field, not on each keystroke.
    m_txtAITitle1.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 2;
    a.gridy = 1;
    a.gridwidth = 1;
    pnlEvalOptions.add(new JLabel("     "), a);
    a.gridx = 0;
    a.gridy = 3;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI1 = CL_AWT.createTextField500(), a);
    m_txtAI1.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 4;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI2 = CL_AWT.createCheckBox("#AI (2)"), a);
    m_chkAI2.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle2.setEnabled(m_chkAI2.isSelected()); m_txtAI2.setEnabled(m_chkAI2.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 4;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle2 = CL_AWT.createTextField200(), a);
    m_txtAITitle2.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 6;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI2 = CL_AWT.createTextField500(), a);
    m_txtAI2.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 7;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI3 = CL_AWT.createCheckBox("#AI (3)"), a);
    m_chkAI3.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle3.setEnabled(m_chkAI3.isSelected()); m_txtAI3.setEnabled(m_chkAI3.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 7;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle3 = CL_AWT.createTextField200(), a);
    m_txtAITitle3.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 9;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI3 = CL_AWT.createTextField500(), a);
    m_txtAI3.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 10;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI4 = CL_AWT.createCheckBox("#AI (4)"), a);
    m_chkAI4.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle4.setEnabled(m_chkAI4.isSelected()); m_txtAI4.setEnabled(m_chkAI4.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 10;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle4 = CL_AWT.createTextField200(), a);
    m_txtAITitle4.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 12;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI4 = CL_AWT.createTextField500(), a);
    m_txtAI4.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 13;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI5 = CL_AWT.createCheckBox("#AI (5)"), a);
    m_chkAI5.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle5.setEnabled(m_chkAI5.isSelected()); m_txtAI5.setEnabled(m_chkAI5.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 13;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle5 = CL_AWT.createTextField200(), a);
    m_txtAITitle5.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 15;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI5 = CL_AWT.createTextField500(), a);
    m_txtAI5.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 16;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI6 = CL_AWT.createCheckBox("#AI (6)"), a);
    m_chkAI6.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle6.setEnabled(m_chkAI6.isSelected()); m_txtAI6.setEnabled(m_chkAI6.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 16;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle6 = CL_AWT.createTextField200(), a);
    m_txtAITitle6.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 18;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI6 = CL_AWT.createTextField500(), a);
    m_txtAI6.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 19;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI7 = CL_AWT.createCheckBox("#AI (7)"), a);
    m_chkAI7.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle7.setEnabled(m_chkAI7.isSelected()); m_txtAI7.setEnabled(m_chkAI7.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 19;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle7 = CL_AWT.createTextField200(), a);
    m_txtAITitle7.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 21;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI7 = CL_AWT.createTextField500(), a);
    m_txtAI7.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 22;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI8 = CL_AWT.createCheckBox("#AI (8)"), a);
    m_chkAI8.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle8.setEnabled(m_chkAI8.isSelected()); m_txtAI8.setEnabled(m_chkAI8.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 22;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle8 = CL_AWT.createTextField200(), a);
    m_txtAITitle8.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 24;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI8 = CL_AWT.createTextField500(), a);
    m_txtAI8.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 25;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI9 = CL_AWT.createCheckBox("#AI (9)"), a);
    m_chkAI9.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle9.setEnabled(m_chkAI9.isSelected()); m_txtAI9.setEnabled(m_chkAI9.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 25;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle9 = CL_AWT.createTextField200(), a);
    m_txtAITitle9.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 27;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI9 = CL_AWT.createTextField500(), a);
    m_txtAI9.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 28;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_chkAI10 = CL_AWT.createCheckBox("#AI (10"), a);
    m_chkAI10.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) { m_txtAITitle10.setEnabled(m_chkAI10.isSelected()); m_txtAI10.setEnabled(m_chkAI10.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 28;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle10 = CL_AWT.createTextField200(), a);
    m_txtAITitle10.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    a.gridx = 0;
    a.gridy = 30;
    a.gridwidth = 2;
    pnlEvalOptions.add(m_txtAI10 = CL_AWT.createTextField500(), a);
    m_txtAI10.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        saveAI();
      }
    });
    JScrollPane scrEvalOptions = new JScrollPane(pnlEvalOptions);

    /**************************************************/
    /* TabbedPane for Eval  */
    /**************************************************/
    JTabbedPane tabEvalOptions = new JTabbedPane();
    tabEvalOptions.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
    tabEvalOptions.add(pnlEvalResults, "#1 " + CL_Translations.translateByID(96, CL_Application.m_sLang));
    tabEvalOptions.add(scrEvalOptions, "#2 " + CL_Translations.translateByID(5, CL_Application.m_sLang));

    JTabbedPane tabReportEval = new JTabbedPane();
    tabReportEval.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_16));
    tabReportEval.add(scrReport, "#A " + CL_Translations.translateByID(94, CL_Application.m_sLang));
    tabReportEval.add(tabEvalOptions, "#B " + CL_Translations.translateByID(95, CL_Application.m_sLang));

    /**************************************************/
    /* Splitter */
    /**************************************************/
    final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabReportEval, m_tabCriteriaAI);
    split.setDividerLocation(600);
    split.setDividerSize(12);
    pnlCriteria.setMaximumSize(new Dimension(424, 600));
    pnlCriteria.setMinimumSize(new Dimension(424, 600));
    scrReport.setMaximumSize(new Dimension(600, 600));
    scrReport.setMinimumSize(new Dimension(600, 600));
    split.setOneTouchExpandable(true);
    pnlCriteria.addComponentListener(new ComponentListener(){
      @Override
      public void componentShown(ComponentEvent e){}
      @Override
      public void componentResized(ComponentEvent e){
        // On each resize of the criteria panel, a divider dragged left of 600 is pushed back to
        // 600.
        if (split.getDividerLocation() < 600) split.setDividerLocation(600);
      }
      @Override
      public void componentMoved(ComponentEvent e){}
      @Override
      public void componentHidden(ComponentEvent e){}
    });
    getContentPane().add(split, BorderLayout.CENTER);

    /**************************************************/
    /* Status bar */
    /**************************************************/
    m_status = new CL_StatusBar();
    getContentPane().add(m_status, BorderLayout.SOUTH);

    /**************************************************/
    /* Default directory or last dir */
    /**************************************************/
    m_sDirectory = CL_Parameters.get("DIRECTORY");
    // An empty DIRECTORY parameter falls back to the home directory, with a separator appended so
    // a file name can follow directly.
    if (m_sDirectory.equals("")) m_sDirectory = System.getProperty("user.home") + File.separator;
    // restoreParameters needs the groups, the date fields and all AI fields, which are all built
    // above this call.
    restoreParameters();
    restoreAIOptions();

    setSize(1024, 738);
    // refreshCriteria uses the combo index set by the first fill, refreshFiles(false) prefers the
    // stored file list over a new scan, and refreshAIEval(true) loads the stored results with the
    // restored titles as headers.
    refreshCriteria();
    refreshFiles(false);
    refreshAIEval(true);
    // Starts in the idle state: the guarded actions are on and Stop is off.
    setMenusEnabled(true);

    // The window is centred on screen at the fixed size set above, and cannot be resized.
    setLocationRelativeTo(null);
    setResizable(false);
    setVisible(false);
  }

	/** Custom Checkbox Renderer "ET" (gestion des critères de recherche) **/

	public class  MyCheckBoxRendererAND extends JCheckBox 
		implements TableCellRenderer{
		private static final long serialVersionUID = 8618176883417046299L;

		public MyCheckBoxRendererAND(){
			setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14)); // la police 14 en arial gras
			// The text beside each tick in column 0 is fixed here and does not depend on the
			// language setting.
			setText("ET"); // hard coded
		}

		/**
		 * Even rows get a light grey band and odd rows white, with cyan over either when the row
		 * is selected. A null value shows as unticked.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			/* une ligne sur deux en gris */

			if (row % 2 == 0) // si ligne paire
			{
				setBackground(new Color(245, 245, 245));
			}
			else setBackground(Color.WHITE);


			if (isSelected) setBackground(Color.CYAN); // ma couleur pour la sélection

			setSelected(value!=null && (Boolean)value);
			return this;
		}

	}
	
	/* ----- CRITERES ----- */

	/** Objet Button (gestion des critères de recherche) **/

	public class myButtonRenderer extends JButton
		implements TableCellRenderer {

		private static final long serialVersionUID = 587683008967698419L;

		/**
		 * Draws column 2 of the criteria table as a minus-icon button on every row. The delete
		 * itself runs in myButtonEditorAND when the cell is edited.
		 */
		public myButtonRenderer()
		{
			setText(null);
			setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/minus.png"))); // le "moins" qui permet la suppression du critère correspondant
			setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14)); // la police 14 en arial
		}

		/* comment l'afficher */

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{

			/* une ligne sur deux en gris pour une meilleure lisibilité */

			if (row % 2 == 0) // si ligne paire
			{
				setBackground(new Color(245, 245, 245));
			}
			else setBackground(Color.WHITE);


			if (isSelected)	setBackground(Color.CYAN);

			return this ;
		}

	}
	
	/**
	 * Draws text cells with the same grey and white stripes and cyan selection. setOpaque(true) is
	 * needed for a JLabel to paint its background at all.
	 */
	class CL_LabelRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = 2871120209159693402L;
		
		public CL_LabelRenderer() {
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
           // The cell value is cast to String, so any column using this renderer must hold strings
           // or null.
           this.setText((String) text);
           return this;
    }
}

	/**
	 * Writes both dates, the prompt, the ten ticks, titles and questions into the group named by
	 * the combo's current item, then renames the result columns. A group must be selected, and the
	 * record is found by name, which the add actions keep unique by rejecting names that already
	 * exist.
	 */
	private void saveAI() {
		CL_BeanCriteriaGroup bc = new CL_BeanCriteriaGroup();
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
		
		// Headers follow the titles just saved, so a renamed title shows in the results table at
		// once.
		updateHeaders();
	}
	
	/**
	 * Puts the saved dates into the date fields, reloads the last report from report.txt when that
	 * file exists, and fills the AI tab from group 0, the group the combo selects after its first
	 * fill.
	 */
	private void restoreParameters() {
		m_tffStartDate.setText(CL_Parameters.get("STARTDATE"));
		m_tffEndDate.setText(CL_Parameters.get("ENDDATE"));
		
		// The same file saveParameters writes on quit, so the last report reappears at the next
		// start.
		File fReport = new File(PATH_REPORT + "report.txt");
		
		if (fReport.exists())
			m_edtReport.setText(CL_File.readFromFile(fReport));
		
		// With no stored group, the AI fields stay empty.
		if (m_arlElveLor.size() > 0) {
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
	
	/**
	 * Closing the window takes the same save-then-exit path as the quit action.
	 */
	class WindowHandler extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			saveParameters();
			System.exit(0);
		}
	}
	
	/**
	 * Stores the tick of each criterion row of the selected group, then writes the report pane's
	 * text to report.txt for restoreParameters to read back.
	 */
	private void saveParameters() {
		// Update all values
		for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {
			CL_BeanCriteria bc = new CL_BeanCriteria();
			bc.setID(m_arlCriteria.get(c).getID());
			// The tick comes from column 0 of the table, since the user may have changed it since
			// the load. ID, text and group come from the loaded beans, matched by row.
			bc.setState(Boolean.parseBoolean(m_tabCriteria.getValueAt(c, 0).toString()));
			bc.setCriteria(m_arlCriteria.get(c).getCriteria());
			bc.setGroupID(m_arlCriteria.get(c).getGroupID());
			CL_Criteria.updateRecord(bc);		
		}
		
		CL_File.writeToFile(m_edtReport.getText(), new File(PATH_REPORT + "report.txt"));
	}
	
	/**
	 * Adds an icon-only 32 by 32 button for the action to the top toolbar. The text is cleared so
	 * only the icon shows, with the action's tooltip.
	 */
	private JButton addToolBarButton(Action _action) {		
		JButton button = m_toolbar.add(_action);		
		button.setPreferredSize(new Dimension(32, 32));
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setText(null);
		button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		return button;		
	}
	
	/**
	 * Same as addToolBarButton, for the vertical criteria toolbar.
	 */
	private JButton addToolBarButton2(Action _action) {		
		JButton button = m_toolbar2.add(_action);		
		button.setPreferredSize(new Dimension(32, 32));
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setText(null);
		button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		return button;		
	}
	
	/**
	 * Same as addToolBarButton, for the file toolbar.
	 */
	private JButton addToolBarButton4(Action _action) {		
		JButton button = m_toolbar4.add(_action);		
		button.setPreferredSize(new Dimension(32, 32));
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setText(null);
		button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		return button;		
	}
	
	/**
	 * Reloads the criteria table for the selected group, then reinstalls the renderers, editors
	 * and widths of its three columns.
	 */
	public void refreshCriteria() {
		// An empty data set is loaded first, so the three columns exist even with no group and the
		// column setup below can find them.
		m_oCriteria = new Object[0][2];		            	        
        m_modCriteria.setDataVector(m_oCriteria, m_sColumnsCriterias);	
        
        if (m_cboElveLor.getItemCount() > 0) {
	        // The combo index is used directly as an index into m_arlElveLor, so both must
	        // list the groups in the same order.
	        m_arlCriteria = CL_Criteria.selectAllByGroupID(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getID());
	        m_oCriteria = new Object[m_arlCriteria.size()][2];		            	        
	        
	        for (int i = 0; i < m_arlCriteria.size(); i++) {
	        	m_oCriteria[i][0] = m_arlCriteria.get(i).getState();
	        	m_oCriteria[i][1] = m_arlCriteria.get(i).getCriteria();
	        }
	        
	        m_modCriteria.setDataVector(m_oCriteria, m_sColumnsCriterias);	
        }
        
        // setDataVector rebuilds the table's columns from the model and drops earlier renderers
        // and editors, so they are set again after every load.
        TableColumn col0 = m_tabCriteria.getColumnModel().getColumn(0);
    	col0.setCellRenderer(new MyCheckBoxRendererAND());
    	// Ticks are edited through a plain check box editor. The edit lands in the model and
    	// reaches CL_Criteria only through the loops that copy column 0 into the store.
    	col0.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		col0.setPreferredWidth(50);
    	
		TableColumn col1 = m_tabCriteria.getColumnModel().getColumn(1);
    	// A disabled text field as editor keeps the criterion text from being changed in place;
    	// text changes go through the update dialog.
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
	 * Recursively adds regular files under _f to the file table and to the stored list, each one
	 * ticked. _sRootDirectory is the configured path the walk started from.
	 */
	public void refreshFiles(File _f, String _sRootDirectory) {
		/* EN/ add the files to the list, descending into directories
		 * FR/ ajoute les fichiers à la liste, en parcourant les répertoires
		 */	
		if (!m_dlgPaths.getIsSubDirectories() && !_sRootDirectory.equals(_f.getAbsolutePath()) && _f.getParentFile() != null || !_f.isDirectory()) {	
			// Hidden files and anything whose path contains a recycle bin folder name, checked
			// without regard to case, are left out.
			if (_f.isFile() && _f.exists() && !_f.isHidden() && !_f.getAbsolutePath().toLowerCase().contains("$recycle.bin")) {
				// A path already listed, compared without regard to case, is not added again, so
				// overlapping configured paths give one row per file.
				if (!isFound(_f.getAbsolutePath())) {	
					Object[] oRow = new Object[2];
					oRow[0] = new Boolean(true);
					oRow[1] = _f.toString();
					m_modFiles.addRow(oRow);
					
					CL_BeanFile b = new CL_BeanFile();
					b.setIsSelected(true);
					b.setPath(_f.getAbsolutePath());
					// Stored at once, because addRow fires an INSERT event that the model listener
					// does not store.
					CL_Files.addRecord(b);
					b = null;
				}
			}
		}
		else {
			if (_f.exists()) {
				// listFiles returns null for a folder that cannot be read, and then nothing below
				// that folder is added.
				File[] sf = _f.listFiles();
			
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
	
	/**
	 * Scans column 1 of every row already present. For example C:/Docs/A.pdf and c:/docs/a.pdf
	 * compare equal after lowercasing.
	 */
	private boolean isFound(String _sPath) {
		for (int i = 0; i < m_modFiles.getRowCount(); i++)
			if (m_modFiles.getValueAt(i, 1).toString().toLowerCase().equals(_sPath.toLowerCase()))
				return true;
		return false;
	}
	
	/**
	 * Replaces the stored file list with the table as it is shown. Rows are read by view index, so
	 * the stored order follows the current sort.
	 */
	public void updateFiles() {
		CL_Files.deleteAllRecords();
		
		for (int iRow = 0; iRow < m_tabFiles.getRowCount(); iRow++) {
			CL_BeanFile b = new CL_BeanFile();
			// Column 0 holds a Boolean, whose text form true or false is parsed back.
			b.setIsSelected(new Boolean(m_tabFiles.getValueAt(iRow, 0).toString()));
			b.setPath(m_tabFiles.getValueAt(iRow, 1).toString());
			CL_Files.addRecord(b);
			b = null;
		}
	}

    /**
     * Tick column renderer for the file table, with no text and the same striping and selection
     * colour as the other renderers.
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
                if (isSelected)
                    this.setBackground(Color.CYAN);
                this.setSelected((value != null && (Boolean) value));                
                return this;
        }
	}
	
	/**
	 * Refills the file table. True wipes the stored list and rescans every selected path, while
	 * false shows the stored list and scans only when that list is empty.
	 */
	public void refreshFiles(boolean _isNew) {
		Object[][] oFile = new Object[0][2];
		m_modFiles.setDataVector(oFile, m_sColumnsFiles);
		
		if (_isNew) {
			CL_Files.deleteAllRecords();
			ArrayList<CL_BeanPath> arlPaths = CL_Paths.selectAllSelected();
			for (int i = 0; i < arlPaths.size(); i++) {
				// Each configured path is passed as its own root, so the sub-directory rule is
				// applied relative to that path.
				refreshFiles(new File(arlPaths.get(i).getPath()), arlPaths.get(i).getPath());
			}
		} else {
			ArrayList<CL_BeanFile> arlFiles = CL_Files.selectAll();
			
			if (arlFiles.size() > 0) {				
				for (int i = 0; i < arlFiles.size(); i++) {
					Object[] oRow = new Object[2];
					oRow[0]= new Boolean (arlFiles.get(i).getIsSelected());
					oRow[1] = arlFiles.get(i).getPath();
					m_modFiles.addRow(oRow);	
				}
			} else {
				ArrayList<CL_BeanPath> arlPaths = CL_Paths.selectAllSelected();

				for (int i = 0; i < arlPaths.size(); i++) {
					refreshFiles(new File(arlPaths.get(i).getPath()), arlPaths.get(i).getPath());
				}
			}
		}
		// As in refreshCriteria, setDataVector rebuilt the columns, so the renderers, editors and
		// widths are set again.
		TableColumn col0 = m_tabFiles.getColumnModel().getColumn(0);
		   col0.setCellRenderer(new MyCheckBoxRenderer());
		   col0.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		   col0.setPreferredWidth(25);        
  
        TableColumn col1 = m_tabFiles.getColumnModel().getColumn(1);
        JTextField tf = new JTextField();
        tf.setEnabled(false);
        col1.setCellEditor(new DefaultCellEditor(tf));
        col1.setCellRenderer(new CL_LabelRenderer());
        col1.setPreferredWidth(340);
		
		return;
	}
	
	/**
	 * Rebuilds the evaluation table with 12 columns: record ID, path, then the ten titles typed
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
		
		Object[][] oAIEval = null; 
		
		if (_isLoad) {
			// The list is reloaded together with the rows, so list index i and model row i
			// describe the same record.
			m_arlIAEval = CL_IAEval.selectAll();
			oAIEval = new Object[m_arlIAEval.size()][12];
			for (int i = 0; i < m_arlIAEval.size(); i++) {
				// Column 0 holds the record's ID, as in the rows the report appends.
				oAIEval [i][0] = "" + m_arlIAEval.get(i).getID();
				oAIEval [i][1] = m_arlIAEval.get(i).getPath();
				oAIEval [i][2] = m_arlIAEval.get(i).getAI1();
				oAIEval [i][3] = m_arlIAEval.get(i).getAI2();
				oAIEval [i][4] = m_arlIAEval.get(i).getAI3();
				oAIEval [i][5] = m_arlIAEval.get(i).getAI4();
				oAIEval [i][6] = m_arlIAEval.get(i).getAI5();
				oAIEval [i][7] = m_arlIAEval.get(i).getAI6();
				oAIEval [i][8] = m_arlIAEval.get(i).getAI7();
				oAIEval [i][9] = m_arlIAEval.get(i).getAI8();
				oAIEval [i][10] = m_arlIAEval.get(i).getAI9();
				oAIEval [i][11] = m_arlIAEval.get(i).getAI10();
			}
		} else {
			oAIEval = new Object[0][12];
		}
		m_modAIEval.setDataVector(oAIEval, sColumnsAIEval);
		
	       // Every column gets CL_LabelRendererAI, which colours a whole row from its bean's
	       // colour code.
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
		// The ID and path headers are kept as they are. The other ten come from the title fields.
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

		// setColumnIdentifiers also rebuilds the columns, so the renderers and widths below are
		// reinstalled as in refreshAIEval.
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

	/**
	 * Action used for every menu and toolbar entry. A single actionPerformed serves them all and
	 * picks its branch from this action's name.
	 */
	public class FileAction extends AbstractAction
	{
		private static final long	serialVersionUID	= -5401948103402060774L;
		private String				m_strName			= null;
		/**
		 * Constructeur.
		 * 
		 * @param _strName
		 *            Nom de l'action
		 * @param _strTooltip
		 *            Info-bulle de l'action
		 */
		FileAction(String _strName, String _strTooltip)
		{
			super(_strName);
			m_strName = _strName;
			// A null tooltip leaves SHORT_DESCRIPTION unset.
			if (_strTooltip != null) this.putValue(Action.SHORT_DESCRIPTION, _strTooltip);
		}
		/**
		 * Constructeur avec raccourcis claviers.
		 * 
		 * @param _strName
		 *            Nom de l'action
		 * @param _keyStroke
		 *            Raccourci clavier
		 * @param _strTooltip
		 *            Info-bulle de l'action
		 */
		FileAction(String _strName, KeyStroke _keyStroke, String _strTooltip)
		{
			this(_strName, _strTooltip);
			if (_keyStroke != null) this.putValue(Action.ACCELERATOR_KEY, _keyStroke);
		}
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The name is compared with each known action's NAME in turn and the first equal one
			// wins, so two actions sharing a translated name would both run the earlier branch.
			if (m_strName.equals(m_actBuy.getValue(Action.NAME)))
			{
				// Where the desktop cannot browse, nothing happens and no message is shown.
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(new URI("https://www.shop.example/shareware-windows-macintosh-linux-solaris-cvselector/cvselector.aspx?LANGUAGE=" + CL_Application.m_sLang));
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}
					catch (URISyntaxException ex)
					{
						ex.printStackTrace();
					}
				}
			}
			else if (m_strName.equals(m_actAIOptions.getValue(Action.NAME)))
			{
				m_dlgAIOptions.setLocationRelativeTo(null);
				m_dlgAIOptions.setVisible(true);
			}
			else if (m_strName.equals(m_actRefreshFiles.getValue(Action.NAME)))
			{
				// Forces a rescan of the selected paths, which replaces the stored file list.
				refreshFiles(true);
			}
			else if (m_strName.equals(m_actAddCriteria.getValue(Action.NAME)))
			{
				// With no group yet, a name is asked first. Blank or cancelled input does nothing,
				// an existing name shows an error, and a new name creates the group before the add
				// dialog opens.
				if (CL_ElveLor.countAll() == 0)
				{
					String sCriteriaGroup = CL_OptionPane.showInputDialog(m_theApp.getController(), CL_Translations.translateByID(33, CL_Application.m_sLang), CL_AWT.createLabel(""), "", 40);
					if (sCriteriaGroup != null && !sCriteriaGroup.equals(""))
					{
						if (!CL_ElveLor.exists(sCriteriaGroup))
						{
							CL_ElveLor.addRecord(new CL_BeanCriteriaGroup(sCriteriaGroup));
							refreshElveLor();
							m_dlgCriteriaAdd.initialize();
							m_dlgCriteriaAdd.setVisible(true);
						}
						else
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(51, CL_Application.m_sLang)), "CVSelector", JOptionPane.ERROR_MESSAGE);
					}
				}
				else
				{
					m_dlgCriteriaAdd.initialize();
					m_dlgCriteriaAdd.setVisible(true);
				}
			}
			else if (m_strName.equals(m_actUpdateCriteria.getValue(Action.NAME)))
			{
				// Exactly one row must be selected. The criteria table has no sorter, so that row
				// indexes m_arlCriteria directly.
				if (m_tabCriteria.getSelectedRowCount() == 1)
				{
					m_dlgCriteriaUpdate.initialize(m_arlCriteria.get(m_tabCriteria.getSelectedRow()));
					m_dlgCriteriaUpdate.setVisible(true);
				}
				else
				{
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(60, CL_Application.m_sLang)), "CVSelector", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if (m_strName.equals(m_actAddModel.getValue(Action.NAME)))
			{
				// Same name rules as the first-group case above, without opening the criteria
				// dialog.
				String sCriteriaGroup = CL_OptionPane.showInputDialog(m_theApp.getController(), CL_Translations.translateByID(33, CL_Application.m_sLang), CL_AWT.createLabel(""), "", 40);
				if (sCriteriaGroup != null && !sCriteriaGroup.equals(""))
				{
					if (!CL_ElveLor.exists(sCriteriaGroup))
					{
						CL_ElveLor.addRecord(new CL_BeanCriteriaGroup(sCriteriaGroup));
						refreshElveLor();
					}
					else
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(51, CL_Application.m_sLang)), "CVSelector", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if (m_strName.equals(m_actDeleteModel.getValue(Action.NAME)))
			{
				m_dlgCriteriaGroupDelete.refresh();
				m_dlgCriteriaGroupDelete.setVisible(true);
			}
			else if (m_strName.equals(m_actPaths.getValue(Action.NAME)))
			{
				m_dlgPaths.refreshPaths();
				m_dlgPaths.setVisible(true);
			}
			
			else if (m_strName.equals(m_actMakeReport.getValue(Action.NAME)))
			{
				// The thread checks the dates again at its own start and returns when they fail.
				if (controls()) new ThreadCreateReport().start();
			}
			else if (m_strName.equals(m_actStopReport.getValue(Action.NAME)))
			{
				// Only asks the run to stop. The report loop ends after its current file, and
				// AIThreads skip their remaining questions.
				m_isAlive = false;
			}
			else if (m_strName.equals(m_actPrintReport.getValue(Action.NAME)))
			{
				// Printing is tried only when the report pane holds text.
				if (!m_edtReport.getText().equals(""))
				{
					try
					{
						m_edtReport.print();
					}
					catch (PrinterException ex)
					{
						ex.printStackTrace();
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(25, CL_Application.m_sLang)), "CVSelector", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			else if (m_strName.equals(m_actQuit.getValue(Action.NAME)))
			{
				saveParameters();
				System.exit(0);
			}
			else if (m_strName.equals(m_actLastVersion.getValue(Action.NAME)))
			{
				new CL_AutomaticUpgradeThread(false);
			}
			else if (m_strName.equals(m_actNew.getValue(Action.NAME)))
			{
				// Starts over: deletes all stored results, empties the results table, keeps a copy
				// of report.txt named with a yyyyMMddHHmmss stamp, deletes the original and clears
				// the pane.
				CL_IAEval.deleteAllRecords();
				refreshAIEval(false);
				if (new File(PATH_REPORT + "report.txt").exists())
				{
					CL_File.copy(new File(PATH_REPORT + "report.txt"), new File(PATH_REPORT + "report_" + CL_Dateformat.getyyyyMMddHHmmss().format(new Date()) + ".txt"));
					new File(PATH_REPORT + "report.txt").delete();
				}
				m_edtReport.setText("");
			}
			else if (m_strName.equals(m_actSaveReport.getValue(Action.NAME)))
			{
				ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
				alFilters.add(new CL_Filter("html", "html - Document Internet Explorer"));
				File file = CL_OptionSavePane.showSaveDialogFileWithFilters(m_theApp.getController(), new JFileChooser(), alFilters, CL_Translations.translateByID(35, CL_Application.m_sLang), CL_Translations.translateByID(37, CL_Application.m_sLang), new File(m_sDirectory + fileNameOUT));
				if (file == null) return;
				// A name without an extension gets ".html" before fileNameOUT follows it, so the
				// overwrite question below is about the file that will be written.
				if (CL_File.getExtension(file) == null) file = new File(file.getPath() + ".html");
				// For C:/out/rep.html, whose name is rep.html, the directory kept is C:/out/,
				// which the next save dialog opens in.
				m_sDirectory = file.getPath().substring(0, file.getPath().length() - file.getName().length());
				fileNameOUT = file.getName();
				CL_Parameters.set("DIRECTORY", m_sDirectory);
				// Any answer but Yes (0) from the confirm dialog, its window closed included,
				// abandons the save and leaves the existing file untouched.
				if (file.exists()) if (JOptionPane.YES_OPTION != CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(file.getName() + " " + CL_Translations.translateByID(38, CL_Application.m_sLang)), CL_Translations.translateByID(39, CL_Application.m_sLang), JOptionPane.YES_NO_OPTION)) return;
				saveReport(file);
			}
			else if (m_strName.equals(m_actHelp.getValue(Action.NAME)))
			{
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(new URI("https://help.shop.example/default.aspx?SOFTWARE=CV&LANGUAGE=" + CL_Application.m_sLang));
					}
					catch (URISyntaxException ex)
					{
						ex.printStackTrace();
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}
				}
			}
			else if (m_strName.equals(m_actAbout.getValue(Action.NAME)))
			{
				m_dlgAbout.initialize();
				m_dlgAbout.setLocationRelativeTo(null);
				m_dlgAbout.setVisible(true);
			}
			else if (m_strName.equals(m_actLang.getValue(Action.NAME)))
			{
				m_dlgLang.setLocationRelativeTo(null);
				m_dlgLang.setVisible(true);
			}
		}
	}
	public void refreshElveLor()
	{
		// The combo is emptied and refilled from the stored list, so combo index i always matches
		// m_arlElveLor index i.
		m_cboElveLor.removeAllItems();
		m_arlElveLor = CL_ElveLor.selectAll();
		for (int i = 0; i < m_arlElveLor.size(); i++)
		{
			m_cboElveLor.addItem(m_arlElveLor.get(i).getName() + "");
		}
	
	}
			public CL_PathsDialog getPathDialog()
			{
				return m_dlgPaths;
			}
	/**
	 * Checks both date fields, paints each bad one red and shows tab 0. It returns false when
	 * either is blank or not a real yyyy-MM-dd date, and checks the second field even when the
	 * first fails, so both can turn red.
	 */
	private boolean controls()
	{
		boolean bOK = true;
		// Colours are reset first, so a field corrected since the last check turns white again.
		m_tffStartDate.setBackground(Color.WHITE);
		m_tffEndDate.setBackground(Color.WHITE);
		// The pattern's text with every digit position blank counts as a missing date.
		if (m_tffStartDate.getText().equals("    -  -  "))
		{
			bOK = false;
			m_tffStartDate.setBackground(Color.RED);
			m_tabCriteriaAI.setSelectedIndex(0);
		}
		else if (!isValid(m_tffStartDate.getText()))
		{
			bOK = false;
			m_tffStartDate.setBackground(Color.RED);
			m_tabCriteriaAI.setSelectedIndex(0);
		}
		if (m_tffEndDate.getText().equals("    -  -  "))
		{
			bOK = false;
			m_tffEndDate.setBackground(Color.RED);
			m_tabCriteriaAI.setSelectedIndex(0);
		}
		else if (!isValid(m_tffEndDate.getText()))
		{
			bOK = false;
			m_tffEndDate.setBackground(Color.RED);
			m_tabCriteriaAI.setSelectedIndex(0);
		}
		return bOK;
	}
	/**
	 * Vérifie qu'une date est au format yyyy-MM-dd.
	 */
	public static boolean isValid(String _sDate)
	{
		// Non-lenient parsing rejects days that do not exist: 2023-02-30 fails, where lenient
		// parsing would roll it over into March.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		df.setLenient(false);
		try
		{
			df.parse(_sDate);
		}
		catch (ParseException e)
		{
			return false;
		}
		return true;
	}
	/**
	 * Writes the pane's HTML to outFile as UTF-8, replacing any earlier content. A failure to
	 * create, open or write the file shows the error dialog.
	 */
	private void saveReport(File outFile)
	{
		OutputStreamWriter osw = null;
		FileOutputStream fos = null;
		try
		{
			// createNewFile does nothing when the file exists, and the stream opened next
			// truncates it.
			outFile.createNewFile();
			fos = new FileOutputStream(outFile);
			osw = new OutputStreamWriter(fos, "UTF-8");
			osw.write(m_edtReport.getText());
		}
		catch (IOException ex)
		{
			JOptionPane.showMessageDialog(m_theApp.getController(), CL_Translations.translateByID(24, CL_Application.m_sLang), "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			// The writer is closed before the stream so its buffered characters are flushed; a
			// failure there, when the last characters cannot be written, is shown like any other.
			if (osw != null) try
			{
				osw.close();
			}
			catch (Exception ex)
			{
				JOptionPane.showMessageDialog(m_theApp.getController(), CL_Translations.translateByID(24, CL_Application.m_sLang), "CVSelector", JOptionPane.ERROR_MESSAGE);
			}
			osw = null;
			if (fos != null) try
			{
				// Closing the writer already closes the stream beneath it. This close matters when
				// the writer was never created, and its failure is ignored.
				fos.close();
			}
			catch (Exception ex)
			{}
			fos = null;
		}
	}
	

	/* ----- les threads ----- */

	/** 1 thread qui affiche la boite d'informations pendant l'exécution de l'IA **/
	
	class CL_AIThreadRunning extends Thread {

		/**
		 * Shows the running dialog from its own thread. The dialog is modal, so setVisible(true)
		 * blocks here until another thread hides it, and the thread that started this one keeps
		 * running.
		 */
		public void run() {

			// The running flag is set before the stop icon and the dialog appear, so the state
			// already reads as running once the dialog is up. A run whose dialog is already up
			// keeps its flag, so a stop asked for while its next file is read still holds.
			if (!m_dlg.isVisible()) m_isAlive = true;

			/* l'icône d'arrêt */

			m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/cancel2.png"));

			/* on affiche la boite d'informations */

			m_dlg.setLocationRelativeTo(CL_Application.m_controller); // au milieu de l'application
			m_dlg.setVisible(true); // c'est parti
		}
	}

    /**
     * Re-evaluates the rows selected in the results table. Each file is read again and checked
     * against the dates and ticked criteria; a match gets a fresh summary, an update of its stored
     * record by ID and a new AIThread for its answers, and the rebuilt report goes into the pane
     * at the end.
     */
    class ThreadGenerateReport extends Thread
    {
        public void run()
        {
            // Started from a popup item, so it checks the dates itself.
            if (!controls())
                return;

            // An empty ESREF parameter opens the AI options dialog instead of running.
            // ThreadCreateReport and AIThread make the same test before any request.
            if (CL_Parameters.get("ESREF").equals(""))
            {
                m_dlgAIOptions.setVisible(true);

                return;
            }

            int iID = 0;
            int iRow = 0;
            int iCount = 0;
            int c = 0;
            long lDateOfStart = 0;
            long lDateOfEnd = 0;
            boolean isContaining = true;
            String sAIText = "";
            String sAITitles = "";
            String sAIs = "";
            String sCriterias = "";
            String sIndex = "";
            String sLastModified = "";
            String sLength = "";
            String sReport = "<html><body>";

            sReport += "<center><table border='1'>";
            sReport += "<tr><td align='center'><font face='Courier' size='6'>CVSelector</font><br />";
            sReport += "<font face='Courier' color='gray' size='4'>(" + DATEFORMATyyyy_MM_dd_HHmm.format(new Date()) + ")</font></td></tr>";
            sReport += "</table></center><br />";
            sAIs =	"<u><h2>" + CL_Translations.translateByID(95, CL_Application.m_sLang) + "</h2></u>";
            sAIs += "<table border='0'>";

            // Only questions with text appear in this legend, each under its title. sAIs is stored
            // with every record and appended once at the end of the report.
            if (!m_txtAI1.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle1.getText() + "</b></td><td><font size='3'><i>" + m_txtAI1.getText() + "</i></td></tr>";
            if (!m_txtAI2.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle2.getText() + "</b></td><td><font size='3'><i>" + m_txtAI2.getText() + "</i></td></tr>";
            if (!m_txtAI3.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle3.getText() + "</b></td><td><font size='3'><i>" + m_txtAI3.getText() + "</i></td></tr>";
            if (!m_txtAI4.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle4.getText() + "</b></td><td><font size='3'><i>" + m_txtAI4.getText() + "</i></td></tr>";
            if (!m_txtAI5.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle5.getText() + "</b></td><td><font size='3'><i>" + m_txtAI5.getText() + "</i></td></tr>";
            if (!m_txtAI6.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle6.getText() + "</b></td><td><font size='3'><i>" + m_txtAI6.getText() + "</i></td></tr>";
            if (!m_txtAI7.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle7.getText() + "</b></td><td><font size='3'><i>" + m_txtAI7.getText() + "</i></td></tr>";
            if (!m_txtAI8.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle8.getText() + "</b></td><td><font size='3'><i>" + m_txtAI8.getText() + "</i></td></tr>";
            if (!m_txtAI9.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle9.getText() + "</b></td><td><font size='3'><i>" + m_txtAI9.getText() + "</i></td></tr>";
            if (!m_txtAI10.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle10.getText() + "</b></td><td><font size='3'><i>" + m_txtAI10.getText() + "</i></td></tr>";
            sAIs += "</table>";

            try
            {
                sReport += "<b><i><font face='Courier' color='brown' size='5'>[" +
                            m_tffStartDate.getText() + " - " + m_tffEndDate.getText() + "]</i></b></font>";
                sReport += "<b><i><font face='Courier' color='brown' size='5'>";
                // Lists the ticked criteria in the heading; sCriterias keeps the same text for the
                // stored record.
                for (c = 0; c < m_tabCriteria.getRowCount(); c++)
                {
                    m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
                    m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);

                    if (Boolean.parseBoolean(m_oCriteria[c][0].toString()))
                    {
                        sReport += "[" + m_oCriteria[c][1].toString() + "]";
                        sCriterias += "[" + m_oCriteria[c][1].toString() + "]";
                    }
                }
                sReport += "</font></i></b><br /><br />";

                // If either date fails to parse, the exception is swallowed and that bound stays
                // 0. With an end of 0, no file with a later timestamp passes the range check
                // below. The end bound is the last millisecond of the end date (the lenient
                // format reads 24:00 as the next day's midnight).
                lDateOfStart = DATEFORMATyyyy_MM_dd.parse(m_tffStartDate.getText()).getTime();
                lDateOfEnd = DATEFORMATyyyy_MM_dd_HHmm.parse(m_tffEndDate.getText() + " 24:00").getTime() - 1;
            }
            catch (ParseException e) {}

            // Set before the loop, so a stop asked for earlier does not end this run at once.
            m_isAlive = true;
            // iRow runs over the model's rows; the selection is asked of the row's place in the view.
            for (iRow = 0; iRow < m_tabAIEval.getRowCount() && m_isAlive; iRow++)
            {
                if (m_tabAIEval.isRowSelected(m_tabAIEval.convertRowIndexToView(iRow)))
                {
                    // Column 0 holds the record ID as text, and the stored record is later updated
                    // under this ID instead of being added.
                    iID = Integer.parseInt(m_modAIEval.getValueAt(iRow, 0).toString());

                    File file = new File(m_modAIEval.getValueAt(iRow, 1).toString());

                    m_status.setStatus(file.getName());
                    // iCount counts the selected rows already read, so with 4 rows selected, the
                    // third shows 2 * 100 / 4 = 50. The divisor is at least 1 here because this
                    // row is selected.
                    m_status.setProgress(iCount * 100 / m_tabAIEval.getSelectedRowCount());
                    sReport += "<b><font face='Courier' color='green' size='5'>" + m_modAIEval.getValueAt(iRow, 0).toString() +
                                ") " + m_modAIEval.getValueAt(iRow, 1).toString() + "</font></b>" +
                                "<br /><table width='100%' border='0'>";
                    String sDocument = "";
                    // Tika picks a parser from the file's content and returns its text. On a parse
                    // or read error the document stays empty, and the file is still checked below.
                    Tika t = new Tika();
                    FileInputStream fis = null;

                    try
                    {
                        fis = new FileInputStream(file);
                        sDocument = t.parseToString(fis);
                    }
                    catch (TikaException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    if (fis != null)
                        try { fis.close(); } catch (Exception e) {}

                    fis = null;
                    t = null;
                    try
                    {
                        isContaining = true;

                        // A file changed at any time on the end day passes, and one changed
                        // exactly at the next day's midnight does not.
                        if ((file.lastModified() >= lDateOfStart) && (file.lastModified() <= lDateOfEnd))
                        {
                            for (c = 0; c < m_tabCriteria.getRowCount(); c++)
                            {
                                m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
                                m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);

                                CL_VELNONIA.resetTraces();
                                // Only ticked rows are tested, and their results are combined with
                                // AND. With none ticked, isContaining stays true and every file in
                                // range matches. The document is lowercased before each test.
                                if (Boolean.parseBoolean(m_oCriteria[c][0].toString()))
                                    isContaining = isContaining && CL_VELNONIA.evaluate(sDocument.toLowerCase(), m_oCriteria[c][1].toString());
                            }
                            if (isContaining)
                            {
                                sReport += "<tr><td><a href='file://" + file.getPath().replace("\\", "/") + "'>" +
                                            file.getName() + "</a>" +
                                            "</td><td>" + giga(file.length() + "") + "</td><td>" +
                                            DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified())) + "</td></tr>";
                                sLength = giga(file.length() + "");
                                sLastModified = DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified()));
                                // The summary block and the answer grid are written only when the
                                // prompt is set; otherwise the record gets empty summary text.
                                if (!m_taaAI.getText().equals(""))
                                {
                                    // Shows the running dialog on its own thread, since the
                                    // summary request below blocks this one.
                                    CL_AIThreadRunning frontThread = new CL_AIThreadRunning();
                                    frontThread.start();

                                    sReport += "<tr><td colspan='3'>";
                                    sReport += "<table border='1'>";
                                    sReport += "<tr><td colspan='3' bgcolor='gray'>" +
                                                "<font size='3' color='#FFFFFF'>" + CL_Translations.translateByID(85, CL_Application.m_sLang) + "</font></td></tr>";
                                    sAIText = "";
                                    String sAI = AI(m_dlgAIOptions.getLLMIA(), sDocument);

                                    // An empty answer or #ERR leaves only the grey heading row in
                                    // this block.
                                    if (!sAI.equals("") && !sAI.equals("#ERR"))
                                    {
                                        if (sAI.contains("<body>") && sAI.contains("</body>"))
                                        {
                                            // The offset 6 is the length of "<body>". An answer
                                            // without "</body>" is taken whole, below.
                                            sReport += "<tr><td colspan='3'>" + sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>")) + "</td></tr>";
                                            sAIText = sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>"));
                                        }
                                        else
                                        {
                                            sReport += "<tr><td colspan='3'>" + sAI + "</td></tr>";
                                            // sAIText is set only when a non-empty answer other
                                            // than "#ERR" arrives. Otherwise the bean below
                                            // receives the "" set before this file's call.
                                            sAIText = sAI;
                                        }
                                    }
                                    sReport += "</table>";
                                    sReport += "<br/>";
                                    sReport += "<table border='1'>";
                                    sReport += "<tr>";
                                    sAITitles = "<td><b>" + m_txtAITitle1.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle2.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle3.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle4.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle5.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle6.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle7.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle8.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle9.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle10.getText() + "</b></td>";
                                    sReport += sAITitles;
                                    sReport += "</tr>";
                                    sReport += "<tr>";
                                    // Each answer cell starts as XXX and is named NOTE, record ID,
                                    // answer number. fillReportNotes and AIThread later put
                                    // answers in place of the XXX.
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_1'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_2'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_3'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_4'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_5'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_6'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_7'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_8'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_9'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_10'>XXX</td>";
                                    sReport += "</tr>";
                                    sReport += "</table>";
                                    sReport += "<br/>";
                                    sReport += "</td></tr>";
                                }
                                CL_BeanIAEval bc = new CL_BeanIAEval();

                                bc.setID(iID);
                                bc.setIndex(sIndex);
                                bc.setPath(file.getAbsolutePath());
                                bc.setDates(m_tffStartDate.getText() + " - " + m_tffEndDate.getText());
                                bc.setCriterias(sCriterias);
                                bc.setAI(sAIText);
                                bc.setAIs(sAIs);
                                bc.setAITitles(sAITitles);
                                bc.setLength(sLength);
                                bc.setLastModified(sLastModified);
                                CL_IAEval.updateRecordByID(bc);
                                bc = null;
                                // Reloaded so the list matches the stored records, then the row is
                                // asked its questions again through its model index.
                                m_arlIAEval = CL_IAEval.selectAll();
                                AIThread thread = new AIThread(sDocument, iRow);
                                thread.start();
                            }
                            // A half-second pause after each file in the date range, before the
                            // next one is read.
                            try { Thread.sleep(500); } catch(InterruptedException e) {}
                        }
                    }
                    catch (Exception e) { e.printStackTrace(); }
                    sReport += "</table>";
                    iCount++;
                }
            }
            sReport += "<hr/>";
            sReport += sAIs;
            sReport += "<hr/>";
            sReport += "<br/>";
            // The selected rows read over the selected rows: a full pass with 3 selected prints 3/3.
            sReport += "<p align='left'><i><font face='Courier' color='red' size='5'>" + iCount + "/" + m_tabAIEval.getSelectedRowCount() + " " +
                        CL_Translations.translateByID(48, CL_Application.m_sLang) + "</font></i></p>";
            sReport += "<br /><center><i><font face='Courier' color='gray' size='4'>***** " +
                        CL_Translations.translateByID(52, CL_Application.m_sLang) + " *****</font></i></center><br /></body></html>";
            // Answers already in the table are merged in first, under the same lock AIThread uses
            // for its own rewrites.
            synchronized (m_edtReport) {
                m_edtReport.setText(fillReportNotes(sReport));
            }
        }
    }

    /**
     * Rebuilds a report from stored records only, without reading files or sending requests. For
     * each selected row the record's dates, criteria, summary, titles, answers and legend are laid
     * out again.
     */
    class ThreadReeditReport extends Thread
    {
        @Override
        public void run() 
        {
            String sReport = "<html><body>";
            sReport += "<center><table border='1'>";
            sReport += "<tr><td align='center'><font face='Courier' size='6'>CVSelector</font><br />";       
            sReport +=  "<font face='Courier' color='gray' size='4'>(" + DATEFORMATyyyy_MM_dd_HHmm.format(new Date()) + ")</font></td></tr>";
            sReport += "</table></center><br />";

            int iCount = 0;
            int i;  
            // Works in view rows throughout: the selection test and the ID read both use index i
            // as shown on screen.
            for(i=0; i<m_tabAIEval.getRowCount(); i++)
            {
                if( m_tabAIEval.isRowSelected(i) )
                {
                   int iID = Integer.parseInt(m_tabAIEval.getValueAt(i, 0).toString());
                   // A row whose record no longer exists adds nothing to the report but is still
                   // counted.
                   CL_BeanIAEval bc = CL_IAEval.getByID(iID+"");
                   if( bc != null )
                   {
                   // Title
                   sReport += "<b><i><font face='Courier' color='brown' size='5'>" + "[" + bc.getDates() + "]" + "</i></b></font>";
                   sReport += "<b><i><font face='Courier' color='brown' size='5'>";
                   sReport += bc.getCriterias();
                   sReport += "</font></i></b><br /><br />";

                   // nom du fichier
                   sReport += "<b><font face='Courier' color='green' size='5'>" + iID + ") " + bc.getPath() + "</font></b>";
                   sReport += "<br/>";

                   // table
                   sReport += "<table width='100%' border='0'>";
                   sReport += "<tr><td><a href='file://" + bc.getPath().replace("\\","/") + "'>" + bc.getPath() + "</a></td><td>" + bc.getLength() + "</td><td>" + bc.getLastModified() + "</td></tr>";
                   sReport += "</table>";  
                   
                   // table
                   sReport += "<table width='100%' border='1'>";
                   sReport += "<tr><td bgcolor='gray'><font size='3' color='#FFFFFF'>" + CL_Translations.translateByID(85, CL_Application.m_sLang) + "</font></td></tr>";
                   sReport += "<tr><td>" + bc.getAI() + "</td></tr>";
                   sReport += "</table>";

                   // table
                   sReport += "<br/>";
                   sReport += "<table border='1'>";
                   sReport += "<tr>" + bc.getAITitles() + "</tr>";
                   sReport += "<tr>";
                   sReport += "<td id='NOTE_" + iID +"_1'" + ">" + bc.getAI1() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_2'" + ">" + bc.getAI2() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_3'" + ">" + bc.getAI3() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_4'" + ">" + bc.getAI4() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_5'" + ">" + bc.getAI5() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_6'" + ">" + bc.getAI6() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_7'" + ">" + bc.getAI7() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_8'" + ">" + bc.getAI8() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_9'" + ">" + bc.getAI9() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_10'" + ">" + bc.getAI10() + "</td>";
                   sReport += "</tr>";
                   sReport += "</table>";
                   sReport += "<br/>";

                   sReport += "<hr/>";
                   sReport += bc.getAIs();
                   sReport += "<hr/>";
                   }

                   iCount++;

                }
           }

            sReport += "<br/>";
            // After the loop i equals the row count, so 2 selected rows out of 7 print 2/7.
            sReport += "<p align='left'><i><font face='Courier' color='red' size='5'>" + iCount + "/" + i + " " + CL_Translations.translateByID(48, CL_Application.m_sLang) + "</font></i></p>"; 
            sReport += "<br /><center><i><font face='Courier' color='gray' size='4'>***** " + CL_Translations.translateByID(52, CL_Application.m_sLang) +" *****</font></i></center><br /></body></html>";             
            // Set without the pane's lock and without fillReportNotes, since the stored answers
            // are written straight into the cells.
            m_edtReport.setText(sReport);
        }    
     }

  /*
   * class ThreadCreateReport
   */
  class ThreadCreateReport extends Thread {
    /**
     * Full run over the file table. Each ticked file is read and checked; a match gets a summary,
     * a new record with XXX answers, a result row and its own AIThread. Menus are off for the run
     * and come back at the end.
     */
    @Override
    public void run() {

      if (!controls()) {
        return;
      }

      String sReport = "";
      long lDateOfStart = 0;
      long lDateOfEnd = 0;
      String sIndex = "";
      String sAIs = "";
      String sAIText = "";
      String sAITitles = "";
      String sCriterias = "";
      String sLength = "";
      String sLastModified = "";

      // With no selected path, the paths dialog opens and the run ends.
      if (CL_Paths.countAllSelected() == 0) {
        m_dlgPaths.refreshPaths();
        m_dlgPaths.setVisible(true);
        return;
      }

      if (CL_Parameters.get("ESREF").equals("")) {
        m_dlgAIOptions.setVisible(true);
        return;
      }

      // This value acts as no limit. Without a licence, the comparison below lets iCount from 0
      // through 4 be parsed and evaluated, and only while the evaluation table holds fewer than 5
      // rows.
      int iLimited = 999999;
      if (!CL_RegistryUser.isLicenceOK) {
        iLimited = 5;
      }

      // The notice appears once per session, at the first unlicensed run.
      if (!CL_RegistryUser.isLicenceOK && m_isOnlyOnce) {
        m_isOnlyOnce = false;
        JOptionPane.showMessageDialog(m_theApp.getController(), CL_Translations.translateByID(49, CL_Application.m_sLang), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
      }

      // From here until the end of run, only Stop is available among the guarded actions.
      setMenusEnabled(false);

      // The counter restarts at 0 for this run; the AIThreads started below raise and lower it.
      m_iThreads = 0;
      m_status.setProgress(0);

      Date dateNow = new Date();

      sReport += "<html><body>";

      // Title
      sReport += "<center><table border='1'>";
      sReport += "<tr><td align='center'><font face='Courier' size='6'>CVSelector</font><br />";
      sReport += "<font face='Courier' color='gray' size='4'>(" + DATEFORMATyyyy_MM_dd_HHmm.format(dateNow) + ")</font></td></tr>";
      sReport += "</table></center><br />";

      // AI
      sAIs = "<u><h2>" + CL_Translations.translateByID(95, CL_Application.m_sLang) + "</h2></u>";
      sAIs += "<table border='0'>";
      if (!m_txtAI1.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle1.getText() + "</b></td><td><font size='3'><i>" + m_txtAI1.getText() + "</i></td></tr>";
      }
      if (!m_txtAI2.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle2.getText() + "</b></td><td><font size='3'><i>" + m_txtAI2.getText() + "</i></td></tr>";
      }
      if (!m_txtAI3.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle3.getText() + "</b></td><td><font size='3'><i>" + m_txtAI3.getText() + "</i></td></tr>";
      }
      if (!m_txtAI4.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle4.getText() + "</b></td><td><font size='3'><i>" + m_txtAI4.getText() + "</i></td></tr>";
      }
      if (!m_txtAI5.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle5.getText() + "</b></td><td><font size='3'><i>" + m_txtAI5.getText() + "</i></td></tr>";
      }
      if (!m_txtAI6.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle6.getText() + "</b></td><td><font size='3'><i>" + m_txtAI6.getText() + "</i></td></tr>";
      }
      if (!m_txtAI7.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle7.getText() + "</b></td><td><font size='3'><i>" + m_txtAI7.getText() + "</i></td></tr>";
      }
      if (!m_txtAI8.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle8.getText() + "</b></td><td><font size='3'><i>" + m_txtAI8.getText() + "</i></td></tr>";
      }
      if (!m_txtAI9.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle9.getText() + "</b></td><td><font size='3'><i>" + m_txtAI9.getText() + "</i></td></tr>";
      }
      if (!m_txtAI10.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle10.getText() + "</b></td><td><font size='3'><i>" + m_txtAI10.getText() + "</i></td></tr>";
      }
      sAIs += "</table>";

      // Colums criterias and titles
      try {
        sReport += "<b><i><font face='Courier' color='brown' size='5'>[" + m_tffStartDate.getText() + " - " + m_tffEndDate.getText() + "]</i></b></font>";
        sReport += "<b><i><font face='Courier' color='brown' size='5'>";
        for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {
          m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
          m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);
          if (Boolean.parseBoolean(m_oCriteria[c][0].toString())) {
            sReport += "[" + m_oCriteria[c][1].toString() + "]";
            sCriterias += "[" + m_oCriteria[c][1].toString() + "]";
          }
        }
        sReport += "</font></i></b><br /><br />";

        // If either date fails to parse, the empty catch leaves that bound at 0, and the range
        // check below uses it as it stands. The end bound is the last millisecond of the end date.
        lDateOfStart = DATEFORMATyyyy_MM_dd.parse(m_tffStartDate.getText()).getTime();
        lDateOfEnd = DATEFORMATyyyy_MM_dd_HHmm.parse(m_tffEndDate.getText() + " 24:00").getTime() - 1;

      } catch (ParseException e1) {
      }

      // iCount counts the ticked files handled. iRows ends as the number of rows visited, so a run
      // stopped during the fourth row prints its count over 4.
      int iCount = 0;
      int iRows = 0;
      m_isAlive = true;
      // Walks model rows, so sorting the view does not change the order in which files are read.
      for (iRows = 0; iRows < m_modFiles.getRowCount() && m_isAlive; iRows++) {

        if (Boolean.parseBoolean(m_modFiles.getValueAt(iRows, 0).toString())) {

          // sIndex is the 1-based model row: the third row gives 3.
          sIndex = String.valueOf(iRows + 1);

          // An ID is taken for every ticked file, before the limit and the checks below.
          String sID = CL_IAEval.nextID();

          File file = new File(m_modFiles.getValueAt(iRows, 1).toString());
          boolean isContaining = true;
          m_status.setStatus(file.getName());
          // The divisor is the whole row count, ticked or not: after 3 files in a 12-row table the
          // bar shows 25.
          m_status.setProgress(iCount * 100 / m_modFiles.getRowCount());

          sReport += "<b><font face='Courier' color='green' size='5'>" + sID + ") " + m_modFiles.getValueAt(iRows, 1).toString() + "</font></b><br /><table width='100%' border='0'>";

          /*
           * Limited without licence
           */
          if (iCount < iLimited && m_modAIEval.getRowCount() < iLimited) {

            String sDocument = "";
            Tika t = new Tika();
            FileInputStream fis = null;
            try {
              fis = new FileInputStream(file);
              sDocument = t.parseToString(fis);
            } catch (TikaException e) {
              e.printStackTrace();
            } catch (IOException e) {
              e.printStackTrace();
            }
            if (fis != null) {
              try {
                fis.close();
              } catch (Exception e2) {
              }
            }
            fis = null;
            t = null;

            /*
             * Check and create file row
             */
            try {

              if (file.lastModified() >= lDateOfStart && file.lastModified() <= lDateOfEnd) {

                // criterias...
                for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {

                  m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
                  m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);

                  CL_VELNONIA.resetTraces();
                  if (Boolean.parseBoolean(m_oCriteria[c][0].toString())) {
                    isContaining = isContaining && CL_VELNONIA.evaluate(sDocument.toLowerCase(), m_oCriteria[c][1].toString());
                  }
                }

                if (isContaining) {

                  sReport += "<tr>";
                  sReport += "<td><a href='file://" + file.getPath().replace("\\", "/") + "'>" + file.getName() + "</a></td>";
                  sReport += "<td>" + giga(String.valueOf(file.length())) + "</td>";
                  sReport += "<td>" + DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified())) + "</td>";
                  sReport += "</tr>";

                  sLength = giga(String.valueOf(file.length()));
                  sLastModified = DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified()));

                  //
                  // AI...
                  //
                  if (!m_taaAI.getText().equals("")) {
                    // The running dialog is shown on its own thread before the blocking summary
                    // request.
                    new CL_AIThreadRunning().start();
                    sReport += "<tr>";
                    sReport += "<td colspan='3'>";
                    sReport += "<table border='1'>";
                    sReport += "<tr><td colspan='3' bgcolor='gray'><font size='3' color='#FFFFFF'>" + CL_Translations.translateByID(85, CL_Application.m_sLang) + "</font></td></tr>";
                    sAIText = "";
                    String sAI = AI(m_dlgAIOptions.getLLMIA(), sDocument);
                    if (!sAI.equals("") && !sAI.equals("#ERR")) {
                      // The 6 skips the length of "<body>". An answer without "</body>" is taken
                      // whole, in the else branch.
                      if (sAI.contains("<body>") && sAI.contains("</body>")) {
                        sReport += "<tr><td colspan='3'>" + sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>")) + "</td></tr>";
                        sAIText = sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>"));
                      } else {
                        sReport += "<tr><td colspan='3'>" + sAI + "</td></tr>";
                        sAIText = sAI;
                      }
                    }
                    sReport += "</table>";

                    sReport += "<br/>";

                    sReport += "<table border='1'>";
                    sReport += "<tr>";

                    sAITitles = "<td><b>" + m_txtAITitle1.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle2.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle3.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle4.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle5.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle6.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle7.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle8.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle9.getText() + "</b></td>";
                    sAITitles += "<td><b>" + m_txtAITitle10.getText() + "</b></td>";
                    sReport += sAITitles;

                    sReport += "</tr>";
                    sReport += "<tr>";
                    sReport += "<td id='NOTE_" + sID + "_1'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_2'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_3'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_4'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_5'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_6'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_7'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_8'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_9'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_10'>XXX</td>";
                    sReport += "</tr>";
                    sReport += "</table>";

                    sReport += "<br/>";
                    sReport += "</td></tr>";
                  }

                  // Database
                  CL_BeanIAEval bc = new CL_BeanIAEval();
                  bc.setIndex(sIndex);
                  bc.setPath(file.getAbsolutePath());

                  bc.setDates(m_tffStartDate.getText() + " - " + m_tffEndDate.getText());
                  bc.setCriterias(sCriterias);
                  bc.setAI(sAIText);
                  bc.setAIs(sAIs);
                  bc.setAITitles(sAITitles);

                  bc.setLength(sLength);
                  bc.setLastModified(sLastModified);
                  bc.setAI1("XXX");
                  bc.setAI2("XXX");
                  bc.setAI3("XXX");
                  bc.setAI4("XXX");
                  bc.setAI5("XXX");
                  bc.setAI6("XXX");
                  bc.setAI7("XXX");
                  bc.setAI8("XXX");
                  bc.setAI9("XXX");
                  bc.setAI10("XXX");

                  bc.setColor(0);

                  CL_IAEval.addRecord(bc);

                  bc = null;
                  // Reloaded so the list holds the new record before its row is added on the event
                  // thread.
                  m_arlIAEval = CL_IAEval.selectAll();

                  // sDocument is assigned more than once, so the Runnable cannot capture it; this
                  // single-assignment copy can.
                  String sDocument2 = sDocument;
                  // The table model is changed on the event thread. The new row is then the last
                  // one, so getRowCount() - 1 right after addRow gives the AIThread its model
                  // index.
                  SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                      Object[] oRow = new Object[12];
                      oRow[0] = sID;
                      oRow[1] = file.getAbsolutePath();
                      oRow[2] = "XXX";
                      oRow[3] = "XXX";
                      oRow[4] = "XXX";
                      oRow[5] = "XXX";
                      oRow[6] = "XXX";
                      oRow[7] = "XXX";
                      oRow[8] = "XXX";
                      oRow[9] = "XXX";
                      oRow[10] = "XXX";
                      oRow[11] = "XXX";
                      m_modAIEval.addRow(oRow);
                      new AIThread(sDocument2, m_modAIEval.getRowCount() - 1).start();
                    }
                  });
                }

                try {
                  Thread.sleep(500);
                } catch (InterruptedException e) {
                }
              }
            } catch (Exception e1) {
              e1.printStackTrace();
            }
          }
          sReport += "</table>";
          iCount++;

          // Progress is set again after each ticked file, so it advances even for files that the
          // limit or the checks skipped.
          m_status.setProgress(iCount * 100 / m_modFiles.getRowCount());
        }
      }

      sReport += "<hr/>";
      sReport += sAIs;
      sReport += "<hr/>";
      sReport += "<br/>";

      // file
      sReport += "<p align='left'><i><font face='Courier' color='red' size='5'>" + iCount + "/" + iRows + " " + CL_Translations.translateByID(48, CL_Application.m_sLang) + "</font></i></p>";
      // theEnd
      sReport += "<br /><center><i><font face='Courier' color='gray' size='4'>***** " + CL_Translations.translateByID(52, CL_Application.m_sLang) + " *****</font></i></center><br /></body></html>";

      synchronized (m_edtReport) {
        m_edtReport.setText(fillReportNotes(sReport));
      }
      m_status.setStatus(" ...");

      // Hides the running dialog at the end of the run. AIThreads still running hide it again when
      // the last of them ends.
      m_dlg.setVisible(false);
      setMenusEnabled(true);
    }
  }
  
  /**
   * Puts the answers already in the AI results table into the report's cells NOTE_<ID>_<n>. Called
   * under the lock of m_edtReport, so an AIThread's answer is either found here or written into
   * the pane after.
   */
  private String fillReportNotes(String _sReport) {
    for (int iRow = 0; iRow < m_modAIEval.getRowCount(); iRow++) {
      for (int n = 1; n <= 10; n++) {
        // For record ID 7 and n = 3 the text NOTE_7_3'>XXX< gets column 4's value in place of XXX,
        // and a cell whose value is still XXX stays as it was. The closing quote and bracket keep
        // NOTE_7_1 from matching NOTE_7_10.
        String sCell = "NOTE_" + m_modAIEval.getValueAt(iRow, 0) + "_" + n + "'>";
        // String.replace takes both texts literally, so answers holding a dollar sign or backslash
        // need no escaping here.
        _sReport = _sReport.replace(sCell + "XXX<", sCell + m_modAIEval.getValueAt(iRow, n + 1) + "<");
      }
    }
    return _sReport;
  }

   /**
   * Asks each selected AI about a document and writes the answers into the evaluation table and the report
   */
  class AIThread extends Thread {

    /**
     * Text extracted from the row's file, released at the end of run.
     */
    private String sDocument = null;
    private int iRow = 0;
    
    /**
     * Answer n stays empty when question n is unticked, empty, skipped by a stop, or answered with
     * an empty string or #ERR. An empty answer writes nothing to the table, the report or the
     * store.
     */
    private String sAI1 = "";
    private String sAI2 = "";
    private String sAI3 = "";
    private String sAI4 = "";
    private String sAI5 = "";
    private String sAI6 = "";
    private String sAI7 = "";
    private String sAI8 = "";
    private String sAI9 = "";
    private String sAI10 = "";
    
    
    /**
     * iRow is the 0-based model row. The report notes for it are named by its record ID.
     */
    public AIThread(String _sDocument, int _iRow) {
      sDocument = _sDocument;
      iRow = _iRow;
    }
    
    
    /**
     * Asks the ticked questions one after another, pausing half a second after each, then writes
     * all answers received.
     */
    public void run() {
      String sAI = "";
        
      // Returns before the counter is raised, so the results table stays enabled.
      if (CL_Parameters.get("ESREF").equals("")) {
      
        m_dlgAIOptions.setVisible(true);
        return;
      }
      
      // Raised under the controller's lock because several AIThreads run at once; the results
      // table stays disabled while any of them is active.
      synchronized (CL_Controller.this) { m_iThreads = m_iThreads + 1; }
      m_tabAIEval.setEnabled(false);
      
      // m_isAlive is read before each question, so a stop skips the remaining ones while answers
      // already received are still written below.
      if (m_chkAI1.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI1(m_dlgAIOptions.getModelIA(), sDocument);
	
	      // NO_RESPONSE_IA passes this test, so it is stored and shown like any other answer.
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI1 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      // Same steps for question 2. Each question is a separate blocking request, so ten ticked
      // questions make ten requests plus ten pauses.
      if (m_chkAI2.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI2(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI2 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI3.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI3(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI3 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI4.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI4(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI4 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI5.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI5(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI5 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI6.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI6(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI6 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI7.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI7(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI7 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI8.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI8(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI8 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI9.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI9(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI9 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI10.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI10(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI10 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }
      
      // Results are written only after all requests have finished. AI n goes to table column n+1
      // (AI 1 to column 2, AI 10 to column 11). Column 0 of the row, the record ID, gives the key
      // passed to CL_IAEval.addQueue along with the AI number, and names the report's cells.
      // The answers go into the report shown, never across the report thread's own setText.
      synchronized (m_edtReport) {
      // The record ID is read from the row at write time, so the row must still sit at the same
      // model index when the answers arrive.
      String sID = m_modAIEval.getValueAt(iRow, 0).toString();
      if (sAI1.equals("") == false) {
      
        // Answer 1 goes into column 2.
        m_modAIEval.setValueAt(sAI1, iRow, 2);
        
        // The report note for the row's record ID and AI n is found by the text NOTE_<ID>_<n>">
        // followed by letters, digits, spaces, tabs or newlines up to the next '<'. For example,
        // ID 1 and AI 1 give NOTE_1_1">. The closing quote keeps this from also matching NOTE_1_10">.
        // A note whose current text holds any other character, such as the underscores of
        // NO_RESPONSE_IA or punctuation in an answer, no longer matches, so later runs leave it
        // unchanged. quoteReplacement makes any $ or \ in the answer literal text.
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_1\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_1\">" + sAI1 + "<")));   

	      CL_IAEval.addQueue(sID, 1, sAI1);
      }
      if (sAI2.equals("") == false) {
      
        m_modAIEval.setValueAt(sAI2, iRow, 3);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_2\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_2\">" + sAI2 + "<")));   

	      CL_IAEval.addQueue(sID, 2, sAI2);
      }
      if (sAI3.equals("") == false) {
      
        m_modAIEval.setValueAt(sAI3, iRow, 4);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_3\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_3\">" + sAI3 + "<")));   

	      CL_IAEval.addQueue(sID, 3, sAI3);
      }
      if (sAI4.equals("") == false) {
      
        m_modAIEval.setValueAt(sAI4, iRow, 5);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_4\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_4\">" + sAI4 + "<")));   

	      CL_IAEval.addQueue(sID, 4, sAI4);
      }
      if (sAI5.equals("") == false) {
      
        m_modAIEval.setValueAt(sAI5, iRow, 6);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_5\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_5\">" + sAI5 + "<")));   

	      CL_IAEval.addQueue(sID, 5, sAI5);
      }
      if (sAI6.equals("") == false) {
      
        m_modAIEval.setValueAt(sAI6, iRow, 7);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_6\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_6\">" + sAI6 + "<")));   

	      CL_IAEval.addQueue(sID, 6, sAI6);
      }
      if (sAI7.equals("") == false) {

        m_modAIEval.setValueAt(sAI7, iRow, 8);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_7\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_7\">" + sAI7 + "<")));   

	      CL_IAEval.addQueue(sID, 7, sAI7);
      }
      if (sAI8.equals("") == false) {

        m_modAIEval.setValueAt(sAI8, iRow, 9);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_8\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_8\">" + sAI8 + "<")));   

	      CL_IAEval.addQueue(sID, 8, sAI8);
      }
      if (sAI9.equals("") == false) {

        m_modAIEval.setValueAt(sAI9, iRow, 10);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_9\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_9\">" + sAI9 + "<")));   

	      CL_IAEval.addQueue(sID, 9, sAI9);
      }
      if (sAI10.equals("") == false) {

        m_modAIEval.setValueAt(sAI10, iRow, 11);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + sID + "_10\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + sID + "_10\">" + sAI10 + "<")));   

	      CL_IAEval.addQueue(sID, 10, sAI10);
      }
      }
      
      sDocument = null;
      synchronized (CL_Controller.this) { m_iThreads = m_iThreads - 1; }
      
      /**
       * Last Thread
       */
      if (m_iThreads == 0) {
 
        // Once no AIThread is left, the table is enabled again and the running dialog is hidden.
        m_tabAIEval.setEnabled(true);
        m_dlg.setVisible(false);      
      }
    }

  
    /**
     * Sends the question of AI field 1 together with the document; "" when no question is set
     */
    private String AI1(String _sAI, String _sDocument) {
      String sQuestion = "";
      CL_AI ai = null;

      // An empty question sends nothing, and run then writes nothing for AI 1.
      if (m_txtAI1.getText().equals("")) return "";
      
      ai = new CL_AI();
      // Line breaks, tabs and carriage returns become spaces. Question Age? with a document A,
      // newline, B gives Age? : A B (PLAIN TEXT).
      sQuestion = m_txtAI1.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";
      
      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(), sQuestion);

      // An empty response text counts as no answer and yields NO_RESPONSE_IA.
      if (ai.getResponseText().equals("") == false) {
        
        // The count text is the call count, then the days left over 90 in brackets: a count of 12
        // and 30 days left gives 12 (30/90).
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 2 together with the document; "" when no question is set
     */
    private String AI2(String _sAI, String _sDocument) {
      String sQuestion = "";
      CL_AI ai = null;

      // Same as AI1, for question field 2.
      if (m_txtAI2.getText().equals("")) return "";
      
      ai = new CL_AI();
      sQuestion = m_txtAI2.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";
      
      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 3 together with the document; "" when no question is set
     */
    private String AI3(String _sAI, String _sDocument) {
      String sQuestion = "";
      CL_AI ai = null;

      // Same as AI1, for question field 3.
      if (m_txtAI3.getText().equals("")) return "";
      
      ai = new CL_AI();
      sQuestion = m_txtAI3.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 4 together with the document; "" when no question is set
     */
    private String AI4(String _sAI, String _sDocument) {
      String sQuestion = "";
      CL_AI ai = null;

      // Same as AI1, for question field 4.
      if (m_txtAI4.getText().equals("")) return "";
      
      ai = new CL_AI();
      sQuestion = m_txtAI4.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 5 together with the document; "" when no question is set
     */
    private String AI5(String _sAI, String _sDocument) {
      String sQuestion = "";
      CL_AI ai = null;

      // Same as AI1, for question field 5.
      if (m_txtAI5.getText().equals("")) return "";
      
      ai = new CL_AI();
      sQuestion = m_txtAI5.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 6 together with the document; "" when no question is set
     */
    private String AI6(String _sAI, String _sDocument) {
      String sQuestion = "";
      CL_AI ai = null;

      // Same as AI1, for question field 6.
      if (m_txtAI6.getText().equals("")) return "";
      
      ai = new CL_AI();
      sQuestion = m_txtAI6.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }


		/**
		 * Same as AI1, for question field 7, with the question built inline.
		 */
		private String AI7(String _sAI, String _sDocument) {

			if (m_txtAI7.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(),
					// la demande
					m_txtAI7.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA

				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}

		/**
		 * Same as AI1, for question field 8.
		 */
		private String AI8(String _sAI, String _sDocument) {

			if (m_txtAI8.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(),
					// la demande
					m_txtAI8.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}

		/**
		 * Same as AI1, for question field 9.
		 */
		private String AI9(String _sAI, String _sDocument) {

			if (m_txtAI9.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(),
					// la demande
					m_txtAI9.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}

		/**
		 * Same as AI1, for question field 10.
		 */
		private String AI10(String _sAI, String _sDocument) {

			if (m_txtAI10.getText().equals(""))
				return ""; // on sort immédiatement si rien à faire

			/* on fait appel à l'IA */

			CL_AI ai = new CL_AI(); // appel de l'IA

			ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(),
					// la demande
					m_txtAI10.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ")
							.replace("\r", " ") + " (PLAIN TEXT)");

			if (!ai.getResponseText().equals("")) {
				m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
				return ai.getResponseText(); // l'IA a répondu
			}

			/* pas de réponse de l'IA */

			ai = null;
			return "NO_RESPONSE_IA";
		}
  }

	/** FIN 1 thread qui appellera un bout de l'IA **/

	/** IA (document envoyé + contexte, au format HTML) **/

	private String AI(String _sAI, String _sDocument)

	{

		if (m_taaAI.getText().equals(""))
			return ""; // on sort immédiatement si rien à faire

		/* on fait appel à l'IA */

		CL_AI ai = new CL_AI(); // appel de l'IA

		// The request ends with (HTML) where AI1 to AI10 end with (PLAIN TEXT). The report threads
		// cut the answer to the text between its body tags when both tags are present.
		ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREF(), m_taaAI.getText() + " : "
				+ _sDocument.replace("\n", " ").replace("\t", " ").replace("\r", " ") + " (HTML)");

		if (!ai.getResponseText().equals("")) {
			m_dlgAIOptions.setCount(ai.getCount()+" ("+ai.getDaysLeft()+"/90)"); // on met à jour le texte pour le nombre de passages à l'IA
			return ai.getResponseText(); // l'IA a répondu
		}

		/* pas de réponse de l'IA */

		ai = null;
		// As in AI1 to AI10, no response gives NO_RESPONSE_IA, which the report threads then place
		// in the report as the summary.
		return "NO_RESPONSE_IA";
	}

	/** FIN IA (document envoyé + contexte, au format HTML) **/

	/* petit formatage des nombres : une seule décimale au plus */
	
	private String dec(float _s){
		// Cuts the float's text to one decimal without rounding: 1.536 gives 1.5, 1.99 gives 1.9,
		// and 2.0 stays 2.0 because its fraction part is only two characters long.
		String s = _s+"" ;
		
		if (s.indexOf(".")>0){
			if (s.substring(s.indexOf(".")).length()>2){
				return s.substring(0,s.indexOf(".")+2);
			} else {
				return s ;
			}
		} else {
			return s ;
		}
	}
		
	/* gère les tailles */
	
	private String giga(String _sValue){
		
		// The text must parse as a long. Units step at 1000, 1000000 and 1000000000: 1536000 gives
		// 1.5 Mo/MB, 2000 gives 2.0 Ko/KB, 512 gives 512.0o/B followed by a space, and 0 gives 0
		// o/B.
		float f = Long.parseLong(_sValue); // le nombre
		
		if ( f >= 1000000000 ){
			return dec(f/1000000000) + " Go/GB" ;
		} else if ( f >= 1000000 ){
			return dec(f/1000000) + " Mo/MB" ;
		} else if ( f >= 1000 ){
			return dec(f/1000) + " Ko/KB" ;
		} else if ( f > 0 ) {
			return f + "o/B " ;
 		} else {
			return "0 o/B" ;
 		}
	}

	/**
	 * true is the idle state and false the running state. Stop is always set opposite to the
	 * others, so exactly one of make report and stop is enabled.
	 */
	private void setMenusEnabled(boolean _b){
		m_actPaths.setEnabled(_b);
		m_actMakeReport.setEnabled(_b);
		m_actStopReport.setEnabled(!_b);
		m_actSaveReport.setEnabled(_b);
		m_actPrintReport.setEnabled(_b);

		m_actAddCriteria.setEnabled(_b);
		m_actUpdateCriteria.setEnabled(_b);
		m_actAddModel.setEnabled(_b);
		m_actDeleteModel.setEnabled(_b);

		// The group combo and the criteria table are locked too, so the criteria cannot change
		// while a run reads them.
		m_cboElveLor.setEnabled(_b);
		m_tabCriteria.setEnabled(_b);
	}

	/** Objet Button éditeur (suppression d'un critère de recherche) **/
	
	public class myButtonEditorAND extends AbstractCellEditor
		implements TableCellEditor {
		private static final long serialVersionUID = 5810009028124530524L;

		private JButton button = null;

		/**
		 * This button is the editor of column 2. A click asks for confirmation naming the
		 * criterion, and Yes deletes it.
		 */
		public myButtonEditorAND() {
			button = new JButton();

			button.setText(null);
			button.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/minus.png"))); // le "moins" qui permet la suppression du critère correspondant
			button.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14)); // la police 14 en arial
			button.setBorderPainted(false); // sans bord

			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Pressing the cell selects its row before the editor starts, so the selected
					// row is the one clicked, and its column 1 text appears in the question.
					if (m_tabCriteria.getSelectedRowCount()>0 && CL_OptionPane.showConfirmDialog(m_theApp.getController(),
							CL_AWT.createLabel(CL_Translations.translateByID(27, CL_Application.m_sLang)+" ("+m_tabCriteria.getModel().getValueAt(m_tabCriteria.getSelectedRow(), 1).toString()+")") ,
							"CVSelector",
							JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

						/* on supprime cet enregistrement */

						CL_Criteria.deleteRecordByID(m_arlCriteria.get(m_tabCriteria.getSelectedRow()).getID());

						/* on repositionne de suite toutes ces autres mises à jour obligatoires ! */

						for (int c=0; c<m_tabCriteria.getRowCount();c++){
							// The ticks of the rows shown are stored before refreshCriteria
							// reloads, so tick changes on other rows survive the delete.
							m_oCriteria[c][0]= m_tabCriteria.getValueAt(c, 0); // l'état (une checkbox -- activée ou pas !!)
							m_oCriteria[c][1]= m_tabCriteria.getValueAt(c, 1);

							/* je mets à jour les infos du modèle (cohérence modèle / modèle du tableau) */

							CL_BeanCriteria bc = new CL_BeanCriteria();
							bc.setID(m_arlCriteria.get(c).getID()); // on procède au changement
							bc.setState(Boolean.parseBoolean(m_oCriteria[c][0].toString()));
							bc.setCriteria(m_arlCriteria.get(c).getCriteria());
							bc.setGroupID(m_arlCriteria.get(c).getGroupID());
							CL_Criteria.updateRecord(bc); // on applique le changement dans la bdd
						}

						/* refresh de l'état des critères */

						refreshCriteria();

					}

				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			return button;
		}

		@Override
		public Object getCellEditorValue() {
			// Column 2 holds no data; false is the value the table would receive when an edit of
			// this cell stops.
			return false;
		}
	}
	
	public void setCriteriaGroup(String _sCriteriaGroup) {
		// Selecting an item fires the combo's listener, which loads that group, only when the
		// selection actually changes. A name not in the list leaves the selection as it is.
		m_cboElveLor.setSelectedItem(_sCriteriaGroup);
	}
	
	/* ajouter un critère dans la base (choisi par l'utilisateur via la boite de dialogue du submenu) */

	public void addCriteria(String _sCriteria){
		// A null or empty criterion is skipped, and so is one that already exists in the selected
		// group. A new criterion always starts unticked. The selected combo index is also used
		// into m_arlElveLor, so a group must be selected.
		if (_sCriteria != null && !_sCriteria.equals("")){ // si pas vide
			if (!CL_Criteria.existsByCriteriaByGroupID(_sCriteria, m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getID())){ // et si pas déjà dans le groupe de critères sélectionné
				CL_BeanCriteria bc = new CL_BeanCriteria();
				bc.setCriteria(_sCriteria);
				bc.setState(false);
				bc.setGroupID(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getID());
				CL_Criteria.addRecord(bc);
			}
		}

		/* on repositionne de suite toutes ces autres mises à jour obligatoires ! */

		for (int c=0; c<m_tabCriteria.getRowCount();c++){
			// Ticks of the rows shown are stored before the reload, as in the delete editor, so a
			// new criterion does not wipe unsaved tick changes.
			m_oCriteria[c][0]= m_tabCriteria.getValueAt(c, 0); // l'état (une checkbox -- activée ou pas !!)
			m_oCriteria[c][1]= m_tabCriteria.getValueAt(c, 1);

			/* je mets à jour les infos du modèle ! */

			CL_BeanCriteria bc = new CL_BeanCriteria();
			bc.setID(m_arlCriteria.get(c).getID()); // on procède au changement
			bc.setState(Boolean.parseBoolean(m_oCriteria[c][0].toString()));
			bc.setCriteria(m_arlCriteria.get(c).getCriteria());
			bc.setGroupID(m_arlCriteria.get(c).getGroupID());
			CL_Criteria.updateRecord(bc); // on applique le changement dans la bdd
		}

		/* refresh de l'état des critères */

		refreshCriteria();
	}

	/* ----- GESTION DES MENUS POPUP ----- */

	class MousePopupMenuListener extends MouseAdapter {

		public void mousePressed(MouseEvent e) {
			mouseReleased(e); // Linux and macOS give the popup trigger with the press
		}

		public void mouseClicked(MouseEvent e) {
		}

		/* le traitement principal gère l'affichage du popup */

		public void mouseReleased(MouseEvent e) {
			// The menu opens when the press (Linux, macOS) or the release (Windows) is the popup
			// trigger. The click handler does nothing.
			if (e.isPopupTrigger()) { // si clic de popup, on affiche le menu
				m_popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	class MousePopupMenuListenerAI extends MouseAdapter {

		public void mousePressed(MouseEvent e) {
			mouseReleased(e); // Linux and macOS give the popup trigger with the press
		}

		public void mouseClicked(MouseEvent e) {
		}

		/* le traitement principal gère l'affichage du popup */

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) { // si clic de popup, on affiche le menu
				m_popupMenuAI.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/**
	 * Handles every popup item. The source is compared with each item field in turn, and most
	 * branches return once they have run.
	 */
	@Override public void actionPerformed(ActionEvent e)
	{
		/*****************************************************************
		/* @ItemSelect
		******************************************************************/		
		if (e.getSource().equals(m_itemSelect))
		{
			// The selected view rows are converted to model rows. Column 0 holds the check Boolean.
			for(int i=0;i<m_tabFiles.getSelectedRowCount();i++)
				m_modFiles.setValueAt(new Boolean(true), m_tabFiles.convertRowIndexToModel(m_tabFiles.getSelectedRows()[i]), 0);
			
			// Each setValueAt on column 0 has already fired the model listener and its
			// updateFiles; this call stores the final state again.
			updateFiles();

			return;
		}		
		
		/*****************************************************************
		/* @ItemUnSelect
		******************************************************************/				
		if (e.getSource().equals(m_itemUnSelect))
		{
			for(int i=0;i<m_tabFiles.getSelectedRowCount();i++)
				m_modFiles.setValueAt(new Boolean(false), m_tabFiles.convertRowIndexToModel(m_tabFiles.getSelectedRows()[i]), 0);
			
			updateFiles();
			
			return;
		}		
		
		/*****************************************************************
		/* @ItemSelectAll
		******************************************************************/				
		if (e.getSource().equals(m_itemSelectAll))
		{
			// Covers every model row, whether or not it is visible in the current sort order.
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
			// Inverts the tick of every row, not only the selected ones.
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
				int iIndex = m_tabAIEval.convertRowIndexToModel(m_tabAIEval.getSelectedRows()[i]);
				
				// The bean list index is the model row index, and the same colour code goes to the
				// bean and to the stored record. Codes used here: 1 green, 2 orange, 3 red.
				m_arlIAEval.get(iIndex).setColor(1);
				
				CL_IAEval.updateRecordColorByID(m_arlIAEval.get(iIndex).getID(), 1);
			}
			
			// Only a repaint is needed, because the renderer reads each row's colour from
			// m_arlIAEval.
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
				int iIndex = m_tabAIEval.convertRowIndexToModel(m_tabAIEval.getSelectedRows()[i]);
				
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
				int iIndex = m_tabAIEval.convertRowIndexToModel(m_tabAIEval.getSelectedRows()[i]);
				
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
				int iIndex = m_tabAIEval.convertRowIndexToModel(m_tabAIEval.getSelectedRows()[i]);
				
				m_arlIAEval.get(iIndex).setColor(0);
				
				CL_IAEval.updateRecordColorByID(m_arlIAEval.get(iIndex).getID(), 0);
			}
			
			m_tabAIEval.repaint();
			
			return;
		}			
		
		
		
		
		
		
		/*****************************************************************
		/* @ItemSelectGreen @Variable
		******************************************************************/			
		if (e.getSource().equals(m_itemSelectGreen))
		{
			// Clears the selection, then selects each row whose bean holds code 1, converting its
			// model index to the view index.
			m_tabAIEval.clearSelection();
			
			for(int i=0;i<m_arlIAEval.size();i++)			
			{
				if(m_arlIAEval.get(i).getColor() == 1)
					m_tabAIEval.addRowSelectionInterval(m_tabAIEval.convertRowIndexToView(i),m_tabAIEval.convertRowIndexToView(i));
			}				
			
			return;
		}
		
		if (e.getSource().equals(m_itemSelectOrange))
		{			
			m_tabAIEval.clearSelection();
			
			for(int i=0;i<m_arlIAEval.size();i++)			
			{
				if(m_arlIAEval.get(i).getColor() == 2)
					m_tabAIEval.addRowSelectionInterval(m_tabAIEval.convertRowIndexToView(i),m_tabAIEval.convertRowIndexToView(i));
			}		
			
			return;
		}			
		
		if (e.getSource().equals(m_itemSelectRed))
		{		
			m_tabAIEval.clearSelection();
			
			for(int i=0;i<m_arlIAEval.size();i++)			
			{
				if(m_arlIAEval.get(i).getColor() == 3)
					m_tabAIEval.addRowSelectionInterval(m_tabAIEval.convertRowIndexToView(i),m_tabAIEval.convertRowIndexToView(i));
			}	
			
			return;
		}			
		
		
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
			// The bound is the model's row count, which equals the view's since no filter is set,
			// and i is used as a view row.
			for(int i=0;i<m_modAIEval.getRowCount();i++)
			{
				if(m_tabAIEval.isRowSelected(i))
					m_tabAIEval.removeRowSelectionInterval(i,i);
				else
					m_tabAIEval.addRowSelectionInterval(i,i);
			}
			
			return;
		}			
		else if (e.getSource().equals(m_itemRefresh))
		{
			refreshAIEval(true);
		}		
		else if (e.getSource().equals(m_itemGenerateReport))
		{
			// Runs on its own thread so the window stays responsive while files are read and
			// requests are sent.
			new ThreadGenerateReport().start();	
		}		
		else if (e.getSource().equals(m_itemReeditReport))
		{
			new ThreadReeditReport().start();	
		}			
		else if(e.getSource().equals(m_itemOpen))
		{
			// Opens each selected row's file with its default application. A failure shows one
			// message for that file and the loop goes on with the next.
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
					// Resets the ten stored answers of each selected row to XXX; the table is
					// reloaded afterwards to show it.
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
			// Asks the ten questions again for each selected row, reading each file anew. One
			// AIThread per row is started, without waiting for the previous one.
			new CL_AIThreadRunning().start();
			
			// iRow runs over the model's rows; the selection is asked of the row's place in the view.
			for(int iRow=0;iRow<m_tabAIEval.getRowCount();iRow++)
			{
				if(m_tabAIEval.isRowSelected(m_tabAIEval.convertRowIndexToView(iRow)))
				{
					/*----------------------------------------------------*/					
					/* Parsing document                                   */
					/*----------------------------------------------------*/					
					String                  sDocument = "";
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
																																 new File(CL_Parameters.get("DIRECTORY_EXPORT") + File.separator + DEFAULT_EXPORT_FILENAME));
			
			if(file == null)
				return;
			
			/*----------------------------------------------------*/
			/* Le fichier existe deja ?                           */
			/*----------------------------------------------------*/				
			if(file.exists())
			{
				// Any answer but Yes (0), the window closed included, stops the export and leaves
				// the existing file as it is.
				if(JOptionPane.YES_OPTION != CL_OptionPane.showConfirmDialog(m_theApp.getController(), CL_AWT.createLabel(CL_Translations.translateByID(106, CL_Application.m_sLang)), "CVSelector", JOptionPane.YES_NO_OPTION))
					return;
			}		
			
			// The export folder is remembered, and the next export dialog proposes
			// DEFAULT_EXPORT_FILENAME inside it.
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
				osw = new OutputStreamWriter(fos, "UTF-8");
				
				// The header has eleven columns: a translated label, then the ten title fields,
				// matching model columns 1 (the file) to 11.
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
				
				// Only the selected rows are written, in the view's order. With no selection
				// the file holds just the header and the count is 0.
				for(int i=0;i<m_tabAIEval.getSelectedRows().length;i++)
				{
					// The model row for the view row, so the cells read are the ones shown on that
					// line.
					int iRow = m_tabAIEval.convertRowIndexToModel(m_tabAIEval.getSelectedRows()[i]);
					// Values are joined with semicolons as they stand, one line per row, each
					// ending with a newline.
					osw.write(m_modAIEval.getValueAt(iRow, 1).toString() + ";" + 
										m_modAIEval.getValueAt(iRow, 2).toString() + ";" + 
										m_modAIEval.getValueAt(iRow, 3).toString() + ";" +
										m_modAIEval.getValueAt(iRow, 4).toString() + ";" + 
										m_modAIEval.getValueAt(iRow, 5).toString() + ";" +
										m_modAIEval.getValueAt(iRow, 6).toString() + ";" + 
										m_modAIEval.getValueAt(iRow, 7).toString() + ";" +
										m_modAIEval.getValueAt(iRow, 8).toString() + ";" + 
										m_modAIEval.getValueAt(iRow, 9).toString() + ";" +
										m_modAIEval.getValueAt(iRow, 10).toString() + ";" + 
										m_modAIEval.getValueAt(iRow,11).toString() + 										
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

				// Placed in finally, so the count appears after an error too and tells how many
				// lines were written before it.
				JOptionPane.showMessageDialog(m_theApp.getController(), iExportedLines + " " + CL_Translations.translateByID(108, CL_Application.m_sLang), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
			}				
		}
		else if (e.getSource().equals(m_itemDelete))
		{
			// The view indices are taken once, and each ID is read through the view, before
			// refreshAIEval reloads the table.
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
	class CL_LabelRendererAI extends JLabel implements TableCellRenderer 
	{
		private static final long serialVersionUID = 2871120209159693402L;
		
  	public CL_LabelRendererAI() 
	  {
	    // Opaque, so the background colours set for each cell are actually painted.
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
    	// applied last, so a selected row always shows cyan. The list is indexed by the model row,
    	// so m_arlIAEval must hold exactly one entry per row, in the model's order.
    	row = table.convertRowIndexToModel(row);
    	if(m_arlIAEval.get(row).getColor() == 1)
    	  setBackground(new Color(152,251,152));
    	
    	if(m_arlIAEval.get(row).getColor() == 2)
    		setBackground(new Color(255,192,103));
    	
    	if(m_arlIAEval.get(row).getColor() == 3)
    		setBackground(new Color(255,105,97));
    	
    	if(isSelected)
      	setBackground(Color.CYAN);
   
    	// The values are strings: IDs are stored as text and the answers are strings.
    	setText((String) value);
    	setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));  	
    	
    	return this;
  	}
	}
	
	private void setCustomIconColor(ImageIcon icon, Color color) 
	{
		// The cast holds for the CUSTOM20 icons, which are built from BufferedImage. A 20-pixel
		// icon gets indent 2 and a 16 by 16 square from (2, 2); a 16-pixel icon would get indent 3
		// and a 10 by 10 square.
		BufferedImage	image		= (BufferedImage) icon.getImage();
		int 					width 	= image.getWidth();
		int 					indent	= width == 16 ? 3 : 2;
		int 					size  	= width - indent * 2;
	
		Graphics2D 		g2D 		= image.createGraphics();
		
		g2D.setPaint(color);
		g2D.fillRect(indent, indent, size, size);
	
		g2D.setPaint(new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue()));
		g2D.setColor(Color.BLACK);
	
		// Releases the Graphics2D obtained from createGraphics; the square stays painted in the
		// shared image that every menu item using the icon shows.
		g2D.dispose(); 
	}	
}
