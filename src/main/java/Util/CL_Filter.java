/*
 * Lets a file chooser show every folder and the files of one extension, in any case.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter: folders and the files of one extension.
 */
public class CL_Filter extends FileFilter
{
	private String m_sExtension = null;
	private String m_sDescription = null;

	public CL_Filter(String _sExtension, String _sDescription)
	{
		m_sExtension = _sExtension.toLowerCase();
		m_sDescription = _sDescription;
	}

	@Override
	public boolean accept(File _fFile)
	{
		if(_fFile.isDirectory()) {return true;}
		// getExtension() gives lower case or null, so "CV.PDF" passes a "pdf" filter and a name
		// without an extension never does.
		return m_sExtension.equals(CL_File.getExtension(_fFile));
	}

	@Override
	public String getDescription()
	{
		return m_sDescription;
	}
} // CL_Filter
