// Stand-in for the client's GroundObjectSpawned event.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GroundObject;

@Value
public class GroundObjectSpawned
{
	GroundObject groundObject;
}
