/*
 * Reads and rewrites the parameter records: RECORD elements under the root, each holding a
 * PAR_NAME and a PAR_VALUE. Every call parses the whole file into a DOM. selectAll() turns the
 * records into beans and get() searches that list. set() edits the matching DOM nodes in place and
 * hands the document to transformXml() to overwrite the file. Failures are reported in an error
 * dialog rather than thrown.
 */
package Application.Model;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Parameters implements CL_Constants
{
  /**
   * Built once when the class loads, from CL_Path.getDefault(), so CL_Application.DEFAULT_JAR must
   * be set before this class is first used; a later change is not seen.
   */
  private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS.XML";

  
  
  public static boolean exists()
  {
    return new File(XMLFILE).exists();
  }
  
  
  public static String get(String _sName)
  {
    // A missing file gives "" while a name absent from an existing file gives null, so callers can
    // tell the two apart; the check also keeps selectAll() from showing its error dialog.
    if (exists() == false) return "";
    
    ArrayList<CL_BeanParameter> al = selectAll();
    for (int i = 0; i < al.size(); i++)
    {
      // Names match exactly and case-sensitively, and with duplicate names the first record wins:
      // records LANG=FRA then LANG=ENG give "FRA".
      if (al.get(i).getName().equals(_sName)) return al.get(i).getValue();
    }
    return null;
  }
  
  
  /**
   * Does nothing when the file is absent and never adds a missing name; the PAR_VALUE of the
   * matching records is overwritten, then the whole document is rewritten.
   */
  public static void set(String _sName, String _sValue)
  {
    set(XMLFILE, _sName, _sValue);
  }


  /**
   * set() on the parameters file _sFile (PARAMETERS.XML or, for an upgrade, PARAMETERS3.XML).
   */
  static void set(String _sFile, String _sName, String _sValue)
  {
    boolean ok = false;
    
    if (new File(_sFile).exists() == false) return;
        
    FileInputStream fis = null;
    
    try
    {
      fis               = new FileInputStream(new File(_sFile));
      InputSource src   = new InputSource(fis);
      DOMParser   prsr  = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc               = prsr.getDocument();
      NodeList  parameterChildren = doc.getDocumentElement().getChildNodes();
      // Closed as soon as the parse is done, so the stream no longer holds the file when
      // transformXml() overwrites it.
      if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}
      
      for (int k = 0; k < parameterChildren.getLength(); k++)
      {
        if (parameterChildren.item(k).getNodeName().equals("RECORD"))
        {
          Node      recordNode      = parameterChildren.item(k);
          NodeList  recordChildren  = recordNode.getChildNodes();
          // Reset for each record, so a name matched in one record never lets another record's
          // value be written.
          ok = false;
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            if (recordChildren.item(l).getNodeName().equals("PAR_NAME") && recordChildren.item(l).getTextContent().equals(_sName))
            {
              ok = true;
            }
            
            // The value is written only once the name has been seen, so PAR_VALUE must follow
            // PAR_NAME within a record; with <PAR_NAME>LANG</PAR_NAME><PAR_VALUE>FRA</PAR_VALUE>,
            // set("LANG", "ENG") leaves ENG.
            if (ok && recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
            {
              // A null value is stored as an empty element.
              recordChildren.item(l).setTextContent(_sValue == null ? "" : _sValue);
            }
          }
        }
      }            

      // Runs even when no record matched, so the file is then rewritten with unchanged content.
      transformXml(doc, _sFile);
    }
    catch(Exception e)
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(_sFile).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
    }
    
    // Covers a parse failure, which skips the close after the parse and leaves the stream open.
    if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}
  }


  /**
   * A missing or unparsable file shows a dialog and returns an empty list, never null.
   */
  public static ArrayList<CL_BeanParameter> selectAll()
  {
    ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
    FileInputStream fis   = null;

    try
    {
      fis                 = new FileInputStream(new File(XMLFILE));
      InputSource src     = new InputSource(fis);
      DOMParser   prsr    = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc       = prsr.getDocument();
      NodeList  parameterChildren = doc.getDocumentElement().getChildNodes();

      for (int k = 0; k < parameterChildren.getLength(); k++)
      {
        // Only RECORD elements count; whitespace text nodes between them fail the name test.
        if (parameterChildren.item(k).getNodeName().equals("RECORD"))
        {
          NodeList  recordChildren  = parameterChildren.item(k).getChildNodes();
          // Fields a record lacks keep the bean's defaults, which are empty strings.
          CL_BeanParameter bp       = new CL_BeanParameter();
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            if (recordChildren.item(l).getNodeName().equals("PAR_NAME"))  {bp.setName(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("PAR_VALUE")) {bp.setValue(recordChildren.item(l).getTextContent());}
          }
          
          al.add(bp);
        }
      }            
    }
    catch(Exception e)
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
    }
    
    if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}

    return al;
  }


  /**
   * Copies PARAMETERS.XML to PARAMETERS.XML.bak when it parses; otherwise offers to restore it
   * from the backup, and quits when refused.
   */
  public static void makeBak()
  {
    if (exists() == false) return;

    FileInputStream fis = null;
    try
    {
      fis               = new FileInputStream(new File(XMLFILE));
      DOMParser   prsr  = new DOMParser();
      // The parse only proves that the file is well-formed; its result is discarded.
      prsr.parse(new InputSource(fis));
      if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}
      // The earlier backup is replaced only after a successful parse, so a file that fails to
      // parse never overwrites it.
      CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
    }
    catch(Exception e)
    {
      if (fis != null) {try{fis.close();}catch(Exception e2){} fis = null;}
      CL_OptionPane.showMessageDialog((JFrame)null, "[" + new File(XMLFILE).getPath() + "][.bak]", "CVSelector", JOptionPane.ERROR_MESSAGE);
      // Only a No answer ends the program with status 0; any other response goes on to the
      // restore.
      if (CL_OptionPane.showConfirmDialog((JFrame)null, "[" + new File(XMLFILE).getName() + ".bak]>>>[" + new File(XMLFILE).getName() + "] ?", "CVSelector", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {System.exit(0);}
      CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
    }
  }

  
  /**
   * Serializes the whole document over _sFile, indented and encoded as UTF-8; errors are shown in
   * a dialog and not passed to the caller.
   */
  static void transformXml(Document _document, String _sFile)
  {
    try
    {
      Source      source    = new DOMSource(_document);
      Result      resultat  = new StreamResult(new File(_sFile));
      Transformer transformer = TransformerFactory.newInstance().newTransformer();

      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.transform(source, resultat);
    }
    catch (Exception e) 
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(_sFile).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
    }
  }
}
