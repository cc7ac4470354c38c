// Stand-in for the client API's bank: the stand-in world's bank, whose stacks move to and from the inventory.
package net.unethicalite.api.items;

import static net.unethicalite.api.items.Inventory.withIds;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Item;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Client.get().isBankOpen();
	}

	public static boolean open()
	{
		Client.get().interacted("open bank");
		Client.get().setBankOpen(true);
		return true;
	}

	public static void close()
	{
		Client.get().interacted("close bank");
		Client.get().setBankOpen(false);
	}

	public static boolean contains(int id)
	{
		return getCount(true, id) > 0;
	}

	public static int getCount(boolean stacks, int id)
	{
		return Client.get().getBank().stream().filter(withIds(id)).mapToInt(Item::getQuantity).sum();
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(withIds(id), amount, mode);
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Item stack = Client.get().getBank().stream().filter(filter).findFirst().orElse(null);
		if (stack == null)
		{
			return;
		}
		// The mode is ignored, so every withdrawal comes out as unnoted items, one per slot,
		// capped by the free slots.
		int count = Math.min(Math.min(amount, stack.getQuantity()), net.unethicalite.api.items.Inventory.getFreeSlots());
		// The bank and inventory change at once here; in the client, a withdraw only sends the
		// action, and the items arrive from the game later.
		stack.setQuantity(stack.getQuantity() - count);
		for (int i = 0; i < count; i++)
		{
			Client.get().getInventory().add(new Item(stack.getId(), stack.getName(), 1, stack.getActions()));
		}
		Client.get().interacted("withdraw " + count + " x " + stack.getName());
	}

	public static void depositAll(int id)
	{
		List<Item> items = net.unethicalite.api.items.Inventory.getAll(withIds(id));
		if (items.isEmpty())
		{
			return;
		}
		Client.get().getInventory().removeAll(items);
		Item stack = Client.get().getBank().stream().filter(withIds(id)).findFirst().orElse(null);
		if (stack == null)
		{
			stack = new Item(id, items.get(0).getName(), 0, items.get(0).getActions());
			Client.get().getBank().add(stack);
		}
		stack.setQuantity(stack.getQuantity() + items.size());
		Client.get().interacted("deposit all " + stack.getName());
	}

	// the inventory as the open bank shows it
	public static class Inventory
	{
		public static Item getFirst(Predicate<Item> filter)
		{
			return net.unethicalite.api.items.Inventory.getFirst(filter);
		}
	}
}
