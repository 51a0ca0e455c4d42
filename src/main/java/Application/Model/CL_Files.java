/*
 * Stores a list of file records in an XML file under the default path, each RECORD element under
 * the root holding FIL_ID, FIL_PATH and FIL_ISSELECTED children. Each method opens and parses the
 * file again with its own DOMParser, so no parsed state is kept between calls. Readers walk the
 * root's RECORD children to build CL_BeanFile lists or counts. Writers edit the parsed document
 * and pass it to transformXml, which overwrites the whole file. Failures are shown in an error
 * dialog and swallowed, so callers get partial or default results instead of exceptions.
 */
package Application.Model;

import Bean.CL_BeanFile;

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

public class CL_Files implements CL_Constants {

	/**
	 * Resolved once when the class loads, so a later change to what CL_Path.getDefault() returns
	 * does not move this file; every method here reads or writes this one path.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/FILES.XML";

	/*
	 * Generate .bak file, or restore it if the xml file cannot be parsed
	 */
	public static void makeBak() {
		// A missing file is neither backed up nor restored here.
		if (!(new File(XMLFILE)).exists()) {
			return;// No xml file
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			// Parsing the whole file is the validity test: any parse error jumps to the recovery
			// branch below.
			prsr.parse(src);
			Document doc = prsr.getDocument();
			doc.getDocumentElement()
					.getChildNodes();
			// The stream is closed before copying so the file is not held open while the copy
			// reads it.
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception ex) {
				}
				fis = null;
			}
			// The .bak is refreshed only from a file that has just parsed.
			CL_File.copy(new File(XMLFILE),
					new File(XMLFILE + ".bak"));
		} catch (Exception e) {
			// Reached when parsing or the backup copy throws; the stream is closed first because
			// the file may be overwritten below.
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception ex) {
				}
				fis = null;
			}
			CL_OptionPane.showMessageDialog(
					(JFrame) null,
					"[" + (new File(XMLFILE)).getPath() + "]" + "[" + ".bak]",
					"CVSelector", JOptionPane.ERROR_MESSAGE);
			int iResult = CL_OptionPane.showConfirmDialog(
					(JFrame) null,
					"["
							+ (new File(XMLFILE)).getName()
							+ ".bak]>>>["
							+ (new File(XMLFILE)).getName() + "]" + " ?",
					"CVSelector", JOptionPane.YES_NO_OPTION);
			// No ends the program with the broken file left as it is; any other answer overwrites
			// it with the .bak copy.
			if (JOptionPane.NO_OPTION == iResult) {
				System.exit(0);
			} else {
				CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
			}
		} finally {
			// Closes a stream left open if an earlier close was skipped; the other branches set
			// fis to null so it is not closed twice.
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/*
	 * Return true if a record already has a selected field
	 */
	public static boolean hasSelectedField() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement()
					.getChildNodes();
			// Returns true as soon as any RECORD has a FIL_ISSELECTED element, whatever its text,
			// so a record holding false still counts; countAllSelected is the method that reads
			// the values.
			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName()
						.equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ISSELECTED")) {
							if (null != fis) {
								try {
									fis.close();
								} catch (Exception ex) {
								}
								fis = null;
							}
							return true;
						}
					}
				}
			}
			// Reached only when no record has the element; the unmodified document is written
			// back, re-serialized with indentation and UTF-8 encoding.
			transformXml(doc);
		} catch (Exception e) {
			// A missing or unreadable file shows the error, and the method then answers false.
			CL_OptionPane.showMessageDialog((JFrame) null,
					e.getMessage() + " [" + (new File(XMLFILE)).getName() + "]",
					"CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		// Closes the stream on both the normal and the error path, since this method has no
		// finally block.
		if (null != fis) {
			try {
				fis.close();
			} catch (Exception e) {
			}
			fis = null;
		}
		return false;
	}

	/*
	 * Get selected files
	 */
	public static ArrayList<CL_BeanFile> selectAllSelected() {
		// Rows read before a failure stay in the list, so a bad record yields a partial but still
		// sorted result.
		ArrayList<CL_BeanFile> al = new ArrayList<CL_BeanFile>();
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
					// ok takes the last FIL_ISSELECTED value seen in the record, so a record
					// without that element is left out.
					boolean ok = false;
					CL_BeanFile bc = new CL_BeanFile();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ID")) {
							// A non-numeric FIL_ID throws NumberFormatException, which ends the
							// whole scan through the catch below.
							bc.setID(Integer.parseInt(recordChildren.item(l)
									.getTextContent()));
						}
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_PATH")) {
							bc.setPath(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ISSELECTED")) {
							// Boolean.parseBoolean accepts only "true" in any letter case; any
							// other text, including empty, reads as false.
							bc.setIsSelected(Boolean.parseBoolean(recordChildren
									.item(l).getTextContent()));
							ok = bc.getIsSelected();
						}
					}
					if (ok) {
						al.add(bc);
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
		// CL_BeanFile must implement Comparable for this call to compile; the order comes from its
		// compareTo.
		Collections.sort(al);
		return al;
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
			// The bean's own ID is ignored; nextID parses the file a second time and takes the
			// highest FIL_ID plus one, e.g. records 2 and 5 give the new record ID 6.
			Node item = doc.createElement("FIL_ID");
			itemChild.appendChild(item);
			Node value = doc.createTextNode(nextID() + "");
			item.appendChild(value);

			item = doc.createElement("FIL_PATH");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getPath());
			item.appendChild(value);

			item = doc.createElement("FIL_ISSELECTED");
			itemChild.appendChild(item);
			// The flag is stored as the text "true" or "false", which the readers turn back into a
			// boolean with Boolean.parseBoolean.
			value = doc.createTextNode(_bc.getIsSelected() + "");
			item.appendChild(value);

			// Assumes the root element is the document's first child; a comment or processing
			// instruction before it would make appendChild throw.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);

			// Merges adjacent text nodes under the root before the document is written.
			doc.getDocumentElement().normalize();
			// Persists the change by rewriting the whole file; if writing fails, the failure is
			// only shown in a dialog.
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
	 * Delete a record from xml file
	 */
	public static void deleteRecord(CL_BeanFile _bc) {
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
						// IDs are compared as text, so a stored FIL_ID of "07" does not match a
						// bean ID of 7; a RECORD whose FIL_ID text matches is removed from the
						// root.
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ID")
								&& recordChildren.item(l).getTextContent()
										.equals(_bc.getID() + "")) {
							rootChildren.item(k).getParentNode()
									.removeChild(rootChildren.item(k));
						}
					}
				}
			}
			// The file is rewritten even when no record matched.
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
	 * Return true if file already exists
	 */
	public static boolean exists(String _sPath) {
		// Reads every record through selectAll, so each call parses the whole file.
		ArrayList<CL_BeanFile> alPath = selectAll();
		for (int i = 0; i < alPath.size(); i++) {
			// Paths match ignoring letter case, e.g. "C:\Docs\A.TXT" and "c:\docs\a.txt" count as
			// the same file.
			if (alPath.get(i).getPath().toLowerCase()
					.equals(_sPath.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Get next id for a new record
	 */
	public static String nextID() {
		// Starts at 0, so an empty, missing or unreadable file yields "1"; IDs of zero or below
		// never raise the maximum.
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
							// Example: records with IDs 3, 7 and 5 leave lMaxID at 7, and the
							// method returns "8"; a non-numeric ID stops the scan, and the maximum
							// found so far is used.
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
	 * Count all selected = true
	 */
	public static int countAllSelected() {
		int iCount = 0;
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
								.equals("FIL_ISSELECTED")) {
							// Counts only elements whose text reads as true, unlike
							// hasSelectedField, which checks only that the element is present.
							if (Boolean.parseBoolean(recordChildren.item(l)
									.getTextContent())) {
								iCount++;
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
		return iCount;
	}

	/*
	 * Get all files
	 */
	public static ArrayList<CL_BeanFile> selectAll() {
		ArrayList<CL_BeanFile> al = new ArrayList<CL_BeanFile>();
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
					// Each RECORD yields a bean even if some fields are missing; those fields keep
					// whatever a new CL_BeanFile starts with.
					CL_BeanFile bc = new CL_BeanFile();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ID")) {
							bc.setID(Integer.parseInt(recordChildren.item(l)
									.getTextContent()));
						}
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_PATH")) {
							bc.setPath(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ISSELECTED")) {
							bc.setIsSelected(Boolean.parseBoolean(recordChildren
									.item(l).getTextContent()));
						}
					}
					al.add(bc);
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
		Collections.sort(al);
		return al;
	}

	/*
	 * Update a record from xml file
	 */
	public static void updateRecord(CL_BeanFile _bc) {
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
					// ok resets for each record and turns on once the matching FIL_ID is seen, so
					// only FIL_PATH and FIL_ISSELECTED elements that come after FIL_ID are
					// updated; addRecord writes FIL_ID first, which fits this order.
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName()
								.equals("FIL_ID")
								&& recordChildren.item(l).getTextContent()
										.equals(_bc.getID() + "")) {
							ok = true;
						}
						if (ok
								&& recordChildren.item(l).getNodeName()
										.equals("FIL_PATH")) {
							// The ID itself is never changed; only the path and selection text are
							// replaced.
							recordChildren.item(l).setTextContent(
									_bc.getPath());
						}
						if (ok
								&& recordChildren.item(l).getNodeName()
										.equals("FIL_ISSELECTED")) {
							recordChildren.item(l).setTextContent(
									_bc.getIsSelected() + "");
						}
					}
				}
			}
			// The file is rewritten whether or not a record matched.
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
	 * Delete all records
	 */
	public static void deleteAllRecords() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement()
					.getChildNodes();
			// Walks backward because the NodeList is live: removing item k only shifts nodes after
			// k, which have already been visited.
			for (int k = rootChildren.getLength() - 1; k >= 0; k--) {
				if (rootChildren.item(k).getNodeName()
						.equals("RECORD")) {
					// Only RECORD elements are removed; other root children, such as whitespace
					// text, stay in place.
					rootChildren.item(k).getParentNode()
							.removeChild(rootChildren.item(k));
				}
			}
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
		// Serializes the whole DOM over the XML file with indentation and UTF-8; a failure is only
		// shown in a dialog, so callers cannot tell whether the write happened.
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
