/*
 * Looks up translated texts by numeric index in per-language files named TRANSLATIONS_<code>.XML
 * under the default directory. Each lookup opens and parses the file, decoding it with the
 * encoding that CL_Languages gives for the language code. It returns the TRA_TEXTE of the first
 * RECORD whose TRA_INDEX equals the index. titleByID wraps this lookup and skips the file for the
 * "COR" language.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Translations implements CL_Constants
{
	/**
	 * Get the title depending of _sLang.
	 * With the "COR" application language the original title is returned.
	 */
	public static String titleByID(int _iIndex, String _sLang)
	{
		// The test reads the application-wide CL_Application.m_sLang, not _sLang, so passing "COR"
		// while the application uses another language still reads a file.
		if(CL_Application.m_sLang.equals("COR")) {return "CVSelector";}
		else {return translateByID(_iIndex, _sLang);}
	} // titleByID()
	
	
	
	/**
	 * For index 12 and language "EN", it reads TRANSLATIONS_EN.XML and returns the text of the
	 * record whose TRA_INDEX is "12". It returns null if no record matches, or after a dialog if
	 * the file cannot be read.
	 */
	public static String translateByID(int _iIndex, String _sLang)
	{
		String	XMLFILE	= CL_Path.getDefault() + "XML/TRANSLATIONS_" + _sLang + ".XML";
		boolean	ok 	= false;
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			// The encoding is the one of the language whose file is read.
			src.setEncoding(CL_Languages.selectByCode(_sLang).getEncoding());
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList translationChildren = doc.getDocumentElement().getChildNodes();
			for(int i=0 ; i<translationChildren.getLength() ; i++)
			{
				if(translationChildren.item(i).getNodeName().equals("RECORD"))
				{
					Node recordNode = translationChildren.item(i);
					NodeList recordChildren = recordNode.getChildNodes();
					// ok is reset for each record, so a match in one record never returns the text
					// of the next.
					ok = false;
					for(int j=0 ; j<recordChildren.getLength() ; j++)
					{
						if(recordChildren.item(j).getNodeName().equals("TRA_INDEX"))
						{
							if(recordChildren.item(j).getTextContent().equals(_iIndex + "")) {ok=true;}
						} // if
						// A TRA_TEXTE counts only when it comes after the matching TRA_INDEX in
						// the same record.
						if(ok && recordChildren.item(j).getNodeName().equals("TRA_TEXTE"))
						{
							// The stream is closed here because this return skips the close after
							// the catch.
							if(fis != null) try { fis.close(); } catch(Exception e){}
							fis = null;
							return recordChildren.item(j).getTextContent();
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
		if(fis != null) try { fis.close(); } catch(Exception e){}
		fis = null;
		return null;
	} // translateByID()
	
} // CL_Translations
