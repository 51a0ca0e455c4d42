package Util;

import java.text.SimpleDateFormat;

/**
 * A new SimpleDateFormat each call, so threads never share one.
 */
public class CL_Dateformat
{
	public static SimpleDateFormat getyyyyMMdd()
	{
		// 8 digits, year first, so the strings sort in date order.
		return new SimpleDateFormat("yyyyMMdd");
	}

	public static SimpleDateFormat getyyyyMMddHHmmss()
	{
		return new SimpleDateFormat("yyyyMMddHHmmss");
	}
} // CL_Dateformat
