package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Criteria;
import Application.Model.CL_ElveLor;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Bean.CL_BeanCriteria;
import Bean.CL_BeanCriteriaGroup;

import Constants.CL_Constants;

import Criteria.CL_CriteriaAddDialog;
import Criteria.CL_CriteriaUpdateDialog;

import ElveLor.CL_CriteriaGroupDeleteDialog;

import Help.CL_AboutDialog;
import IA.CL_AIOptionsDialog;

import Options.CL_StyleLangDialog;

import Paths.CL_PathsDialog;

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
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/********************************************************************************************************************/
/**
 * \brief
 * Main controller Class.
 */
/********************************************************************************************************************/
public class CL_Controller extends JFrame implements CL_Constants, ActionListener {
  /* Others */
  public  static  final   ImageIcon                                                                               CUSTOM20_1 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
  /**
   * These 20 x 20 ARGB images start fully transparent and only get a color when the constructor
   * paints them.
   */
  public  static  final   ImageIcon                                                                               CUSTOM20_2 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
  public  static  final   ImageIcon                                                                               CUSTOM20_3 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
  /* Toolbar */
  private			JToolBar																				m_toolbar = new JToolBar();		/** Toolbar 1/4. */
  private			JToolBar																				m_toolbar2 = new JToolBar();	/** Toolbar 2/4. */
  private			JToolBar																				m_toolbar4 = new JToolBar();	/** Toolbar 4/4. */
  /* Menubar */
  private 		JMenu																					m_mnuFile,		/** Files menu. */
                                                                                                        m_mnuReport,	/** Report menu. */
                                                                                                        m_mnuModel,		/** Model menu. */
                                                                                                        m_mnuHelp,		/** Help menu. */
                                                                                                        m_mnuOptions;	/** Options menu. */
  private 		JMenuBar																				m_menuBar = new JMenuBar();		/** Main menubar. */
  /* Actions */
  private			FileAction																				m_actNew, 		/** New report action. */
                                                                                                        m_actSaveReport,/** Save report action. */
                                                                                                        m_actPrintReport,/**Print report action. */
                                                                                                        m_actQuit,		/** Closing action. */
                                                                                                        m_actMakeReport,/** Make report action. */
                                                                                                        m_actPaths,		/** Paths action. */
                                                                                                        m_actAbout,		/** About action. */
                                                                                                        m_actLang,		/** Style and language action. */
                                                                                                        m_actBuy,		/** Buy action. */
                                                                                                        m_actHelp,		/** Help action. */
                                                                                                        m_actLastVersion,/** Last version action. */
                                                                                                        m_actAddModel,	/** Add model action. */
                                                                                                        m_actDeleteModel,/** Delete model action. */
                                                                                                        m_actAddCriteria,/** Add criteria action. */
                                                                                                        m_actUpdateCriteria,/** Update criteria action. */
                                                                                                        m_actStopReport,/** Stop report action. */
                                                                                                        m_actAIOptions,	/** AI options action. */
                                                                                                        m_actRefreshFiles;/** Refresh files action. */
  private			JButton																					m_btnAlive;		/** Cancel button of the "AI ..." box. */
  /* Dialogs */
  private			CL_AboutDialog																			m_dlgAbout;		/** About dialog box. */
  private			CL_StyleLangDialog																		m_dlgLang;		/** Style and language dialog box. */
  private			CL_PathsDialog																			m_dlgPaths;		/** Paths dialog. */
  private			CL_CriteriaGroupDeleteDialog															m_dlgCriteriaGroupDelete;/** Delete model dialog box. */
  private			CL_AIOptionsDialog																		m_dlgAIOptions;	/** AI options dialog box. */
  private			CL_CriteriaAddDialog																	m_dlgCriteriaAdd;/**Add criteria dialog box. */
  private			CL_CriteriaUpdateDialog																	m_dlgCriteriaUpdate;/** Update criteria dialog box. */
  /* Others */
  private 		CL_Application																			m_theApp;		/** Main class. */
  public			JEditorPane																				m_edtReport;	/** Report content. */
  public			JFormattedTextField																		m_tffStartDate;	/** Start date text field. */
  public			JFormattedTextField																		m_tffEndDate;	/** End date text field. */
  /* Status bar */
  public			CL_StatusBar															                m_status;		/** Bottom status panel. */
  public			String																					m_sDirectory;	/** Working directory. */
  /**
   * The title reads this name once at construction. Changing the field later does not by itself
   * update the title.
   */
  public			String																					fileNameOUT = "noname.html";/** Report file name. */
  /* Criteria */
  private			JComboBox<String>																		m_cboElveLor;/** Combo box of criteria groups. */
  private			JTabbedPane																				m_tabCriteriaAI;/** tabs panel for dates/criteria */
  private			JTable            																		m_tabCriteria;	/** Table of criteria for the active model. */
  private			DefaultTableModel 																		m_modCriteria,	/** Criteria table model. */
                                                                                                        m_modFiles;		/**Files table model. */
  private			JTable             																		m_tabFiles,		/** Files table. */
                                                                                                        m_tabAIEval;	/** AI Result table */
  private			DefaultTableModel																		m_modAIEval;	/** AI Result model */
  private			Object[][]                                                                              m_oCriteria;	/** Data for the criteria table. */
  /**
   * Cleared by the cancel button of m_dlg.
   */
  private			boolean																					m_isAlive;		/** Running status, cleared to stop. */
  private			ArrayList<CL_BeanCriteriaGroup>															m_arlElveLor;/** List of criteria groups. */
  private			ArrayList<CL_BeanCriteria>																m_arlCriteria;	/** Criteria of the active model. */
  private			JTextArea																				m_taaAI;		/** AI text of the active model. */
  private			JDialog																					m_dlg;			/** Undecorated modal "AI ..." box. */
  /* Popup menus */
  public			JPopupMenu																				m_popupMenu,	/** Files popup menu. */
                                                                                                        m_popupMenuAI;	/** AI results popup menu. */
  public			JMenuItem																				m_itemSelectAll,
                                                                                                        m_itemUnSelectAll,
                                                                                                        m_itemSelect,
                                                                                                        m_itemUnSelect,
                                                                                                        m_itemToggle,
                                                                                                        m_itemPaintGreen,
                                                                                                        m_itemPaintOrange,
                                                                                                        m_itemPaintRed,
                                                                                                        m_itemSelectGreen,
                                                                                                        m_itemSelectOrange,
                                                                                                        m_itemSelectRed,
                                                                                                        m_itemNoColor,
                                                                                                        m_itemSelectAllAI,
                                                                                                        m_itemUnSelectAllAI,
                                                                                                        m_itemToggleAI,
                                                                                                        m_itemOpen,
                                                                                                        m_itemNote,
                                                                                                        m_itemNoteXXX,
                                                                                                        m_itemGenerateReport,
                                                                                                        m_itemReeditReport,
                                                                                                        m_itemExportCSV,
                                                                                                        m_itemDeleteAll,
                                                                                                        m_itemActualize;	/** Popup menu items. */
  private			JCheckBox	m_chkAI1,
                              m_chkAI2,
                              m_chkAI3,
                              m_chkAI4,
                              m_chkAI5,
                              m_chkAI6,
                              m_chkAI7,
                              m_chkAI8,
                              m_chkAI9;																	/** AI tick boxes. */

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
    m_dlgLang                 = new CL_StyleLangDialog(this);
    m_dlgPaths                = new CL_PathsDialog(this);
    m_dlgCriteriaGroupDelete  = new CL_CriteriaGroupDeleteDialog(this);
    m_dlgCriteriaAdd          = new CL_CriteriaAddDialog(this);
    m_dlgCriteriaUpdate       = new CL_CriteriaUpdateDialog(this);
    m_dlgAIOptions            = new CL_AIOptionsDialog(this);
    m_dlg = new JDialog();
    // setUndecorated must be called before the dialog first becomes displayable, which pack()
    // below does. Otherwise it throws IllegalComponentStateException.
    m_dlg.setUndecorated(true);
    // On a modal dialog, setVisible(true) does not return until the dialog is hidden. Whatever
    // shows m_dlg must therefore hide it from another event or thread.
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
    m_btnAlive.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Stopping is cooperative: this only clears m_isAlive, and the running work ends when it
        // next reads the flag. The wait icon shows that a stop has been asked for but not yet
        // reached.
        m_isAlive = false;
        m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/wait.png"));
      }
    });
    m_dlg.getContentPane().add(pnlAlive);
    m_dlg.setResizable(false);
    // pack() sizes the box to the label, the spacer and the 32 x 32 cancel button.
    // setResizable(false) before it keeps that size fixed.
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
    // Unlike the other actions, the name and the third argument use different text IDs here, 3 and
    // 20.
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
    // A toolbar that cannot float cannot be dragged out of the NORTH slot.
    m_toolbar.setFloatable(false);
    this.getContentPane().add(m_toolbar, BorderLayout.NORTH);

    /*************************/
    /* Report display        */
    /*************************/
    m_edtReport = new JEditorPane();
    m_edtReport.setContentType("text/html;charset=utf-8");
    // JEditorPane only fires HyperlinkEvents while it is not editable, so the clickable links in
    // the report depend on this setting.
    m_edtReport.setEditable(false);
    m_edtReport.addHyperlinkListener(new HyperlinkListener() {
      @Override
      public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only clicks (ACTIVATED) open a file. Hover events (ENTERED and EXITED) are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          // On platforms without the OPEN desktop action, a click does nothing.
          if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            try {
              Desktop.getDesktop().open(new File(e.getURL().toString().substring(e.getURL().toString().indexOf("file://")+7, e.getURL().toString().length())));
            } catch (Exception ex) {
              // A failed open is only printed to standard error. The user sees no message.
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
    m_arlElveLor = CL_ElveLor.selectAll();
    // Concatenating "" turns a null name into the text "null" rather than passing null to addItem.
    for(int i = 0; i < m_arlElveLor.size(); i++) { m_cboElveLor.addItem((m_arlElveLor.get(i).getName() + "")); }
    pnlCriteria.add(m_cboElveLor);
    // The listener is added only after the fill loop. Adding the first item to an empty JComboBox
    // selects it and fires an action event, and this order keeps that event from reaching the
    // handler during construction.
    m_cboElveLor.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The combo reports -1 when nothing is selected, for instance while it is being emptied.
        // This guard keeps get() from being called with -1.
        if(m_cboElveLor.getSelectedIndex()>-1) {
          // The combo index is used directly as an index into m_arlElveLor. Both must
          // therefore hold the groups in the same order, as the fill loop above sets up.
          m_taaAI.setText(m_arlElveLor.get(m_cboElveLor.getSelectedIndex()).getAI());
          // setSelected fires a checkbox's ItemListener only when its state actually changes. That
          // listener enables the box's title and text fields and calls saveAI().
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
          // refreshAIEval(true) runs only once all AI texts and boxes hold the selected group's
          // values.
          refreshAIEval(true);
          // The enabled states are set again here because a box whose state did not change got no
          // ItemEvent above. Its two fields would otherwise keep their previous enabled state.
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
          // This write-back runs before refreshCriteria(), while m_tabCriteria and m_arlCriteria
          // still hold the rows currently shown, so the tick states stored are those of those
          // rows. Row c of the table, of m_oCriteria and of m_arlCriteria must describe the same
          // criterion. The criteria table has no row sorter, which keeps view rows and model rows
          // equal.
          for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {
            // m_oCriteria must have at least as many rows as the table shows, or this throws
            // ArrayIndexOutOfBoundsException.
            m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
            m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);
            CL_BeanCriteria bc = new CL_BeanCriteria();
            bc.setID(m_arlCriteria.get(c).getID());
            // Boolean.parseBoolean returns true only for the text "true" in any letter case. A
            // Boolean cell gives "true" or "false" through toString(), and any other text is
            // stored as false.
            bc.setState(Boolean.parseBoolean(m_oCriteria[c][0].toString()));
            bc.setCriteria(m_arlCriteria.get(c).getCriteria());
            bc.setGroupID(m_arlCriteria.get(c).getGroupID());
            // One updateRecord call is made per criteria row each time the group selection
            // changes.
            CL_Criteria.updateRecord(bc);
          }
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
    // With AUTO_RESIZE_OFF, columns keep their own widths. The scroll pane then shows a horizontal
    // bar instead of squeezing them into 350 px.
    m_tabCriteria.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    m_tabCriteria.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane scrCriteria = new JScrollPane(m_tabCriteria);
    scrCriteria.setPreferredSize(new Dimension(350, 320));
    pnlCriteriaButtons.add(scrCriteria);
    m_toolbar2.setFloatable(false);
    m_toolbar2.setOrientation(SwingConstants.VERTICAL);
    // These are the same action objects as in the Model menu, so their enabled state is shared
    // with it.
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
    pnlCriteria.setLayout(new FlowLayout(FlowLayout.LEADING));
    m_taaAI = new JTextArea();
    m_taaAI.setLineWrap(true);
    m_taaAI.setWrapStyleWord(true);
    m_taaAI.setPreferredSize(new Dimension(350, 75));
    m_taaAI.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        // The AI text is saved only when focus leaves the area. Edits made while it keeps focus
        // are not stored yet.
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
    m_popupMenuAI.add(m_itemActualize = CL_AWT.createMenuItem(this, CL_Translations.translateByID(88, CL_Application.m_sLang)));
    m_popupMenuAI.addSeparator();
    m_popupMenuAI.add(m_itemDeleteAll = CL_AWT.createMenuItem(this, CL_Translations.translateByID(42, CL_Application.m_sLang)));

    /**************************************************/
    /* Colors */
    /**************************************************/
    setCustomIconColor(CUSTOM20_1, new Color(152, 251, 152));
    setCustomIconColor(CUSTOM20_2, new Color(255, 192, 103));
    setCustomIconColor(CUSTOM20_3, new Color(255, 105, 97));
    m_itemPaintGreen.setIcon(CUSTOM20_1);
    m_itemPaintOrange.setIcon(CUSTOM20_2);
    m_itemPaintRed.setIcon(CUSTOM20_3);
    m_itemSelectGreen.setIcon(CUSTOM20_1);
    m_itemSelectOrange.setIcon(CUSTOM20_2);
    m_itemSelectRed.setIcon(CUSTOM20_3);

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
    m_modFiles.addTableModelListener(e -> {
      // Only cell edits in column 0 call updateFiles(). INSERT and DELETE events sent while rows
      // are added or removed do not. fireTableDataChanged() sends UPDATE with column ALL_COLUMNS
      // (-1), so a full reload does not call it either.
      if (e.getType() == TableModelEvent.UPDATE) {
        if (e.getColumn() == 0) {
          updateFiles();
        }
      }
    });
    m_tabFiles = new JTable(m_modFiles);
    m_tabFiles.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
    m_tabFiles.setRowHeight(30);
    // With the auto row sorter, view rows differ from model rows once the user sorts. Row indexes
    // taken from the selection or from mouse events must go through convertRowIndexToModel before
    // m_modFiles is read.
    m_tabFiles.setAutoCreateRowSorter(true);
    m_tabFiles.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Several rows can be selected at once, so the popup actions may apply to more than one file.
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
    // The mask accepts four, two and two digits separated by dashes, in year-month-day order.
    pnlStart.add(m_tffStartDate = CL_AWT.createFormattedTextField100("####-##-##"));
    m_tffStartDate.addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e){}
      public void focusLost(FocusEvent e)
      {
        // The start date is stored only when controls() accepts it. A rejected value stays in the
        // field but is not written under STARTDATE. Focus loss is the only save point, so a value
        // typed into the field but never left is not stored.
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
        // Same rule as the start date: the value is written under ENDDATE only when controls()
        // accepts it.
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
    // As with the files table, sorted view rows must be converted with convertRowIndexToModel
    // before m_modAIEval is read.
    m_tabAIEval.setAutoCreateRowSorter(true);
    m_tabAIEval.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    m_tabAIEval.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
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
    pnlEvalOptions.add(m_chkAI1 = CL_AWT.createCheckBox("#AI (1)"), a);
    m_chkAI1.addItemListener(new ItemListener(){
      // Every state change, whether from a click or from setSelected in the group handler, saves
      // at once through saveAI().
      public void itemStateChanged(ItemEvent e) { m_txtAITitle1.setEnabled(m_chkAI1.isSelected()); m_txtAI1.setEnabled(m_chkAI1.isSelected()); saveAI(); };
    });
    a.gridx = 1;
    a.gridy = 1;
    a.gridwidth = 1;
    pnlEvalOptions.add(m_txtAITitle1 = CL_AWT.createTextField200(), a);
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
    JTabbedPane m_tabEvalOptions = new JTabbedPane();
    m_tabEvalOptions.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_14));
    m_tabEvalOptions.add(pnlEvalResults, "#1 " + CL_Translations.translateByID(96, CL_Application.m_sLang));
    m_tabEvalOptions.add(scrEvalOptions, "#2 " + CL_Translations.translateByID(5, CL_Application.m_sLang));

    JTabbedPane m_tabReportEval = new JTabbedPane();
    m_tabReportEval.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_16));
    m_tabReportEval.add(scrReport, "#A " + CL_Translations.translateByID(94, CL_Application.m_sLang));
    m_tabReportEval.add(m_tabEvalOptions, "#B " + CL_Translations.translateByID(95, CL_Application.m_sLang));

    /**************************************************/
    /* Splitter */
    /**************************************************/
    final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_tabReportEval, m_tabCriteriaAI);
    // With the 1024 px frame width set later and the 12 px divider, a divider at 600 leaves at
    // most 412 px for the right-hand tabs, before frame and tab insets are taken off.
    split.setDividerLocation(600);
    split.setDividerSize(12);
    pnlCriteria.setMaximumSize(new Dimension(424, 600));
    pnlCriteria.setMinimumSize(new Dimension(424, 600));
    // The 600 px minimum of scrReport matches the divider floor enforced below.
    scrReport.setMaximumSize(new Dimension(600, 600));
    scrReport.setMinimumSize(new Dimension(600, 600));
    split.setOneTouchExpandable(true);
    pnlCriteria.addComponentListener(new ComponentListener(){
      @Override
      public void componentShown(ComponentEvent e){}
      @Override
      public void componentResized(ComponentEvent e){
        // The report side may not get narrower than 600 px. Any move of the divider left of 600,
        // including the one-touch left arrow, resizes pnlCriteria and is pushed back here. Moves
        // to the right pass the check unchanged.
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
    // Without a saved DIRECTORY, the working directory falls back to the user's home. The trailing
    // separator lets file names be appended directly.
    if (m_sDirectory.equals("")) m_sDirectory = System.getProperty("user.home") + File.separator;
    // Saved parameters and AI options are restored before the lists are filled below, so the first
    // refreshes run with them in place.
    restoreParameters();
    restoreAIOptions();

    setSize(1024, 738);
    refreshCriteria();
    refreshFiles(false);
    refreshAIEval(true);
    setMenusEnabled(true);

    // Centering uses the current size, so this call must stay after setSize(1024, 738).
    setLocationRelativeTo(null);
    // The frame stays at 1024 x 738, so resizes of pnlCriteria come from the divider rather than
    // from the window.
    setResizable(false);
    // The frame is built hidden, and the caller makes it visible.
    setVisible(false);
  }
}
