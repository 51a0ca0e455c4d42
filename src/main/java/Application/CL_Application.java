/*
 * Starts the desktop application. main may override the base directory, then initialize runs these
 * steps in order: it checks the install marker, merges XML data files from an XMLNEW folder into
 * the XML folder, applies the Swing look and feel named by the STYLE parameter, and enforces the
 * online licence check. It then shows a splash screen, may launch an automatic upgrade, and either
 * opens a first-start language dialog or calls start. start builds the controller, keeps it in a
 * static field read through getController, and hands it to the licence dialog. Several steps call
 * System.exit, so later steps run only when the earlier checks pass.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Criteria;
import Application.Model.CL_ElveLor;
import Application.Model.CL_ElveLor3;
import Application.Model.CL_Files;
import Application.Model.CL_Files3;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Paths;
import Application.Model.CL_Paths3;

import Bean.CL_BeanCriteria;
import Bean.CL_BeanCriteriaGroup;
import Bean.CL_BeanFile;
import Bean.CL_BeanParameter;
import Bean.CL_BeanPath;

import Constants.CL_Constants;

import VELNONIA.CL_VELNONIA;

import IP.CL_IP2;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_CryptoAES;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Path;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CL_Application implements CL_Constants {
	
	/**
	 * Set only by start, so it stays null until start has run; it is static, so every instance
	 * shares the same controller.
	 */
	public static CL_Controller 	m_controller 	= null;
	
	/**
	 * The default is replaced by the LANG parameter in initialize and again in start.
	 */
	public static String			m_sLang			= "FRA";
	
	/**
	 * Stays null until initialize reads the STYLE parameter.
	 */
	public static String			m_sStyle		= null;
	
	/**
	 * Starts as the working directory; main replaces it when exactly one argument is given.
	 */
	public static String			DEFAULT_JAR 	= System.getProperty("user.dir");
	
	public void initialize() {

		try {
			// A marker file under the XML folder must exist. Without it, the dialog shows the
			// expected launch command, with the install directory as the second argument, and the
			// process exits.
			File fileTest = new File(CL_Path.getDefault()+"XML/CVSELECTOR.HERE");			
			if (fileTest.exists() == false) {
				JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH"+File.separator+"src"+File.separator+"cvselector.jar' '$INSTALL_PATH"+File.separator+"src"+File.separator+"'", "CVSelector", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
	
		} catch(Exception e) {
			// Any exception while checking the marker is handled like a missing marker.
			JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH"+File.separator+"src"+File.separator+"cvselector.jar' '$INSTALL_PATH"+File.separator+"src"+File.separator+"'", "CVSelector", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
			
		}

		// These calls run before any XML file below is replaced or rewritten.
		CL_Criteria.makeBak();
		CL_ElveLor.makeBak();
		CL_Files.makeBak();
		CL_Paths.makeBak();
		CL_Parameters.makeBak();
		
		// CRITERIA, LICENCE and LANGUAGES come from XMLNEW only when the XML copy is missing, so
		// existing user data is kept.
		if (new File(CL_Path.getDefault()+"XML/CRITERIA.XML").exists() == false) {
			if (new File(CL_Path.getDefault()+"XMLNEW/CRITERIA.XML").exists() == true) {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/CRITERIA.XML"), new File(CL_Path.getDefault()+"XML/CRITERIA.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/CRITERIA.XML").delete();
			}
		}

		// A leftover ELVELOR3 file is removed first so the merge below starts from the new file
		// only.
		if (new File(CL_Path.getDefault()+"XML/ELVELOR3.XML").exists() == true) {
			new File(CL_Path.getDefault()+"XML/ELVELOR3.XML").delete();
		}
		
		if (new File(CL_Path.getDefault()+"XMLNEW/ELVELOR.XML").exists() == true) {
			
			// Merge path: the new file goes to ELVELOR3, each existing group is imported into it,
			// and the result then overwrites ELVELOR. The user's records end up in the new file's
			// layout.
			if (new File(CL_Path.getDefault()+"XML/ELVELOR.XML").exists() == true) {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/ELVELOR.XML"), new File(CL_Path.getDefault()+"XML/ELVELOR3.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/ELVELOR.XML").delete();
	
				// Clears the records that came with the new file, so the merged file holds only
				// the user's existing groups.
				CL_ElveLor3.deleteAllRecords();
				ArrayList<CL_BeanCriteriaGroup> al;
				al = CL_ElveLor.selectAll();
				for (int i = 0; i < al.size(); i++) CL_ElveLor3.importRecord(al.get(i));
				CL_File.copy(new File(CL_Path.getDefault()+"XML/ELVELOR3.XML"), new File(CL_Path.getDefault()+"XML/ELVELOR.XML"));
			} else {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/ELVELOR.XML"), new File(CL_Path.getDefault()+"XML/ELVELOR.XML"));			
				new File(CL_Path.getDefault()+"XMLNEW/ELVELOR.XML").delete();
			}
		}

		if (new File(CL_Path.getDefault()+"XML/FILES3.XML").exists() == true) {
			new File(CL_Path.getDefault()+"XML/FILES3.XML").delete();
		}
		
		if (new File(CL_Path.getDefault()+"XMLNEW/FILES.XML").exists() == true) {
			if (new File(CL_Path.getDefault()+"XML/FILES.XML").exists() == true) {
				// Same merge as ELVELOR, except existing records are added without clearing what
				// the new file already holds.
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/FILES.XML"), new File(CL_Path.getDefault()+"XML/FILES3.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/FILES.XML").delete();

				ArrayList<CL_BeanFile> al;
				al = CL_Files.selectAll();
				for (int i = 0; i < al.size(); i++) CL_Files3.addRecord(al.get(i));
				CL_File.copy(new File(CL_Path.getDefault()+"XML/FILES3.XML"), new File(CL_Path.getDefault()+"XML/FILES.XML"));
			} else {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/FILES.XML"), new File(CL_Path.getDefault()+"XML/FILES.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/FILES.XML").delete();
			}
		}

		if (new File(CL_Path.getDefault()+"XML/PATHS3.XML").exists() == true) {
			new File(CL_Path.getDefault()+"XML/PATHS3.XML").delete();
		}

		if (new File(CL_Path.getDefault()+"XMLNEW/PATHS.XML").exists() == true) {
			if (new File(CL_Path.getDefault()+"XML/PATHS.XML").exists() == true) {
				
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/PATHS.XML"), new File(CL_Path.getDefault()+"XML/PATHS3.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/PATHS.XML").delete();
				
				ArrayList<CL_BeanPath> al;
				al = CL_Paths.selectAll();
				for (int i = 0; i < al.size(); i++) {
					CL_BeanPath bp = al.get(i);
					// If the existing PATHS file has no selected field, every path is marked
					// selected before it is added to the new file.
					if (CL_Paths.hasSelectedField() == false) bp.setIsSelected(true);
					CL_Paths3.addRecord(bp);
				}
				CL_File.copy(new File(CL_Path.getDefault()+"XML/PATHS3.XML"), new File(CL_Path.getDefault()+"XML/PATHS.XML"));
			} else {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/PATHS.XML"), new File(CL_Path.getDefault()+"XML/PATHS.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/PATHS.XML").delete();
			}
		}

		if (new File(CL_Path.getDefault()+"XML/PARAMETERS3.XML").exists() == true) {
			new File(CL_Path.getDefault()+"XML/PARAMETERS3.XML").delete();
		}

		if (new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML").exists() == true) {
			if (new File(CL_Path.getDefault()+"XML/PARAMETERS.XML").exists() == true) {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault()+"XML/PARAMETERS3.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML").delete();
				
				ArrayList<CL_BeanParameter> al;
				
				al = CL_Parameters.selectAll();
				// Each existing name and value is written into the new file through updateRecord,
				// so user values replace the new file's values for the same names.
				for (int i = 0; i < al.size(); i++) CL_Parameters3.updateRecord(al.get(i).getName(), al.get(i).getValue());
				
				CL_File.copy(new File(CL_Path.getDefault()+"XML/PARAMETERS3.XML"), new File(CL_Path.getDefault()+"XML/PARAMETERS.XML"));
			} else {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault()+"XML/PARAMETERS.XML"));
				new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML").delete();
			}
		}
		
		if (new File(CL_Path.getDefault()+"XML/LICENCE.XML").exists() == false) {
			if (new File(CL_Path.getDefault()+"XMLNEW/LICENCE.XML").exists() == true) {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/LICENCE.XML"), new File(CL_Path.getDefault()+"XML/LICENCE.XML"));
			}
		}
		
		if (new File(CL_Path.getDefault()+"XML/LANGUAGES.XML").exists() == false) {
			if (new File(CL_Path.getDefault()+"XMLNEW/LANGUAGES.XML").exists() == true) {
				CL_File.copy(new File(CL_Path.getDefault()+"XMLNEW/LANGUAGES.XML"), new File(CL_Path.getDefault()+"XML/LANGUAGES.XML"));
				
			}
		}
		
		// The XMLNEW folder is only present after an upgrade was delivered, so this cleanup and
		// the criteria rewrite run once per upgrade.
		if (new File(CL_Path.getDefault()+"XMLNEW").exists() == true) {
			new File(CL_Path.getDefault()+"XMLNEW/CRITERIA.XML").delete();
			new File(CL_Path.getDefault()+"XMLNEW/ELVELOR.XML").delete();
			new File(CL_Path.getDefault()+"XMLNEW/PATHS.XML").delete();
			new File(CL_Path.getDefault()+"XMLNEW/PARAMETERS.XML").delete();
			new File(CL_Path.getDefault()+"XMLNEW/LICENCE.XML").delete();
			new File(CL_Path.getDefault()+"XMLNEW/LANGUAGES.XML").delete();
			// File.delete on a directory only succeeds once the directory is empty, so this
			// depends on the deletions above.
			new File(CL_Path.getDefault()+"XMLNEW").delete();
			
			if (new File(CL_Path.getDefault()+"advertising.jar").exists()) new File(CL_Path.getDefault()+"advertising.jar").delete();

			ArrayList<CL_BeanCriteria> arlCriteria = CL_Criteria.selectAll();
			for (int i=0; i<arlCriteria.size(); i++) {
				CL_BeanCriteria bc = arlCriteria.get(i);
				// Criteria containing ',' or ';' are rewritten through CL_VELNONIA.correct after
				// an upgrade.
				if (bc.getCriteria().contains(",") || bc.getCriteria().contains(";")) {
					bc.setCriteria(CL_VELNONIA.correct(bc.getCriteria()));
					CL_Criteria.updateRecord(bc);
				}
			}
		}
		
		// Only the exact style names below change the look and feel. Any other value keeps the
		// default, and a failed change only prints a stack trace.
		m_sLang 	= CL_Parameters.get("LANG");
		m_sStyle = CL_Parameters.get("STYLE");
		
		if (m_sStyle.equals("Windows")) {
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (UnsupportedLookAndFeelException e1) {
				e1.printStackTrace();
			}
		} else
		if (m_sStyle.equals("Motif")) {
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (UnsupportedLookAndFeelException e1) {
				e1.printStackTrace();
			}
		} else 
		if (m_sStyle.equals("GTK")) {
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (UnsupportedLookAndFeelException e1) {
				e1.printStackTrace();
			}
		} else 
		if (m_sStyle.equals("MacOS")) {
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.macos.MacOsLookAndFeel");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (UnsupportedLookAndFeelException e1) {
				e1.printStackTrace();
			}
		} else 
		if (m_sStyle.equals("Kunststoff")) {
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (UnsupportedLookAndFeelException e1) {
				e1.printStackTrace();
			}
		} else 
		if (m_sStyle.equals("Metal")) {
			try
			{
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (UnsupportedLookAndFeelException e1) {
				e1.printStackTrace();
			}
		}
		
		// Registered licence: verify it online at most once a day, allow up to 30 days without connection
		if ((CL_RegistryUser.getName().equals("") == false)) {
			Calendar cal = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal.setTime(new Date());

			try {
				// BASE holds the encrypted date of the last successful check. Adding one day means
				// the check runs only when that date plus one day is before now.
				cal2.setTime(DATEFORMATyyyyMMdd.parse(CL_CryptoAES.decrypt(CL_Parameters.get("BASE"))));
				cal2.add(Calendar.DAY_OF_YEAR, 1);
				
				if (cal2.getTime().before(cal.getTime()) == true) {
					CL_IP2.verify(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());
					if (CL_IP2.isNotConnected() == true) {
						// BASE plus 30 days in total. For example, if the last check was 31 days
						// ago, that moment has passed, so the program exits until a connection is
						// available.
						cal2.add(Calendar.DAY_OF_YEAR, 29);
						if (cal2.getTime().before(cal.getTime())) {
							JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
							System.exit(0);
						}
					} else {
						if (CL_IP2.isExpired() == true) {
							// An expired licence clears the stored keys before exiting, so the
							// next start is unregistered.
							CL_RegistryUser.resetKEYS();
							
							JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE - EXPIRED !"), "CVSelector", JOptionPane.ERROR_MESSAGE);
							System.exit(0);
						} else {
							if (CL_IP2.isDeprecated() == true) {
								JOptionPane.showMessageDialog(null, CL_AWT.createLabel("SOFTWARE (VERSION) - DEPRECATED !"), "CVSelector", JOptionPane.ERROR_MESSAGE);
								System.exit(0);
							} else {
								if (CL_IP2.isNotOK() == true) {
									CL_RegistryUser.resetKEYS();
									
									JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE UNINSTALLED BY INTERNET !"), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
									System.exit(0);
								} else {
									if (CL_IP2.isOK() == true) {
										// Only a successful check moves BASE to today, which
										// restarts both the one-day and the 30-day windows.
										CL_Parameters.set("BASE", CL_CryptoAES.encrypt(""+CL_Dateformat.getyyyyMMdd().format(cal.getTime())));
									}
								}
							}
						}
					}
				} else {
					// This yields BASE minus 30 days. If that is still after now, for example when
					// BASE is 40 days ahead, BASE is reset to an old date so the next start
					// verifies online.
					cal2.add(Calendar.DAY_OF_YEAR, -31);
					if (cal2.getTime().after(cal.getTime())) {
						CL_Parameters.set("BASE", CL_CryptoAES.encrypt("20000101"));
					}
				}
			} catch (ParseException e) {
				// An unreadable BASE is reset to an old date, so the next start always goes
				// through the online check.
				CL_Parameters.set("BASE", CL_CryptoAES.encrypt("20000101"));
				JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
		}
		
		// Boolean.parseBoolean treats null and any value other than "true" (ignoring case) as
		// false. When TRYS is true, the dialog stays up for 30 seconds and the program exits.
		if (Boolean.parseBoolean(CL_Parameters.get("TRYS")) == true) {
			CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
			piratesDlg.setVisible(true);

			try {
				Thread.sleep(30000L);
			} catch (InterruptedException e) {
			}
			
			piratesDlg.setVisible(false);
			System.exit(0);
		}		
		
		// The splash window is shown before its image loads. The image is loaded on a separate
		// thread while this thread waits three seconds, then the window is hidden.
		CL_SplashScreen  f = new CL_SplashScreen();
		f.setUndecorated(true);
		f.positionAtCenter(1, 1);
		f.setVisible(true);
		
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(f, CL_Path.getDefault()+"Images/splashimage.gif");
	 	loader.start();

		try {
			Thread.sleep(3000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		f.setVisible(false);
		
		try {
			Calendar cal = Calendar.getInstance();
			// AUTOMATICDOWNLOAD holds the last upgrade check date. If it was 31 days ago, adding
			// 30 gives yesterday, which is before now, so the upgrade thread starts and today is
			// stored.
			cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
			cal.add(Calendar.DAY_OF_YEAR, 30);
			if (cal.getTime().before(new Date())) {
				new CL_AutomaticUpgradeThread(true);
				CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
			}
	 	} catch(Exception e) {
	 		// A missing or unparseable date is replaced by today without upgrading, which
	 		// postpones the first automatic upgrade by 30 days.
	 		CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
	 	}
		
		// On first start, start is not called here; the language dialog receives this instance
		// instead.
		if (Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART")) == true) {
			CL_StartLangDialog startDlg = new CL_StartLangDialog(this);
	 		startDlg.setVisible(true);
		} else {
			start();
		}
	}
	
	public void start() {
		// LANG is read again, so a value saved after initialize read it is used by the controller.
		m_sLang 	= CL_Parameters.get("LANG");
		
		m_controller = new CL_Controller(this);
		// The controller must exist before the licence dialog, which is built on it.
		CL_LicenceDialog ls = new CL_LicenceDialog(m_controller);
		ls.start();
	}
	
	public CL_Controller getController(){
		return m_controller;
	}
	
	public static void main(String[] args)
	{
		// Any other number of arguments keeps the working directory as DEFAULT_JAR.
		if (args.length == 1) {
			DEFAULT_JAR = args[0];
		}
		CL_Application theApp = new CL_Application();
		theApp.initialize();
	}
	
}
