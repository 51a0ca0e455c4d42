package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Robot;
import Application.Model.CL_Parameters;

import IP.CL_IP;
import IP.CL_IP2;

import VendorStub.CL_VendorServer;

import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Job 2: the trial, the licence dialog and the licence server (the stand-in of stubs/).
 */
public class CL_LicenceDialogTest
{
	@Test(timeout = 120000)
	public void registerThenDemo() throws Exception
	{
		// The server is stopped in finally, so the checks after the try find nothing listening on
		// 443.
		CL_VendorServer server = CL_VendorServer.start(443, new File("stubs/www"));
		try
		{
			CL_LicenceDialog dlg = CL_Robot.startInstalled();
			JTextField txtUser = CL_Robot.all(dlg, JTextField.class).get(0);
			JTextField txtCode = CL_Robot.all(dlg, JTextField.class).get(1);

			// An empty field does nothing
			CL_Robot.edt(() -> txtUser.setText("CVEN1-TEST-2026"));
			CL_Robot.click(dlg, "Save");
			Thread.sleep(1000);
			// The dialog still showing proves Save did nothing with an empty code.
			assertTrue(dlg.isShowing());

			// A code that fails CL_Licence: text 65
			CL_Robot.edt(() -> txtCode.setText("A-B-C-D"));
			CL_Robot.click(dlg, "Save");
			JDialog msg = CL_Robot.dialog();
			assertTrue(CL_Robot.text(msg).contains("The user or the code is wrong."));
			CL_Robot.click(msg, "OK");

			// Behind a code that passes: the activation server refuses (9999, text 82)
			CL_IP.install("CVEN1-TEST-2026", "A-B-C-D");
			assertEquals(9999, CL_IP.getCount());
			// and the daily verification of a registered copy answers "not OK"
			CL_IP2.verify("CVEN1-TEST-2026", "A-B-C-D");
			assertTrue(CL_IP2.isNotOK());
			assertFalse(CL_IP2.isOK() || CL_IP2.isNotConnected());

			// Demo opens the main window while days remain
			CL_Robot.click(dlg, "30 Demo");
			assertTrue(CL_Robot.window(Application.Controller.CL_Controller.class).isShowing());
		}
		finally
		{
			server.stop();
		}
		// No server: the activation cannot be reached (999999, text 73), the verification is not connected
		CL_IP.install("CVEN1-TEST-2026", "A-B-C-D");
		assertEquals(999999, CL_IP.getCount());
		CL_IP2.verify("CVEN1-TEST-2026", "A-B-C-D");
		assertTrue(CL_IP2.isNotConnected());
	}

	@Test(timeout = 60000)
	public void trialOverShowsText18AndExits() throws Exception
	{
		CL_LicenceDialog dlg = CL_Robot.startInstalled();
		// CVKEY is set to today's day of the year minus 30. On day 100 it stores "70", so the
		// 30-day demo counts as used up.
		Preferences.userRoot().put("CVKEY", "" + (new java.util.GregorianCalendar().get(java.util.Calendar.DAY_OF_YEAR) - 30));
		// EXIT is reset so the wait below sees this run's exit code, not one left by an earlier
		// test.
		CL_Robot.EXIT = null;
		CL_Robot.click(dlg, "30 Demo");
		JDialog msg = CL_Robot.dialog();
		assertTrue(CL_Robot.text(msg).contains("The trial period is over."));
		CL_Robot.click(msg, "OK");
		for (int i = 0; i < 50 && CL_Robot.EXIT == null; i++) Thread.sleep(100);
		assertEquals(Integer.valueOf(0), CL_Robot.EXIT);
		assertEquals(0, CL_Registry.verifyKEYS());
	}

	@Test(timeout = 120000)
	public void registeredCopyRefusedOnlineAndPirateLock() throws Exception
	{
		CL_Robot.startInstalled();
		File fInstall = new File(Application.CL_Application.DEFAULT_JAR);
		// A registered copy (set behind the licence check) last verified long ago
		CL_RegistryUser.insertKEYS("CVEN1-TEST-2026", "A-B-C-D");
		// BASE is stored encrypted. With 20000101 the last verification is years old, so start-up
		// checks online and gets refused.
		CL_Parameters.set("BASE", Util.CL_CryptoAES.encrypt("20000101"));
		CL_VendorServer server = CL_VendorServer.start(443, new File("stubs/www"));
		try
		{
			CL_Robot.EXIT = null;
			CL_Robot.start(fInstall);
			JDialog msg = CL_Robot.dialog();
			assertTrue(CL_Robot.text(msg).contains("LICENCE UNINSTALLED BY INTERNET !"));
			CL_Robot.click(msg, "OK");
			for (int i = 0; i < 50 && CL_Robot.EXIT == null; i++) Thread.sleep(100);
			assertEquals(Integer.valueOf(0), CL_Robot.EXIT);
			// The refusal also clears the registered user name.
			assertEquals("", CL_RegistryUser.getName());
		}
		finally
		{
			server.stop();
		}

		// The pirate lock: the pirate dialog, then the end
		CL_Parameters.set("TRYS", "true");
		CL_Robot.EXIT = null;
		CL_Robot.start(fInstall);
		CL_Robot.window(Pirates.CL_PiratesDlg.class);
		// This waits up to 40 s (400 × 100 ms), longer than the other waits, because the exit
		// comes only after the pirate dialog.
		for (int i = 0; i < 400 && CL_Robot.EXIT == null; i++) Thread.sleep(100);
		assertEquals(Integer.valueOf(0), CL_Robot.EXIT);
		// TRYS is put back so later starts are not locked.
		CL_Parameters.set("TRYS", "false");
	}
}
