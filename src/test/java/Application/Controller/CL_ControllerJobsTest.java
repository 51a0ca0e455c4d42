/*
 * Drives the main window the way a user would, through CL_Robot. Each test opens menus, picks
 * dialogs and buttons, and sets fields on the event thread, then checks both the Swing components
 * and the model stores: CL_ElveLor, CL_Criteria, CL_Files, CL_Paths and CL_Parameters. Three
 * static helpers are shared by the tests, and table is also used by the report test. Many actions
 * finish asynchronously, so assertions follow either bounded polling loops of up to 50 × 100 ms or
 * fixed 500 ms pauses. Each test starts from CL_Robot.mainWindow(), and the tests that start the
 * local server stop it in a finally block.
 */
package Application.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Robot;
import Application.Model.CL_Criteria;
import Application.Model.CL_ElveLor;
import Application.Model.CL_Files;
import Application.Model.CL_Parameters;
import Application.Model.CL_Paths;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Jobs 3, 4, 5, 7, 9, 10 and 11 of the main window, driven as a user's clicks drive them.
 */
public class CL_ControllerJobsTest
{
	/**
	 * Returns the first JTable in the window whose column count equals _iColumns. Here 3 is the
	 * table whose column 1 holds the criteria text and 2 is the files table. If no table matches,
	 * get() throws NoSuchElementException.
	 */
	static JTable table(CL_Controller _controller, int _iColumns)
	{
		return CL_Robot.all(_controller, JTable.class).stream().filter(t -> t.getColumnCount() == _iColumns).findFirst().get();
	}

	/** Types the answer into the input dialog that the action opens, and presses OK. */
	static void answer(String _sText) throws Exception
	{
		// Only the first text field of the dialog is filled, so this suits input dialogs whose
		// answer field comes first.
		JDialog dlg = CL_Robot.dialog();
		CL_Robot.edt(() -> CL_Robot.all(dlg, JTextField.class).get(0).setText(_sText));
		CL_Robot.click(dlg, "OK");
	}

	/** Rewrites a store of the install folder with no white space between its elements. */
	static void compact(String _sFile) throws Exception
	{
		// The regex collapses any white space run between a closing > and the next <. For example,
		// "</a>\n  <b>" becomes "</a><b>", while text with other characters inside an element is
		// left as it was.
		java.nio.file.Path p = new File(Application.CL_Application.DEFAULT_JAR, "XML/" + _sFile).toPath();
		Files.writeString(p, Files.readString(p).replaceAll(">\\s+<", "><"));
	}

	/**
	 * JUnit runs the method in a separate thread and fails it after 120000 ms, which is two
	 * minutes.
	 */
	@Test(timeout = 120000)
	public void job3Models() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		JComboBox<?> cbo = CL_Robot.all(controller, JComboBox.class).get(0);
		JTextArea taa = CL_Robot.all(controller, JTextArea.class).get(0);
		// The baseline lets the later assertions hold whatever models are already stored.
		int iModels = CL_ElveLor.countAll();

		CL_Robot.menu(controller, "Add a model");
		// Three adds are made in all: "", then "Java team" twice. Because the count rises by
		// exactly one, neither the empty name nor the repeated name may add a model.
		answer("");
		CL_Robot.menu(controller, "Add a model");
		answer("Java team");
		CL_Robot.menu(controller, "Add a model");
		answer("Java team");
		// The repeated name opens a message dialog instead of adding a record, and it must be
		// dismissed before the counts are read.
		JDialog msg = CL_Robot.dialog();
		assertTrue(CL_Robot.text(msg).contains("This model already exists."));
		CL_Robot.click(msg, "OK");
		assertEquals(iModels + 1, CL_ElveLor.countAll());
		assertEquals(iModels + 1, cbo.getItemCount());

		// Switching loads the model's criteria and AI settings, as last saved
		CL_Robot.edt(() -> cbo.setSelectedItem("Java team"));
		// The criteria are added through the controller method, not the add dialog, so they skip
		// the dialog's reformulation.
		CL_Robot.edt(() -> controller.addCriteria("ET(java;swing)"));
		CL_Robot.edt(() -> controller.addCriteria("OU(maven;ant)"));
		CL_Robot.edt(() -> taa.setText("Summary for the Java team"));
		// The checkbox is found by its exact label. If the label text changes, get() fails.
		JCheckBox chk = CL_Robot.all(controller, JCheckBox.class).stream().filter(c -> "#AI (2)".equals(c.getText())).findFirst().get();
		CL_Robot.edt(() -> chk.setSelected(true));
		// Index 0 is another model. The assertions that follow require its summary to differ, its
		// tick to be off and its criteria table to be empty.
		CL_Robot.edt(() -> cbo.setSelectedIndex(0));
		assertFalse(taa.getText().equals("Summary for the Java team"));
		assertFalse(chk.isSelected());
		assertEquals(0, table(controller, 3).getRowCount());
		CL_Robot.edt(() -> cbo.setSelectedItem("Java team"));
		assertEquals("Summary for the Java team", taa.getText());
		assertTrue(chk.isSelected());
		// Column 1 of row 0 holds the first criterion added, stored as typed.
		assertEquals("ET(java;swing)", table(controller, 3).getValueAt(0, 1));

		// a store written with no white space between its records loses all the model's criteria
		compact("CRITERIA.XML");
		CL_Robot.menu(controller, "Delete a model");
		// The delete dialog is found by its class, and its first combo chooses the model.
		JDialog dlgDelete = CL_Robot.window(ElveLor.CL_CriteriaGroupDeleteDialog.class);
		CL_Robot.edt(() -> CL_Robot.all(dlgDelete, JComboBox.class).get(0).setSelectedItem("Java team"));
		CL_Robot.click(dlgDelete, "Delete");
		// The deletion is not polled, so a fixed pause precedes the counts.
		Thread.sleep(500);
		assertEquals(iModels, CL_ElveLor.countAll());
		assertEquals(iModels, cbo.getItemCount());
		// The deleted model's criteria are searched for by text across the whole criteria store.
		assertTrue(CL_Criteria.selectAll().stream().noneMatch(c -> c.getCriteria().equals("ET(java;swing)") || c.getCriteria().equals("OU(maven;ant)")));
	}

	@Test(timeout = 120000)
	public void job4Criteria() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		JTable tab = table(controller, 3);
		// A new criterion is expected at index iRows, appended after the existing rows.
		int iRows = tab.getRowCount();

		// Add: the expression is reformulated and checked, red when wrong
		CL_Robot.menu(controller, "Add a criterion");
		JDialog dlg = CL_Robot.window(Criteria.CL_CriteriaAddDialog.class);
		JTextField txt = CL_Robot.all(dlg, JTextField.class).get(0);
		// The input has a space after the operator and no closing parenthesis. The trace is "ET
		// (java;swing" to "ET(java;swing": the space is dropped, but the check fails and turns the
		// field red.
		CL_Robot.edt(() -> txt.setText("ET (java;swing"));
		CL_Robot.click(dlg, "Add");
		Thread.sleep(500);
		assertEquals(Color.RED, txt.getBackground());
		assertEquals("ET(java;swing", txt.getText());
		// After Add, "OU (java;kotlin) | ne(cobol)" must become "OU(java;kotlin)|NE(cobol)", with
		// spaces removed and the operator upper-cased.
		CL_Robot.edt(() -> txt.setText("OU (java;kotlin) | ne(cobol)"));
		// the assistant opens on a valid expression
		CL_Robot.click(dlg, "ET/OU/NE");
		JDialog dlgAssistant = CL_Robot.window(VELNONIA.CL_AssistantDialog.class);
		// Cancelling the assistant leaves the typed expression in the field for Add.
		CL_Robot.click(dlgAssistant, "Cancel");
		Thread.sleep(500);
		CL_Robot.click(dlg, "Add");
		for (int i = 0; i < 50 && tab.getRowCount() == iRows; i++) Thread.sleep(100);
		assertEquals(iRows + 1, tab.getRowCount());
		assertEquals("OU(java;kotlin)|NE(cobol)", tab.getValueAt(iRows, 1));

		// Update: exactly one row selected, else text 60
		CL_Robot.edt(tab::clearSelection);
		CL_Robot.menu(controller, "Update a criterion");
		JDialog msg = CL_Robot.dialog();
		assertTrue(CL_Robot.text(msg).contains("Select exactly one criterion."));
		CL_Robot.click(msg, "OK");
		// The tick in column 0 and a single selected row are set together, which makes Update
		// valid.
		CL_Robot.edt(() -> {tab.setValueAt(Boolean.TRUE, iRows, 0); tab.setRowSelectionInterval(iRows, iRows);});
		CL_Robot.menu(controller, "Update a criterion");
		JDialog dlgUpdate = CL_Robot.window(Criteria.CL_CriteriaUpdateDialog.class);
		CL_Robot.edt(() -> CL_Robot.all(dlgUpdate, JTextField.class).get(0).setText("ou(java;scala)"));
		CL_Robot.click(dlgUpdate, "Update");
		for (int i = 0; i < 50 && !"OU(java;scala)".equals(tab.getValueAt(iRows, 1)); i++) Thread.sleep(100);
		assertEquals("OU(java;scala)", tab.getValueAt(iRows, 1));
		// the tick, given before the update, is kept
		assertEquals(Boolean.TRUE, tab.getValueAt(iRows, 0));
		// The stored record's state must be true, so the tick survives in the store and not only
		// in the table.
		assertTrue(CL_Criteria.selectAll().stream().filter(c -> c.getCriteria().equals("OU(java;scala)")).findFirst().get().getState());

		// Delete: the minus button; its confirmation closed by the window's button keeps the criterion
		CL_Robot.edt(() -> {tab.setRowSelectionInterval(iRows, iRows); tab.editCellAt(iRows, 2);});
		// invokeLater returns at once, so the test thread is free to fetch the modal confirmation
		// that the click opens.
		javax.swing.SwingUtilities.invokeLater(() -> ((JButton) tab.getEditorComponent()).doClick());
		JDialog closed = CL_Robot.dialog();
		// Posting WINDOW_CLOSING imitates the title-bar close rather than any of the dialog's
		// buttons.
		CL_Robot.edt(() -> closed.dispatchEvent(new java.awt.event.WindowEvent(closed, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(500);
		assertEquals(iRows + 1, tab.getRowCount());
		// confirmed, it goes
		CL_Robot.edt(() -> {
			tab.setRowSelectionInterval(iRows, iRows);
			tab.editCellAt(iRows, 2);
		});
		// Each click needs a fresh edit session, because the first one ended with the dialog.
		javax.swing.SwingUtilities.invokeLater(() -> ((JButton) tab.getEditorComponent()).doClick());
		JDialog confirm = CL_Robot.dialog();
		assertTrue(CL_Robot.text(confirm).contains("OU(java;scala)"));
		CL_Robot.click(confirm, "Yes");
		// Polls for up to 5 s, until the row count drops back to the baseline.
		for (int i = 0; i < 50 && tab.getRowCount() > iRows; i++) Thread.sleep(100);
		assertEquals(iRows, tab.getRowCount());
		assertTrue(CL_Criteria.selectAll().stream().noneMatch(c -> c.getCriteria().equals("OU(java;scala)")));
	}

	@Test(timeout = 120000)
	public void job5PathsAndFiles() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		File fCVs = Files.createTempDirectory("cvs").toFile();
		new File(fCVs, "sub").mkdir();
		// Two files sit at the top and one in "sub". The listing must show 2 files without
		// subfolders and 3 with them.
		for (String s : new String[]{"a.txt", "b.txt", "sub/c.txt"}) Files.writeString(new File(fCVs, s).toPath(), "CV " + s);

		// Paths dialog: add a folder through the chooser
		CL_Robot.menu(controller, "Paths");
		JDialog dlgPaths = CL_Robot.window(Paths.CL_PathsDialog.class);
		CL_Robot.click(dlgPaths, "+");
		JDialog dlgChooser = CL_Robot.dialog();
		CL_Robot.edt(() -> {
			JFileChooser jfc = CL_Robot.all(dlgChooser, JFileChooser.class).get(0);
			jfc.setSelectedFile(fCVs);
			// approveSelection acts as the chooser's approve button and closes the chooser.
			jfc.approveSelection();
		});
		for (int i = 0; i < 50 && !CL_Paths.exists(fCVs.getPath()); i++) Thread.sleep(100);
		JTable tabFiles = table(controller, 2);
		for (int i = 0; i < 50 && tabFiles.getRowCount() < 2; i++) Thread.sleep(100);
		assertEquals(2, tabFiles.getRowCount());

		// Subfolders option, then Close; Refresh lists the files of the selected folders
		CL_Robot.click(dlgPaths, "Include the subfolders");
		CL_Robot.click(dlgPaths, "Close");
		Thread.sleep(500);
		assertEquals("true", CL_Parameters.get("SUBDIRECTORIES"));
		// FILES.XML is compacted before Refresh, and the 3 records must still be read back from
		// it.
		compact("FILES.XML");
		CL_Robot.menu(controller, "Refresh");
		for (int i = 0; i < 50 && tabFiles.getRowCount() < 3; i++) Thread.sleep(100);
		assertEquals(3, tabFiles.getRowCount());
		assertEquals(3, CL_Files.selectAll().size());

		// Files popup, opened by a right-button press
		CL_Robot.popup(tabFiles, 0, "Unselect all");
		assertTrue(CL_Files.selectAll().stream().noneMatch(f -> f.getIsSelected()));
		// With rows 0 and 1 chosen, Select must leave exactly these 2 files selected.
		CL_Robot.edt(() -> tabFiles.setRowSelectionInterval(0, 1));
		CL_Robot.popup(tabFiles, 0, "Select");
		assertEquals(2, CL_Files.selectAll().stream().filter(f -> f.getIsSelected()).count());
		CL_Robot.edt(() -> tabFiles.setRowSelectionInterval(0, 0));
		CL_Robot.popup(tabFiles, 0, "Unselect");
		CL_Robot.popup(tabFiles, 0, "Toggle");
		// The trace is: Unselect on row 0 leaves 1 selected, then Toggle brings the count back to
		// 2 with row 0 ticked again.
		assertEquals(2, CL_Files.selectAll().stream().filter(f -> f.getIsSelected()).count());
		assertEquals(Boolean.TRUE, tabFiles.getValueAt(0, 0));
		CL_Robot.popup(tabFiles, 0, "Select all");
		assertEquals(3, CL_Files.selectAll().stream().filter(f -> f.getIsSelected()).count());
		// sorted by a header, Unselect reaches the file of the row chosen
		CL_Robot.sortReversed(tabFiles);
		CL_Robot.edt(() -> tabFiles.setRowSelectionInterval(0, 0));
		CL_Robot.popup(tabFiles, 0, "Unselect");
		assertEquals(2, CL_Files.selectAll().stream().filter(f -> f.getIsSelected()).count());
		assertFalse(CL_Files.selectAll().stream().filter(f -> f.getPath().equals(tabFiles.getValueAt(0, 1))).findFirst().get().getIsSelected());

		// Remove the folder; with no folder selected, Close says so (text 63)
		CL_Robot.forget(dlgPaths);
		CL_Robot.menu(controller, "Paths");
		JDialog dlgPaths2 = CL_Robot.window(Paths.CL_PathsDialog.class);
		JTable tabPaths = CL_Robot.all(dlgPaths2, JTable.class).get(0);
		// The last row is taken to be the folder added at the start of this test.
		int iRow = tabPaths.getRowCount() - 1;
		CL_Robot.edt(() -> tabPaths.setRowSelectionInterval(iRow, iRow));
		CL_Robot.click(dlgPaths2, "-");
		for (int i = 0; i < 50 && CL_Paths.exists(fCVs.getPath()); i++) Thread.sleep(100);
		assertFalse(CL_Paths.exists(fCVs.getPath()));
		// Other stored folders may still be selected, so the message is checked only when none
		// remains.
		if (CL_Paths.countAllSelected() == 0)
		{
			CL_Robot.click(dlgPaths2, "Close");
			JDialog msg = CL_Robot.dialog();
			assertTrue(CL_Robot.text(msg).contains("Select at least one folder."));
			CL_Robot.click(msg, "OK");
		}
	}

	@Test(timeout = 120000)
	public void job7AIOptions() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		// The server serves files from stubs/www on port 443. Stopping it in finally frees the
		// port even when an assertion fails.
		VendorStub.CL_VendorServer server = VendorStub.CL_VendorServer.start(443, new File("stubs/www"));
		try
		{
			CL_Robot.menu(controller, "AI options");
			JDialog dlg = CL_Robot.window(IA.CL_AIOptionsDialog.class);
			JTextField txtESREF = CL_Robot.all(dlg, JTextField.class).get(0);
			JComboBox<?> cbo = CL_Robot.all(dlg, JComboBox.class).get(0);
			// The ESREF check: the stand-in answers unpaid
			CL_Robot.edt(() -> txtESREF.setText("ES-7"));
			// The first JButton of the dialog is the check button, and it is clicked directly
			// rather than by its label.
			CL_Robot.edt(() -> CL_Robot.all(dlg, JButton.class).get(0).doClick());
			assertTrue(CL_Robot.text(dlg).contains("> 0"));
			assertEquals("", txtESREF.getText());
			// NO_MODELAI is refused in red, and nothing is saved
			CL_Robot.edt(() -> {txtESREF.setText("ES-7"); cbo.setSelectedItem("No model");});
			CL_Robot.click(dlg, "Save");
			Thread.sleep(500);
			assertEquals(Color.RED, cbo.getBackground());
			assertTrue(dlg.isShowing());
			// The refused save must leave the dialog open and the stored ESREF empty.
			assertEquals("", CL_Parameters.get("ESREF"));
			// Cancel keeps nothing either; Save with a model and the AES option does
			CL_Robot.click(dlg, "Cancel");
			Thread.sleep(500);
			assertEquals("", CL_Parameters.get("ESREF"));
			assertEquals("", txtESREF.getText()); // the typed ESREF is not the one the AI is asked with
			CL_Robot.forget(dlg);
			CL_Robot.menu(controller, "AI options");
			// The returned window is ignored, and dlg, txtESREF and cbo are used again. The
			// assertions therefore need the same dialog instance to be shown again.
			CL_Robot.window(IA.CL_AIOptionsDialog.class);
			CL_Robot.edt(() -> {txtESREF.setText("ES-7"); cbo.setSelectedItem("Text model");});
			CL_Robot.click(dlg, "Advanced Encryption Standard");
			CL_Robot.click(dlg, "Save");
			Thread.sleep(500);
			assertEquals("ES-7", CL_Parameters.get("ESREF"));
			assertEquals("Text model", CL_Parameters.get("AI_SELECTION"));
			assertEquals("true", CL_Parameters.get("ISENCRYPTED"));
			// Saving with the option ticked also sets the dialog class's static flag.
			assertTrue(IA.CL_AIOptionsDialog.ISAESENCRYPTED);
			// The saved ESREF is unpaid: restored by Cancel, its field is emptied and can be checked again
			CL_Robot.forget(dlg);
			CL_Robot.menu(controller, "AI options");
			CL_Robot.window(IA.CL_AIOptionsDialog.class);
			CL_Robot.click(dlg, "Cancel");
			Thread.sleep(500);
			assertEquals("", txtESREF.getText());
			// After the field is emptied, the check button must be enabled again so the reference
			// can be checked anew.
			assertTrue(CL_Robot.all(dlg, JButton.class).get(0).isEnabled());
		}
		finally
		{
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void job9ReportFile() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		javax.swing.JEditorPane edt = CL_Robot.all(controller, javax.swing.JEditorPane.class).get(0);
		File fReport = new File(Application.CL_Application.DEFAULT_JAR, "Report/report.txt");

		// Save as HTML: ".html" added, overwrite asked for that file; the question's window closed
		// leaves the file as it was
		CL_Robot.edt(() -> edt.setText("<html><body>Kept CVs</body></html>"));
		File fDir = Files.createTempDirectory("reports").toFile();
		// Both passes save to "cvs". The first writes cvs.html. On the second pass the file
		// already exists, so the poll ends at once and the overwrite question is left open.
		for (int n = 0; n < 2; n++)
		{
			if (n == 1) CL_Robot.edt(() -> edt.setText("<html><body>Other CVs</body></html>"));
			CL_Robot.menu(controller, "Save as HTML");
			JDialog dlgSave = CL_Robot.dialog();
			CL_Robot.edt(() -> {
				JFileChooser jfc = CL_Robot.all(dlgSave, JFileChooser.class).get(0);
				// No extension is typed; the save must add ".html".
				jfc.setSelectedFile(new File(fDir, "cvs"));
				jfc.approveSelection();
			});
			for (int i = 0; i < 50 && !new File(fDir, "cvs.html").exists(); i++) Thread.sleep(100);
		}
		JDialog confirm = CL_Robot.dialog();
		assertTrue(CL_Robot.text(confirm).contains("cvs.html already exists."));
		CL_Robot.edt(() -> confirm.dispatchEvent(new java.awt.event.WindowEvent(confirm, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(500);
		assertTrue(Files.readString(new File(fDir, "cvs.html").toPath()).contains("Kept CVs"));
		// The pane still holds "Other CVs" from the second pass. It is reset so the report saved
		// on close carries "Kept CVs".
		CL_Robot.edt(() -> edt.setText("<html><body>Kept CVs</body></html>"));

		// Window close: report.txt and the criteria ticks are saved
		CL_Robot.EXIT = null;
		javax.swing.SwingUtilities.invokeLater(() -> controller.dispatchEvent(new java.awt.event.WindowEvent(controller, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		for (int i = 0; i < 50 && CL_Robot.EXIT == null; i++) Thread.sleep(100);
		assertEquals(Integer.valueOf(0), CL_Robot.EXIT);
		assertTrue(Files.readString(fReport.toPath()).contains("Kept CVs"));

		// New: the old report kept under a dated name, the results cleared
		CL_Controller controller2 = CL_Robot.mainWindow();
		javax.swing.JEditorPane edt2 = CL_Robot.all(controller2, javax.swing.JEditorPane.class).get(0);
		assertTrue(edt2.getText().contains("Kept CVs"));
		CL_Robot.menu(controller2, "New");
		for (int i = 0; i < 50 && fReport.exists(); i++) Thread.sleep(100);
		assertFalse(fReport.exists());
		// Exactly one file in the folder must match report_ followed by 14 digits and .txt, so no
		// earlier renamed report may be there.
		assertEquals(1, fReport.getParentFile().list((d, n) -> n.matches("report_[0-9]{14}\\.txt")).length);
		assertFalse(edt2.getText().contains("Kept CVs"));
		// New must also empty the AI results store.
		assertEquals(0, Application.Model.CL_IAEval.selectAll().size());
	}

	@Test(timeout = 120000)
	public void job10StyleAndLanguage() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		CL_Robot.menu(controller, "Style and language");
		JDialog dlg = CL_Robot.window(Options.CL_StyleLangDialog.class);
		CL_Robot.edt(() -> {
			CL_Robot.all(dlg, JComboBox.class).get(0).setSelectedItem("Français");
			// The first combo is the language and the second is the style.
			CL_Robot.all(dlg, JComboBox.class).get(1).setSelectedItem("Metal");
		});
		CL_Robot.click(dlg, "Save");
		JDialog msg = CL_Robot.dialog();
		assertTrue(CL_Robot.text(msg).contains("The change will take effect at the next start."));
		CL_Robot.click(msg, "OK");
		// The label "Français" is stored as the code "FRA".
		assertEquals("FRA", CL_Parameters.get("LANG"));
		assertEquals("Metal", CL_Parameters.get("STYLE"));
		// used at the next start
		Application.CL_Robot.start(new File(Application.CL_Application.DEFAULT_JAR));
		CL_Robot.window(Licence.CL_LicenceDialog.class);
		assertEquals("FRA", Application.CL_Application.m_sLang);
		// LANG is set back to ENG because the other tests match English texts.
		CL_Parameters.set("LANG", "ENG");
	}

	@Test(timeout = 120000)
	public void job11About() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		CL_Robot.menu(controller, "About");
		JDialog dlg = CL_Robot.window(Help.CL_AboutDialog.class);
		// These exact strings tie the test to the About dialog's text and must change with it.
		assertTrue(CL_Robot.text(dlg).contains("CVSelector 2026.5.20"));
		assertTrue(CL_Robot.text(dlg).contains("30 Demo"));
		CL_Robot.click(dlg, "OK");
		Thread.sleep(500);
		assertFalse(dlg.isShowing());
		// Help and Buy open pages only where the desktop has a browser: nothing breaks here
		CL_Robot.menu(controller, "Help");
		// Help and Buy are both triggered, and the only requirement is that the main window is
		// still showing afterwards.
		CL_Robot.menu(controller, "Buy");
		Thread.sleep(500);
		assertTrue(controller.isShowing());
	}
}
