// Stand-in for the client API's tile object queries on the stand-in world.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public class TileObjects
{
	public static List<TileObject> getAll()
	{
		return List.copyOf(Client.get().getObjects());
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter)
	{
		return getAll().stream().filter(filter).min(Comparator.comparingInt(o -> o.distanceTo(to))).orElse(null);
	}

	public static TileObject getFirstAt(WorldPoint at, Predicate<TileObject> filter)
	{
		return getAll().stream().filter(o -> o.getWorldLocation().equals(at)).filter(filter).findFirst().orElse(null);
	}
}
