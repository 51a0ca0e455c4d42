package Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public class CL_File
{
	/**
	 * Copies _fSource over _fTarget; false when the copy fails.
	 */
	public static boolean copy(File _fSource, File _fTarget)
	{
		try
		{
			// The target is replaced. A missing source or target folder also gives false.
			Files.copy(_fSource.toPath(), _fTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch(IOException e) {return false;}
	} // copy()

	/**
	 * Lower-case extension without the dot, null when the name has none.
	 */
	public static String getExtension(File _fFile)
	{
		String sName = _fFile.getName();
		int i = sName.lastIndexOf('.');
		// A name starting with its only dot (".bak") or ending with a dot has no extension.
		// "a.XML" gives "xml".
		if(i <= 0 || i == sName.length() - 1) {return null;}
		return sName.substring(i + 1).toLowerCase();
	} // getExtension()

	/**
	 * Whole text of the file (UTF-8), "" when it cannot be read.
	 */
	public static String readFromFile(File _fFile)
	{
		try {return new String(Files.readAllBytes(_fFile.toPath()), StandardCharsets.UTF_8);}
		catch(IOException e) {return "";}
	} // readFromFile()

	/**
	 * Writes the text to the file (UTF-8).
	 */
	public static void writeToFile(String _sText, File _fFile)
	{
		// Any earlier content is replaced. Errors are only printed, and the caller is not told.
		try {Files.write(_fFile.toPath(), _sText.getBytes(StandardCharsets.UTF_8));}
		catch(IOException e) {e.printStackTrace();}
	} // writeToFile()
} // CL_File
