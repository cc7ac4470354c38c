// Stand-in for the client's text helpers.
package net.runelite.client.util;

public class Text
{
	// drops the client's markup tags such as <col=ff0000>
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
