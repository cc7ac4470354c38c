// Stand-in for the client API's NPC queries on the stand-in world.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.NPC;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Client.get().getNpcs().stream().filter(filter)
			.min(Comparator.comparingInt(npc -> npc.distanceTo(Players.getLocal()))).orElse(null);
	}
}
