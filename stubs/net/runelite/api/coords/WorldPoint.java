// Stand-in for the client's world points: a tile of the world.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	// tiles between two points, diagonal steps counting one; another plane is out of reach
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	public static WorldPoint fromScene(Client client, int x, int y, int plane)
	{
		return new WorldPoint(client.getBaseX() + x, client.getBaseY() + y, plane);
	}
}
