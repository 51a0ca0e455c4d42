package Util;

import Application.CL_Application;

import java.io.File;

/**
 * Install folder of the application.
 */
public class CL_Path
{
	/**
	 * Returns CL_Application.DEFAULT_JAR, always ending with the file separator, so that callers
	 * can append "XML/...", "Images/...".
	 */
	public static String getDefault()
	{
		String sPath = CL_Application.DEFAULT_JAR;
		// Both separators are accepted, so a path ending in "/" gets no second separator. "C:\app"
		// gives "C:\app\".
		if(!sPath.endsWith(File.separator) && !sPath.endsWith("/")) {sPath += File.separator;}
		return sPath;
	} // getDefault()
} // CL_Path
