/*
 * Reads language entries from an XML file under the default path into CL_BeanLanguage beans: the
 * full list, or the first record matching a language code or a numeric index. Every method opens
 * and parses the file anew, scans the root's RECORD elements and fills one bean per record from
 * its LAN_* children. The lookups fill the whole bean and only then check a flag to decide whether
 * that record matched, returning at the first match after closing the stream. Errors are shown in
 * a dialog naming the file; the list method then returns what it gathered and the lookups return
 * null.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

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

public class CL_Languages implements CL_Constants
{
  /**
   * Fixed at class load from the default path. Each method re-reads this file, so edits to it on
   * disk show up on the next call.
   */
  private static String XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML";

  
  
  /**
   * Returns records in document order with no de-duplication, so two RECORDs with the same
   * LAN_CODE give two beans.
   */
  public static ArrayList<CL_BeanLanguage> selectAll()
  {
    ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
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
          CL_BeanLanguage bl        = new CL_BeanLanguage();
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            // LAN_INDEX must be integer text. Otherwise parseInt throws, the scan stops at the
            // catch, and only the earlier records are returned.
            if (recordChildren.item(l).getNodeName().equals("LAN_INDEX"))     {bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));}
            if (recordChildren.item(l).getNodeName().equals("LAN_ENCODING"))  {bl.setEncoding(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("LAN_CODE"))      {bl.setCode(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("LAN_COUNTRY"))   {bl.setCountry(recordChildren.item(l).getTextContent());}
          }
          
          al.add(bl);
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
   * Returns the first record whose LAN_CODE text equals _sCode exactly, case included. It returns
   * null when nothing matches, when the file cannot be read, or when a record before the match has
   * a non-numeric LAN_INDEX.
   */
  public static CL_BeanLanguage selectByCode(String _sCode)
  {
    FileInputStream fis = null;

    try
    {
      fis               = new FileInputStream(new File(XMLFILE));
      InputSource src   = new InputSource(fis);
      DOMParser   prsr  = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc               = prsr.getDocument();
      NodeList  rootChildren = doc.getDocumentElement().getChildNodes();
      
      for (int k = 0; k < rootChildren.getLength(); k++)
      {
        if (rootChildren.item(k).getNodeName().equals("RECORD"))
        {
          Node      recordNode      = rootChildren.item(k);
          NodeList  recordChildren  = recordNode.getChildNodes();
          // Reset for each record so a match in one record cannot carry over to the next.
          boolean   ok              = false;
          CL_BeanLanguage bl        = new CL_BeanLanguage();
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            if (recordChildren.item(l).getNodeName().equals("LAN_INDEX"))     {bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));}
            if (recordChildren.item(l).getNodeName().equals("LAN_ENCODING"))  {bl.setEncoding(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("LAN_CODE"))
            {
              bl.setCode(recordChildren.item(l).getTextContent());
              // The flag is only checked after all children are read, so the returned bean is
              // fully filled even when LAN_COUNTRY comes after LAN_CODE.
              if (recordChildren.item(l).getTextContent().equals(_sCode)) {ok = true;} 
            }
            if (recordChildren.item(l).getNodeName().equals("LAN_COUNTRY"))   {bl.setCountry(recordChildren.item(l).getTextContent());}
          }
          
          if (ok)
          {
            // The early return skips the close that follows the catch, so the stream is closed
            // here.
            if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}

            return bl;
          }
        }
      }            

    }
    catch(Exception e)
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
    }
    
    if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}

    // Reached when no record matched or after an error was reported.
    return null;
  }

  
  /**
   * Returns the first record whose LAN_INDEX text matches _iIndex, or null in the same cases as
   * selectByCode.
   */
  public static CL_BeanLanguage selectByID(int _iIndex)
  {
    FileInputStream fis = null;

    try
    {
      fis               = new FileInputStream(new File(XMLFILE));
      InputSource src   = new InputSource(fis);
      DOMParser   prsr  = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc               = prsr.getDocument();
      NodeList  rootChildren = doc.getDocumentElement().getChildNodes();
      
      for (int k = 0; k < rootChildren.getLength(); k++)
      {
        if (rootChildren.item(k).getNodeName().equals("RECORD"))
        {
          Node      recordNode      = rootChildren.item(k);
          NodeList  recordChildren  = recordNode.getChildNodes();
          boolean   ok              = false;
          CL_BeanLanguage bl        = new CL_BeanLanguage();
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            if (recordChildren.item(l).getNodeName().equals("LAN_INDEX"))     
            {
              bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
              // Compares text, not the parsed number: for _iIndex 7 the text "7" matches, but "07"
              // does not, even though parseInt above reads "07" as 7.
              if (recordChildren.item(l).getTextContent().equals(""+_iIndex)) {ok = true;} 
            }
            if (recordChildren.item(l).getNodeName().equals("LAN_ENCODING"))  {bl.setEncoding(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("LAN_CODE"))      {bl.setCode(recordChildren.item(l).getTextContent());}
            if (recordChildren.item(l).getNodeName().equals("LAN_COUNTRY"))   {bl.setCountry(recordChildren.item(l).getTextContent());}
          }
          
          if (ok)
          {
            if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}

            return bl;
          }
        }
      }            

    }
    catch(Exception e)
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
    }
    
    if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}

    return null;
  }

  
}
