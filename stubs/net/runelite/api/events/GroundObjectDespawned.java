// Stand-in for the client's GroundObjectDespawned event.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GroundObject;

@Value
public class GroundObjectDespawned
{
	GroundObject groundObject;
}
