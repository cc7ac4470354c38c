// Stand-in for the client's GameObjectDespawned event.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameObject;

@Value
public class GameObjectDespawned
{
	GameObject gameObject;
}
