// Stand-in for the client API's inventory: the stand-in world's 28 slots, an item a slot.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;

public class Inventory
{
	public static final int SLOTS = 28;

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Client.get().getInventory().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(withIds(ids));
	}

	public static int getCount(int... ids)
	{
		return getAll(withIds(ids)).stream().mapToInt(Item::getQuantity).sum();
	}

	public static int getFreeSlots()
	{
		return SLOTS - Client.get().getInventory().size();
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Client.get().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	static Predicate<Item> withIds(int... ids)
	{
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}
}
