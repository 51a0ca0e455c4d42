/*
 * Drives the main window through CL_Robot to check the rules behind the "Make the report" command:
 * the date format check on the two formatted fields, the dialogs shown when no path is selected or
 * ESREF is empty, the five-file cap on evaluations under the ES-TRIAL reference, and the units of
 * the private giga method reached by reflection. The tests share stored state (CL_Paths records
 * and the ESREF parameter), so each one clears or sets that state before it acts.
 */
package Application.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Robot;
import Application.Model.CL_IAEval;
import Application.Model.CL_Paths;

import Bean.CL_BeanPath;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The rules Make report rests on: the date checks, the path and ESREF it needs, the trial's limit,
 * giga()'s units.
 */
public class CL_ControllerRulesTest
{
	@Test(timeout = 180000)
	public void reportNeedsValidDatesAPathAndAnESREF() throws Exception
	{
		assertTrue(CL_Controller.isValid("2024-02-29"));
		// 2023 is not a leap year, and the slash form and the blank mask are both refused.
		assertFalse(CL_Controller.isValid("2023-02-29") || CL_Controller.isValid("29/02/2024") || CL_Controller.isValid("    -  -  "));

		CL_Controller controller = CL_Robot.mainWindow();
		// Every stored path is removed so that the later report run finds no selected path.
		CL_Paths.selectAll().forEach(CL_Paths::deleteRecord);
		Application.Model.CL_Parameters.set("ESREF", "");
		// Relies on component order: the first formatted field is the start date and the second is
		// the end date.
		JTextField txtStart = CL_Robot.all(controller, javax.swing.JFormattedTextField.class).get(0);
		JTextField txtEnd = CL_Robot.all(controller, javax.swing.JFormattedTextField.class).get(1);
		// Month 13 makes only the start date invalid, so only that field should turn red.
		CL_Robot.edt(() -> {txtStart.setText("2024-13-01"); txtEnd.setText("2024-12-31");});
		CL_Robot.menu(controller, "Make the report");
		Thread.sleep(1000);
		assertEquals(java.awt.Color.RED, txtStart.getBackground());
		assertEquals(java.awt.Color.WHITE, txtEnd.getBackground());

		// No selected path: the paths dialog; no ESREF: the AI options dialog
		CL_Robot.edt(() -> txtStart.setText("2000-01-01"));
		CL_Robot.menu(controller, "Make the report");
		JDialog dlgPaths = CL_Robot.window(Paths.CL_PathsDialog.class);
		CL_Robot.edt(() -> dlgPaths.setVisible(false));
		// The third argument marks the path as selected, so the next run passes the path check and
		// stops at the empty ESREF.
		CL_Paths.addRecord(new CL_BeanPath(1, Files.createTempDirectory("cvs").toString(), true));
		CL_Robot.menu(controller, "Make the report");
		JDialog dlgAI = CL_Robot.window(IA.CL_AIOptionsDialog.class);
		CL_Robot.click(dlgAI, "Cancel");
	}

	@Test(timeout = 180000)
	public void trialEvaluatesAtMostFiveFiles() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		Application.Model.CL_Parameters.set("ESREF", "ES-TRIAL");
		CL_Paths.selectAll().forEach(CL_Paths::deleteRecord);
		File fCVs = Files.createTempDirectory("cvs").toFile();
		// Eight files, three more than the trial evaluates.
		for (int i = 0; i < 8; i++) Files.writeString(new File(fCVs, "java" + i + ".txt").toPath(), "Java developer " + i);
		CL_Paths.addRecord(new CL_BeanPath(1, fCVs.getPath(), true));
		CL_Robot.menu(controller, "Refresh");
		JTable tabFiles = CL_ControllerJobsTest.table(controller, 2);
		// Waits at most 50 × 100 ms, about 5 s, for the files table to list all eight before the
		// report starts.
		for (int i = 0; i < 50 && tabFiles.getRowCount() < 8; i++) Thread.sleep(100);
		CL_Robot.menu(controller, "Make the report");
		JDialog msg = CL_Robot.dialog();
		CL_Robot.click(msg, "OK");
		String sReport = CL_ControllerReportTest.report(controller);
		Thread.sleep(1000);
		JTable tab = CL_ControllerJobsTest.table(controller, 12);
		// All eight files are read, but only five reach both the evaluations table and the stored
		// CL_IAEval rows.
		assertEquals(5, tab.getRowCount());
		assertEquals(5, CL_IAEval.selectAll().size());
		assertTrue(sReport.contains("8/8 file(s) read"));
	}

	@Test
	public void gigaUnits() throws Exception
	{
		java.lang.reflect.Method giga = CL_Controller.class.getDeclaredMethod("giga", String.class);
		giga.setAccessible(true);
		CL_Controller controller = CL_Robot.mainWindow();
		// 0 has its own form. 47 keeps one decimal and ends with a space. 1500 / 1000 gives 1.5
		// Ko. 3270000000 shows 3.2 Go, so the digit is cut, not rounded to 3.3.
		assertEquals("0 o/B", giga.invoke(controller, "0"));
		assertEquals("47.0o/B ", giga.invoke(controller, "47"));
		assertEquals("1.5 Ko/KB", giga.invoke(controller, "1500"));
		assertEquals("2.5 Mo/MB", giga.invoke(controller, "2500000"));
		assertEquals("3.2 Go/GB", giga.invoke(controller, "3270000000"));
	}

}
