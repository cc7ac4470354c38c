// Stand-in for the client API's movement: a walk sets the destination that the stand-in world's tick moves the player to.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		// No path is planned here; the client's walkTo finds a route and walks it in steps.
		setDestination(destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Client.get().setDestination(destination);
		Client.get().interacted("walk to " + destination);
	}

	public static boolean isWalking()
	{
		return Client.get().isWalking();
	}

	// true when the player is not on the way somewhere
	public static boolean shouldWalk()
	{
		return !isWalking();
	}

	public static int getRunEnergy()
	{
		return Client.get().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Client.get().isStaminaBoosted();
	}
}
