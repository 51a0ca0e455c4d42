package Application.Controller;
import Application.Model.CL_IAEval;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IA.CL_AI;
import IA.CL_AIOptionsDialog;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

public class CL_Controller extends JFrame implements CL_Constants, ActionListener {
  
  private CL_AIOptionsDialog m_dlgAIOptions = null;
  
  public JEditorPane m_edtReport = null;
  
  private JTable m_tabAIEval = null;
  
  private boolean m_isAlive = false;
  private int m_iThreads = 0;
  private JDialog m_dlg = null;
  private JCheckBox m_chkAI1 = null;
  private JCheckBox m_chkAI2 = null;
  private JCheckBox m_chkAI3 = null;
  private JCheckBox m_chkAI4 = null;
  private JCheckBox m_chkAI5 = null;
  private JCheckBox m_chkAI6 = null;
  private JCheckBox m_chkAI7 = null;
  private JCheckBox m_chkAI8 = null;
  private JCheckBox m_chkAI9 = null;
  private JCheckBox m_chkAI10 = null;
  private JTextField m_txtAI1 = null;
  private JTextField m_txtAI2 = null;
  private JTextField m_txtAI3 = null;
  private JTextField m_txtAI4 = null;
  private JTextField m_txtAI5 = null;
  private JTextField m_txtAI6 = null;
  
   /**
   * Asks each selected AI about a document and writes the answers into the evaluation table and the report
   */
  class AIThread extends Thread {

    private String sDocument = null;
    private int iRow = 0;
    
    private String sAI1 = "";
    private String sAI2 = "";
    private String sAI3 = "";
    private String sAI4 = "";
    private String sAI5 = "";
    private String sAI6 = "";
    private String sAI7 = "";
    private String sAI8 = "";
    private String sAI9 = "";
    private String sAI10 = "";
    
    
    /**
     * iRow is the 0-based table row. The report notes for it are numbered iRow+1.
     */
    public AIThread(String _sDocument, int _iRow) {
      sDocument = _sDocument;
      iRow = _iRow;
    }
    
    
    public void run() {
      String sAI = "";
        
      // Without ESREF no request is made. The options dialog opens and the thread ends before the
      // counter is raised, so the table stays enabled and m_dlg is not hidden here.
      if (CL_Parameters.get("ESREF").equals("")) {
      
        m_dlgAIOptions.setVisible(true);
        return;
      }
      
      // Every started thread raises this count and lowers it at the end. The table stays disabled
      // until the count is back to 0.
      m_iThreads = m_iThreads + 1;
      m_tabAIEval.setEnabled(false);
      
      // Each AI is asked only if its box is ticked and m_isAlive is true. Clearing m_isAlive skips
      // the AIs not yet asked, but answers already collected are still written below.
      if (m_chkAI1.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI1(m_dlgAIOptions.getModelIA(), sDocument);
	
	      // Only "" (no question set for this AI) and "#ERR" are dropped. The NO_RESPONSE_IA
	      // marker passes this test and is written to the table, the report and the queue like a
	      // real answer.
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI1 = sAI;
	      }

	      try {
		
	        // This 500 ms pause follows every ticked AI, even one with no question set, so ten
	        // ticked boxes add at least 5 s. An interrupt only cuts one pause short, and the loop
	        // goes on.
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI2.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI2(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI2 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI3.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI3(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI3 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI4.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI4(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI4 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI5.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI5(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI5 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI6.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI6(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI6 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI7.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI7(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI7 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI8.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI8(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI8 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI9.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI9(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI9 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }    

      if (m_chkAI10.isSelected() == true && m_isAlive == true) {
	
	      sAI = AI10(m_dlgAIOptions.getModelIA(), sDocument);
	
	      if (sAI.equals("") == false && sAI.equals("#ERR") == false) {
	
	        sAI10 = sAI;
	      }

	      try {
		
	        Thread.sleep(500);
	      }
	      catch (InterruptedException e) {
	  
	      }
      }
      
      // Results are written only after all requests have finished. AI n goes to table column n+1
      // (AI 1 to column 2, AI 10 to column 11). Column 0 of the row gives the key passed to
      // CL_IAEval.addQueue along with the AI number.
      if (sAI1.equals("") == false) {
      
        m_tabAIEval.setValueAt(sAI1, iRow, 2);
        
        // The report note for row iRow and AI n is found by the text NOTE_<iRow+1>_<n>"> followed
        // by letters, digits, spaces, tabs or newlines up to the next '<'. For example, table row
        // 0 and AI 1 give NOTE_1_1">. The closing quote keeps this from also matching NOTE_1_10">.
        // A note whose current text holds any other character, such as the underscores of
        // NO_RESPONSE_IA or punctuation in an answer, no longer matches, so later runs leave it
        // unchanged. quoteReplacement makes any $ or \ in the answer literal text.
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_1\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_1\">" + sAI1 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 1, sAI1);
      }
      if (sAI2.equals("") == false) {
      
        m_tabAIEval.setValueAt(sAI2, iRow, 3);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_2\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_2\">" + sAI2 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 2, sAI2);
      }
      if (sAI3.equals("") == false) {
      
        m_tabAIEval.setValueAt(sAI3, iRow, 4);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_3\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_3\">" + sAI3 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 3, sAI3);
      }
      if (sAI4.equals("") == false) {
      
        m_tabAIEval.setValueAt(sAI4, iRow, 5);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_4\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_4\">" + sAI4 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 4, sAI4);
      }
      if (sAI5.equals("") == false) {
      
        m_tabAIEval.setValueAt(sAI5, iRow, 6);
        
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_5\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_5\">" + sAI5 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 5, sAI5);
      }
      if (sAI6.equals("") == false) {
      
        m_tabAIEval.setValueAt(sAI6, iRow, 7);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_6\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_6\">" + sAI6 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 6, sAI6);
      }
      if (sAI7.equals("") == false) {

        m_tabAIEval.setValueAt(sAI7, iRow, 8);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_7\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_7\">" + sAI7 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 7, sAI7);
      }
      if (sAI8.equals("") == false) {

        m_tabAIEval.setValueAt(sAI8, iRow, 9);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_8\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_8\">" + sAI8 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 8, sAI8);
      }
      if (sAI9.equals("") == false) {

        m_tabAIEval.setValueAt(sAI9, iRow, 10);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_9\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_9\">" + sAI9 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 9, sAI9);
      }
      if (sAI10.equals("") == false) {

        m_tabAIEval.setValueAt(sAI10, iRow, 11);
 
        m_edtReport.setText(
          m_edtReport.getText().replaceAll(
            "NOTE_" + (iRow + 1) + "_10\">[a-zA-Z0-9\n\t ]+<",
            Matcher.quoteReplacement("NOTE_" + (iRow + 1) + "_10\">" + sAI10 + "<")));   

	      CL_IAEval.addQueue(m_tabAIEval.getValueAt(iRow, 0).toString(), 10, sAI10);
      }
      
      // Drops the reference to the document text once all answers are written.
      sDocument = null;
      m_iThreads = m_iThreads - 1;
      
      /**
       * Last Thread
       */
      if (m_iThreads == 0) {
 
        m_tabAIEval.setEnabled(true);
        // Only the thread that brings the count to 0 re-enables the table and hides the dialog.
        m_dlg.setVisible(false);      
      }
    }

  
    /**
     * Sends the question of AI field 1 together with the document; "" when no question is set
     */
    private String AI1(String _sAI, String _sDocument) {
      String sResponseIA = "";
      String sQuestion = "";
      CL_AI ai = null;

      // With no question in field 1, no request is sent and "" is returned, which run() ignores.
      if (m_txtAI1.getText().equals("")) return sResponseIA;
      
      ai = new CL_AI();
      // The document is flattened to one line. For example, question "Grade" with document "a\nb"
      // becomes "Grade : a b (PLAIN TEXT)".
      sQuestion = m_txtAI1.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";
      
      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        // The count label is refreshed only on a non-empty answer. For example, count 12 and 30
        // days left show as "12 (30/90)".
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      // An empty response text becomes this marker rather than "", so run() tells it apart from a
      // field with no question.
      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 2 together with the document; "" when no question is set
     */
    private String AI2(String _sAI, String _sDocument) {
      String sResponseIA = "";
      String sQuestion = "";
      CL_AI ai = null;

      if (m_txtAI2.getText().equals("")) return sResponseIA;
      
      ai = new CL_AI();
      sQuestion = m_txtAI2.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";
      
      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 3 together with the document; "" when no question is set
     */
    private String AI3(String _sAI, String _sDocument) {
      String sResponseIA = "";
      String sQuestion = "";
      CL_AI ai = null;

      if (m_txtAI3.getText().equals("")) return sResponseIA;
      
      ai = new CL_AI();
      sQuestion = m_txtAI3.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 4 together with the document; "" when no question is set
     */
    private String AI4(String _sAI, String _sDocument) {
      String sResponseIA = "";
      String sQuestion = "";
      CL_AI ai = null;

      if (m_txtAI4.getText().equals("")) return sResponseIA;
      
      ai = new CL_AI();
      sQuestion = m_txtAI4.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 5 together with the document; "" when no question is set
     */
    private String AI5(String _sAI, String _sDocument) {
      String sResponseIA = "";
      String sQuestion = "";
      CL_AI ai = null;

      if (m_txtAI5.getText().equals("")) return sResponseIA;
      
      ai = new CL_AI();
      sQuestion = m_txtAI5.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
    
    
    /**
     * Sends the question of AI field 6 together with the document; "" when no question is set
     */
    private String AI6(String _sAI, String _sDocument) {
      String sResponseIA = "";
      String sQuestion = "";
      CL_AI ai = null;

      if (m_txtAI6.getText().equals("")) return sResponseIA;
      
      ai = new CL_AI();
      sQuestion = m_txtAI6.getText() + " : " + _sDocument.replace("\n", " ").replace("\t", " ").replace("\r"," ") + " (PLAIN TEXT)";

      ai.AIonLine("POST", _sAI, m_dlgAIOptions.getESREf(), sQuestion);

      if (ai.getResponseText().equals("") == false) {
        
        m_dlgAIOptions.setCount(ai.getCount() + " (" + ai.getDaysLeft() + "/90)");
        return ai.getResponseText();
      }

      ai = null;

      return "NO_RESPONSE_IA";
    }
  }
}
