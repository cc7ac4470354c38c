// Stand-in for the client's NPCs: an NPC of the stand-in world, with its name, animation, tile and actions.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@Getter
@AllArgsConstructor
public class NPC implements Locatable
{
	private final String name;
	private final int animation;
	private final WorldPoint worldLocation;
	private final String[] actions;

	public void interact(String action)
	{
		Actions.interact(action, name);
	}
}
