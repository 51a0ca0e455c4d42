package Application.Controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.CL_Robot;
import Application.Model.CL_IAEval;

import VendorStub.CL_VendorServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Job 8: the popup of the AI results table, after a report.
 */
public class CL_ControllerResultsTest
{
	/**
	 * The stored colour of a view row, found by the record ID in column 0, so it follows the row
	 * whatever the sort.
	 */
	static int color(JTable _tab, int _iRow)
	{
		String sID = _tab.getValueAt(_iRow, 0).toString();
		return CL_IAEval.selectAll().stream().filter(b -> (b.getID() + "").equals(sID)).findFirst().get().getColor();
	}

	@Test(timeout = 240000)
	public void resultsPopup() throws Exception
	{
		CL_Controller c = CL_Robot.mainWindow();
		CL_VendorServer server = CL_VendorServer.start(443, new File("stubs/www"));
		try
		{
			CL_VendorServer.credit("ES-8", 10);
			JTable tab = CL_ControllerReportTest.reportWithAI(c, false, "ES-8", "java");
			assertEquals(2, tab.getRowCount());

			// Paint, select by colour, no colour (kept after Refresh), through the popup of a right-button press
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.popup(tab, 0, "Paint green");
			CL_Robot.edt(() -> tab.setRowSelectionInterval(1, 1));
			CL_Robot.popup(tab, 1, "Paint red");
			CL_Robot.popup(tab, 0, "Select the green ones");
			assertArrayEquals(new int[]{0}, tab.getSelectedRows());
			CL_Robot.popup(tab, 0, "Select the orange ones");
			assertEquals(0, tab.getSelectedRowCount());
			CL_Robot.popup(tab, 0, "Select the red ones");
			assertArrayEquals(new int[]{1}, tab.getSelectedRows());
			CL_Robot.popup(tab, 1, "No colour");
			CL_Robot.popup(tab, 0, "Refresh");
			// Green is stored as 1 and no colour as 0, and both survive Refresh.
			assertEquals(1, color(tab, 0));
			assertEquals(0, color(tab, 1));

			// Sorted by a header: the row painted, shown and selected by its colour is the one chosen
			CL_Robot.sortReversed(tab);
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.popup(tab, 0, "Paint orange");
			// Orange is stored as 2, on the record of the row chosen.
			assertEquals(2, color(tab, 0));
			assertEquals(1, color(tab, 1));
			CL_Robot.popup(tab, 0, "Select the orange ones");
			assertArrayEquals(new int[]{0}, tab.getSelectedRows());
			CL_Robot.edt(tab::clearSelection);
			// With the selection cleared, the renderer shows the row's own colour, not the
			// selection colour.
			assertEquals(new java.awt.Color(255, 192, 103), tab.prepareRenderer(tab.getCellRenderer(0, 1), 0, 1).getBackground());
			CL_Robot.popup(tab, 0, "Refresh");

			// Select all, none, toggle
			CL_Robot.popup(tab, 0, "Select all");
			assertEquals(2, tab.getSelectedRowCount());
			CL_Robot.popup(tab, 0, "Unselect all");
			assertEquals(0, tab.getSelectedRowCount());
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.popup(tab, 0, "Toggle");
			// Toggle on row 0 alone leaves row 1 alone selected.
			assertArrayEquals(new int[]{1}, tab.getSelectedRows());

			// Reset the notes (XXX), then the notes by the AI for the selected row
			CL_Robot.popup(tab, 0, "Select all");
			// Resets the marks of all selected rows, in the table and in the store.
			CL_Robot.popup(tab, 0, "Notes (XXX)");
			assertEquals("XXX", tab.getValueAt(0, 2));
			assertEquals("XXX", CL_IAEval.selectAll().get(0).getAI1());
			CL_Robot.edt(() -> tab.setRowSelectionInterval(1, 1));
			CL_Robot.popup(tab, 1, "Notes (IA)");
			// Waits up to ten seconds for the mark and for the table to be enabled again.
			for (int i = 0; i < 100 && ("XXX".equals(tab.getValueAt(1, 2)) || !tab.isEnabled()); i++) Thread.sleep(100);
			assertTrue(tab.getValueAt(1, 2).toString().matches("[A-E][0-9]"));
			assertEquals("XXX", tab.getValueAt(0, 2));

			// Generate a report for the selected rows, re-edit the report from the stored results
			CL_Robot.edt(() -> tab.setRowSelectionInterval(1, 1));
			CL_Robot.popup(tab, 1, "Generate the report (IA)");
			// "1/1 file(s) read" shows only the selected row's file was read.
			String sGenerated = CL_ControllerReportTest.report(c, "1/1 file(s) read");
			assertTrue(sGenerated.contains(new File(tab.getValueAt(1, 1).toString()).getName() + "</a>"));
			assertTrue(!sGenerated.contains(new File(tab.getValueAt(0, 1).toString()).getName()));
			CL_Robot.popup(tab, 0, "Select all");
			CL_Robot.popup(tab, 0, "Re-edit the report");
			String sReedited = CL_ControllerReportTest.report(c, "2/2 file(s) read");
			assertTrue(sReedited.contains(new File(tab.getValueAt(0, 1).toString()).getName()));
			assertTrue(sReedited.matches(".*> ?" + tab.getValueAt(1, 2) + " ?<.*"));

			// Export the selected rows to CSV: the file, then its notes, under the header's titles;
			// a second export onto it asks before replacing it
			File fCSV = new File(Files.createTempDirectory("csv").toFile(), "results.csv");
			// Two exports to the same file; the second is answered No, so the first export's
			// content stays.
			for (int n = 0; n < 2; n++)
			{
				CL_Robot.popup(tab, 0, "Export (CSV)");
				JDialog dlgSave = CL_Robot.dialog();
				CL_Robot.edt(() -> {
					JFileChooser jfc = CL_Robot.all(dlgSave, JFileChooser.class).get(0);
					jfc.setSelectedFile(fCSV);
					jfc.approveSelection();
				});
				JDialog msg = CL_Robot.dialog();
				assertTrue(CL_Robot.text(msg).contains(n == 0 ? "2 line(s) exported" : "The file already exists. Replace it?"));
				CL_Robot.click(msg, n == 0 ? "OK" : "No");
			}
			List<String> lines = Files.readAllLines(fCSV.toPath());
			// The header and one line for each of the two rows.
			assertEquals(3, lines.size());
			assertTrue(lines.get(0).startsWith("File;Mark;"));
			// The limit -1 keeps trailing empty fields, so all 11 columns are counted.
			String[] row = lines.get(2).split(";", -1);
			assertEquals(11, row.length);
			assertEquals(tab.getValueAt(1, 1), row[0]);
			assertEquals(tab.getValueAt(1, 2), row[1]);

			// Delete a row; after Refresh column 0 still holds the record's ID, so the next delete
			// reaches the record of the row chosen
			String sKept = tab.getValueAt(1, 0).toString();
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.popup(tab, 0, "Delete");
			assertEquals(1, tab.getRowCount());
			CL_Robot.popup(tab, 0, "Refresh");
			assertEquals(sKept, tab.getValueAt(0, 0));
			// the notes by the AI reach the cells of the row's record ID in the report shown
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.popup(tab, 0, "Notes (XXX)");
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.popup(tab, 0, "Re-edit the report");
			CL_ControllerReportTest.report(c, "1/1 file(s) read");
			CL_Robot.popup(tab, 0, "Notes (IA)");
			for (int i = 0; i < 100 && ("XXX".equals(tab.getValueAt(0, 2)) || !tab.isEnabled()); i++) Thread.sleep(100);
			String sNoted = CL_ControllerReportTest.report(c);
			assertTrue(sNoted.matches(".*NOTE_" + sKept + "_1\"> ?" + tab.getValueAt(0, 2) + " ?<.*"));
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.popup(tab, 0, "Delete");
			// Deleting the last row empties the store.
			assertEquals(0, CL_IAEval.selectAll().size());
		}
		finally
		{
			server.stop();
		}
	}
}
