package Util;

/**
 * Letters for digits: 0 gives A, 1 gives B ... 9 gives J; other characters stay.
 */
public class CL_ABC
{
	public static String convert(String _sCode)
	{
		StringBuilder sb = new StringBuilder();
		for(char c : _sCode.toCharArray())
		{
			// For example, "A1-09" gives "AB-AJ".
			sb.append(Character.isDigit(c) ? (char) ('A' + (c - '0')) : c);
		}
		return sb.toString();
	}
} // CL_ABC
