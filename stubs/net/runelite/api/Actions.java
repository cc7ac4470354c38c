// Part of the stand-ins for the client: what an item, object or NPC of the stand-in world can be asked to do.
package net.runelite.api;

import java.util.Arrays;

class Actions
{
	static boolean any(String[] actions, String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(Arrays.asList(actions)::contains);
	}

	static void interact(String action, String name)
	{
		Client.get().interacted("'" + action + "' on " + name);
	}
}
