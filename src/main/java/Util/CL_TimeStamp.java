package Util;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class CL_TimeStamp implements CL_Constants
{

	/* Variable: URL_TIMESTAMP */
	private static String URL_TIMESTAMP = "https://licence-server.example/time.aspx";

	/* 
	 * Function: isLicenceExpired()
	 * 
	 * Check with server if licence's date expired
	 * (licences of type GR, EN and SI are not checked)
	 * 
	 * RETURN: 
	 * 		true: if current date is before licence's date
	 * 		false: otherwise
	 */
	public static boolean isLicenceExpired() 
	{
		String sUser = CL_RegistryUser.getName();
		
		boolean bResult = false;
		
		// The licence type is the text from index 2 up to the first dash, e.g. "XXGR-..." gives
		// "GR"; the name must contain a dash at index 2 or later, otherwise substring throws.
		if (!bResult && 
			!sUser.substring(2, sUser.indexOf("-")).equals("GR") && 
			!sUser.substring(2, sUser.indexOf("-")).equals("EN") &&
			!sUser.substring(2, sUser.indexOf("-")).equals("SI")) {

			// Initialisation des variables
			Date d1 = null;
			Date d2 = null;
			
			/* ---------------------------------------------------------------------------------
			 * Essaie se convertir la chaine (format mm/yyyy) en date
			 * ---------------------------------------------------------------------------------
			 */
			try {
				// on suppose que le format de date est dd/MM/yyyy
				try {
					// get current date on serveur (dd/MM/yyyy) in d1
					d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine());
				}
				// si cela ne marche pas on suppose que le format de date est MM/yyyy
				catch (ParseException e1) {
					// get current date on serveur (MM/yyyy) in d1
					d1 = DATEFORMATMMyyyy.parse(getTimeOnLine());
				}
				
				// get licence's date d2
				d2 = DATEFORMATMMyyyy.parse(sUser.substring(sUser.length() - 6));
			}
			/* ---------------------------------------------------------------------------------
			 * Exception
			 * ---------------------------------------------------------------------------------
			 */
			catch (ParseException e) {
				JOptionPane.showMessageDialog(null, e.getMessage(), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
				// Any unparseable date shows the message and ends the application, so d1 and d2
				// are set whenever the comparison below runs.
				System.exit(0);
			}
			
			// true: dateCourrante before DateInput
			bResult = d1.before(d2); 
		}
		
		return bResult;
	}
	
	/* 
	 * Function: getTimeLeft()
	 * 
	 * Return time left on licence (if licence's date expired the result is negative)
	 * 
	 * RETURN: return time left on licence in days (if licence's date expired the result is negative)
	 */
	public static int getTimeLeft(String _user) 
	{
		// An empty user name yields 0 days without calling the server.
		if (_user.equals("")) {
			return 0;
		}
		
		String sUser = _user;
		
		// Initialisation result
		int d = 0;
		
		// Initialisation des variables
		Date d1 = null;
		Date d2 = null;
		
		/* ---------------------------------------------------------------------------------
		 * Essaie se convertir la chaine (format mm/yyyy) en date
		 * ---------------------------------------------------------------------------------
		 */
		try {
			// on suppose que le format de date est dd/MM/yyyy
			try {
				// get current date on serveur (dd/MM/yyyy) in d1
				d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine());
			}
			// si cela ne marche pas on suppose que le format de date est MM/yyyy
			catch (ParseException e1) {
				// get current date on serveur (MM/yyyy) in d1
				d1 = DATEFORMATMMyyyy.parse(getTimeOnLine());
			}
			
			// get licence's date d2
			d2 = DATEFORMATMMyyyy.parse(sUser.substring(sUser.length() - 6));
		}
		/* ---------------------------------------------------------------------------------
		 * Exception
		 * ---------------------------------------------------------------------------------
		 */
		catch (ParseException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}

		// Calculate differnce in days
		d = CL_TimeStamp.calculateDifference(d2, d1);
				
		// Licences of type GR, EN and SI: time left is brought back to a positive value
		if (sUser.substring(2, sUser.indexOf("-")).equals("GR") || 
			sUser.substring(2, sUser.indexOf("-")).equals("EN") || 
			sUser.substring(2, sUser.indexOf("-")).equals("SI")) {
			/* 1 year 
			 * 365 days
			 */
			while (d <= 0) {
				// Adds whole years until the count is positive, e.g. -400 becomes -35 and then
				// 330, so these types always return 1 to 365.
				d = d + 365;
			}			
		}

		return d;
	}
	
	/* 
	 * Function: getTimeOnLine()
	 * 
	 * Return time from server
	 * 
	 * RETURN: string: on server (DD/MM/YYYY)
	 */
	public static String getTimeOnLine() 
	{
		BufferedReader in = null;
		String sResult = null;

		/* -------------------------------------------------------------
		 * Try
		 * -------------------------------------------------------------
		 */
		try {
			// Create a URL for the desired page
			URL homepage = new URL(URL_TIMESTAMP);

			// Read all the text returned by the server
			URLConnection myConnection = homepage.openConnection();
			
			in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
			String inputLine = null;
			// Every line is scanned and later matches overwrite earlier ones, so the last date in
			// the reply wins; with no match the result stays null.
			while ((inputLine = in.readLine()) != null) {
				
				// Let's have the regex string in a pattern
				Pattern myPattern = Pattern.compile("DDD[0-9/]+DDD");

				// Let's see if that string is present in our string
				Matcher myMatcher = myPattern.matcher(inputLine);

				// while there are more patterns
				while (myMatcher.find())
				{
					// keep only the date part of the matched string
					Pattern myPattern2 = Pattern.compile("[0-9/]+");
					// Strips the DDD markers, keeping only the digits and slashes between them.
					Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
										
					while (myMatcher2.find())
					{
						sResult = myMatcher2.group();
					}			    
				}
			}
		} 	
		/* -------------------------------------------------------------
		 * Exception
		 * -------------------------------------------------------------
		 */
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "CVSelector", JOptionPane.INFORMATION_MESSAGE);
			// Network or read failures end the application instead of returning.
			System.exit(0);	
		}
		/* -------------------------------------------------------------
		 * Final
		 * -------------------------------------------------------------
		 */
		finally {
			// Closing runs even after an error; a close failure is ignored.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {}
		}
		
		return sResult;
	}
	
	/* 
	 * Function: calculateDifference(Date, Date)
	 * 
	 * Return differance between two dates in days
	 * 
	 * PARAMETERS:
	 * 		from: Date
	 * 		to: Date
	 * 
	 * RETURN: return differance between two dates in days
	 */
	private static int calculateDifference(Date from, Date to) 
	{
		// Initialisation result
		int difference = 0;
		
		Calendar calFrom = Calendar.getInstance();
		Calendar calTo = Calendar.getInstance();
		calFrom.setTime(from);
		calTo.setTime(to);
		
		// Every year counts as 365 days, so spans across leap years can be off by a day; e.g. from
		// day 10 of 2025 to day 360 of 2024 gives 365 + (10 - 360) = 15.
		difference = (calFrom.get(Calendar.YEAR) - calTo.get(Calendar.YEAR)) * 365 + (calFrom.get(Calendar.DAY_OF_YEAR) - calTo.get(Calendar.DAY_OF_YEAR));
		
		return difference;
	}	
}
