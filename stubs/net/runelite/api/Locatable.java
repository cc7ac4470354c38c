// Stand-in for the client's kind of thing that stands on a tile of the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();

	default int distanceTo(WorldPoint point)
	{
		return getWorldLocation().distanceTo(point);
	}

	default int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}
}
