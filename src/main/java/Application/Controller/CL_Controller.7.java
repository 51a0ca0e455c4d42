package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_IAEval;
import Application.Model.CL_Translations;
import Bean.CL_BeanIAEval;

import Constants.CL_Constants;
import java.awt.event.ActionListener;
import java.util.Date;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTable;

// Controller window holding the report pane and the AI evaluation table, with an inner thread
// that builds an HTML report from the selected table rows.
public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{
// Members
public JEditorPane m_edtReport=null;
private JTable m_tabAIEval=null ;

    class ThreadReeditReport extends Thread
    {
        @Override
        public void run() 
        {
            String sReport = "<html><body>";
            sReport += "<center><table border='1'>";
            sReport += "<tr><td align='center'><font face='Courier' size='6'>CVSelector</font><br />";       
            sReport +=  "<font face='Courier' color='gray' size='4'>(" + DATEFORMATyyyy_MM_dd_HHmm.format(new Date()) + ")</font></td></tr>";
            sReport += "</table></center><br />";

            int iCount = 0;
            // Declared outside the loop so its final value, the table's row count, can be shown in
            // the summary line.
            int i;  
            for(i=0; i<m_tabAIEval.getRowCount(); i++)
            {
                if( m_tabAIEval.isRowSelected(i) )
                {
                   // Column 0 must hold an integer ID; any other text throws NumberFormatException
                   // and ends this thread with no report.
                   int iID = Integer.parseInt(m_tabAIEval.getValueAt(i, 0).toString());
                   CL_BeanIAEval bc = CL_IAEval.getByID(iID+"");
                   if( bc != null )
                   {
                   // Title
                   sReport += "<b><i><font face='Courier' color='brown' size='5'>" + "[" + bc.getDates() + "]" + "</i></b></font>";
                   sReport += "<b><i><font face='Courier' color='brown' size='5'>";
                   sReport += bc.getCriterias();
                   sReport += "</font></i></b><br /><br />";

                   // nom du fichier
                   sReport += "<b><font face='Courier' color='green' size='5'>" + iID + ") " + bc.getPath() + "</font></b>";
                   sReport += "<br/>";

                   // table
                   sReport += "<table width='100%' border='0'>";
                   sReport += "<tr><td><a href='file://" + bc.getPath().replace("\\","/") + "'>" + bc.getPath() + "</a></td><td>" + bc.getLength() + "</td><td>" + bc.getLastModified() + "</td></tr>";
                   sReport += "</table>";  
                   
                   // table
                   sReport += "<table width='100%' border='1'>";
                   sReport += "<tr><td bgcolor='gray'><font size='3' color='#FFFFFF'>" + CL_Translations.translateByID(85, CL_Application.m_sLang) + "</font></td></tr>";
                   sReport += "<tr><td>" + bc.getAI() + "</td></tr>";
                   sReport += "</table>";

                   // table
                   sReport += "<br/>";
                   sReport += "<table border='1'>";
                   // The titles are inserted inside the row as they are, so they must already be
                   // table cells.
                   sReport += "<tr>" + bc.getAITitles() + "</tr>";
                   sReport += "<tr>";
                   // Cell ids take the form NOTE_<ID>_<n>, for example NOTE_7_3 for the third
                   // score of record 7.
                   sReport += "<td id='NOTE_" + iID +"_1'" + ">" + bc.getAI1() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_2'" + ">" + bc.getAI2() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_3'" + ">" + bc.getAI3() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_4'" + ">" + bc.getAI4() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_5'" + ">" + bc.getAI5() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_6'" + ">" + bc.getAI6() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_7'" + ">" + bc.getAI7() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_8'" + ">" + bc.getAI8() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_9'" + ">" + bc.getAI9() + "</td>";
                   sReport += "<td id='NOTE_" + iID +"_10'" + ">" + bc.getAI10() + "</td>";
                   sReport += "</tr>";
                   sReport += "</table>";
                   sReport += "<br/>";

                   sReport += "<hr/>";
                   sReport += bc.getAIs();
                   sReport += "<hr/>";
                   }

                   // Counts every selected row, including rows whose ID has no record and so added
                   // nothing to the report.
                   iCount++;

                }
           }

            sReport += "<br/>";
            // Shows selected rows over all rows, for example "3/10" when 3 of 10 rows were
            // selected.
            sReport += "<p align='left'><i><font face='Courier' color='red' size='5'>" + iCount + "/" + i + " " + CL_Translations.translateByID(48, CL_Application.m_sLang) + "</font></i></p>"; 
            sReport += "<br /><center><i><font face='Courier' color='gray' size='4'>***** " + CL_Translations.translateByID(52, CL_Application.m_sLang) +" *****</font></i></center><br /></body></html>";             
            // The whole report replaces the pane content in one call.
            m_edtReport.setText(sReport);
        }    
     }

}
