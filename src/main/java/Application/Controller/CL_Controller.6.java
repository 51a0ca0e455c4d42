package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_IAEval;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;
import Bean.CL_BeanIAEval;

import Constants.CL_Constants;

import VELNONIA.CL_VELNONIA;
import IA.CL_AIOptionsDialog;
import Util.CL_Path;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;

/**
 * Main frame that also handles its own actions; the date formats it uses come from CL_Constants.
 */
public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{
    /** variables */
    private CL_AIOptionsDialog m_dlgAIOptions = null;
    public JEditorPane m_edtReport = null;
    public JFormattedTextField m_tffStartDate = null;
    public JFormattedTextField m_tffEndDate = null;
    public CL_StatusBar m_status = null;
    private JTable m_tabCriteria = null;
    private JTable m_tabAIEval = null;
    private DefaultTableModel m_modAIEval = null;
    private ArrayList<CL_BeanIAEval> m_arlIAEval = null;
    private Object[][] m_oCriteria = null;
    private boolean m_isAlive = false;
    private JTextArea m_taaAI = null;
    private JTextField m_txtAITitle1 = null;
    private JTextField m_txtAITitle2 = null;
    private JTextField m_txtAITitle3 = null;
    private JTextField m_txtAITitle4 = null;
    private JTextField m_txtAITitle5 = null;
    private JTextField m_txtAITitle6 = null;
    private JTextField m_txtAITitle7 = null;
    private JTextField m_txtAITitle8 = null;
    private JTextField m_txtAITitle9 = null;
    private JTextField m_txtAITitle10 = null;
    private JTextField m_txtAI1 = null;
    private JTextField m_txtAI2 = null;
    private JTextField m_txtAI3 = null;
    private JTextField m_txtAI4 = null;
    private JTextField m_txtAI5 = null;
    private JTextField m_txtAI6 = null;
    private JTextField m_txtAI7 = null;
    private JTextField m_txtAI8 = null;
    private JTextField m_txtAI9 = null;
    private JTextField m_txtAI10 = null;

    /**
     * Marks processing as running, switches the button to the cancel icon and shows the dialog
     * centred on the main controller.
     */
    class CL_AIThreadRunning extends Thread
    {
        public void run()
        {
            m_isAlive = true;

            m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/cancel2.png"));

            m_dlg.setLocationRelativeTo(CL_Application.m_controller);
            m_dlg.setVisible(true);
        }
    }

    /**
     * Builds the HTML report off the calling thread, scanning only the selected rows whose files
     * fall in the date range and match the checked criteria.
     */
    class ThreadGenerateReport extends Thread
    {
        public void run()
        {
            // Nothing is built unless controls() accepts the current input.
            if (!controls())
                return;

            // With no ESREF value set, the options dialog is opened and no report is produced.
            if (CL_Parameters.get("ESREF").equals(""))
            {
                m_dlgAIOptions.setVisible(true);

                return;
            }

            int iID = 0;
            int iRow = 0;
            int c = 0;
            long lDateOfStart = 0;
            long lDateOfEnd = 0;
            boolean isContaining = true;
            String sAIText = "";
            String sAITitles = "";
            String sAIs = "";
            String sCriterias = "";
            String sIndex = "";
            String sLastModified = "";
            String sLength = "";
            String sReport = "<html><body>";

            sReport += "<center><table border='1'>";
            sReport += "<tr><td align='center'><font face='Courier' size='6'>CVSelector</font><br />";
            sReport += "<font face='Courier' color='gray' size='4'>(" + DATEFORMATyyyy_MM_dd_HHmm.format(new Date()) + ")</font></td></tr>";
            sReport += "</table></center><br />";
            sAIs =	"<u><h2>" + CL_Translations.translateByID(95, CL_Application.m_sLang) + "</h2></u>";
            sAIs += "<table border='0'>";

            // Only filled AI fields are listed in the summary; an empty field drops its title as
            // well.
            if (!m_txtAI1.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle1.getText() + "</b></td><td><font size='3'><i>" + m_txtAI1.getText() + "</i></td></tr>";
            if (!m_txtAI2.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle2.getText() + "</b></td><td><font size='3'><i>" + m_txtAI2.getText() + "</i></td></tr>";
            if (!m_txtAI3.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle3.getText() + "</b></td><td><font size='3'><i>" + m_txtAI3.getText() + "</i></td></tr>";
            if (!m_txtAI4.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle4.getText() + "</b></td><td><font size='3'><i>" + m_txtAI4.getText() + "</i></td></tr>";
            if (!m_txtAI5.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle5.getText() + "</b></td><td><font size='3'><i>" + m_txtAI5.getText() + "</i></td></tr>";
            if (!m_txtAI6.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle6.getText() + "</b></td><td><font size='3'><i>" + m_txtAI6.getText() + "</i></td></tr>";
            if (!m_txtAI7.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle7.getText() + "</b></td><td><font size='3'><i>" + m_txtAI7.getText() + "</i></td></tr>";
            if (!m_txtAI8.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle8.getText() + "</b></td><td><font size='3'><i>" + m_txtAI8.getText() + "</i></td></tr>";
            if (!m_txtAI9.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle9.getText() + "</b></td><td><font size='3'><i>" + m_txtAI9.getText() + "</i></td></tr>";
            if (!m_txtAI10.getText().equals(""))
                sAIs += "<tr><td><b>" + m_txtAITitle10.getText() + "</b></td><td><font size='3'><i>" + m_txtAI10.getText() + "</i></td></tr>";
            sAIs += "</table>";

            try
            {
                sReport += "<b><i><font face='Courier' color='brown' size='5'>[" +
                            m_tffStartDate.getText() + " - " + m_tffEndDate.getText() + "]</i></b></font>";
                sReport += "<b><i><font face='Courier' color='brown' size='5'>";
                for (c = 0; c < m_tabCriteria.getRowCount(); c++)
                {
                    // m_oCriteria must have at least as many rows as the criteria table, or this
                    // throws.
                    m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
                    m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);

                    if (Boolean.parseBoolean(m_oCriteria[c][0].toString()))
                    {
                        sReport += "[" + m_oCriteria[c][1].toString() + "]";
                        sCriterias += "[" + m_oCriteria[c][1].toString() + "]";
                    }
                }
                sReport += "</font></i></b><br /><br />";

                // If either date fails to parse, the exception is swallowed and that bound stays
                // 0. With an end of 0, no file with a later timestamp passes the range check
                // below.
                lDateOfStart = DATEFORMATyyyy_MM_dd.parse(m_tffStartDate.getText()).getTime();
                lDateOfEnd = DATEFORMATyyyy_MM_dd.parse(m_tffEndDate.getText()).getTime();
            }
            catch (ParseException e) {}

            // Set before the loop and checked on every row, so clearing it stops the scan after
            // the current row.
            m_isAlive = true;
            for (iRow = 0; iRow < m_tabAIEval.getRowCount() && m_isAlive; iRow++)
            {
                if (m_tabAIEval.isRowSelected(iRow))
                {
                    iID = Integer.parseInt(m_tabAIEval.getValueAt(iRow, 0).toString());

                    // Column 1 of the model holds the file path; column 0 holds the record id used
                    // both for the bean and for the cell ids.
                    File file = new File(m_modAIEval.getValueAt(iRow, 1).toString());

                    m_status.setStatus(file.getName());
                    // iRow is the table row index, not a count of processed rows, so with 4 rows
                    // selected, row 2 shows 2 * 100 / 4 = 50. The divisor is at least 1 here
                    // because this row is selected.
                    m_status.setProgress(iRow * 100 / m_tabAIEval.getSelectedRowCount());
                    sReport += "<b><font face='Courier' color='green' size='5'>" + m_modAIEval.getValueAt(iRow, 0).toString() +
                                ") " + m_modAIEval.getValueAt(iRow, 1).toString() + "</font></b>" +
                                "<br /><table width='100%' border='0'>";
                    String sDocument = "";
                    Tika t = new Tika();
                    FileInputStream fis = null;

                    try
                    {
                        fis = new FileInputStream(file);
                        // If Tika or the stream fails, sDocument stays empty and the file is still
                        // checked and reported against that empty text.
                        sDocument = t.parseToString(fis);
                    }
                    catch (TikaException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    // The stream is closed on both the success and failure paths; errors on close
                    // are ignored.
                    if (fis != null)
                        try { fis.close(); } catch (Exception e) {}

                    fis = null;
                    t = null;
                    try
                    {
                        isContaining = true;

                        if ((file.lastModified() >= lDateOfStart) && (file.lastModified() <= lDateOfEnd))
                        {
                            for (c = 0; c < m_tabCriteria.getRowCount(); c++)
                            {
                                m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
                                m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);

                                // Traces are reset for every criteria row, checked or not, before
                                // any evaluation.
                                CL_VELNONIA.resetTraces();
                                if (Boolean.parseBoolean(m_oCriteria[c][0].toString()))
                                    isContaining = isContaining && CL_VELNONIA.evaluate(sDocument.toLowerCase(), m_oCriteria[c][1].toString());
                            }
                            if (isContaining)
                            {
                                sReport += "<tr><td><a href='file://" + file.getPath().replace("\\", "/") + "'>" +
                                            file.getName() + "</a>" +
                                            "</td><td>" + giga(file.length() + "") + "</td><td>" +
                                            DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified())) + "</td></tr>";
                                sLength = giga(file.length() + "");
                                sLastModified = DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified()));
                                if (!m_taaAI.getText().equals(""))
                                {
                                    // Started before the blocking AI call so the running indicator
                                    // and dialog are up while this thread waits.
                                    CL_AIThreadRunning frontThread = new CL_AIThreadRunning();
                                    frontThread.start();

                                    sReport += "<tr><td colspan='3'>";
                                    sReport += "<table border='1'>";
                                    sReport += "<tr><td colspan='3' bgcolor='gray'>" +
                                                "<font size='3' color='#FFFFFF'>" + CL_Translations.translateByID(85, CL_Application.m_sLang) + "</font></td></tr>";
                                    String sAI = AI(m_dlgAIOptions.getLLMIA(), sDocument);

                                    if (!sAI.equals("") && !sAI.equals("#ERR"))
                                    {
                                        if (sAI.contains("<body>"))
                                        {
                                            // The offset 6 is the length of "<body>". This
                                            // requires a "</body>" after it; if that tag is
                                            // missing, indexOf returns -1, substring throws, and
                                            // the outer catch skips the rest of this file.
                                            sReport += "<tr><td colspan='3'>" + sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>")) + "</td></tr>";
                                            sAIText = sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>"));
                                        }
                                        else
                                        {
                                            sReport += "<tr><td colspan='3'>" + sAI + "</td></tr>";
                                            // sAIText is overwritten only when a non-empty answer
                                            // other than "#ERR" arrives. Otherwise the bean below
                                            // receives whatever value was last set.
                                            sAIText = sAI;
                                        }
                                    }
                                    sReport += "</td></tr>";
                                    sReport += "</table>";
                                    sReport += "<br/>";
                                    sReport += "<table border='1'>";
                                    sReport += "<tr>";
                                    // Unlike the summary table above, all ten titles go in the
                                    // header, empty ones included.
                                    sAITitles = "<td><b>" + m_txtAITitle1.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle2.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle3.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle4.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle5.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle6.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle7.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle8.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle9.getText() + "</b></td>";
                                    sAITitles += "<td><b>" + m_txtAITitle10.getText() + "</b></td>";
                                    sReport += sAITitles;
                                    sReport += "</tr>";
                                    sReport += "<tr>";
                                    // Each note cell is tagged NOTE_<row id>_<1..10>, for example
                                    // NOTE_7_3 for id 7, note 3, so it can be found by record and
                                    // note number.
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_1'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_2'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_3'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_4'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_5'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_6'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_7'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_8'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_9'>XXX</td>";
                                    sReport += "<td id='NOTE_" + m_modAIEval.getValueAt(iRow, 0).toString() + "_10'>XXX</td>";
                                    sReport += "</tr>";
                                    sReport += "</table>";
                                    sReport += "<br/>";
                                }
                                CL_BeanIAEval bc = new CL_BeanIAEval();

                                // sIndex is never assigned in this method, so the bean always gets
                                // an empty index.
                                bc.setID(iID);
                                bc.setIndex(sIndex);
                                bc.setPath(file.getAbsolutePath());
                                bc.setDates(m_tffStartDate.getText() + " - " + m_tffEndDate.getText());
                                bc.setCriterias(sCriterias);
                                bc.setAI(sAIText);
                                bc.setAIs(sAIs);
                                bc.setAITitles(sAITitles);
                                bc.setLength(sLength);
                                bc.setLastModified(sLastModified);
                                CL_IAEval.updateRecordByID(bc);
                                bc = null;
                                // The list is reloaded after every update so it reflects the
                                // record just written.
                                m_arlIAEval = CL_IAEval.selectAll();
                                // One AIThread is started per matching file, given its text and
                                // table row.
                                AIThread thread = new AIThread(sDocument, iRow);
                                thread.start();
                            }
                            // Pauses 500 ms after every file whose date is in range, whether it
                            // matched or not.
                            try { Thread.sleep(500); } catch(InterruptedException e) {}
                        }
                    }
                    catch (Exception e) { e.printStackTrace(); }
                }
            }
            sReport += "<hr/>";
            sReport += sAIs;
            sReport += "<hr/>";
            sReport += "<br/>";
            // iRow here is the row index where the loop stopped. A full pass over 10 rows with 3
            // selected prints 10/3.
            sReport += "<p align='left'><i><font face='Courier' color='red' size='5'>" + iRow + "/" + m_tabAIEval.getSelectedRowCount() + " " +
                        CL_Translations.translateByID(48, CL_Application.m_sLang) + "</font></i></p>";
            sReport += "<br /><center><i><font face='Courier' color='gray' size='4'>***** " +
                        CL_Translations.translateByID(52, CL_Application.m_sLang) + " *****</font></i></center><br /></body></html>";
            m_edtReport.setText(sReport);
        }
    }
}
