/*
 * Keeps a list of evaluation records in one XML file and offers add, look-up, update and delete
 * operations on it. Each operation parses the whole file into a DOM with DOMParser and walks the
 * RECORD children of the root element. When it changes something, it writes the whole tree back
 * through transformXml. Every public method except transformXml is synchronized on the class, so
 * one read-modify-write of the file never interleaves with another. Updates to the numbered AI
 * fields can also be queued with addQueue, which hands them to a single background ThreadQueue
 * that applies them in arrival order through updateRecordAIByID.
 */
package Application.Model;

import Bean.CL_BeanIAEval;
import Bean.CL_BeanIAEvalUpdate;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

public class CL_IAEval implements CL_Constants
{
	/**
	 * Resolved once, when the class loads, by appending the fixed relative name to
	 * CL_Path.getDefault(). Every method reads and rewrites this single file, and the error
	 * dialogs show only its last name part.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/IAEVAL.XML";
	/**
	 * Raised by addQueue when it starts the worker and cleared by the worker once the queue is
	 * empty, so addQueue only starts a new worker when none is running.
	 */
	private static boolean m_isRunning = false;
	/**
	 * Pending AI updates in arrival order, null until the first addQueue call creates it. It is a
	 * synchronized list because addQueue appends from caller threads while the worker reads and
	 * removes its head.
	 */
	private static List<CL_BeanIAEvalUpdate> m_arlQueue = null;

	
	/**
	 * Appends one RECORD built from the bean and returns the new ID. The ID comes from nextID
	 * before the file is parsed again here, and that nested call is allowed because the class lock
	 * is reentrant. Children are written in a fixed order with IAE_ID first. getByID and the
	 * update methods depend on that order, since they only copy or change fields that come after
	 * the matching IAE_ID.
	 */
	public synchronized static String addRecord(CL_BeanIAEval _bc)
	{
		String sID = null; FileInputStream fis = null;
		try
		{
			sID = nextID();
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
		    Node					itemChild, item;
		    Node					value;

		    itemChild = doc.createElement("RECORD");

		    item = doc.createElement("IAE_ID");
		    itemChild.appendChild(item); value = doc.createTextNode(sID);
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_INDEX");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getIndex());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_PATH");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getPath());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_DATES");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getDates());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_CRITERIAS");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getCriterias());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_LENGTH");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getLength());
		    item.appendChild(value);

		    item = doc.createElement("IAE_LASTMODIFIED");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getLastModified());
		    item.appendChild(value);

		    item = doc.createElement("IAE_AI");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI1");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI1());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI2");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI2());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI3");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI3());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI4");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI4());
		    item.appendChild(value);

		    item = doc.createElement("IAE_AI5");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI5());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI6");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI6());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI7");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI7());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI8");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI8());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI9");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI9());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AI10");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAI10());
		    item.appendChild(value);

		    item = doc.createElement("IAE_COLOR");
		    // The colour is stored as text through +"", for example 3 becomes "3", and selectAll
		    // and getByID read it back with Integer.parseInt.
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getColor()+"");
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AIS");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAIs());
		    item.appendChild(value);
		    
		    item = doc.createElement("IAE_AITITLES");
		    itemChild.appendChild(item); value = doc.createTextNode(_bc.getAITitles());
		    item.appendChild(value);

		    // The new record goes under the document's first child. That child is the root element
		    // only when the file starts with it, with no comment or doctype node before it.
		    Node recordChild = doc.getFirstChild();
		    
		    recordChild.appendChild(itemChild);
		    // normalize merges adjacent text nodes under the root before the tree is written back
		    // over the file.
		    doc.getDocumentElement().normalize(); transformXml(doc);
		}
		catch(Exception e)
		{
			// The dialog has no parent frame, and its message is the exception text followed by
			// the file's name in brackets.
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			// Closing in finally covers both the success and the error path, and a failure to
			// close is ignored.
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
		// Returned even when the parse or write failed, although then no record holds this ID. If
		// nextID could not read the file, it has already shown its own dialog and supplied "1".
		return sID;
	}
	
	/**
	 * Scans every IAE_ID and returns the largest plus one, as a string: IDs 3, 7 and 5 give "8",
	 * and a file with no records gives "1". A non-numeric IAE_ID throws out of the scan and shows
	 * a dialog, and the result is then the largest ID seen before it plus one.
	 */
	public synchronized static String nextID()
	{
		long		lMaxID = 0;					FileInputStream	fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
		    NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    // Only RECORD elements count, so any whitespace text nodes between the root's
		    // elements, which are named #text, are passed over by the name check.
		    for(int k=0; k<(rootChildren.getLength()); k++)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      { Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				for(int l=0; l<(recordChildren.getLength()); l++)
				{ if(recordChildren.item(l).getNodeName().equals("IAE_ID"))
				  { if(lMaxID<Long.parseLong(recordChildren.item(l).getTextContent())) lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
				  }
				}
		      }
		    }
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
		// Evaluated left to right, so with a largest ID of 7 the numbers are added first to give
		// 8, and +"" then makes it the text "8".
		return lMaxID+1+"";
	}
	
	/**
	 * Builds one bean per RECORD, setting each field from the child element of the same name, so a
	 * missing element leaves the bean's own default. IAE_ID and IAE_COLOR go through
	 * Integer.parseInt. A non-numeric value there ends the scan with a dialog, and the returned
	 * list holds only the records read before it.
	 */
	public synchronized static ArrayList<CL_BeanIAEval> selectAll()
	{
		ArrayList<CL_BeanIAEval> al = new ArrayList<CL_BeanIAEval>();
		FileInputStream fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    for(int k=0; k<rootChildren.getLength(); k++)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      { Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanIAEval bc = new CL_BeanIAEval();
				for(int l=0; l<(recordChildren.getLength()); l++)
				{ if(recordChildren.item(l).getNodeName().equals("IAE_ID")) bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
				  if(recordChildren.item(l).getNodeName().equals("IAE_INDEX")) bc.setIndex(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_PATH")) bc.setPath(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_DATES")) bc.setDates(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_CRITERIAS")) bc.setCriterias(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_LENGTH")) bc.setLength(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_LASTMODIFIED")) bc.setLastModified(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI")) bc.setAI(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI1")) bc.setAI1(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI2")) bc.setAI2(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI3")) bc.setAI3(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI4")) bc.setAI4(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI5")) bc.setAI5(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI6")) bc.setAI6(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI7")) bc.setAI7(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI8")) bc.setAI8(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI9")) bc.setAI9(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AI10")) bc.setAI10(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_COLOR")) bc.setColor(Integer.parseInt(recordChildren.item(l).getTextContent()));
				  if(recordChildren.item(l).getNodeName().equals("IAE_AIS")) bc.setAIs(recordChildren.item(l).getTextContent());
				  if(recordChildren.item(l).getNodeName().equals("IAE_AITITLES")) bc.setAITitles(recordChildren.item(l).getTextContent());
				}
				// Added even when no child matched a known name, so each RECORD scanned to its end
				// yields exactly one list entry.
				al.add(bc);
		      }
		    }
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
		// Kept in file order, the order in which the report adds the rows of the results table, so
		// that index i of this list is row i of that table.
		return al;
	}

	/**
	 * Returns a bean for the first RECORD whose IAE_ID text equals the given ID exactly, so "12"
	 * matches but "012" does not. It returns null when none matches or the file cannot be read.
	 * The stream is closed by hand on both exits rather than in a finally block, so each return
	 * path must keep its own close.
	 */
	public synchronized static CL_BeanIAEval getByID(String _sID)
	{
		boolean ok = false;	FileInputStream fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
			prsr.parse(src); Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    for(int k=0; k<rootChildren.getLength(); k++)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      {	Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// Reset for each record so that fields of a non-matching record are never copied.
				// Once set, it stays true for the rest of that record's children.
				ok = false;
				CL_BeanIAEval bc = new CL_BeanIAEval();
				// In this loop the inner if belongs to the IAE_ID check, so ok changes only on the
				// IAE_ID child. The field checks after it are separate statements that copy a
				// field only once the ID has matched. For records written by addRecord, that
				// covers every field, because IAE_ID comes first.
				for(int l=0; l<(recordChildren.getLength()); l++)
				{ if(recordChildren.item(l).getNodeName().equals("IAE_ID"))
				  if(recordChildren.item(l).getTextContent().equals(_sID))
				  { ok = true; bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent())); }
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_INDEX"))) bc.setIndex(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_PATH"))) bc.setPath(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_DATES"))) bc.setDates(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_CRITERIAS"))) bc.setCriterias(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_LENGTH"))) bc.setLength(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_LASTMODIFIED"))) bc.setLastModified(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI"))) bc.setAI(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI1"))) bc.setAI1(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI2"))) bc.setAI2(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI3"))) bc.setAI3(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI4"))) bc.setAI4(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI5"))) bc.setAI5(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI6"))) bc.setAI6(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI7"))) bc.setAI7(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI8"))) bc.setAI8(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI9"))) bc.setAI9(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI10"))) bc.setAI10(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_COLOR"))) bc.setColor(Integer.parseInt(recordChildren.item(l).getTextContent()));
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AIS"))) bc.setAIs(recordChildren.item(l).getTextContent());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AITITLES"))) bc.setAITitles(recordChildren.item(l).getTextContent());
		    	}
				// A matching record ends the search at once, so a later record with the same ID is
				// never read.
				if(ok)
				{
					if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
					return bc;
				}
		      }
		    }
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		// Reached when no record matched, or after the error dialog.
		return null;
	}
	
	/**
	 * Queues a change to the AI field numbered _iType of record _sID and makes sure a worker is
	 * running to apply it. The call returns without touching the file.
	 */
	public synchronized static void addQueue(String _sID, int _iType, String _sAI)
	{
		// Created on the first call only. The flag is reset along with it, so that call starts the
		// first worker.
		if(m_arlQueue==null)
		{ 
			m_isRunning = false;
			m_arlQueue = Collections.synchronizedList(new ArrayList<CL_BeanIAEvalUpdate>()); 
		}
		m_arlQueue.add(new CL_BeanIAEvalUpdate(_sID,_iType,_sAI));
		// A worker that is already running picks up the new entry through its size check. The flag
		// is raised before the start, so a call made before the new worker runs starts no second one.
		if(!m_isRunning) { m_isRunning = true; (new ThreadQueue()).start(); }
	}
	
	// Works off the pending AI updates one by one in the background
	static class ThreadQueue extends Thread
	{
		/**
		 * Applies queued entries from the head until the list is empty. The head is read and
		 * applied, and only then removed. addQueue only appends, so the entry removed is the one
		 * just applied. Each update takes the class lock, so it waits for any other file operation
		 * in progress.
		 */
		@Override
		public void run()
		{
			// Prints the queue length to standard output before the first entry and after each
			// one.
			System.out.println("SIZE="+m_arlQueue.size());
			while(m_arlQueue.size()>0)
			{
				updateRecordAIByID(m_arlQueue.get(0).getID(),m_arlQueue.get(0).getType(),m_arlQueue.get(0).getAI());
				m_arlQueue.remove(0);
				// Spaces successive rewrites of the file by at least 25 ms. An interrupt only cuts
				// the pause short and is otherwise ignored.
				try { Thread.sleep(25); } catch (InterruptedException ex) { }
				Thread.yield();
				System.out.println("SIZE="+m_arlQueue.size());
			}
			// The empty queue is seen and the flag cleared under addQueue's lock, so an entry added
			// meanwhile is worked off here, or by the worker that addQueue then starts.
			boolean isMore;
			synchronized (CL_IAEval.class) { isMore = m_isRunning = m_arlQueue.size() > 0; }
			// Runs again on the same thread instead of starting a new one, because the flag is
			// still raised and addQueue will not start another worker.
			if (isMore) run();
		}
	}

	/**
	 * synchronized on the class, so two AI updates never interleave their read and rewrite of the
	 * file, nor with the other synchronized methods that read or rewrite it.
	 */
	public synchronized static void updateRecordAIByID(String _sID, int _iType, String _sAI)
	{
		FileInputStream	fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
		    NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    for(int k=0; k<(rootChildren.getLength()); k++)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      { Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// Reset per record, so only the children after the matching IAE_ID of that one
				// record are changed.
				boolean ok = false;
				for(int l=0; l<(recordChildren.getLength()); l++)
				{ if(recordChildren.item(l).getNodeName().equals("IAE_ID"))
				  if(recordChildren.item(l).getTextContent().equals(_sID))
				  { ok = true; }
				  // The element name is built from the type, so 3 selects IAE_AI3 and 10 selects
				  // IAE_AI10. Names compare exactly, so type 1 never touches IAE_AI10, and a type
				  // with no such element, such as 0, changes nothing.
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI"+_iType)))
				  { recordChildren.item(l).setTextContent(_sAI); }
				}
		      }
		    }
		    // The file is written back even when no record matched.
		    transformXml(doc);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
	}

	/**
	 * In the record whose IAE_ID equals the bean's ID, overwrites the text of index, path, dates,
	 * criterias, length, last-modified, AI, AIs and AI titles. The ID is compared as text, so an
	 * ID of 12 matches "12". The numbered AI fields and the colour are left as they are;
	 * updateRecordAIByID and updateRecordColorByID change those.
	 */
	public synchronized static void updateRecordByID(CL_BeanIAEval _bc)
	{
		FileInputStream	fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
		    NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    for(int k=0; k<(rootChildren.getLength()); k++)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      { Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				boolean ok = false;
				for(int l=0; l<(recordChildren.getLength()); l++)
				{ if(recordChildren.item(l).getNodeName().equals("IAE_ID"))
				  if(recordChildren.item(l).getTextContent().equals(_bc.getID()+""))
				  { ok = true; }
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_INDEX"))) recordChildren.item(l).setTextContent(_bc.getIndex());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_PATH"))) recordChildren.item(l).setTextContent(_bc.getPath());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_DATES"))) recordChildren.item(l).setTextContent(_bc.getDates());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_CRITERIAS"))) recordChildren.item(l).setTextContent(_bc.getCriterias());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_LENGTH"))) recordChildren.item(l).setTextContent(_bc.getLength());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_LASTMODIFIED"))) recordChildren.item(l).setTextContent(_bc.getLastModified());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AI"))) recordChildren.item(l).setTextContent(_bc.getAI());
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AIS"))) recordChildren.item(l).setTextContent(_bc.getAIs()+"");
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_AITITLES"))) recordChildren.item(l).setTextContent(_bc.getAITitles()+"");
				}
		      }
		    }
		    transformXml(doc);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
	}
	
	/**
	 * Sets IAE_COLOR in the record whose IAE_ID equals the ID's decimal text. For example, ID 12
	 * and colour 4 write "4" into the record with IAE_ID "12". As in the other updates, only a
	 * colour element that follows the matching ID is changed.
	 */
	public synchronized static void updateRecordColorByID(int _iID, int _iColor)
	{
		FileInputStream	fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
		    NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    for(int k=0; k<(rootChildren.getLength()); k++)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      { Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				boolean ok = false;
				for(int l=0; l<(recordChildren.getLength()); l++)
				{ if(recordChildren.item(l).getNodeName().equals("IAE_ID"))
				  if(recordChildren.item(l).getTextContent().equals(_iID+""))
				  { ok = true; }
				  if((ok)&&(recordChildren.item(l).getNodeName().equals("IAE_COLOR")))
				  { recordChildren.item(l).setTextContent(_iColor+""); }
				}
		      }
		    }
		    transformXml(doc);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
	}

	/**
	 * Detaches a RECORD whose IAE_ID text equals the given ID from its parent, the root element,
	 * and then rewrites the file. The match is exact text, so "7" does not remove "07".
	 */
	public synchronized static void deleteRecordByID(String _sID)
	{
		FileInputStream	fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
		    NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    for(int k=0; k<(rootChildren.getLength()); k++)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      { Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				for(int l=0; l<(recordChildren.getLength()); l++)
				{ if(recordChildren.item(l).getNodeName().equals("IAE_ID"))
				  if(recordChildren.item(l).getTextContent().equals(_sID))
		      	  { rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k)); }
				}
		      }
		    }
		    transformXml(doc);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
	}
	
	/**
	 * Removes every RECORD but keeps the root element, so the file still parses with an empty root
	 * and the next nextID returns "1".
	 */
	public synchronized static void deleteAllRecords()
	{
		FileInputStream fis = null;
		try
		{
			fis						= new FileInputStream(new File(XMLFILE));
			InputSource src			= new InputSource(fis); DOMParser prsr = new DOMParser();
		    prsr.parse(src); Document doc = prsr.getDocument();
		    NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    // The node list is live, so walk it backwards while removing
		    for(int k=rootChildren.getLength()-1; k>=0; k--)
		    { if(rootChildren.item(k).getNodeName().equals("RECORD"))
		      {	rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k)); }
		    }
		    transformXml(doc);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(fis!=null) { try { fis.close(); }catch(Exception e) {} fis = null; }
		}
	}
	
	/**
	 * Serializes the given tree over XMLFILE, replacing the whole file, with indentation and UTF-8
	 * encoding. It is not synchronized itself, but every call shown comes from a synchronized
	 * method, which holds the class lock across both its read and this write. A failure is
	 * reported only through the error dialog, and nothing is thrown to the caller.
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
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.transform(source, resultat);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame)null, e.getMessage()+" ["+(new File(XMLFILE).getName())+"]", "CVSelector", JOptionPane.ERROR_MESSAGE);
		} 
	}
}
