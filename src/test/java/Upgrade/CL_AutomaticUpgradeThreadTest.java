/*
 * Runs Help > Last version against a local HTTPS server on port 443. Served from stubs/www, it
 * reports the current version and the version file under DEFAULT_JAR reads 2026.5.20. Served from
 * a folder announcing 2026.12.1, it offers an upgrade, and answering No leaves no installer jar.
 * Each server is stopped in finally so the port is free for the next start.
 */
package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Robot;
import Application.Controller.CL_Controller;

import VendorStub.CL_VendorServer;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * Job 11: Help > Last version, against the stand-in's download host.
 */
public class CL_AutomaticUpgradeThreadTest
{
	@Test(timeout = 120000)
	public void lastVersionEqualThenHigher() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		File fUpgrade = new File(Application.CL_Application.DEFAULT_JAR, "Upgrade/cvselector.txt");

		CL_VendorServer server = CL_VendorServer.start(443, new File("stubs/www"));
		try
		{
			CL_Robot.menu(controller, "Last version");
			JDialog dlg = CL_Robot.dialog();
			assertTrue(CL_Robot.text(dlg).contains("You have the last version."));
			CL_Robot.click(dlg, "OK");
			// The check writes the version it fetched, trimmed here because of a possible trailing
			// newline.
			assertEquals("2026.5.20", Files.readString(fUpgrade.toPath()).trim());
		}
		finally
		{
			server.stop();
		}

		// A fresh folder holding only the upgrade file, which the server resolves by request path
		// under that root.
		File fHigher = Files.createTempDirectory("www").toFile();
		new File(fHigher, "UPGRADE").mkdir();
		Files.writeString(new File(fHigher, "UPGRADE/cvselector.txt").toPath(), "2026.12.1\n");
		server = CL_VendorServer.start(443, fHigher);
		try
		{
			CL_Robot.menu(controller, "Last version");
			JDialog dlg = CL_Robot.dialog();
			assertEquals("CVSelector 2026.12.1", dlg.getTitle());
			assertTrue(CL_Robot.text(dlg).contains("A new version is available."));
			CL_Robot.click(dlg, "No");
			// Declining must not download the installer.
			assertFalse(new File(Application.CL_Application.DEFAULT_JAR, "Upgrade/java_cvselector_install.jar").exists());
		}
		finally
		{
			server.stop();
		}
	}
}
