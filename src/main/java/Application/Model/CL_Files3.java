/*
 * Keeps a second record file, FILES3.XML, in the same RECORD layout of FIL_ID, FIL_PATH and
 * FIL_ISSELECTED, but offers only ID allocation and appending. addRecord parses the file and asks
 * nextID for the next ID, which parses the file again on its own. It then adds the record under
 * the root and passes the document to transformXml, which overwrites the file. Errors are shown in
 * a dialog and swallowed.
 */
package Application.Model;

import Bean.CL_BeanFile;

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

public class CL_Files3 implements CL_Constants {

	/**
	 * Fixed when the class loads; this is a separate file from the one behind CL_Files, so IDs
	 * here are numbered independently.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/FILES3.XML";

	/*
	 * Get next id for a new record
	 */
	public static String nextID() {
		// An empty or unreadable file gives "1"; otherwise the result is the highest FIL_ID plus
		// one, e.g. IDs 4 and 9 give "10".
		long lMaxID = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement()
					.getChildNodes();
			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName()
						.equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ID")) {
							// Parsing as long means a non-numeric ID throws, ending the scan with
							// the maximum found so far.
							if (lMaxID < Long.parseLong(recordChildren.item(l)
									.getTextContent())) {
								lMaxID = Long.parseLong(recordChildren.item(l)
										.getTextContent());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null,
					e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]",
					"CVSelector", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception e) {
				}
				fis = null;
			}
		}
		return (lMaxID + 1) + "";
	}

	/*
	 * Insert a record into xml file
	 */
	public static void addRecord(CL_BeanFile _bc) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			/*
			 * <RECORD> <FIL_ID>1</FIL_ID> <FIL_PATH>...</FIL_PATH>
			 * <FIL_ISSELECTED>false</FIL_ISSELECTED> </RECORD>
			 */
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("FIL_ID");
			itemChild.appendChild(item);
			// The bean's ID is not used; in this method the stored ID always comes from nextID.
			Node value = doc.createTextNode(nextID() + "");
			item.appendChild(value);

			item = doc.createElement("FIL_PATH");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getPath());
			item.appendChild(value);

			item = doc.createElement("FIL_ISSELECTED");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getIsSelected() + "");
			item.appendChild(value);

			// The record is appended to the document's first child, which must be the root element
			// for appendChild to accept it.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);

			doc.getDocumentElement().normalize();
			// Writes the changed document back over the whole file, after normalize has merged
			// adjacent text nodes.
			transformXml(doc);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null,
					e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]",
					"CVSelector", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception e) {
				}
				fis = null;
			}
		}
	}

	/*
	 * Write the xml document to the xml file
	 */
	public static void transformXml(Document _document) {
		// Output is indented and UTF-8 encoded; a write failure only shows a dialog, so addRecord
		// cannot report it to its caller.
		try {
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null,
					e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]",
					"CVSelector", JOptionPane.ERROR_MESSAGE);
		}
	}
}
