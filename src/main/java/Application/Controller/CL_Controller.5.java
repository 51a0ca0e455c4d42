package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_ElveLor;
import Application.Model.CL_IAEval;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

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

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Main window. It holds every menu action, dialog and report widget, and keeps the criteria group
 * list in step with its combo box.
 */
public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{
	private FileAction					m_actNew					= null;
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
	private FileAction m_actStopReport = null;
	private FileAction m_actAIOptions = null;
	private FileAction m_actRefreshFiles = null;
	private CL_AboutDialog m_dlgAbout = null;
	private CL_StyleLangDialog m_dlgLang = null;
	private CL_PathsDialog m_dlgPaths = null;
	private CL_CriteriaGroupDeleteDialog m_dlgCriteriaGroupDelete = null;
	private CL_AIOptionsDialog m_dlgAIOptions = null;
	private CL_CriteriaAddDialog m_dlgCriteriaAdd = null;
	private CL_CriteriaUpdateDialog m_dlgCriteriaUpdate = null;
	private CL_Application				m_theApp					= null;
	public JEditorPane					m_edtReport					= null;
	public JFormattedTextField			m_tffStartDate				= null;
	public JFormattedTextField			m_tffEndDate				= null;
	public String				m_sDirectory				= null;
	public String				fileNameOUT					= "noname.html";
	private JComboBox<String> m_cboElveLor = null;
	private JTabbedPane m_tabCriteriaAI = null;
	private JTable m_tabCriteria = null;
	private boolean m_isAlive = false;
	private ArrayList<CL_BeanCriteriaGroup> m_arlElveLor = null;
	private ArrayList<CL_BeanCriteria> m_arlCriteria = null;

	/**
	 * One action class serves every menu entry, and the branch taken in actionPerformed is chosen
	 * from the name given at construction.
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
			if (_strTooltip != null) this.putValue(Action.SHORT_DESCRIPTION, _strTooltip);
		}
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Dispatch goes by display name: each branch compares this action's name with another
			// action's NAME value, so two actions sharing a name would both run the first matching
			// branch below.
			if (m_strName.equals(m_actBuy.getValue(Action.NAME)))
			{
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
				refreshFiles(true);
			}
			else if (m_strName.equals(m_actAddCriteria.getValue(Action.NAME)))
			{
				// With no criteria group yet, the user must create one first, and the add dialog
				// opens only after that name is accepted as new.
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
				// Updating needs exactly one selected row; zero or several rows show an error
				// instead.
				if (m_tabCriteria.getSelectedRowCount() == 1)
				{
					// The selected table row indexes m_arlCriteria directly, so the table's row
					// order must match that list.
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
				// The report thread starts only when both dates pass controls().
				if (controls()) new ThreadCreateReport().start();
			}
			else if (m_strName.equals(m_actStopReport.getValue(Action.NAME)))
			{
				// This only clears the flag read by the report thread; the thread is not
				// interrupted here.
				m_isAlive = false;
			}
			else if (m_strName.equals(m_actPrintReport.getValue(Action.NAME)))
			{
				// Printing is skipped when the report pane is empty.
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
				// Parameters are saved before exit because System.exit ends the program at once.
				saveParameters();
				System.exit(0);
			}
			else if (m_strName.equals(m_actLastVersion.getValue(Action.NAME)))
			{
				new CL_AutomaticUpgradeThread(false);
			}
			else if (m_strName.equals(m_actNew.getValue(Action.NAME)))
			{
				CL_IAEval.deleteAllRecords();
				refreshAIEval(false);
				// The previous report.txt is copied to a report_<timestamp>.txt name before it is
				// deleted, so the old report stays on disk under a dated name.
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
				// The file name is stripped off the full path, which keeps the trailing separator:
				// "/home/u/cv.html" gives "/home/u/". That lets m_sDirectory + fileNameOUT rebuild
				// the path next time.
				m_sDirectory = file.getPath().substring(0, file.getPath().length() - file.getName().length());
				fileNameOUT = file.getName();
				// The directory is stored before the overwrite question, so it is remembered even
				// if the user declines below.
				CL_Parameters.set("DIRECTORY", m_sDirectory);
				// A return value of 1 from the confirm dialog abandons the save and leaves the
				// existing file untouched.
				if (file.exists()) if (1 == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(file.getName() + " " + CL_Translations.translateByID(38, CL_Application.m_sLang)), CL_Translations.translateByID(39, CL_Application.m_sLang), JOptionPane.OK_OPTION)) return;
				saveReport(file);
			}
			else if (m_strName.equals(m_actHelp.getValue(Action.NAME)))
			{
				if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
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
	private boolean controls()
	{
		boolean bOK = true;
		// Both backgrounds are reset first so that a field corrected since the last attempt loses
		// its red marking.
		m_tffStartDate.setBackground(Color.WHITE);
		m_tffEndDate.setBackground(Color.WHITE);
		// This text is an untouched yyyy-MM-dd field with spaces in place of digits, and it is
		// reported as missing before any parse is tried.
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
		// The end date is checked even when the start date failed, so both bad fields turn red in
		// one pass.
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
		// A new formatter is built on each call because SimpleDateFormat keeps mutable state and
		// must not be shared between threads.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Strict parsing rejects impossible dates such as 2023-02-30 instead of rolling them into
		// the next month.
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
	private void saveReport(File outFile)
	{
		final String extension = CL_File.getExtension(outFile);
		// A name without an extension gets ".html" appended, and fileNameOUT follows it so the
		// next save dialog proposes the same name.
		if (extension == null)
		{
			outFile = new File(outFile.toString() + "." + "html");
			fileNameOUT = outFile.getName();
		}
		OutputStreamWriter osw = null;
		FileOutputStream fos = null;
		try
		{
			outFile.createNewFile();
			fos = new FileOutputStream(outFile);
			// The report text is written as UTF-8 whatever the platform's default encoding is.
			osw = new OutputStreamWriter(fos, "UTF-8");
			osw.write(m_edtReport.getText());
		}
		catch (IOException ex)
		{
			JOptionPane.showMessageDialog(m_theApp.getController(), CL_Translations.translateByID(24, CL_Application.m_sLang), "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			// The writer is closed before the stream so its buffered characters are flushed;
			// errors while closing are ignored.
			if (osw != null) try
			{
				osw.close();
			}
			catch (Exception ex)
			{}
			osw = null;
			if (fos != null) try
			{
				fos.close();
			}
			catch (Exception ex)
			{}
			fos = null;
		}
	}
}
