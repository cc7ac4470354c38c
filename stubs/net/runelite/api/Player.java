// Stand-in for the client's player: the local player of the stand-in world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable
{
	private WorldPoint worldLocation;
}
