/*
 * Stores criteria groups as RECORD elements under the root of one XML file, and offers add, read,
 * update, delete, count and backup operations on that file. Each record method opens XMLFILE and
 * parses it into a fresh DOM with external entities turned off. It then walks the root's children
 * for RECORD elements and, for writes, hands the changed DOM to transformXml, which rewrites the
 * whole file; nothing is cached between calls. addRecord gets its CGR_ID from nextID, which parses
 * the file a second time, and exists goes through selectAll. Errors are not thrown to callers:
 * each method shows an error dialog and returns, and the readers return whatever they had
 * gathered. makeBak copies the file to a .bak sibling when it parses and offers to restore from it
 * when it does not.
 */
package Application.Model;

import Bean.CL_BeanCriteriaGroup;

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
 * All members are static, so callers use the class without creating an instance.
 */
public class CL_ElveLor implements CL_Constants
{
	/**
	 * Resolved once, when the class loads, from CL_Path.getDefault() plus the relative
	 * XML/ELVELOR.XML. Every method reads or writes this one file, makeBak also uses the same path
	 * with ".bak" appended, and the error dialogs quote its name.
	 */
	private static String XMLFILE=CL_Path.getDefault()+"XML/ELVELOR.XML";
	
	/**
	 * Checks that XMLFILE still parses before copying it to XMLFILE.bak, so the backup is only
	 * ever taken from a file that parsed. If the file cannot be parsed, the user is asked whether
	 * to restore the backup. Answering no ends the program. Any other answer copies
	 * .bak back over XMLFILE. If XMLFILE does not exist, nothing happens.
	 */
	public static void makeBak()
	{
		// A missing file is not treated as damage: no dialog appears and no backup is made or
		// restored, so a first run without any data passes silently.
		if(!new File(XMLFILE).exists()) return;
		
		// fis starts as null so that the catch and finally blocks can tell whether the stream was
		// ever opened before closing it.
		FileInputStream fis=null;
		try
		{
			fis=new FileInputStream(new File(XMLFILE));// Constructeur de la classe qui peut lire dans le fichier XML
			InputSource src=new InputSource(fis);// Prend le flux et le contexte
			DOMParser prsr=new DOMParser();// Lenvironnement DOM
			// Both SAX features are switched off at every parse in this class, so external general
			// and parameter entities are not included in the DOM that is built.
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A well-formedness error here throws and lands in the catch block, which is the only
			// path that can lead to the restore prompt.
			prsr.parse(src);// Lecture par lenvironnement DOM
			Document doc=prsr.getDocument();// Lecture par lenvironnement DOM
			doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
			
			// The read stream is closed before the copy, so XMLFILE is not held open while
			// CL_File.copy reads it. fis is then set to null so the finally block does not close
			// it a second time.
			if(fis!=null) { try { fis.close(); } catch(Exception e){} fis=null; }
			
			// Replaces any earlier .bak. If CL_File.copy throws, control also reaches the catch
			// block, so a failed copy brings up the same error dialog and restore prompt as a
			// parse error.
			CL_File.copy(new File(XMLFILE), new File(XMLFILE+".bak"));
			return;
		}
		catch(Exception ex)
		{
			if(fis!=null) { try { fis.close(); } catch(Exception e){} fis=null; }
			
			// The error message shows only the full path of XMLFILE and the .bak suffix. The
			// confirm dialog that follows asks whether to copy the backup over the file.
			CL_OptionPane.showMessageDialog((JFrame)null, "["+new File(XMLFILE).getPath()+"]"+"[.bak]", "CVSelector", JOptionPane.ERROR_MESSAGE);
			// On No the program exits instead of overwriting the current file with the backup.
			if(JOptionPane.NO_OPTION==CL_OptionPane.showConfirmDialog((JFrame)null, "["+new File(XMLFILE).getName()+".bak]"+">>>["+new File(XMLFILE).getName()+"] ?", "CVSelector", JOptionPane.YES_NO_OPTION)) { System.exit(0); return; }
			
			// A dismissed confirm dialog also reaches this copy, unless CL_OptionPane reports the
			// dismissal as NO_OPTION.
			CL_File.copy(new File(XMLFILE+".bak"), new File(XMLFILE));
			return;
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } }
	}
	
	/**
	 * Builds one RECORD element with 35 child elements in a fixed order, appends it after the
	 * root's existing children, and rewrites the file. The order matters to the update methods,
	 * which change only the elements that come after the matching CGR_ID or CGR_NAME inside a
	 * record.
	 */
	public static void addRecord( CL_BeanCriteriaGroup _bc )
	{
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();// Lecture par lenvironnement DOM
	        Node item, value;
	        
	        // itemChild keeps a reference to the new RECORD, while item and value are reused for
	        // each field element and its text node. Each field is attached to the RECORD before
	        // its text is added, which yields the same tree as adding the text first.
	        item=doc.createElement("RECORD");
	        Node itemChild=item;
	        // Nothing reaches the file until transformXml runs. If a getter of _bc throws part way
	        // through, the half-built RECORD is never attached and the file stays as it was.
	        item=doc.createElement("CGR_ID");
	        itemChild.appendChild(item);
	        // nextID opens and parses XMLFILE separately from doc and returns one more than the
	        // largest CGR_ID there. With records 3 and 7 on file, the new record gets "8"; after
	        // the record with ID 7 is deleted, the next record added gets 7 again.
	        value=doc.createTextNode(""+nextID());
	        item.appendChild(value);
	        item=doc.createElement("CGR_NAME");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getName());
	        item.appendChild(value);
	        item=doc.createElement("CGR_STARTDATE");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getStartDate());
	        item.appendChild(value);
	        item=doc.createElement("CGR_ENDDATE");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getEndDate());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI());
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI1");
	        itemChild.appendChild(item);
	        // The flags are written as text through string concatenation. selectAll reads them
	        // back with Boolean.parseBoolean, so only the text "true", in any letter case, comes
	        // back as true.
	        value=doc.createTextNode(_bc.getIsAI1()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI2");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI2()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI3");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI3()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI4");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI4()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI5");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI5()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI6");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI6()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI7");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI7()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI8");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI8()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI9");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI9()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_ISAI10");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getIsAI10()+"");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE1");
	        itemChild.appendChild(item);
	        // The titles are written as the fixed texts TITLE1 to TITLE10, not taken from _bc.
	        // Only updateRecordByID and updateRecordByName copy the bean's getAITitle values into
	        // the file.
	        value=doc.createTextNode("TITLE1");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE2");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE2");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE3");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE3");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE4");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE4");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE5");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE5");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE6");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE6");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE7");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE7");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE8");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE8");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE9");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE9");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AITITLE10");
	        itemChild.appendChild(item);
	        value=doc.createTextNode("TITLE10");
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI1");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI1());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI2");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI2());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI3");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI3());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI4");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI4());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI5");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI5());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI6");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI6());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI7");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI7());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI8");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI8());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI9");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI9());
	        item.appendChild(value);
	        item=doc.createElement("CGR_AI10");
	        itemChild.appendChild(item);
	        value=doc.createTextNode(_bc.getAI10());
	        item.appendChild(value);

	        // The record goes onto the document's first child node. That node is the root element
	        // as long as no comment, processing instruction or DOCTYPE comes before it in the
	        // file, and the read methods look only under getDocumentElement().
	        Node recordChild=doc.getFirstChild();
	        recordChild.appendChild(itemChild);
	        // normalize merges adjacent text nodes and drops empty ones under the root before the
	        // DOM is serialized.
	        doc.getDocumentElement().normalize();
	        // transformXml reports its own failures in a dialog and returns normally, so a failed
	        // write ends this method without a second message.
	        transformXml( doc );				
	        return;
		}
		catch(Exception ex)
		{
	        // Any failure ends here, whether a missing file, a parse error or an exception from a
	        // _bc getter. The user sees the exception message with the file name, and the caller
	        // is not told, because nothing is rethrown.
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE); return;
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }
	}
	
	/**
	 * Removes each RECORD whose CGR_ID text equals _bc.getID() turned into a string, then rewrites
	 * the file. The match is on exact text, so an ID stored as "07" or with spaces around it does
	 * not match ID 7.
	 */
	public static void deleteRecord( CL_BeanCriteriaGroup _bc )
	{
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			// The outer loop walks the root's direct children, and the inner loop looks for the
			// record's CGR_ID. Removing a RECORD detaches it from the root and, because
			// getChildNodes returns a live list, shortens rootChildren at once.
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();
				for(int l=0;l<recordData.getLength();l++)
					if( recordData.item(l).getNodeName().equals("CGR_ID") && recordData.item(l).getTextContent().equals(_bc.getID()+"") ) rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
			}
	        // The file is written back even when no record matched, so transformXml reformats it
	        // either way.
	        transformXml( doc );
	        return;
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE); return;
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }
	}
	
	/**
	 * Uses the same scan as deleteRecord, but compares CGR_NAME text with _sName exactly and
	 * case-sensitively, and removes every record with that name. exists ignores case, so when a
	 * record is named "alpha", exists("Alpha") returns true while deleteRecordByName("Alpha")
	 * removes nothing.
	 */
	public static void deleteRecordByName(String _sName)
	{
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();
				for(int l=0;l<recordData.getLength();l++)
					if( recordData.item(l).getNodeName().equals("CGR_NAME") && recordData.item(l).getTextContent().equals(_sName) ) rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
			}
	        // Written back even when no record had the name.
	        transformXml( doc );
	        return;
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE); return;
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }		
	}
	
	/**
	 * Same as deleteRecord, for callers that have only the numeric ID. _iID is turned into text
	 * through "" concatenation, so 7 is compared as "7" with each CGR_ID text.
	 */
	public static void deleteRecordByID(int _iID)
	{
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();
				for(int l=0;l<recordData.getLength();l++)
					if( recordData.item(l).getNodeName().equals("CGR_ID") && recordData.item(l).getTextContent().equals(_iID+"") ) rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
			}
	        transformXml( doc );
	        return;
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE); return;
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }		
	}
	
	/**
	 * Parses the whole file through selectAll, sorting included, and lowercases both sides, so
	 * "Alpha" and "ALPHA" count as the same name. If parsing fails part way, selectAll shows its
	 * dialog and returns only the records read so far, so a name that is on file can still give
	 * false.
	 */
	public static boolean exists(String _sName)
	{
		ArrayList<CL_BeanCriteriaGroup> alGroups=selectAll();
		for(int i=0;i<alGroups.size();i++)
			if(alGroups.get(i).getName().toLowerCase().equals(_sName.toLowerCase())) return true;
		return false;
	}
	
	/**
	 * Returns the largest numeric CGR_ID found under any RECORD, plus one, as text. Records 2, 5
	 * and 3 give "6", and a file with no records gives "1". IDs are parsed as long here, while
	 * selectAll reads them with Integer.parseInt.
	 */
	public static String nextID()
	{
		long lMaxID=0;
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();
				// A CGR_ID that is not a number throws NumberFormatException. The catch shows the
				// error, and the method still returns one more than the largest ID seen before
				// that record.
				for(int l=0;l<recordData.getLength();l++) if(recordData.item(l).getNodeName().equals("CGR_ID") && lMaxID<Long.parseLong(recordData.item(l).getTextContent()) ) lMaxID=Long.parseLong(recordData.item(l).getTextContent());
			}
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }
		// Reached after success and after an error alike, so a file that cannot be opened yields
		// "1".
		return (lMaxID+1)+"";
	}
	
	/**
	 * Counts CGR_ID elements inside RECORD elements rather than the RECORD elements themselves. A
	 * record with no CGR_ID is not counted, and one with two is counted twice; with the layout
	 * addRecord writes, each record has exactly one, so the two counts agree.
	 */
	public static int countAll()
	{
		int iCount=0;
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();
				for(int l=0;l<recordData.getLength();l++) if(recordData.item(l).getNodeName().equals("CGR_ID")) iCount++;
			}
			// The return inside try still runs the finally block, which closes fis before the
			// value reaches the caller. On error, the catch returns the count reached so far,
			// which is 0 when the file cannot be opened.
			return iCount;
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE); return iCount;
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }
	}
	
	/**
	 * Turns each RECORD into a new CL_BeanCriteriaGroup and sets one field for each child element
	 * whose name it recognises. Child elements with other names are ignored, and missing ones
	 * leave that field at the bean's own default.
	 */
	public static ArrayList<CL_BeanCriteriaGroup> selectAll()
	{
		ArrayList<CL_BeanCriteriaGroup> al=new ArrayList<CL_BeanCriteriaGroup>();
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();				
				// A fresh bean is made for each RECORD and added only after all of that record's
				// children are read, so a record whose reading throws part way is left out of the
				// list.
				CL_BeanCriteriaGroup bc=new CL_BeanCriteriaGroup();
				// Each child is checked against every element name. If a record holds the same
				// element twice, the later one's text wins, because each match simply calls the
				// setter again.
				for(int l=0;l<recordData.getLength();l++)
				{
					// Integer.parseInt throws on a CGR_ID that is not a number or is out of int
					// range. The catch then shows the error, and the method returns the records
					// read before that one, still sorted.
					if( recordData.item(l).getNodeName().equals("CGR_ID") ) bc.setID(Integer.parseInt(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_NAME") ) bc.setName(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_STARTDATE") ) bc.setStartDate(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_ENDDATE") ) bc.setEndDate(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI") ) bc.setAI(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_ISAI1") ) bc.setIsAI1(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI2") ) bc.setIsAI2(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI3") ) bc.setIsAI3(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI4") ) bc.setIsAI4(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI5") ) bc.setIsAI5(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI6") ) bc.setIsAI6(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI7") ) bc.setIsAI7(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI8") ) bc.setIsAI8(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI9") ) bc.setIsAI9(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					if( recordData.item(l).getNodeName().equals("CGR_ISAI10") ) bc.setIsAI10(Boolean.parseBoolean(recordData.item(l).getTextContent()));
					// Title values come straight from the file. Records made by addRecord hold
					// TITLE1 to TITLE10 until one of the update methods replaces them.
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE1") ) bc.setAITitle1(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE2") ) bc.setAITitle2(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE3") ) bc.setAITitle3(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE4") ) bc.setAITitle4(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE5") ) bc.setAITitle5(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE6") ) bc.setAITitle6(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE7") ) bc.setAITitle7(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE8") ) bc.setAITitle8(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE9") ) bc.setAITitle9(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AITITLE10") ) bc.setAITitle10(recordData.item(l).getTextContent());					
					if( recordData.item(l).getNodeName().equals("CGR_AI1") ) bc.setAI1(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI2") ) bc.setAI2(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI3") ) bc.setAI3(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI4") ) bc.setAI4(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI5") ) bc.setAI5(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI6") ) bc.setAI6(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI7") ) bc.setAI7(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI8") ) bc.setAI8(recordData.item(l).getTextContent());
					if( recordData.item(l).getNodeName().equals("CGR_AI9") ) { bc.setAI9(recordData.item(l).getTextContent()); }
					if( recordData.item(l).getNodeName().equals("CGR_AI10") ) { bc.setAI10(recordData.item(l).getTextContent()); }
				}
				al.add(bc);
			}
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} }  fis=null;  }
		// Runs after both the success path and the error path, so the caller always gets a sorted
		// list, empty if the file could not be opened. The call compiles only because
		// CL_BeanCriteriaGroup implements Comparable, and its compareTo, not the file order,
		// decides the order of the list.
		Collections.sort(al);
		return al;
	}
	
	/**
	 * Overwrites the fields of each RECORD whose CGR_ID text equals _bc.getID() as text, using
	 * every getter of _bc, including the titles. The CGR_ID element itself is not rewritten, and
	 * elements missing from a record are not created.
	 */
	public static void updateRecordByID( CL_BeanCriteriaGroup _bc )
	{
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();
				// ok is reset for each record and set once the loop reaches the matching CGR_ID,
				// so only elements placed after CGR_ID in the record are updated. addRecord writes
				// CGR_ID first, so every field of its records is covered; in a record where
				// CGR_NAME comes before CGR_ID, the name would stay unchanged.
				boolean ok=false;
				for(int l=0;l<recordData.getLength();l++)
				{
					// The same check runs on every child. Several records carrying the same ID are
					// all updated, each from the same bean.
					if( recordData.item(l).getNodeName().equals("CGR_ID") && recordData.item(l).getTextContent().equals(_bc.getID()+"") ) ok=true;
					if( ok && recordData.item(l).getNodeName().equals("CGR_NAME") ) recordData.item(l).setTextContent(_bc.getName());
					if( ok && recordData.item(l).getNodeName().equals("CGR_STARTDATE") ) recordData.item(l).setTextContent(_bc.getStartDate());
					if( ok && recordData.item(l).getNodeName().equals("CGR_ENDDATE") ) recordData.item(l).setTextContent(_bc.getEndDate());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI") ) recordData.item(l).setTextContent(_bc.getAI());
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI1") ) recordData.item(l).setTextContent(_bc.getIsAI1()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI2") ) recordData.item(l).setTextContent(_bc.getIsAI2()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI3") ) recordData.item(l).setTextContent(_bc.getIsAI3()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI4") ) recordData.item(l).setTextContent(_bc.getIsAI4()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI5") ) recordData.item(l).setTextContent(_bc.getIsAI5()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI6") ) recordData.item(l).setTextContent(_bc.getIsAI6()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI7") ) recordData.item(l).setTextContent(_bc.getIsAI7()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI8") ) recordData.item(l).setTextContent(_bc.getIsAI8()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI9") ) recordData.item(l).setTextContent(_bc.getIsAI9()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI10") ) recordData.item(l).setTextContent(_bc.getIsAI10()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE1") ) recordData.item(l).setTextContent(_bc.getAITitle1());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE2") ) recordData.item(l).setTextContent(_bc.getAITitle2());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE3") ) recordData.item(l).setTextContent(_bc.getAITitle3());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE4") ) recordData.item(l).setTextContent(_bc.getAITitle4());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE5") ) recordData.item(l).setTextContent(_bc.getAITitle5());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE6") ) recordData.item(l).setTextContent(_bc.getAITitle6());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE7") ) recordData.item(l).setTextContent(_bc.getAITitle7());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE8") ) recordData.item(l).setTextContent(_bc.getAITitle8());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE9") ) recordData.item(l).setTextContent(_bc.getAITitle9());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE10") ) recordData.item(l).setTextContent(_bc.getAITitle10());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI1") ) recordData.item(l).setTextContent(_bc.getAI1());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI2") ) recordData.item(l).setTextContent(_bc.getAI2());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI3") ) recordData.item(l).setTextContent(_bc.getAI3());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI4") ) recordData.item(l).setTextContent(_bc.getAI4());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI5") ) recordData.item(l).setTextContent(_bc.getAI5());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI6") ) recordData.item(l).setTextContent(_bc.getAI6());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI7") ) recordData.item(l).setTextContent(_bc.getAI7());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI8") ) recordData.item(l).setTextContent(_bc.getAI8());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI9") ) recordData.item(l).setTextContent(_bc.getAI9());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI10") ) recordData.item(l).setTextContent(_bc.getAI10());
				}
			}
	        // Written back even when no record had the ID, so an unknown ID changes no values but
	        // still reformats the file.
	        transformXml( doc );
	        return;
		}
		catch(Exception ex)
		{
	        // The error is only shown. The caller cannot tell a failed update from one that found
	        // no matching record.
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }
	}
	
	/**
	 * Like updateRecordByID, but the record is found by exact CGR_NAME text. The name itself is
	 * therefore never changed, and the ID is left as it is. Every record with that name is
	 * updated.
	 */
	public static void updateRecordByName( CL_BeanCriteriaGroup _bc )
	{
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
	        NodeList recordData; Node recordNode;
			for(int k=0;k<rootChildren.getLength();k++)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				recordNode=rootChildren.item(k);
				recordData=recordNode.getChildNodes();
				// ok is reset for each record and set when the loop reaches the matching CGR_NAME.
				// Elements before CGR_NAME in a record are skipped; in the order addRecord writes,
				// that is only CGR_ID.
				boolean ok=false;
				for(int l=0;l<recordData.getLength();l++)
				{
					// Exact, case-sensitive text match, unlike the case-insensitive comparison in
					// exists.
					if( recordData.item(l).getNodeName().equals("CGR_NAME") && recordData.item(l).getTextContent().equals(_bc.getName()) ) ok=true;
					if( ok && recordData.item(l).getNodeName().equals("CGR_STARTDATE") ) recordData.item(l).setTextContent(_bc.getStartDate());
					if( ok && recordData.item(l).getNodeName().equals("CGR_ENDDATE") ) recordData.item(l).setTextContent(_bc.getEndDate());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI") ) recordData.item(l).setTextContent(_bc.getAI());
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI1") ) recordData.item(l).setTextContent(_bc.getIsAI1()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI2") ) recordData.item(l).setTextContent(_bc.getIsAI2()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI3") ) recordData.item(l).setTextContent(_bc.getIsAI3()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI4") ) recordData.item(l).setTextContent(_bc.getIsAI4()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI5") ) recordData.item(l).setTextContent(_bc.getIsAI5()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI6") ) recordData.item(l).setTextContent(_bc.getIsAI6()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI7") ) recordData.item(l).setTextContent(_bc.getIsAI7()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI8") ) recordData.item(l).setTextContent(_bc.getIsAI8()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI9") ) recordData.item(l).setTextContent(_bc.getIsAI9()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_ISAI10") ) recordData.item(l).setTextContent(_bc.getIsAI10()+"");
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE1") ) recordData.item(l).setTextContent(_bc.getAITitle1());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE2") ) recordData.item(l).setTextContent(_bc.getAITitle2());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE3") ) recordData.item(l).setTextContent(_bc.getAITitle3());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE4") ) recordData.item(l).setTextContent(_bc.getAITitle4());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE5") ) recordData.item(l).setTextContent(_bc.getAITitle5());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE6") ) recordData.item(l).setTextContent(_bc.getAITitle6());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE7") ) recordData.item(l).setTextContent(_bc.getAITitle7());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE8") ) recordData.item(l).setTextContent(_bc.getAITitle8());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE9") ) recordData.item(l).setTextContent(_bc.getAITitle9());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AITITLE10") ) recordData.item(l).setTextContent(_bc.getAITitle10());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI1") ) recordData.item(l).setTextContent(_bc.getAI1());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI2") ) recordData.item(l).setTextContent(_bc.getAI2());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI3") ) recordData.item(l).setTextContent(_bc.getAI3());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI4") ) recordData.item(l).setTextContent(_bc.getAI4());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI5") ) recordData.item(l).setTextContent(_bc.getAI5());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI6") ) recordData.item(l).setTextContent(_bc.getAI6());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI7") ) recordData.item(l).setTextContent(_bc.getAI7());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI8") ) recordData.item(l).setTextContent(_bc.getAI8());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI9") ) recordData.item(l).setTextContent(_bc.getAI9());
					if( ok && recordData.item(l).getNodeName().equals("CGR_AI10") ) recordData.item(l).setTextContent(_bc.getAI10());
				}
			}
	        // Written back even when no record had the name.
	        transformXml( doc );
	        return;
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }
	}
	
	/**
	 * Removes every RECORD under the root and rewrites the file. The root element and the
	 * whitespace text nodes between the former records stay in place.
	 */
	public static void deleteAllRecords()
	{
		FileInputStream fis=null;
		try
		{
	        fis=new FileInputStream(new File(XMLFILE));	// Constructeur de la classe qui peut lire dans le fichier XML
	        InputSource src=new InputSource(fis);		// Prend le flux et le contexte
	        DOMParser prsr=new DOMParser();				// Lenvironnement DOM
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.parse(src);							// Lecture par lenvironnement DOM
	        Document doc=prsr.getDocument();			// Lecture par lenvironnement DOM
	        NodeList rootChildren=doc.getDocumentElement().getChildNodes(); // Bloc de RECORD
			// Walks the live child list from the end, because each removal shortens it and shifts
			// later nodes down. Going backwards, the shifted nodes are ones already visited, so no
			// RECORD is skipped: with children [text, RECORD, text, RECORD], index 3 and then
			// index 1 are removed, leaving [text, text].
			for(int k=rootChildren.getLength()-1;k>=0;k--)
			{
				//Retour à la ligne : Text
				if(!rootChildren.item(k).getNodeName().equals("RECORD")) continue;
				rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
			}
	        // The remaining text nodes and the empty root are serialized, so the file keeps its
	        // root element and can still be parsed by the other methods.
	        transformXml( doc );
	        return;
		}
		catch(Exception ex)
		{
	        CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE); return;
		}
		finally
		{ if(fis!=null) { try { fis.close(); } catch(Exception e){} } fis=null; }		
	}
	
    /**
     * Serializes _document to XMLFILE with an identity Transformer from the default
     * TransformerFactory, replacing the whole file. Apart from the copies in makeBak, it is the
     * only place in the class that writes XMLFILE.
     */
    public static void transformXml (Document _document) 
    {
        // Failures to create the transformer or to write the file are caught below and shown in a
        // dialog naming the file. The caller returns normally and has no way to see that the write
        // failed.
        try
        {
            // Serialize the new document
            Source source=new DOMSource(_document);
            // A StreamResult built on a File writes to that file's path and replaces its content,
            // rather than appending.
            File file=new File(XMLFILE) ;
            Result resultat=new StreamResult(file);
            TransformerFactory fabrique=TransformerFactory.newInstance();
            Transformer transformer=fabrique.newTransformer();
            // Indentation is requested without an indent amount, so the number of spaces used is
            // left to the transformer implementation.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets the output encoding to UTF-8, which is also the encoding the serializer names
            // in the XML declaration it writes.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");                 
            transformer.transform(source, resultat);
        }
        catch(Exception ex) { CL_OptionPane.showMessageDialog((JFrame)null, ex.getMessage()+" ["+new File(XMLFILE).getName()+"]", "CVSelector", JOptionPane.ERROR_MESSAGE); }
    }
}
