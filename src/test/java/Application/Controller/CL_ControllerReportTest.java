package Application.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Robot;
import Application.Model.CL_Criteria;
import Application.Model.CL_IAEval;
import Application.Model.CL_Paths;

import Bean.CL_BeanCriteria;
import Bean.CL_BeanPath;

import IA.CL_AI;

import VendorStub.CL_VendorServer;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Job 6: Make report, from the main window, with the AI service of the stand-in.
 */
public class CL_ControllerReportTest
{
	/** A one-page PDF whose text is _sText. */
	static byte[] pdf(String _sText)
	{
		// _sText sits inside a PDF string literal, so it must hold no unbalanced parentheses; the
		// stream's length goes into /Length.
		String sStream = "BT /F1 12 Tf 72 720 Td (" + _sText + ") Tj ET";
		String s = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
				+ "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Resources<</Font<</F1 5 0 R>>>>/Contents 4 0 R>>endobj\n"
				+ "4 0 obj<</Length " + sStream.length() + ">>stream\n" + sStream + "\nendstream endobj\n"
				+ "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
		// ISO-8859-1 gives one byte per character, so /Length, counted in characters, matches the
		// bytes for this text.
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** A folder of CVs, selected as the one path, with the criteria given ticked, listed in the main window. */
	static File cvs(CL_Controller _controller, String... _sCriteria) throws Exception
	{
		File fCVs = Files.createTempDirectory("cvs").toFile();
		Files.writeString(new File(fCVs, "dupont.txt").toPath(), "Jean Dupont, Java and Swing developer, English.");
		Files.writeString(new File(fCVs, "martin.txt").toPath(), "Marie Martin, Python and Django developer.");
		Files.write(new File(fCVs, "durand.pdf").toPath(), pdf("Paul Durand Java SQL developer"));
		// Dated outside the report's range, so it is left out although it mentions Java.
		File fOld = new File(fCVs, "old.txt");
		Files.writeString(fOld.toPath(), "Old Java CV");
		fOld.setLastModified(631152000000L); // 1990
		// Added as the selected path, with ID 1.
		CL_Paths.addRecord(new CL_BeanPath(1, fCVs.getPath(), true));
		for (String s : _sCriteria)
		{
			CL_BeanCriteria bc = new CL_BeanCriteria(s);
			// All criteria go to group 1.
			bc.setGroupID(1);
			// NE criteria are added unticked and the others ticked.
			bc.setState(!s.startsWith("NE"));
			CL_Criteria.addRecord(bc);
		}
		// The criteria table is reloaded on the event thread before Refresh lists the files.
		CL_Robot.edt(_controller::refreshCriteria);
		CL_Robot.menu(_controller, "Refresh");
		return fCVs;
	}

	static String report(CL_Controller _controller) throws Exception
	{
		return report(_controller, "End of the report");
	}

	/** The report pane's text once it holds _sEnd, white space folded. */
	static String report(CL_Controller _controller, String _sEnd) throws Exception
	{
		JEditorPane edt = CL_Robot.all(_controller, JEditorPane.class).get(0);
		// An array of one lets the lambda write the text.
		String[] sText = {""};
		// the pane folds its HTML into lines
		for (int i = 0; i < 600 && !sText[0].contains(_sEnd); i++)
		{
			Thread.sleep(100);
			CL_Robot.edt(() -> sText[0] = edt.getText().replaceAll("\\s+", " "));
		}
		return sText[0];
	}

	/**
	 * The ESREF saved through the AI options dialog (checked online), the model's summary and note
	 * 1 asked, the criteria ticked, then Make report: returns the AI results table once the AI
	 * threads are done.
	 */
	static JTable reportWithAI(CL_Controller _controller, boolean _isAES, String _sESREF, String... _sCriteria) throws Exception
	{
		CL_Robot.menu(_controller, "AI options");
		JDialog dlgAI = CL_Robot.window(IA.CL_AIOptionsDialog.class);
		CL_Robot.edt(() -> CL_Robot.all(dlgAI, JTextField.class).get(0).setText(_sESREF));
		CL_Robot.edt(() -> CL_Robot.all(dlgAI, javax.swing.JButton.class).get(0).doClick());
		assertTrue(CL_Robot.text(dlgAI).contains("> 10 (90/90)"));
		CL_Robot.edt(() -> CL_Robot.all(dlgAI, javax.swing.JComboBox.class).get(0).setSelectedItem("Text model"));
		if (_isAES) CL_Robot.click(dlgAI, "Advanced Encryption Standard");
		CL_Robot.click(dlgAI, "Save");

		cvs(_controller, _sCriteria);
		CL_Robot.edt(() -> CL_Robot.all(_controller, JTextArea.class).get(0).setText("Summarise this CV"));
		JCheckBox chk = CL_Robot.all(_controller, JCheckBox.class).stream().filter(c -> "#AI (1)".equals(c.getText())).findFirst().get();
		// The mark field and its question are the first and third components after the checkbox in
		// its panel; these offsets depend on that panel's order.
		List<Component> lst = Arrays.asList(chk.getParent().getComponents());
		CL_Robot.edt(() -> {
			chk.setSelected(true);
			((JTextField) lst.get(lst.indexOf(chk) + 1)).setText("Mark");
			((JTextField) lst.get(lst.indexOf(chk) + 3)).setText("Give a mark");
		});

		// the end date is today: the CVs written today are in the range
		JTextField txtEnd = CL_Robot.all(_controller, javax.swing.JFormattedTextField.class).get(1);
		CL_Robot.edt(() -> txtEnd.setText(Constants.CL_Constants.DATEFORMATyyyy_MM_dd.format(new java.util.Date())));
		CL_Robot.menu(_controller, "Make the report");
		JDialog msg = CL_Robot.dialog();
		assertTrue(CL_Robot.text(msg).contains("Trial version"));
		CL_Robot.click(msg, "OK");
		report(_controller);
		JTable tab = CL_ControllerJobsTest.table(_controller, 12);
		// Waits up to ten seconds until the table has rows, is enabled again and its last row's
		// mark is no longer "XXX".
		for (int i = 0; i < 100 && !(tab.getRowCount() > 0 && tab.isEnabled() && !"XXX".equals(tab.getValueAt(tab.getRowCount() - 1, 2))); i++) Thread.sleep(100);
		return tab;
	}

	@Test(timeout = 180000)
	public void reportKeepsTheMatchingCVsAndAsksTheAI() throws Exception
	{
		CL_Controller controller = CL_Robot.mainWindow();
		CL_VendorServer server = CL_VendorServer.start(443, new File("stubs/www"));
		try
		{
			// The stand-in answers unpaid until the test gives the ESREF a credit
			CL_AI ai = new CL_AI();
			// Asked before the credit: the count is 0.
			ai.countOnLine("COUNT", "ES-42");
			assertEquals(0, ai.getCount());
			CL_VendorServer.credit("ES-42", 10);

			// the questions travel encrypted (AES): the service still answers from their text
			JTable tab = reportWithAI(controller, true, "ES-42", "java", "NE(python)");
			assertTrue(IA.CL_AIOptionsDialog.ISAESENCRYPTED);
			String sReport = report(controller);
			assertTrue(sReport.contains("dupont.txt") && sReport.contains("durand.pdf"));
			// Checked with the angle brackets, so these names must not appear as link text.
			assertFalse(sReport.contains(">martin.txt<") || sReport.contains(">old.txt<"));
			assertTrue(sReport.contains("words</b>"));
			assertTrue(sReport.contains("[java]") && !sReport.contains("[NE(python)]"));
			// each file's table is closed before the next file's heading
			String sHead = sReport.substring(0, sReport.lastIndexOf("color=\"green\""));
			// Equal piece counts mean every table opened before the last green heading is closed;
			// "a<table b</table>c" splits into 2 and 2.
			assertEquals(sHead.split("<table").length, sHead.split("</table>").length);

			// The AI results table: a row a kept CV, the mark computed by the service
			assertEquals(2, tab.getRowCount());
			// A mark is a letter from A to E then a digit, for example "B7".
			assertTrue(tab.getValueAt(0, 2).toString().matches("[A-E][0-9]"));
			assertEquals(2, CL_IAEval.selectAll().size());
			// each kept CV's mark is in its cell of the pane, whether it came before the report was shown or after
			for (int i = 0; i < tab.getRowCount(); i++) assertTrue(sReport.matches(".*NOTE_" + tab.getValueAt(i, 0) + "_1\"> ?" + tab.getValueAt(i, 2) + " ?<.*"));
			ai.countOnLine("COUNT", "ES-42");
			assertEquals(6, ai.getCount());

			// Answers queued back to back are all stored: one worker takes the queue
			String sID = tab.getValueAt(0, 0).toString();
			// Ten answers queued back to back for one record, one for each slot from 1 to 10.
			for (int n = 1; n <= 10; n++) CL_IAEval.addQueue(sID, n, "Q" + n);
			for (int i = 0; i < 50 && !"Q10".equals(CL_IAEval.getByID(sID).getAI10()); i++) Thread.sleep(100);
			Bean.CL_BeanIAEval b = CL_IAEval.getByID(sID);
			// getAI1 to getAI10 are read by reflection.
			for (int n = 1; n <= 10; n++) assertEquals("Q" + n, Bean.CL_BeanIAEval.class.getMethod("getAI" + n).invoke(b));
		}
		finally
		{
			server.stop();
		}
	}
}
