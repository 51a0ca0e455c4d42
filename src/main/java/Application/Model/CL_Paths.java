/*
 * Keeps a list of path records in PATHS.XML under the default directory, where each RECORD child
 * of the root holds PAT_ID, PAT_PATH and PAT_ISSELECTED elements. Every method opens and parses
 * the whole file anew with a DOM parser, so no parsed tree survives between calls. Methods that
 * change records edit the freshly parsed tree and then hand it to transformXml, which rewrites the
 * whole file. makeBak checks that the file parses and copies it to a .bak file, or restores the
 * file from that copy. Errors are shown in a dialog and swallowed, so callers get whatever was
 * gathered so far, or zero or false, rather than an exception.
 */
package Application.Model;

import Bean.CL_BeanPath;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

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
 * Holds only static methods, which all share the XMLFILE path fixed when the class loads; because
 * each call reads from disk, a change written by one method is seen by the next.
 */
public class CL_Paths implements CL_Constants
{
	// Attributes
	private static String	XMLFILE	= CL_Path.getDefault() + "XML/PATHS.XML";
	
	
	
	/**
	 * A readable file is copied over PATHS.XML.bak. A file that fails to parse is replaced by that
	 * backup unless the user answers No, which ends the program. A missing file is left alone and
	 * no backup is made.
	 */
	public static void makeBak()
	{
		// If the file doesn't exist, return :
		if(!new File(XMLFILE).exists()) {return;}
		FileInputStream fis = null;
		try
		{
			// The file is parsed only to prove it is well-formed; the resulting tree is not used
			// afterwards.
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			// The stream is closed before copying, so the same file is not held open while the
			// copy reads it.
			if(fis != null) try { fis.close(); } catch(Exception e){}
			fis = null;
			// The file is readable, back it up :
			CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		} // try
		catch(Exception e)
		{
			// On a parse failure the user is told, then asked whether to restore from the backup;
			// No ends the program instead of restoring.
			if(fis != null) try { fis.close(); } catch(Exception e2){}
			fis = null;
			CL_OptionPane.showMessageDialog
			(
				(JFrame) null,
				"[" + new File(XMLFILE).getPath() + "][.bak]",
				"CVSelector",
				JOptionPane.ERROR_MESSAGE
			);
			int iAnswer = CL_OptionPane.showConfirmDialog
			(
				(JFrame) null,
				"[" + new File(XMLFILE).getName() + ".bak]>>>[" + new File(XMLFILE).getName() + "] ?",
				"CVSelector",
				JOptionPane.YES_NO_OPTION
			);
			// Restoring from the backup refused : quit
			if(iAnswer == JOptionPane.NO_OPTION) {System.exit(0);}
			// Any answer other than No reaches this copy, which overwrites the unparsable file
			// with the backup.
			CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
		} // catch()
		finally
		{
			// Closes the stream if an exception escaped before it was set to null.
			if(fis != null) try { fis.close(); } catch(Exception e){}
		} // finally()
	} // makeBak()
	
	
	
	/**
	 * Returns true as soon as any RECORD contains a PAT_ISSELECTED element, whatever its text, so
	 * a record holding "false" also counts; countAllSelected is the method that tests the value.
	 * After a parse error it shows a dialog and returns false.
	 */
	public static boolean hasSelectedField()
	{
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
						if(recordChildren.item(j).getNodeName().equals("PAT_ISSELECTED"))
						{
							// The stream is closed here because this early return skips the close
							// after the catch.
							if(fis != null) try { fis.close(); } catch(Exception e){}
							fis = null;
							return true;
						} // if
					} // for(j)
				} // if
			} // for(i)
			// Reached only when no record has a PAT_ISSELECTED element; the parsed tree is then
			// written back through transformXml.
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
		if(fis != null) try { fis.close(); } catch(Exception e){}
		fis = null;
		return false;
	} // hasSelectedField()
	
	
	
	/**
	 * Builds one bean per RECORD and keeps those whose PAT_ISSELECTED text parses to true.
	 * Boolean.parseBoolean accepts only "true" in any case, so "yes" or a missing element leaves
	 * the record out. The list is sorted in CL_BeanPath's natural order before it is returned.
	 */
	public static ArrayList<CL_BeanPath> selectAllSelected()
	{
		ArrayList<CL_BeanPath> al = new ArrayList<CL_BeanPath>();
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
					boolean ok = false;
					CL_BeanPath bc = new CL_BeanPath();
					// Construction :
					for(int j=0 ; j<recordChildren.getLength() ; j++)
					{
						// A PAT_ID that is not an int throws NumberFormatException, which jumps to
						// the catch; records read before it stay in the returned list.
						if(recordChildren.item(j).getNodeName().equals("PAT_ID"))
							{bc.setID(Integer.parseInt(recordChildren.item(j).getTextContent()));}
						if(recordChildren.item(j).getNodeName().equals("PAT_PATH"))
							{bc.setPath(recordChildren.item(j).getTextContent());}
						if(recordChildren.item(j).getNodeName().equals("PAT_ISSELECTED"))
							{bc.setIsSelected(Boolean.parseBoolean(recordChildren.item(j).getTextContent()));ok = bc.getIsSelected();}
					} // for(j)
					// If selected then add :
					if(ok) {al.add(bc);}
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
		Collections.sort(al);
		return al;
	} // selectAllSelected()
	
	
	
	/**
	 * The ID in _bc is ignored, and a new one comes from nextID, which parses the file a second
	 * time. Elements are written in the order PAT_ID, PAT_PATH, PAT_ISSELECTED, which is the order
	 * updateRecord relies on.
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
				// For records with IDs 2 and 5 the new record gets "6"; in a file with no records
				// it gets "1".
				Node value = doc.createTextNode(nextID() + "");
				item.appendChild(value);
			item = doc.createElement("PAT_PATH");
				itemChild.appendChild(item);
				value = doc.createTextNode(_bc.getPath());
				item.appendChild(value);
			item = doc.createElement("PAT_ISSELECTED");
				itemChild.appendChild(item);
				// The boolean is written as "true" or "false", the form that parseBoolean reads
				// back.
				value = doc.createTextNode(_bc.getIsSelected() + "");
				item.appendChild(value);
			// Add the record :
			Node recordChild = doc.getDocumentElement();
			recordChild.appendChild(itemChild);
			// normalize merges adjacent text nodes before the tree is written.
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
	 * Removes each RECORD whose PAT_ID text equals the bean's ID written in decimal, then rewrites
	 * the file even if nothing matched. Matching compares text, so "07" does not match ID 7.
	 */
	public static void deleteRecord(CL_BeanPath _bc)
	{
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
							if(recordChildren.item(j).getTextContent().equals(_bc.getID() + ""))
								{rootChildren.item(i).getParentNode().removeChild(rootChildren.item(i));}
						}
					} // for(j)
				} // if
			} // for(i)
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
	} // deleteRecord()
	
	
	
	/**
	 * Compares lower-cased strings, so "C:\Docs" matches "c:\docs". The whole list comes from
	 * selectAll, so a parse error shows a dialog and the result is false.
	 */
	public static boolean exists(String _sPath)
	{
		ArrayList<CL_BeanPath> alPath = selectAll();
		for(int i=0; i<alPath.size(); i++)
		{
			if(alPath.get(i).getPath().toLowerCase().equals(_sPath.toLowerCase())){return true;}
		} // for()
		return false;
	} // exists()
	
	
	
	/**
	 * Returns one more than the largest PAT_ID found, as a string; for example, IDs 3, 9 and 4
	 * give "10". With no records, or after a parse error, lMaxID stays 0 and "1" is returned.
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
	 * Counts PAT_ISSELECTED elements whose text is "true" in any case. Every such element is
	 * counted, so a record holding two of them adds two. After a parse error it shows a dialog and
	 * returns the count reached so far.
	 */
	public static int countAllSelected()
	{
		int iCount = 0;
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
						if(recordChildren.item(j).getNodeName().equals("PAT_ISSELECTED"))
						{
							if(Boolean.parseBoolean(recordChildren.item(j).getTextContent())) {iCount++;}
						}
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
		return iCount;
	} // countAllSelected()
	
	
	
	/**
	 * Works like selectAllSelected but keeps every RECORD. An element missing from a record leaves
	 * that field of the bean as the CL_BeanPath constructor set it.
	 */
	public static ArrayList<CL_BeanPath> selectAll()
	{
		ArrayList<CL_BeanPath> al = new ArrayList<CL_BeanPath>();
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
					CL_BeanPath bc = new CL_BeanPath();
					// Construction :
					for(int j=0 ; j<recordChildren.getLength() ; j++)
					{
						if(recordChildren.item(j).getNodeName().equals("PAT_ID"))
							{bc.setID(Integer.parseInt(recordChildren.item(j).getTextContent()));}
						if(recordChildren.item(j).getNodeName().equals("PAT_PATH"))
							{bc.setPath(recordChildren.item(j).getTextContent());}
						if(recordChildren.item(j).getNodeName().equals("PAT_ISSELECTED"))
							{bc.setIsSelected(Boolean.parseBoolean(recordChildren.item(j).getTextContent()));}
					} // for(j)
					// Add bean to array list :
					al.add(bc);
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
		Collections.sort(al);
		return al;
	} // selectAll()
	
	
	
	/**
	 * Sets the path and selection of each RECORD whose PAT_ID text equals _bc's ID. No record is
	 * added when none matches, and the file is rewritten anyway.
	 */
	public static void updateRecord(CL_BeanPath _bc)
	{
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
					// ok starts false for each record and becomes true only once PAT_ID matches,
					// so PAT_PATH and PAT_ISSELECTED change only when they follow PAT_ID, as
					// addRecord writes them.
					boolean ok = false;
					for(int j=0 ; j<recordChildren.getLength() ; j++)
					{
						if(recordChildren.item(j).getNodeName().equals("PAT_ID"))
						{
							if(recordChildren.item(j).getTextContent().equals(_bc.getID() + "")) {ok=true;}
						} // if
						if(ok && recordChildren.item(j).getNodeName().equals("PAT_PATH"))
							{recordChildren.item(j).setTextContent(_bc.getPath());}
						if(ok && recordChildren.item(j).getNodeName().equals("PAT_ISSELECTED"))
							{recordChildren.item(j).setTextContent(_bc.getIsSelected() + "");}
					} // for(j)
				} // if
			} // for(i)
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
	} // updateRecord()
	
	
	
	/**
	 * Serialises the given tree over XMLFILE, indented and in UTF-8, replacing the whole file. A
	 * failure only shows a dialog, so callers cannot tell that the write failed.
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
	
} // class CL_Paths
