/*
 * Loads AI model descriptions from an XML file under the application's default path into
 * CL_BeanIAModel beans, either all of them or only those whose type text contains a given string.
 * Both methods open and parse the whole file again on each call. They walk the RECORD children of
 * the root element and copy the IAM_* child elements into a fresh bean per record. Any failure
 * shows an error dialog naming the file and returns the records collected up to that point. The
 * stream is closed after the try block on every path.
 */
package Application.Model;

import Bean.CL_BeanIAModel;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_IAModels implements CL_Constants
{
  /**
   * Resolved once when the class is loaded, so both readers always use the same file.
   */
  private static String XMLFILE = CL_Path.getDefault()+"XML/IAMODELS.XML";

  
  
  /**
   * Returns one bean per RECORD in document order. A missing or unreadable file gives an empty
   * list, because the exception is reported and the still-empty list is returned.
   */
  public static ArrayList<CL_BeanIAModel> selectAllRecords()
  {
    ArrayList<CL_BeanIAModel> al = new ArrayList<CL_BeanIAModel>();
    FileInputStream fis   = null;

    try
    {
      fis                 = new FileInputStream(new File(XMLFILE));
      InputSource src     = new InputSource(fis);
      DOMParser   prsr    = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc       = prsr.getDocument();
      NodeList  rootChildren = doc.getDocumentElement().getChildNodes();

      // The child list also holds whitespace text nodes, so only elements named RECORD become
      // beans and every other child is skipped.
      for (int k = 0; k < rootChildren.getLength(); k++)
      {
        if (rootChildren.item(k).getNodeName().equals("RECORD"))
        {
          Node      recordNode      = rootChildren.item(k);
          NodeList  recordChildren  = recordNode.getChildNodes();
          CL_BeanIAModel bm         = new CL_BeanIAModel();
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            // Tags are matched by exact, case-sensitive name. A missing tag leaves that bean field
            // unset, and a repeated tag overwrites the earlier value. A non-numeric IAM_ID makes
            // parseInt throw, which ends the whole scan at the catch below with only the earlier
            // records in the list.
            if (recordChildren.item(l).getNodeName().equals("IAM_ID"))      {bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));}
            if (recordChildren.item(l).getNodeName().equals("IAM_LLM"))     {bm.setLLMIA(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("IAM_MODEL"))   {bm.setModelIA(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("IAM_TITLE"))   {bm.setTitleIA(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("IAM_TYPE"))    {bm.setTypeIA(recordChildren.item(l).getTextContent());}
          }
          
          al.add(bm);
        }
      }            

    }
    catch(Exception e)
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
    }
    
    // Placed after the catch so the stream is closed whether parsing succeeded or failed; errors
    // from close are ignored.
    if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}

    return al;
  }
    
  
  
  /**
   * Parses the same way as selectAllRecords, but filters each finished bean by its type text
   * before adding it.
   */
  public static ArrayList<CL_BeanIAModel> selectAllRecordsByTypeIA(String _sTypeIA)
  {
    ArrayList<CL_BeanIAModel> al = new ArrayList<CL_BeanIAModel>();
    FileInputStream fis   = null;

    try
    {
      fis                 = new FileInputStream(new File(XMLFILE));
      InputSource src     = new InputSource(fis);
      DOMParser   prsr    = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc       = prsr.getDocument();
      NodeList  rootChildren = doc.getDocumentElement().getChildNodes();

      for (int k = 0; k < rootChildren.getLength(); k++)
      {
        if (rootChildren.item(k).getNodeName().equals("RECORD"))
        {
          Node      recordNode      = rootChildren.item(k);
          NodeList  recordChildren  = recordNode.getChildNodes();
          CL_BeanIAModel bm         = new CL_BeanIAModel();
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            if (recordChildren.item(l).getNodeName().equals("IAM_ID"))      {bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));}
            if (recordChildren.item(l).getNodeName().equals("IAM_LLM"))     {bm.setLLMIA(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("IAM_MODEL"))   {bm.setModelIA(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("IAM_TITLE"))   {bm.setTitleIA(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("IAM_TYPE"))    {bm.setTypeIA(recordChildren.item(l).getTextContent());}
          }
          
          // This is a substring test, not equality. With _sTypeIA "chat", a record typed
          // "chat,vision" is kept and one typed "vision" is not, and an empty _sTypeIA keeps every
          // record.
          if (bm.getTypeIA().contains(_sTypeIA))
          {
            al.add(bm);
          }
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

  
}
