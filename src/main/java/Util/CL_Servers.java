/*
 * Picks one download host at random on each call.
 */
package Util;

import java.util.Random;

/**
 * The vendor's download hosts.
 */
public class CL_Servers
{
	private static final String[] SERVERS = {"downloads.vendor-site.example", "dwnld.vendor.example"};

	public static String getRandomServer()
	{
		// nextInt(SERVERS.length) gives 0 or 1, each host equally likely.
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
} // CL_Servers
