// Stand-in for the client API's varbits of the stand-in world.
package net.unethicalite.api.game;

import net.runelite.api.Client;

public class Vars
{
	public static int getBit(int varbit)
	{
		return Client.get().getVarbitValue(varbit);
	}
}
