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

			// Paint, select by colour, no colour (kept after Refresh)
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.edt(c.m_itemPaintGreen::doClick);
			CL_Robot.edt(() -> tab.setRowSelectionInterval(1, 1));
			CL_Robot.edt(c.m_itemPaintRed::doClick);
			CL_Robot.edt(c.m_itemSelectGreen::doClick);
			assertArrayEquals(new int[]{0}, tab.getSelectedRows());
			CL_Robot.edt(c.m_itemSelectOrange::doClick);
			assertEquals(0, tab.getSelectedRowCount());
			CL_Robot.edt(c.m_itemSelectRed::doClick);
			assertArrayEquals(new int[]{1}, tab.getSelectedRows());
			CL_Robot.edt(c.m_itemNoColor::doClick);
			CL_Robot.edt(c.m_itemActualize::doClick);
			assertEquals(1, color(tab, 0));
			assertEquals(0, color(tab, 1));

			// Select all, none, toggle
			CL_Robot.edt(c.m_itemSelectAllAI::doClick);
			assertEquals(2, tab.getSelectedRowCount());
			CL_Robot.edt(c.m_itemUnSelectAllAI::doClick);
			assertEquals(0, tab.getSelectedRowCount());
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.edt(c.m_itemToggleAI::doClick);
			assertArrayEquals(new int[]{1}, tab.getSelectedRows());

			// Reset the notes (XXX), then the notes by the AI for the selected row
			CL_Robot.edt(c.m_itemSelectAllAI::doClick);
			CL_Robot.edt(c.m_itemNoteXXX::doClick);
			assertEquals("XXX", tab.getValueAt(0, 2));
			assertEquals("XXX", CL_IAEval.selectAll().get(0).getAI1());
			CL_Robot.edt(() -> tab.setRowSelectionInterval(1, 1));
			javax.swing.SwingUtilities.invokeLater(c.m_itemNote::doClick);
			for (int i = 0; i < 100 && ("XXX".equals(tab.getValueAt(1, 2)) || !tab.isEnabled()); i++) Thread.sleep(100);
			assertTrue(tab.getValueAt(1, 2).toString().matches("[A-E][0-9]"));
			assertEquals("XXX", tab.getValueAt(0, 2));

			// Generate a report for the selected rows, re-edit the report from the stored results
			CL_Robot.edt(() -> tab.setRowSelectionInterval(1, 1));
			javax.swing.SwingUtilities.invokeLater(c.m_itemGenerateReport::doClick);
			String sGenerated = CL_ControllerReportTest.report(c, "2/1 CV(s) kept");
			assertTrue(sGenerated.contains(new File(tab.getValueAt(1, 1).toString()).getName()));
			assertTrue(!sGenerated.contains(new File(tab.getValueAt(0, 1).toString()).getName()));
			CL_Robot.edt(c.m_itemSelectAllAI::doClick);
			javax.swing.SwingUtilities.invokeLater(c.m_itemReeditReport::doClick);
			String sReedited = CL_ControllerReportTest.report(c, "2/2 CV(s) kept");
			assertTrue(sReedited.contains(new File(tab.getValueAt(0, 1).toString()).getName()));
			assertTrue(sReedited.matches(".*> ?" + tab.getValueAt(1, 2) + " ?<.*"));

			// Export the selected rows to CSV: the file, then its notes, under the header's titles
			File fCSV = new File(Files.createTempDirectory("csv").toFile(), "results.csv");
			javax.swing.SwingUtilities.invokeLater(c.m_itemExportCSV::doClick);
			JDialog dlgSave = CL_Robot.dialog();
			CL_Robot.edt(() -> {
				JFileChooser jfc = CL_Robot.all(dlgSave, JFileChooser.class).get(0);
				jfc.setSelectedFile(fCSV);
				jfc.approveSelection();
			});
			JDialog msg = CL_Robot.dialog();
			assertTrue(CL_Robot.text(msg).contains("2 line(s) exported"));
			CL_Robot.click(msg, "OK");
			List<String> lines = Files.readAllLines(fCSV.toPath());
			assertEquals(3, lines.size());
			assertTrue(lines.get(0).startsWith("File;Mark;"));
			String[] row = lines.get(2).split(";", -1);
			assertEquals(11, row.length);
			assertEquals(tab.getValueAt(1, 1), row[0]);
			assertEquals(tab.getValueAt(1, 2), row[1]);

			// Delete the selected row
			CL_Robot.edt(() -> tab.setRowSelectionInterval(0, 0));
			CL_Robot.edt(c.m_itemDeleteAll::doClick);
			assertEquals(1, tab.getRowCount());
			assertEquals(1, CL_IAEval.selectAll().size());
		}
		finally
		{
			server.stop();
		}
	}
}
