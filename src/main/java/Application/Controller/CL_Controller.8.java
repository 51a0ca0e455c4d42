package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_IAEval;
import Application.Model.CL_Parameters;
import Application.Model.CL_Paths;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;
import Bean.CL_BeanIAEval;

import Constants.CL_Constants;

import VELNONIA.CL_VELNONIA;
import IA.CL_AIOptionsDialog;

import Licence.CL_RegistryUser;

import Paths.CL_PathsDialog;
import Util.CL_Path;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;

@SuppressWarnings("serial")
public class CL_Controller extends JFrame implements CL_Constants, ActionListener {

  // Properties...
  private CL_PathsDialog m_dlgPaths = null;

  private CL_AIOptionsDialog m_dlgAIOptions = null;

  private CL_Application m_theApp = null;

  public JEditorPane m_edtReport = null;

  public JFormattedTextField m_tffStartDate = null;

  public JFormattedTextField m_tffEndDate = null;

  public CL_StatusBar m_status = null;

  private JTable m_tabCriteria = null;

  private DefaultTableModel m_modFiles = null;

  private DefaultTableModel m_modAIEval = null;

  private ArrayList<CL_BeanIAEval> m_arlIAEval = null;

  private Object[][] m_oCriteria = null;

  private boolean m_isAlive = false;

  private int m_iThreads = 0;

  private boolean m_isOnlyOnce = true;

  private JTextArea m_taaAI = null;

  private JDialog m_dlg = null;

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

  /*
   * class ThreadCreateReport
   */
  class ThreadCreateReport extends Thread {
    @Override
    public void run() {

      // When controls() fails the run ends here, before the menus are disabled, so nothing has to
      // be restored.
      if (!controls()) {
        return;
      }

      String sReport = "";
      long lDateOfStart = 0;
      long lDateOfEnd = 0;
      String sIndex = "";
      String sAIs = "";
      String sAIText = "";
      String sAITitles = "";
      String sCriterias = "";
      String sLength = "";
      String sLastModified = "";

      // With no selected paths, the paths dialog is opened instead and no report is built. The
      // menus are still enabled at this point.
      if (CL_Paths.countAllSelected() == 0) {
        m_dlgPaths.refreshPaths();
        m_dlgPaths.setVisible(true);
        return;
      }

      // An empty ESREF parameter opens the AI options dialog and stops the run, just as a missing
      // path selection does.
      if (CL_Parameters.get("ESREF").equals("")) {
        m_dlgAIOptions.setVisible(true);
        return;
      }

      // This value acts as no limit. Without a licence, the comparison below lets iCount from 0
      // through 5 be parsed and evaluated, and only while the evaluation table holds at most 5
      // rows.
      int iLimited = 999999;
      if (!CL_RegistryUser.isLicenceOK) {
        iLimited = 5;
      }

      // m_isOnlyOnce keeps the licence notice to the first run of this controller.
      if (!CL_RegistryUser.isLicenceOK && m_isOnlyOnce) {
        m_isOnlyOnce = false;
        JOptionPane.showMessageDialog(m_theApp.getController(), CL_Translations.translateByID(49, CL_Application.m_sLang), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
      }

      // The menus are re-enabled only at the end of run(). Every early return must stay above this
      // line.
      setMenusEnabled(false);

      m_iThreads = 0;
      m_status.setProgress(0);

      java.util.Date dateNow = new java.util.Date();

      sReport += "<html><body>";

      // Title
      sReport += "<center><table border='1'>";
      sReport += "<tr><td align='center'><font face='Courier' size='6'>CVSelector</font><br />";
      sReport += "<font face='Courier' color='gray' size='4'>(" + DATEFORMATyyyy_MM_dd_HHmm.format(dateNow) + ")</font></td></tr>";
      sReport += "</table></center><br />";

      // AI
      sAIs = "<u><h2>" + CL_Translations.translateByID(95, CL_Application.m_sLang) + "</h2></u>";
      sAIs += "<table border='0'>";
      // Only non-empty AI fields get a row, each paired with the title field of the same number.
      if (!m_txtAI1.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle1.getText() + "</b></td><td><font size='3'><i>" + m_txtAI1.getText() + "</i></td></tr>";
      }
      if (!m_txtAI2.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle2.getText() + "</b></td><td><font size='3'><i>" + m_txtAI2.getText() + "</i></td></tr>";
      }
      if (!m_txtAI3.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle3.getText() + "</b></td><td><font size='3'><i>" + m_txtAI3.getText() + "</i></td></tr>";
      }
      if (!m_txtAI4.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle4.getText() + "</b></td><td><font size='3'><i>" + m_txtAI4.getText() + "</i></td></tr>";
      }
      if (!m_txtAI5.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle5.getText() + "</b></td><td><font size='3'><i>" + m_txtAI5.getText() + "</i></td></tr>";
      }
      if (!m_txtAI6.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle6.getText() + "</b></td><td><font size='3'><i>" + m_txtAI6.getText() + "</i></td></tr>";
      }
      if (!m_txtAI7.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle7.getText() + "</b></td><td><font size='3'><i>" + m_txtAI7.getText() + "</i></td></tr>";
      }
      if (!m_txtAI8.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle8.getText() + "</b></td><td><font size='3'><i>" + m_txtAI8.getText() + "</i></td></tr>";
      }
      if (!m_txtAI9.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle9.getText() + "</b></td><td><font size='3'><i>" + m_txtAI9.getText() + "</i></td></tr>";
      }
      if (!m_txtAI10.getText().equals("")) {
        sAIs += "<tr><td><b>" + m_txtAITitle10.getText() + "</b></td><td><font size='3'><i>" + m_txtAI10.getText() + "</i></td></tr>";
      }
      sAIs += "</table>";

      // Colums criterias and titles
      try {
        sReport += "<b><i><font face='Courier' color='brown' size='5'>[" + m_tffStartDate.getText() + " - " + m_tffEndDate.getText() + "]</i></b></font>";
        sReport += "<b><i><font face='Courier' color='brown' size='5'>";
        // m_oCriteria must have at least as many rows as the criteria table. Only ParseException
        // is caught here.
        for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {
          m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
          m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);
          // Column 0 holds the checkbox state. Only checked criteria are printed and collected
          // into sCriterias.
          if (Boolean.parseBoolean(m_oCriteria[c][0].toString())) {
            sReport += "[" + m_oCriteria[c][1].toString() + "]";
            sCriterias += "[" + m_oCriteria[c][1].toString() + "]";
          }
        }
        sReport += "</font></i></b><br /><br />";

        // If either date fails to parse, the empty catch leaves that bound at 0, and the range
        // check below uses it as it stands.
        lDateOfStart = DATEFORMATyyyy_MM_dd.parse(m_tffStartDate.getText()).getTime();
        lDateOfEnd = DATEFORMATyyyy_MM_dd.parse(m_tffEndDate.getText()).getTime();

      } catch (ParseException e1) {
      }

      int iCount = 0;
      int iRows = 0;
      m_isAlive = true;
      // The loop also stops as soon as m_isAlive is cleared. iRows then holds the number of rows
      // examined, which the summary line prints.
      for (iRows = 0; iRows < m_modFiles.getRowCount() && m_isAlive; iRows++) {

        if (Boolean.parseBoolean(m_modFiles.getValueAt(iRows, 0).toString())) {

          // The index is 1-based. Row 0 is stored as "1".
          sIndex = String.valueOf(iRows + 1);

          // An ID is taken for every checked file, even one later rejected by the date range or
          // the criteria.
          String sID = CL_IAEval.nextID();

          File file = new File(m_modFiles.getValueAt(iRows, 1).toString());
          boolean isContaining = true;
          m_status.setStatus(file.getName());
          // Progress is measured against all rows, checked or not. For example, 3 done out of 12
          // rows shows 25.
          m_status.setProgress(iCount * 100 / m_modFiles.getRowCount());

          sReport += "<b><font face='Courier' color='green' size='5'>" + sID + ") " + m_modFiles.getValueAt(iRows, 1).toString() + "</font></b><br /><table width='100%' border='0'>";

          /*
           * Limited without licence
           */
          if (iCount <= iLimited && m_modAIEval.getRowCount() <= iLimited) {

            String sDocument = "";
            // If parsing fails, sDocument stays empty and the file still goes through the date and
            // criteria checks.
            Tika t = new Tika();
            FileInputStream fis = null;
            try {
              fis = new FileInputStream(file);
              sDocument = t.parseToString(fis);
            } catch (TikaException e) {
              e.printStackTrace();
            } catch (IOException e) {
              e.printStackTrace();
            }
            // Closing is done apart from parsing so the stream is released even after a parse
            // failure. Close errors are ignored.
            if (fis != null) {
              try {
                fis.close();
              } catch (Exception e2) {
              }
            }
            fis = null;
            t = null;

            /*
             * Check and create file row
             */
            try {

              // Both bounds are inclusive and compared in epoch milliseconds.
              if (file.lastModified() >= lDateOfStart && file.lastModified() <= lDateOfEnd) {

                // criterias...
                for (int c = 0; c < m_tabCriteria.getRowCount(); c++) {

                  m_oCriteria[c][0] = m_tabCriteria.getValueAt(c, 0);
                  m_oCriteria[c][1] = m_tabCriteria.getValueAt(c, 1);

                  CL_VELNONIA.resetTraces();
                  if (Boolean.parseBoolean(m_oCriteria[c][0].toString())) {
                    // All checked criteria must match. Only the document is lowercased; the
                    // criterion text is passed as it stands.
                    isContaining = isContaining && CL_VELNONIA.evaluate(sDocument.toLowerCase(), m_oCriteria[c][1].toString());
                  }
                }

                if (isContaining) {

                  sReport += "<tr>";
                  sReport += "<td><a href='file://" + file.getPath().replace("\\", "/") + "'>" + file.getName() + "</a></td>";
                  sReport += "<td>" + giga(String.valueOf(file.length())) + "</td>";
                  sReport += "<td>" + DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified())) + "</td>";
                  sReport += "</tr>";

                  sLength = giga(String.valueOf(file.length()));
                  sLastModified = DATEFORMATyyyy_MM_dd_HHmm.format(new Date(file.lastModified()));

                  //
                  // AI...
                  //
                  if (!m_taaAI.getText().equals("")) {
                    // Started on its own thread, so this thread goes straight on to the AI call
                    // while the dialog is shown.
                    new CL_AIThreadRunning().start();
                    sReport += "<tr>";
                    sReport += "<td colspan='3'>";
                    sReport += "<table border='1'>";
                    sReport += "<tr><td colspan='3' bgcolor='gray'><font size='3' color='#FFFFFF'>" + CL_Translations.translateByID(85, CL_Application.m_sLang) + "</font></td></tr>";
                    String sAI = AI(m_dlgAIOptions.getLLMIA(), sDocument);
                    if (!sAI.equals("") && !sAI.equals("#ERR")) {
                      // The 6 skips the length of "<body>". Without a matching "</body>",
                      // substring throws, the catch below takes it, and this file gets no database
                      // record.
                      if (sAI.contains("<body>")) {
                        sReport += "<tr><td colspan='3'>" + sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>")) + "</td></tr>";
                        sAIText = sAI.substring(sAI.indexOf("<body>") + 6, sAI.indexOf("</body>"));
                      } else {
                        sReport += "<tr><td colspan='3'>" + sAI + "</td></tr>";
                        sAIText = sAI;
                      }
                    }
                    sReport += "</td></tr>";
                    sReport += "</table>";

                    sReport += "<br/>";

                    sReport += "<table border='1'>";
                    sReport += "<tr>";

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
                    // Each placeholder cell gets the id NOTE_<id>_<n>, so every one of the ten
                    // cells per file can be addressed on its own.
                    sReport += "<td id='NOTE_" + sID + "_1'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_2'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_3'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_4'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_5'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_6'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_7'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_8'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_9'>XXX</td>";
                    sReport += "<td id='NOTE_" + sID + "_10'>XXX</td>";
                    sReport += "</tr>";
                    sReport += "</table>";

                    sReport += "<br/>";
                  }

                  // Database
                  CL_BeanIAEval bc = new CL_BeanIAEval();
                  bc.setIndex(sIndex);
                  bc.setPath(file.getAbsolutePath());

                  bc.setDates(m_tffStartDate.getText() + " - " + m_tffEndDate.getText());
                  bc.setCriterias(sCriterias);
                  bc.setAI(sAIText);
                  bc.setAIs(sAIs);
                  bc.setAITitles(sAITitles);

                  bc.setLength(sLength);
                  bc.setLastModified(sLastModified);
                  // These "XXX" values match the placeholder cells written to the report for the
                  // same file.
                  bc.setAI1("XXX");
                  bc.setAI2("XXX");
                  bc.setAI3("XXX");
                  bc.setAI4("XXX");
                  bc.setAI5("XXX");
                  bc.setAI6("XXX");
                  bc.setAI7("XXX");
                  bc.setAI8("XXX");
                  bc.setAI9("XXX");
                  bc.setAI10("XXX");

                  bc.setColor(0);

                  CL_IAEval.addRecord(bc);

                  bc = null;
                  // The cached list is reloaded after every insert so that it includes the new
                  // record.
                  m_arlIAEval = CL_IAEval.selectAll();

                  // sDocument is reassigned above, so an effectively final copy is needed for the
                  // anonymous Runnable.
                  String sDocument2 = sDocument;
                  // The table row is added on the event thread. The row index for AIThread is
                  // taken there, right after addRow, so it points at the new row.
                  SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                      // Twelve columns: the ID, the path, and ten placeholders.
                      Object[] oRow = new Object[12];
                      oRow[0] = sID;
                      oRow[1] = file.getAbsolutePath();
                      oRow[2] = "XXX";
                      oRow[3] = "XXX";
                      oRow[4] = "XXX";
                      oRow[5] = "XXX";
                      oRow[6] = "XXX";
                      oRow[7] = "XXX";
                      oRow[8] = "XXX";
                      oRow[9] = "XXX";
                      oRow[10] = "XXX";
                      oRow[11] = "XXX";
                      m_modAIEval.addRow(oRow);
                      new AIThread(sDocument2, m_modAIEval.getRowCount() - 1).start();
                    }
                  });
                }

                try {
                  // A 500 ms pause follows every file inside the date range, whether or not it
                  // matched.
                  Thread.sleep(500);
                } catch (InterruptedException e) {
                }
              }
            } catch (Exception e1) {
              e1.printStackTrace();
            }
          }
          iCount++;

          m_status.setProgress(iCount * 100 / m_modFiles.getRowCount());
        }
      }

      sReport += "<hr/>";
      sReport += sAIs;
      sReport += "<hr/>";
      sReport += "<br/>";

      // file
      sReport += "<p align='left'><i><font face='Courier' color='red' size='5'>" + iCount + "/" + iRows + " " + CL_Translations.translateByID(48, CL_Application.m_sLang) + "</font></i></p>";
      // theEnd
      sReport += "<br /><center><i><font face='Courier' color='gray' size='4'>***** " + CL_Translations.translateByID(52, CL_Application.m_sLang) + " *****</font></i></center><br /></body></html>";

      m_edtReport.setText(sReport);
      m_status.setStatus(" ...");

      // This hides the dialog that CL_AIThreadRunning shows.
      m_dlg.setVisible(false);
      setMenusEnabled(true);
    }
  }

  /*
   * class AIThreadRunning
   */
  class CL_AIThreadRunning extends Thread {
    @Override
    public void run() {
      // Setting m_isAlive to true here marks the run as active again, which the file loop in
      // ThreadCreateReport checks.
      m_isAlive = true;
      // The icon path is resolved relative to CL_Path.getDefault().
      m_btnAlive.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/cancel2.png"));
      m_dlg.setLocationRelativeTo(CL_Application.m_controller);
      m_dlg.setVisible(true);
    }
  }
}
