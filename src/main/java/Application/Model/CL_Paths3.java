/*
 * Adds records to a second file, PATHS3.XML, using the same RECORD layout of PAT_ID, PAT_PATH and
 * PAT_ISSELECTED as CL_Paths. addRecord parses the file and gets a fresh ID from nextID, which
 * parses the file again. It then appends the new record and passes the tree to transformXml, which
 * rewrites the whole file as indented UTF-8. Errors in any step are shown in a dialog and not
 * passed to the caller.
 */
package Application.Model;

import Bean.CL_BeanPath;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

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

/**
 * Works on PATHS3.XML.
 */
public class CL_Paths3 implements CL_Constants
{
	// Attributes
	private static String			XMLFILE	= CL_Path.getDefault() + "XML/PATHS3.XML";
	
	
	
	/**
	 * Returns the largest PAT_ID plus one as text; for example, IDs 1 and 4 give "5". It returns
	 * "1" when there are no records or when parsing fails.
	 */
	public static String nextID()
	{
		long lMaxID = 0;
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int i=0 ; i<rootChildren.getLength() ; i++)
			{
				if(rootChildren.item(i).getNodeName().equals("RECORD"))
				{
					Node recordNode = rootChildren.item(i);
					NodeList recordChildren = recordNode.getChildNodes();
					for(int j=0 ; j<recordChildren.getLength() ; j++)
					{
						if(recordChildren.item(j).getNodeName().equals("PAT_ID"))
						{
							if(lMaxID < Long.parseLong(recordChildren.item(j).getTextContent()))
								{lMaxID = Long.parseLong(recordChildren.item(j).getTextContent());}
						} // if
					} // for(j)
				} // if
			} // for(i)
		} // try
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog
			(
				(JFrame) null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"CVSelector",
				JOptionPane.ERROR_MESSAGE
			);
		} // catch()
		finally
		{
			if(fis != null) try { fis.close(); } catch(Exception e){}
			fis = null;
		} // finally()
		return (lMaxID + 1) + "";
	} // nextID()
	
	
	
	/**
	 * The bean's own ID is not used; the new record takes nextID's value, its path and its
	 * selection written as "true" or "false".
	 */
	public static void addRecord(CL_BeanPath _bc)
	{
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// Create the record :
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("PAT_ID");
				itemChild.appendChild(item);
				Node value = doc.createTextNode(nextID() + "");
				item.appendChild(value);
			item = doc.createElement("PAT_PATH");
				itemChild.appendChild(item);
				value = doc.createTextNode(_bc.getPath());
				item.appendChild(value);
			item = doc.createElement("PAT_ISSELECTED");
				itemChild.appendChild(item);
				value = doc.createTextNode(_bc.getIsSelected() + "");
				item.appendChild(value);
			// Add the record :
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			// Merges adjacent text nodes before the tree is serialised.
			doc.getDocumentElement().normalize();
			// Write content into XML file :
			transformXml(doc);
		} // try
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog
			(
				(JFrame) null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"CVSelector",
				JOptionPane.ERROR_MESSAGE
			);
		} // catch()
		finally
		{
			if(fis != null) try { fis.close(); } catch(Exception e){}
			fis = null;
		} // finally()
	} // addRecord()
	
	
	
	/**
	 * Overwrites PATHS3.XML with the whole tree, indented and in UTF-8. A failure shows a dialog
	 * and is not reported to the caller.
	 */
	public static void transformXml(Document _document)
	{
		try
		{
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		} // try
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog
			(
				(JFrame) null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"CVSelector",
				JOptionPane.ERROR_MESSAGE
			);
		} // catch()
	} // transformXml()
	
} // CL_Paths3
