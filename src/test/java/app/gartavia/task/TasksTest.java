package app.gartavia.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.MenuOptionClicked;
import net.unethicalite.api.items.Inventory;

import org.junit.jupiter.api.Test;

import squire.gg.hunter.ExampleClient;

class TasksTest
{
	private static final int TRAIL = ExampleClient.TRAIL_VARBIT;
	private static final WorldPoint BANK = new WorldPoint(3740, 3804, 0);

	private final ExampleClient run = new ExampleClient(ExampleClient.world());
	private final Client client = run.client;

	private <T> T get(Class<T> type)
	{
		return run.injector.getInstance(type);
	}

	private void varbit(int varbit, int value)
	{
		client.setVarbit(varbit, value);
		run.eventBus.post(new GameTick());
	}

	private void carry(int potions, int others)
	{
		for (int i = 0; i < potions + others; i++)
		{
			client.getInventory().add(i < potions ? new Item(12625, "Stamina potion(4)", 1, "Drink") : new Item(1511, "Logs", 1));
		}
	}

	@Test
	void supplyCheckRaisesTheBankFlagAtStartingOnly()
	{
		SupplyCheckTask check = get(SupplyCheckTask.class);
		assertFalse(check.run());
		assertTrue(run.plugin.isInAction());
		run.plugin.setInAction(false);
		carry(1, 22);
		check.run();
		assertTrue(run.plugin.isInAction());
		run.plugin.setInAction(false);
		client.getInventory().remove(22);
		check.run();
		assertFalse(run.plugin.isInAction());
		client.getInventory().clear();
		varbit(5766, 1);
		check.run();
		assertFalse(run.plugin.isInAction());
	}

	@Test
	void theFirstTaskThatActsEndsTheTick()
	{
		carry(1, 23);
		run.plugin.getManager().run();
		assertEquals(List.of("walk to " + BANK), client.getInteractions());
	}

	@Test
	void bankingWalksOpensDepositsWithdrawsAndCloses()
	{
		BankingTask banking = get(BankingTask.class);
		carry(0, 1);
		run.plugin.setInAction(true);
		assertTrue(banking.run());
		assertEquals(BANK, client.getDestination());
		client.getLocalPlayer().setWorldLocation(BANK);
		assertTrue(banking.run());
		assertTrue(client.isBankOpen());
		assertTrue(banking.run());
		assertTrue(client.getInventory().isEmpty());
		assertFalse(banking.run());
		assertEquals(2, Inventory.getCount(12625));
		assertFalse(run.plugin.isInAction());
		assertFalse(client.isBankOpen());
	}

	@Test
	void bankingForceStopsWhenTheBankIsShort()
	{
		client.getBank().get(0).setQuantity(1);
		client.setBankOpen(true);
		client.getLocalPlayer().setWorldLocation(BANK);
		run.plugin.setInAction(true);
		assertTrue(get(BankingTask.class).run());
		assertNull(run.plugin.getStarted());
		assertTrue(run.plugin.isInAction());
	}

	@Test
	void drinksWhileWalkingWithLowEnergyAndNoBoost()
	{
		DrinkStaminaTask drink = get(DrinkStaminaTask.class);
		carry(1, 0);
		assertFalse(drink.run());
		client.setDestination(BANK);
		assertTrue(drink.run());
		assertEquals(List.of("'' on Stamina potion(4)"), client.getInteractions());
		client.setStaminaBoosted(true);
		assertFalse(drink.run());
		client.setStaminaBoosted(false);
		client.setRunEnergy(50);
		assertFalse(drink.run());
	}

	@Test
	void stateFollowsTheTrailToTheLocationItsValueNames()
	{
		GartaviaStateTracker tracker = get(GartaviaStateTracker.class);
		assertEquals(GartaviaState.STARTING, tracker.getState());
		varbit(TRAIL, 1);
		assertEquals(GartaviaState.PATHING, tracker.getState());
		assertSame(GartaviaTrap.TRAIL, tracker.findActiveTrap());
		client.getLocalPlayer().setWorldLocation(ObjectGroup.GATE.getLocation());
		assertEquals(GartaviaState.INSPECTING, tracker.getState());
		varbit(TRAIL, 2);
		assertEquals(GartaviaState.PATHING, tracker.getState());
		client.getLocalPlayer().setWorldLocation(ObjectGroup.BRIDGE.getLocation());
		assertEquals(GartaviaState.INSPECTING, tracker.getState());
		varbit(5766, 1);
		assertEquals(GartaviaState.FINISHING, tracker.getState());
		WorldPoint point = GartaviaStateTracker.trapPoints.get(1);
		GameObject burrow = new GameObject(30701, "Burrow", point, "");
		client.getObjects().add(burrow);
		assertSame(burrow, tracker.findObjectAt(point));
		assertNull(tracker.findObjectAt(GartaviaStateTracker.trapPoints.get(2)));
	}

	@Test
	void findingWalksToTheLastGroupAndThenToTheTrapPoint()
	{
		FindGartaviaTask find = get(FindGartaviaTask.class);
		assertTrue(find.run());
		assertNull(client.getDestination());
		varbit(TRAIL, 1);
		assertTrue(find.run());
		assertEquals(ObjectGroup.GATE.getLocation(), client.getDestination());
		client.setDestination(null);
		varbit(TRAIL, 2);
		assertTrue(find.run());
		assertEquals(ObjectGroup.BRIDGE.getLocation(), client.getDestination());
		client.setDestination(null);
		client.getLocalPlayer().setWorldLocation(ObjectGroup.BRIDGE.getLocation());
		assertTrue(find.run());
		varbit(5766, 3);
		assertTrue(find.run());
		assertEquals(GartaviaStateTracker.trapPoints.get(2), client.getDestination());
	}

	@Test
	void trackerKeepsObjectsFollowsTheTrailAndResets()
	{
		ObjectTracker tracker = get(ObjectTracker.class);
		assertEquals(Set.of(PendingTarget.DEBRIS.getPoint()), tracker.getTargetObjects().keySet());
		assertEquals(Set.of(new WorldPoint(3720, 3830, 0)), tracker.getFootprintObjects().keySet());
		assertEquals(Set.of(ObjectGroup.GATE.getLocation(), ObjectGroup.BRIDGE.getLocation()), tracker.getPointObjects().keySet());
		assertEquals(Set.of(GartaviaStateTracker.trapPoints.get(0)), tracker.getSpawnPointObjects().keySet());
		GameObject debris = new GameObject(30520, "Debris", new WorldPoint(3700, 3800, 0));
		run.eventBus.post(new GameObjectSpawned(debris));
		assertSame(debris, tracker.getTargetObjects().get(debris.getWorldLocation()));
		run.eventBus.post(new GameObjectDespawned(debris));
		assertEquals(1, tracker.getTargetObjects().size());
		run.eventBus.post(new GameStateChanged(GameState.LOADING));
		run.eventBus.post(new GameObjectSpawned(debris));
		run.eventBus.post(new GameStateChanged(GameState.LOGGED_IN));
		assertSame(debris, tracker.getTargetObjects().get(debris.getWorldLocation()));

		run.eventBus.post(new MenuOptionClicked(MenuAction.GAME_OBJECT_FIRST_OPTION, "", 82, 40));
		varbit(TRAIL, 1);
		assertEquals(GroupMarker.PATH, tracker.getActiveGroup());
		assertEquals(new TrailToSpot(TRAIL, 1, 30950), tracker.getActiveSpot());
		assertEquals(List.of(ObjectGroup.GATE), tracker.getGroups());
		assertEquals(Set.of(30952, 30953), tracker.getPendingIds());
		assertSame(PendingTarget.DEBRIS, tracker.getPendingAction());
		client.setVarbit(5767, 1);
		varbit(5766, 2);
		assertEquals(2, tracker.getCurrentVarbit());
		assertTrue(tracker.isInRegion());

		varbit(TRAIL, 0);
		assertNull(tracker.getActiveGroup());
		assertTrue(tracker.getGroups().isEmpty());
		varbit(TRAIL, 1);
		run.eventBus.post(new GameStateChanged(GameState.LOGIN_SCREEN));
		assertNull(tracker.getActiveGroup());
		assertNull(tracker.getPendingAction());
	}
}
