package squire.gg.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.gartavia.task.GroupMarker;
import app.gartavia.task.ObjectTracker;
import app.gartavia.task.RestorationSource;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

import squire.gg.hunter.overlay.GartaviaInfoBox;

class PluginTest
{
	private final ExampleClient run = new ExampleClient(ExampleClient.world());
	private final ObjectTracker tracker = run.injector.getInstance(ObjectTracker.class);
	private final List<Overlay> overlays = run.injector.getInstance(OverlayManager.class).getOverlays();

	@Test
	void startAddsTheOverlayScansTheWorldAndSchedulesTheTasks()
	{
		assertTrue(overlays.get(0) instanceof GartaviaInfoBox);
		assertEquals(1, tracker.getTargetObjects().size());
		run.tick();
		assertEquals("Banking", run.plugin.getManager().getCurrentTask());
		run.client.setVarbit(ExampleClient.TRAIL_VARBIT, 1);
		run.eventBus.post(new VarbitChanged());
		assertEquals(GroupMarker.PATH, tracker.getActiveGroup());
	}

	@Test
	void stopResetsTheRunAndUnregistersTheTracker()
	{
		run.client.setVarbit(ExampleClient.TRAIL_VARBIT, 1);
		run.tick();
		run.stop();
		assertNull(run.plugin.getStarted());
		assertFalse(run.plugin.isActive());
		assertEquals(0, SquireGartaviaPlugin.getCaughtCount());
		assertNull(tracker.getActiveGroup());
		assertTrue(tracker.getPointObjects().isEmpty());
		assertTrue(overlays.isEmpty());
		run.eventBus.post(new GameObjectSpawned(new GameObject(30519, "Debris", new WorldPoint(3700, 3800, 0))));
		assertTrue(tracker.getTargetObjects().isEmpty());
	}

	@Test
	void settingsReachTheTasks()
	{
		run.injector.getInstance(ConfigManager.class)
			.setConfiguration(ExampleClient.GROUP, "useEnergyRestoration", RestorationSource.NONE);
		run.tick();
		assertFalse(run.plugin.isInAction());
		assertEquals("Finding Gartavia", run.plugin.getManager().getCurrentTask());
	}

	@Test
	void overlayDrawsItsPanelUnlessPaintIsDisabled()
	{
		run.tick();
		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
		assertEquals(278, overlays.get(0).render(image.createGraphics()).width);
		run.plugin.setPaintDisabled(true);
		assertNull(overlays.get(0).render(image.createGraphics()));
	}
}
