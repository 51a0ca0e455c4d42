/*
 * Drives the program's real start in a temporary install folder through CL_Robot and checks the
 * parameters it leaves behind. The first test covers a fresh install followed by an upgrade; the
 * second covers a folder with no install in it.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_ElveLor;
import Application.Model.CL_Parameters;
import Licence.CL_LicenceDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * Job 1: the start, from the install folder, as main() runs it.
 */
public class CL_ApplicationTest
{
	@Test(timeout = 120000)
	public void firstStartCopiesXmlnewThenUpgradeMergesIt() throws Exception
	{
		File fInstall = CL_Robot.install();
		CL_Robot.start(fInstall);

		// First start: the language choice, in the shipped language (FRA)
		JDialog dlgLang = CL_Robot.window(Options.CL_StartLangDialog.class);
		// The selection goes through the EDT, where Swing components must be changed.
		CL_Robot.edt(() -> CL_Robot.all(dlgLang, JComboBox.class).get(0).setSelectedItem("English"));
		CL_Robot.click(dlgLang, "Enregistrer");

		CL_LicenceDialog dlgLicence = CL_Robot.window(CL_LicenceDialog.class);
		// By the time the licence dialog shows, XMLNEW has been consumed and the chosen language
		// and today's date are in PARAMETERS.XML.
		assertFalse(new File(fInstall, "XMLNEW").exists());
		assertTrue(new File(fInstall, "XML/LANGUAGES.XML").exists());
		assertEquals("ENG", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), CL_Parameters.get("AUTOMATICDOWNLOAD"));
		assertTrue(CL_Robot.text(dlgLicence).contains("30 Demo"));
		CL_Robot.click(dlgLicence, "30 Demo");
		CL_Robot.window(Application.Controller.CL_Controller.class);

		// Upgrade: new XMLNEW files are merged into the existing data, and the old data backed up
		new File(fInstall, "XMLNEW").mkdir();
		Files.copy(new File("install/XMLNEW/PARAMETERS.XML").toPath(), new File(fInstall, "XMLNEW/PARAMETERS.XML").toPath());
		Files.copy(new File("install/XMLNEW/ELVELOR.XML").toPath(), new File(fInstall, "XMLNEW/ELVELOR.XML").toPath());
		// Hiding the first run's windows leaves only the second start's windows showing.
		CL_Application.m_controller.setVisible(false);
		dlgLicence.setVisible(false);
		CL_Robot.start(fInstall);
		CL_Robot.window(CL_LicenceDialog.class);
		// The upgrade must back up the old PARAMETERS.XML and remove XMLNEW, yet keep the LANG and
		// FIRSTSTART values from the first start.
		assertTrue(new File(fInstall, "XML/PARAMETERS.XML.bak").exists());
		assertFalse(new File(fInstall, "XMLNEW").exists());
		assertEquals("ENG", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		assertEquals(1, CL_ElveLor.countAll());
	}

	@Test(timeout = 60000)
	public void wrongFolderShowsTheCommandAndExits() throws Exception
	{
		CL_Robot.catchExit();
		// Cleared after catchExit() so that the wait below sees only this start's exit status.
		CL_Robot.EXIT = null;
		File fEmpty = Files.createTempDirectory("notinstalled").toFile();
		CL_Robot.start(fEmpty);
		JDialog dlg = CL_Robot.dialog();
		assertTrue(CL_Robot.text(dlg).contains("cvselector.jar"));
		CL_Robot.click(dlg, "OK");
		// Polls up to 50 times every 100 ms, about five seconds, for the exit that the OK click
		// triggers.
		for (int i = 0; i < 50 && CL_Robot.EXIT == null; i++) Thread.sleep(100);
		assertEquals(Integer.valueOf(0), CL_Robot.EXIT);
	}
}
