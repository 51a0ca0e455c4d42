/*
 * Keeps an XML file on disk in step with criteria-group data, with every change re-reading the
 * file, editing the DOM and rewriting the file. importRecord builds one RECORD element from a
 * CL_BeanCriteriaGroup's getters and appends it under the document's first child node.
 * deleteAllRecords removes every RECORD element directly under the root. Both hand the changed
 * document to transformXml, which overwrites the same path. XMLFILE is the only shared state, and
 * each method reports errors in a dialog instead of throwing.
 */
package Application.Model;

import Bean.CL_BeanCriteriaGroup;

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

public class CL_ElveLor3 implements CL_Constants
{
	/**
	 * Built once, when the class loads, from CL_Path.getDefault(); all three methods read and
	 * write this one path.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/ELVELOR3.XML"; // Full path

	/**
	 * Appends one RECORD holding 35 child elements in a fixed order: ID, name, two dates, AI, ten
	 * ISAI flags, ten AI titles and ten AI values. Nothing checks for duplicates, so importing the
	 * same bean twice writes two identical records.
	 */
	public static void importRecord(CL_BeanCriteriaGroup _bc)
	{
		Document doc;
		Node recordChild, itemChild, item, value;
		FileInputStream fis = null;

		try
		{
			// The stream is closed in the finally block, so it is released whether parsing
			// succeeds or fails.
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			// Do not resolve external entities
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			doc = prsr.getDocument();

			itemChild = doc.createElement("RECORD");

			item = doc.createElement("CGR_ID");
			itemChild.appendChild(item);
			// Concatenating with "" turns the getter's result into text, so an ID of 42 is stored
			// as the text "42".
			value = doc.createTextNode( _bc.getID() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_NAME");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getName() );
			item.appendChild(value);

			item = doc.createElement("CGR_STARTDATE");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getStartDate() );
			item.appendChild(value);

			item = doc.createElement("CGR_ENDDATE");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getEndDate() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI() );
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI1");
			itemChild.appendChild(item);
			// Each ISAI flag is stored as its string form through the same concatenation as the
			// ID.
			value = doc.createTextNode( _bc.getIsAI1() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI2");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI2() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI3");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI3() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI4");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI4() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI5");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI5() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI6");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI6() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI7");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI7() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI8");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI8() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI9");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI9() + "");
			item.appendChild(value);

			item = doc.createElement("CGR_ISAI10");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getIsAI10() + "");
			item.appendChild(value);

			// Titles and the AI1 to AI10 values are passed to createTextNode exactly as their
			// getters return them, with no conversion.
			item = doc.createElement("CGR_AITITLE1");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle1() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE2");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle2() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE3");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle3() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE4");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle4() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE5");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle5() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE6");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle6() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE7");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle7() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE8");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle8() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE9");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle9() );
			item.appendChild(value);

			item = doc.createElement("CGR_AITITLE10");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAITitle10() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI1");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI1() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI2");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI2() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI3");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI3() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI4");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI4() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI5");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI5() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI6");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI6() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI7");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI7() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI8");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI8() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI9");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI9() );
			item.appendChild(value);

			item = doc.createElement("CGR_AI10");
			itemChild.appendChild(item);
			value = doc.createTextNode( _bc.getAI10() );
			item.appendChild(value);

			// This puts the new constructed Node as a child of the root node
			recordChild = doc.getFirstChild();
			// The RECORD is attached only after all 35 children are built, and transformXml runs
			// after that. If a getter throws partway through, the file on disk is left as it was.
			recordChild.appendChild(itemChild);

			// normalize merges adjacent text nodes and drops empty ones under the root before the
			// document is written back.
			doc.getDocumentElement().normalize();

			// transformXml reports its own write failures and does not rethrow, so they never
			// reach the catch below.
			transformXml(doc);
		}
		catch( Exception e )
		{
			// The dialog shows the exception message plus the bare file name, and the file is not
			// rewritten.
			CL_OptionPane.showMessageDialog( (JFrame)null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE );
			return;
		}
		finally
		{
			if( fis != null )
			{
				try { fis.close(); } catch( Exception e ) {}
				fis = null;
			}
		}
	}

	/**
	 * Only element children of the root named RECORD are removed; other children stay, and so do
	 * RECORD elements nested deeper. If the root has no RECORD children, the file is still
	 * rewritten with its content unchanged.
	 */
	public static void deleteAllRecords()
	{
		Document doc;
		FileInputStream fis = null;

		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			// Do not resolve external entities
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			doc = prsr.getDocument();

			// Walk backwards, the child list shrinks as records are removed
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			// The child list is live, so a forward loop would skip the node that slides into a
			// removed slot. Take children [text, RECORD, text, RECORD], length 4: k=3 removes a
			// RECORD, k=2 keeps the text, k=1 removes the other RECORD, and k=0 keeps the first
			// text. The result is [text, text].
			for( int k = rootChildren.getLength() - 1; k >= 0; k-- )
				if( rootChildren.item(k).getNodeName().equals("RECORD") )
					rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));

			// The whole pruned document replaces the file's previous content.
			transformXml(doc);
		}
		catch( Exception e )
		{
			// On a parse or read failure the file is not rewritten.
			CL_OptionPane.showMessageDialog( (JFrame)null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE );
			return;
		}
		finally
		{
			if( fis != null )
			{
				try { fis.close(); } catch( Exception e ) {}
				fis = null;
			}
		}
	}

	/**
	 * Serializes the given document, whatever its origin, over XMLFILE with indentation, replacing
	 * the whole file. Errors go to a dialog and are not rethrown, so callers cannot tell whether
	 * the write succeeded.
	 */
	public static void transformXml( Document _document )
	{
		try
		{
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);

			// Prepare transformation
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// "encoding" is the same key as OutputKeys.ENCODING. It sets both the XML declaration
			// and the bytes written.
			transformer.setOutputProperty("encoding","UTF-8");
			// Transform
			transformer.transform(source, resultat);
		}
		catch( Exception e )
		{
			// This is the same dialog the other two methods use, keyed by the file name.
			CL_OptionPane.showMessageDialog( (JFrame)null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE );
		}
	}
}
