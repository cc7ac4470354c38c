// Stand-in for the client's tile objects: an object of the stand-in world, with its id, name, tile and actions.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@Getter
public abstract class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final String[] actions;

	protected TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public boolean hasAction(String... names)
	{
		return Actions.any(actions, names);
	}

	public void interact(String action)
	{
		Actions.interact(action, name + " at " + worldLocation);
	}
}
