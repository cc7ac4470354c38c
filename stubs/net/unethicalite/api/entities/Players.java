// Stand-in for the client API's players: the stand-in world's local player.
package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.Player;

public class Players
{
	public static Player getLocal()
	{
		return Client.get().getLocalPlayer();
	}
}
