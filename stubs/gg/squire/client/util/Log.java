// Stand-in for the client's log.
package gg.squire.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log
{
	private static final Logger log = LoggerFactory.getLogger("squire");

	public static void info(String message)
	{
		log.info(message);
	}

	public static void debug(String message)
	{
		log.debug(message);
	}
}
