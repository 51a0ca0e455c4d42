/*
 * Keeps criteria records in an XML file, where each RECORD child of the root holds CRI_ID,
 * CRI_CRITERIA, CRI_STATE and CRI_GROUPID elements. Each operation opens and parses the whole file
 * again, then either reads the RECORD elements into CL_BeanCriteria beans or changes the DOM and
 * writes it back through transformXml, so no state is kept between calls except the file path.
 * Errors are shown in an error dialog naming the file instead of being thrown, so callers get an
 * empty or partial list, or a file left as it was. makeBak checks that the file parses and then
 * keeps a .bak copy, or offers to restore that copy.
 */
package Application.Model;

import Bean.CL_BeanCriteria;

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

public class CL_Criteria implements CL_Constants {
	/**
	 * Built once when the class loads; every method reads and writes this one path, and the backup
	 * name is formed by appending ".bak" to it.
	 */
	private static String XMLFILE = CL_Path.getDefault()
			+ "XML/CRITERIA.XML";

	// Parses the file to check it is valid before backing it up; if it is not, offers to restore the backup.
	public static void makeBak() {
		// A missing file is not treated as an error: no backup is made and no dialog is shown.
		if (!(new File(XMLFILE).exists())) {
			return;
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// The result is discarded; the call only reaches into the root element of the freshly
			// parsed document.
			doc.getDocumentElement().getChildNodes();
			// The stream is closed and nulled before the copy, so the file is no longer held open
			// while CL_File.copy reads it.
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception e) {
				}
				fis = null;
			}
			CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		} catch(Exception e) {
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception e1) {
				}
				fis = null;
			}
			// Any exception from the parse or the copy ends up here, and the dialog names both the
			// file and its .bak.
			CL_OptionPane.showMessageDialog((JFrame) null, "[" + new File(XMLFILE).getPath() + "][.bak]", "CVSelector", JOptionPane.ERROR_MESSAGE);
			// Only an explicit No ends the program. Yes, or closing the dialog (which returns a
			// value other than NO_OPTION), copies the backup over the current file.
			if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog((JFrame) null, "[" + new File(XMLFILE).getName() + ".bak]>>>[" + new File(XMLFILE).getName() + "] ?", "CVSelector", JOptionPane.YES_NO_OPTION)) {
				System.exit(0);
			} else {
			    CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
			}
		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Appends a new RECORD whose ID comes from nextID; the bean's own ID is not used, only its
	 * criteria, state and group ID.
	 */
	public static void addRecord(CL_BeanCriteria _bc) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			Node itemChild = doc.createElement("RECORD");

			Node item = doc.createElement("CRI_ID");
			itemChild.appendChild(item);
			// nextID parses the file a second, separate time, so the new ID is one more than the
			// largest ID already on disk before this record is written.
			Node value = doc.createTextNode("" + nextID());
			item.appendChild(value);

			item = doc.createElement("CRI_CRITERIA");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getCriteria());
			item.appendChild(value);

			item = doc.createElement("CRI_STATE");
			itemChild.appendChild(item);
			value = doc.createTextNode("" + _bc.getState());
			item.appendChild(value);

			item = doc.createElement("CRI_GROUPID");
			itemChild.appendChild(item);
			value = doc.createTextNode("" + _bc.getGroupID());
			item.appendChild(value);

			// Relies on the document's first child node being the root element that holds the
			// other RECORD elements.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			// Merges adjacent text nodes under the root before the whole document is written back.
			doc.getDocumentElement().normalize();

			transformXml(doc);
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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

	/**
	 * Matches by comparing CRI_ID text with the decimal form of the argument, so 7 matches "7" but
	 * not "07" or " 7". The file is rewritten even when nothing matches.
	 */
	public static void deleteRecordByID(int _iID) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0; k<rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CRI_ID")
								&& recordChildren.item(l).getTextContent().equals("" + _iID)) {
							rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
						}
					}
				}
			}
			transformXml(doc);
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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

	/**
	 * The match is exact and case-sensitive, unlike exists, which ignores case. "Java" does not
	 * remove a record holding "java".
	 */
	public static void deleteRecordByCriteria(String _sCriteria) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			// Walking from the end keeps the indexes of children not yet visited valid when a
			// removal shrinks the live NodeList.
			for (int k=rootChildren.getLength()-1; k>=0; k--) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CRI_CRITERIA")
								&& recordChildren.item(l).getTextContent().equals(_sCriteria)) {
							rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
						}
					}
				}
			}
			transformXml(doc);
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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

	/**
	 * Goes through selectAll, so it parses the whole file. The comparison ignores case, so "Java"
	 * finds a stored "java" in any group.
	 */
	public static boolean exists(String _sName) {
		ArrayList<CL_BeanCriteria> alCriteria = selectAll();
		for (int i=0; i<alCriteria.size(); i++) {
			if (alCriteria.get(i).getCriteria().toLowerCase().equals(_sName.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same case-insensitive comparison as exists, but the group ID must also be equal. "java" in
	 * group 2 is not found when asking for group 3.
	 */
	public static boolean existsByCriteriaByGroupID(String _sCriteria, int _iGroupID) {
		ArrayList<CL_BeanCriteria> alCriteria = selectAll();
		for (int i=0; i<alCriteria.size(); i++) {
			if (alCriteria.get(i).getCriteria().toLowerCase().equals(_sCriteria.toLowerCase()) && alCriteria.get(i).getGroupID() == _iGroupID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans every CRI_ID and keeps the largest. Stored IDs 3, 9 and 5 give "10". A file with no
	 * records, or only IDs of 0 or less, gives "1".
	 */
	public static String nextID() {
		long lMaxID = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0; k<rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CRI_ID")) {
							// A non-numeric ID throws here and stops the scan. After the dialog,
							// the value returned is still built from the largest ID seen before
							// that point.
							if (lMaxID < Long.parseLong(recordChildren.item(l).getTextContent())) {
								lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
							}
						}
					}
				}
			}
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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

	/**
	 * Builds one bean per RECORD. An element missing from a record leaves that bean field at
	 * whatever CL_BeanCriteria starts it with.
	 */
	public static ArrayList<CL_BeanCriteria> selectAll() {
		ArrayList<CL_BeanCriteria> al = new ArrayList<CL_BeanCriteria>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0; k<rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					CL_BeanCriteria bc = new CL_BeanCriteria();
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CRI_ID")) {
							// A non-numeric ID or group ID throws, which ends the whole read. The
							// list then holds only the records completed before the failing one.
							bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("CRI_CRITERIA")) {
							bc.setCriteria(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName().equals("CRI_STATE")) {
							// Boolean.parseBoolean yields true only for "true" in any case. Any
							// other text, including an empty element, yields false.
							bc.setState(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("CRI_GROUPID")) {
							bc.setGroupID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
					}
					al.add(bc);
				}
			}
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (Exception e) {
				}
				fis = null;
			}
		}

		// The order is set by CL_BeanCriteria's own comparison, not by the position of records in
		// the file.
		Collections.sort(al);
		return al;
	}

	/**
	 * Writes the whole DOM over XMLFILE. Every changing method calls it with a document parsed
	 * from that same file, so the new content replaces the old.
	 */
	public static void transformXml(Document _document) {
		try {
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			// Indenting adds whitespace text nodes between elements on the next read. The readers
			// compare node names with element names, so those "#text" nodes are passed over.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.transform(source, resultat);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Compares CRI_GROUPID text with the decimal form of the argument. It walks backwards like
	 * deleteRecordByCriteria, so each removal leaves unvisited indexes intact.
	 */
	public static void deleteRecordsByGroupID(int _iGroupID) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k=rootChildren.getLength()-1; k>=0; k--) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CRI_GROUPID")
							&& recordChildren.item(l).getTextContent().equals("" + _iGroupID)) {
							rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
						}
					}
				}
			}
			transformXml(doc);
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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

	/**
	 * Removes only RECORD children of the root. Any other children stay, and the root element
	 * itself is written back empty of records.
	 */
	public static void deleteAllRecords() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			// Iterates from the end so that removing an item does not shift the positions still to
			// be visited.
			for (int k=rootChildren.getLength()-1; k>=0; k--) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
				}
			}
			transformXml(doc);
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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

	/**
	 * Reads records like selectAll but keeps only those whose CRI_GROUPID equals the argument. A
	 * record with no CRI_GROUPID element is left out.
	 */
	public static ArrayList<CL_BeanCriteria> selectAllByGroupID(int _iGroupID) {
		ArrayList<CL_BeanCriteria> al = new ArrayList<CL_BeanCriteria>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0; k<rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// Reset for each record and set only on a CRI_GROUPID element, so that element
					// alone decides whether the bean is added.
					boolean ok = false;
					CL_BeanCriteria bc = new CL_BeanCriteria();
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CRI_ID")) {
							bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("CRI_CRITERIA")) {
							bc.setCriteria(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName().equals("CRI_STATE")) {
							bc.setState(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("CRI_GROUPID")) {
							bc.setGroupID(Integer.parseInt(recordChildren.item(l).getTextContent()));
							ok = bc.getGroupID() == _iGroupID;
						}
					}
					if (ok) al.add(bc);
				}
			}
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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

	/**
	 * Finds the record whose CRI_ID text equals the bean's ID and overwrites its criteria, state
	 * and group ID. When no record matches, the file is rewritten unchanged.
	 */
	public static void updateRecord(CL_BeanCriteria _bc) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0; k<rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// Reset for each record. It turns true only when CRI_ID is reached, so only
					// elements after CRI_ID in that record are changed. With the order addRecord
					// writes (CRI_ID first), that covers all three fields.
					boolean ok = false;
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CRI_ID")
								&& recordChildren.item(l).getTextContent().equals("" + _bc.getID())) {
							ok = true;
						}
						if (ok && recordChildren.item(l).getNodeName().equals("CRI_CRITERIA")) {
							// The state and group are stored as text through string concatenation,
							// e.g. true becomes "true" and 4 becomes "4", in the form selectAll
							// parses back.
							recordChildren.item(l).setTextContent(_bc.getCriteria());
						}
						if (ok && recordChildren.item(l).getNodeName().equals("CRI_STATE")) {
							recordChildren.item(l).setTextContent(_bc.getState() + "");
						}
						if (ok && recordChildren.item(l).getNodeName().equals("CRI_GROUPID")) {
							recordChildren.item(l).setTextContent(_bc.getGroupID() + "");
						}
					}
				}
			}
			transformXml(doc);
		} catch(Exception e) {
			CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage()
					+ " [" + new File(XMLFILE).getName() + "]", "CVSelector", JOptionPane.ERROR_MESSAGE);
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
}
