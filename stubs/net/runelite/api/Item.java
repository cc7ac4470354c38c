// Stand-in for the client's items: a stack in the stand-in world's inventory or bank.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

@Getter
public class Item
{
	private final int id;
	private final String name;
	@Setter
	private int quantity;
	private final String[] actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = actions;
	}

	public boolean hasAction(String... names)
	{
		return Actions.any(actions, names);
	}

	public void interact(String action)
	{
		Actions.interact(action, name);
	}
}
