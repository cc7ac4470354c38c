// The client's part, as the client itself can't be had: loads SquireGartaviaPlugin as the client loads a plug-in,
// into a small stand-in world, then starts it, ticks it and stops it. The tests share its wiring.
package squire.gg.hunter;

import app.gartavia.task.GartaviaStateTracker;
import app.gartavia.task.ObjectGroup;
import app.gartavia.task.PendingTarget;
import app.gartavia.task.RestorationSource;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.GroundObject;
import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.GroundObjectSpawned;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

public class ExampleClient
{
	public static final String GROUP = "squiregartavia";
	public static final int TRAIL_VARBIT = 5768;

	public final Client client;
	public final SquireGartaviaPlugin plugin = new SquireGartaviaPlugin();
	public final Injector injector;
	public final EventBus eventBus;

	// a small world in the plug-in's map regions: logged in, a few tiles from the bank, stamina potions in the bank
	public static Client world()
	{
		Client client = new Client();
		client.setGameState(GameState.LOGGED_IN);
		client.setMapRegions(new int[]{14651, 14652, 14907, 14908});
		client.setBaseX(3648);
		client.setBaseY(3776);
		client.getLocalPlayer().setWorldLocation(new WorldPoint(3746, 3810, 0));
		client.getBoostedLevels().put(Skill.AGILITY, 70);
		client.setRunEnergy(30);
		client.getBank().add(new Item(12625, "Stamina potion(4)", 5, "Drink"));
		client.getObjects().addAll(List.of(
			new GameObject(30519, "Debris", PendingTarget.DEBRIS.getPoint(), "Search"),
			new GroundObject(30950, "Footprints", new WorldPoint(3720, 3830, 0), "Inspect"),
			new GameObject(30600, "Rocks", ObjectGroup.GATE.getLocation(), "Inspect"),
			new GameObject(30601, "Bridge", ObjectGroup.BRIDGE.getLocation(), "Inspect"),
			new GameObject(30700, "Burrow", GartaviaStateTracker.trapPoints.get(0), "Inspect")));
		return client;
	}

	// loads the plug-in as a module of a child injector, registers it on the event bus and starts it
	public ExampleClient(Client client)
	{
		this.client = client;
		Injector parent = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
		injector = parent.createChildInjector(binder -> binder.bind(SquireGartaviaPlugin.class).toInstance(plugin), plugin);
		ConfigManager settings = injector.getInstance(ConfigManager.class);
		settings.setConfiguration(GROUP, "useEnergyRestoration", RestorationSource.STAMINA_POTION);
		settings.setConfiguration(GROUP, "quantity", 2);
		eventBus = injector.getInstance(EventBus.class);
		eventBus.register(plugin);
		plugin.startUp();
	}

	public void tick()
	{
		eventBus.post(new GameTick());
		client.tick();
		plugin.getManager().run();
	}

	public void stop()
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
	}

	public static void main(String[] args) throws IOException
	{
		ExampleClient run = new ExampleClient(world());
		GartaviaStateTracker tracker = run.injector.getInstance(GartaviaStateTracker.class);
		run.eventBus.post(new ChatMessage("Welcome"));
		// a click on the debris, where a run begins
		run.eventBus.post(new MenuOptionClicked(MenuAction.GAME_OBJECT_FIRST_OPTION, "", 82, 40));
		for (int tick = 1; tick <= 20; tick++)
		{
			if (tick == 8)
			{
				// the game's part: the debris shows the trail to its first spot, and footprints appear
				run.client.setVarbit(TRAIL_VARBIT, 1);
				run.eventBus.post(new GroundObjectSpawned(new GroundObject(30952, "Footprints", new WorldPoint(3700, 3850, 0))));
			}
			if (tick == 12)
			{
				// the game's part: the trail leads on to the first trap point
				run.client.setVarbit(5766, 1);
			}
			run.tick();
			if ("Drinking stamina potion".equals(run.plugin.getManager().getCurrentTask()))
			{
				// the game's part: the potion boosts the run energy
				run.client.setStaminaBoosted(true);
			}
			System.out.printf("tick %2d %s %-10s %-17s %s%n", tick, run.client.getLocalPlayer().getWorldLocation(),
				tracker.getState(), run.plugin.getManager().getCurrentTask(), run.client.getInteractions());
			run.client.getInteractions().clear();
		}
		BufferedImage image = new BufferedImage(300, 180, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		run.injector.getInstance(OverlayManager.class).getOverlays().forEach(overlay -> overlay.render(graphics));
		graphics.dispose();
		File png = new File("target/gartavia-overlay.png");
		png.getParentFile().mkdirs();
		ImageIO.write(image, "png", png);
		System.out.println("overlay: " + png.getAbsolutePath());
		run.stop();
	}
}
