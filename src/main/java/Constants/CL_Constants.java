/*
 * Shared application settings live here as interface constants, which are implicitly public static
 * final, so any class that implements the interface, such as the criteria dialogs, reads them
 * unqualified (FONT_ARIAL_PLAIN_14 rather than CL_Constants.FONT_ARIAL_PLAIN_14). The groups cover
 * identity strings, preset fonts, date patterns, web addresses, install-relative paths, a default
 * export file name and key names. Every value is built once when the interface is initialized, so
 * the path constants keep whatever CL_Path.getDefault() returned at that moment.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants
{
	// Application
	static final String VERSION                     = "2026.5.20";
	static final String SOFTWARE                    = "CVSelector"; 
	static final String PREFIX1                     = "CV"; 
	
	// Fonts
	static final Font FONT_COURIER_PLAIN_8          = new Font("Courier", Font.PLAIN, 8);
	/**
	 * Font objects are immutable, so one instance can serve every component; if the named family
	 * is not installed, AWT falls back to its Dialog logical font with the requested style and
	 * point size.
	 */
	static final Font FONT_COURIER_PLAIN_11         = new Font("Courier", Font.PLAIN, 11);
	static final Font FONT_COURIER_PLAIN_12         = new Font("Courier", Font.PLAIN, 12);
	static final Font FONT_COURIER_PLAIN_14         = new Font("Courier", Font.PLAIN, 14);
	static final Font FONT_COURIER_PLAIN_16         = new Font("Courier", Font.PLAIN, 16);

	static final Font FONT_ARIAL_PLAIN_8            = new Font("Arial Unicode MS", Font.PLAIN, 8);
	static final Font FONT_ARIAL_PLAIN_11           = new Font("Arial Unicode MS", Font.PLAIN, 11);
	static final Font FONT_ARIAL_PLAIN_14           = new Font("Arial Unicode MS", Font.PLAIN, 14);
	static final Font FONT_ARIAL_PLAIN_16           = new Font("Arial Unicode MS", Font.PLAIN, 16);
	static final Font FONT_ARIAL_PLAIN_62           = new Font("Arial Unicode MS", Font.PLAIN, 62);
	
	static final Font FONT_ARIAL_BOLD_8             = new Font("Arial Unicode MS", Font.BOLD, 8);
	static final Font FONT_ARIAL_BOLD_11            = new Font("Arial Unicode MS", Font.BOLD, 11);
	static final Font FONT_ARIAL_BOLD_14            = new Font("Arial Unicode MS", Font.BOLD, 14);
	static final Font FONT_ARIAL_BOLD_16            = new Font("Arial Unicode MS", Font.BOLD, 16);
	static final Font FONT_ARIAL_BOLD_18            = new Font("Arial Unicode MS", Font.BOLD, 18);
	static final Font FONT_ARIAL_BOLD_20            = new Font("Arial Unicode MS", Font.BOLD, 20);
	static final Font FONT_ARIAL_BOLD_24            = new Font("Arial Unicode MS", Font.BOLD, 24);
	static final Font FONT_ARIAL_BOLD_32            = new Font("Arial Unicode MS", Font.BOLD, 32);
	static final Font FONT_ARIAL_BOLD_48            = new Font("Arial Unicode MS", Font.BOLD, 48);
	
	// DateTime 
	static final DateFormat DATEFORMATHHmm			= new SimpleDateFormat("HH:mm");
	/**
	 * Each formatter is a single instance shared by every user of the interface; SimpleDateFormat
	 * keeps mutable parse and format state, so calls from several threads at once need outside
	 * synchronization.
	 */
	static final DateFormat DATEFORMATHHmmss		= new SimpleDateFormat("HH:mm:ss");
	/**
	 * This pattern carries only month and year, so parsing with it yields the first day of that
	 * month at midnight.
	 */
	static final DateFormat DATEFORMATMMyyyy		= new SimpleDateFormat("MMyyyy");
	static final DateFormat DATEFORMATyyyyMMdd		= new SimpleDateFormat("yyyyMMdd");
	static final DateFormat DATEFORMATyyyy_MM_dd	= new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The MM/dd and dd/MM variants differ only in field order; parsing with the wrong one misreads
	 * a day as a month, and lenient parsing rolls a month above 12 into the next year instead of
	 * failing.
	 */
	static final DateFormat DATEFORMATMMddyyyy 		= new SimpleDateFormat("MM/dd/yyyy");
	static final DateFormat DATEFORMATddMMyyyy 		= new SimpleDateFormat("dd/MM/yyyy");
	static final DateFormat DATEFORMATMMddyyyyHHmm	= new SimpleDateFormat("MM/dd/yyyy HH:mm");
	static final DateFormat DATEFORMATddMMyyyyHHmm	= new SimpleDateFormat("dd/MM/yyyy HH:mm");
	static final DateFormat DATEFORMATMMddyyyyHHmmss= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	static final DateFormat DATEFORMATddMMyyyyHHmmss= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	static final DateFormat DATEFORMATyyyy_MM_dd_HHmm= new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Unlike yyyyMMddHHmmss, this pattern and yyyyddMMHHmmss put the day before the month, so the
	 * strings they produce do not sort in time order.
	 */
	static final DateFormat DATEFORMATyyyyddMMHHmm	= new SimpleDateFormat("yyyyddMMHHmm");
	static final DateFormat DATEFORMATyyyyMMddHHmmss= new SimpleDateFormat("yyyyMMddHHmmss");
	static final DateFormat DATEFORMATyyyyddMMHHmmss= new SimpleDateFormat("yyyyddMMHHmmss");
	
	// URL 
	static final String URL_DOWNLOADS               = "https://www.vendor.example/downloads.aspx?LANGUAGE=";
	/**
	 * Most addresses end with a query key and an equals sign, so callers complete them by
	 * appending a language value; URL_INSTALL ends at the question mark and takes its whole query
	 * from the caller.
	 */
	static final String URL_EUROPESOFTWARES         = "https://www.vendor.example/default.aspx?LANGUAGE=";
	static final String URL_SOFTWARE                = "https://www.vendor.example/shareware-windows-macintosh-linux-solaris-cvselector/cvselector.aspx?LANGUAGE=";
	static final String URL_INSTALL                 = "https://activ.vendor.example/install.aspx?";
	static final String URL_SUPPORT                 = "https://support.vendor.example/default.aspx?LANGUAGE=";
	static final String URL_ADVERTISING             = "https://redirections.vendor.example/redirections.aspx?SOFTWARE=CV&LANGUAGE=";
	/**
	 * This remote file and PATH_UPGRADE end in the same file name, one on the web server and one
	 * under the install folder.
	 */
	static final String URL_UPGRADE                 = "https://www.vendor.example/UPGRADE/cvselector.txt";
	static final String URL_TRANSLATE               = "https://www.vendor.example/translation-international-artificial-intelligence/ia_translation.aspx?LANGUAGE=";
	static final String URL_IAMODELS                = "https://dwnld.vendor.example/iamodels.aspx?LANGUAGE=";

	// PATHS
	static final String PATH_UPGRADE                = CL_Path.getDefault()+"Upgrade/cvselector.txt";
	/**
	 * PATH_REPORT ends with a slash so a file name can be appended directly, whereas PATH_UPGRADE
	 * already names a file.
	 */
	static final String PATH_REPORT                 = CL_Path.getDefault()+"Report/";

	// FILENAMES
	static final String DEFAULT_EXPORT_FILENAME     = "results.csv";

	// KEYS
	static final String KEY                         = "CVKEY";
	/**
	 * Every key name starts with the same two letters as PREFIX1.
	 */
	static final String YEARKEY                     = "CVYEARKEY";
	static final String OKKEY                       = "CVOKKEY";
	static final String NAMEKEY                     = "CVNAMEKEY";
	static final String LICENCEKEY                  = "CVLICENCEKEY";
	static final String HTTPKEY                     = "CVHTTPKEY";
	static final String DECLAREDKEY                 = "CVDECLAREDKEY";
	static final String PIRATEKEY                   = "CVPIRATEKEY";
}
