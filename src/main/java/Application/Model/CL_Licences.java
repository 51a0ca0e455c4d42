/*
 * Reads and updates name/value parameters kept as RECORD elements with PAR_NAME and PAR_VALUE
 * children, in an XML file under the default path. get parses the file and returns the value of
 * the first record whose name matches. set parses it, rewrites the value in every matching record,
 * and hands the whole document to transformXml, which writes it back over the same file as
 * indented UTF-8. Both return early when the file does not exist, and errors are shown in an error
 * dialog naming the file.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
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

public class CL_Licences implements CL_Constants
{
  private static String XMLFILE = CL_Path.getDefault()+"XML/LICENCE.XML";

  
  
  /**
   * Checked by get and set before any parsing, so a missing file gives a quiet default instead of
   * an error dialog.
   */
  public static boolean exists()
  {
    return new File(XMLFILE).exists();
  }
  
  
  /**
   * Returns "" when the file does not exist, but null when it exists and no record matches or
   * reading fails, so callers have to handle both.
   */
  public static String get(String _sName)
  {
    boolean ok1 = false;
    
    if (exists() == false) return "";
    
    FileInputStream fis = null;
    
    try
    {
      fis               = new FileInputStream(new File(XMLFILE));
      InputSource src   = new InputSource(fis);
      DOMParser   prsr  = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc               = prsr.getDocument();
      NodeList  parameterChildren = doc.getDocumentElement().getChildNodes();
      
      for (int k = 0; k < parameterChildren.getLength(); k++)
      {
        if (parameterChildren.item(k).getNodeName().equals("RECORD"))
        {
          Node      recordNode      = parameterChildren.item(k);
          NodeList  recordChildren  = recordNode.getChildNodes();
          // Cleared per record so a name matched in one record cannot pick up the PAR_VALUE of the
          // next.
          ok1 = false;
          
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            // With <PAR_VALUE>x</PAR_VALUE> placed before <PAR_NAME>n</PAR_NAME> in one record,
            // the flag is still false when x is visited, so x is not returned for name n.
            if (recordChildren.item(l).getNodeName().equals("PAR_NAME") && recordChildren.item(l).getTextContent().equals(_sName))
            {
              ok1 = true;
            }
            
            // the value is read once the matching name has been seen in this record
            if (ok1)
            {
              if (recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
              {
                if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}
                return recordChildren.item(l).getTextContent();
              }
            }
          }
        }
      }            

    }
    catch(Exception e)
    {
      // Message type 0 is JOptionPane.ERROR_MESSAGE.
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", 0);
    }
    
    if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}

    return null;
  }
  
  
  
  

  /**
   * Leaves the file untouched when it does not exist. Otherwise the file is rewritten even when no
   * record matches _sName.
   */
  public static void set(String _sName, String _sValue)
  {
    boolean ok1 = false;
    
    if (exists() == false) return;
        
    FileInputStream fis = null;
    
    try
    {
      fis               = new FileInputStream(new File(XMLFILE));
      InputSource src   = new InputSource(fis);
      DOMParser   prsr  = new DOMParser();
       
      prsr.parse(src);
      
      Document  doc               = prsr.getDocument();
      NodeList  parameterChildren = doc.getDocumentElement().getChildNodes();
      
      for (int k = 0; k < parameterChildren.getLength(); k++)
      {
        if (parameterChildren.item(k).getNodeName().equals("RECORD"))
        {
          Node      recordNode      = parameterChildren.item(k);
          NodeList  recordChildren  = recordNode.getChildNodes();
          ok1 = false;
          
          // No early exit, so every record with a matching PAR_NAME gets the new value, not only
          // the first.
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            if (recordChildren.item(l).getNodeName().equals("PAR_NAME") && recordChildren.item(l).getTextContent().equals(_sName))
            {
              ok1 = true;
            }
            
            if (ok1)
            {
              if (recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
              {
                // A null value is stored as empty text, which get later returns as "".
                if (_sValue == null)
                {
                  recordChildren.item(l).setTextContent("");
                }
                else
                {
                  recordChildren.item(l).setTextContent(_sValue);
                }
              }
            }
          }
        }
      }            

      // transformXml catches its own errors, so a failed write shows its dialog there and this
      // method's catch is not reached.
      transformXml(doc);
      
    }
    catch(Exception e)
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", 0);
    }
    
    if (fis != null) {try{fis.close();}catch(Exception e){} fis = null;}
  }

  
  
  
  /**
   * Replaces the whole content of XMLFILE with the given document. Failures are reported in a
   * dialog and not thrown, so callers cannot tell whether the write succeeded.
   */
  public static void transformXml(Document _document)
  {
    try
    {
      Source      source    = new DOMSource(_document);
      File        file      = new File(XMLFILE);
      Result      resultat  = new StreamResult(file);
      TransformerFactory fabrique = TransformerFactory.newInstance();
      Transformer transformer     = fabrique.newTransformer();

      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.transform(source, resultat);

    }
    catch (Exception e) 
    {
      CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", 0);
    }
  }
  

  
  
}
