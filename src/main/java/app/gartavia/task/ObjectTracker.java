/*
 * Keeps an index of the tile objects around a fixed set of map regions and tracks the progress of
 * a multi-step trail through varbits. Spawn and despawn events feed updateObject, which files each
 * object into at most one of four location-keyed maps; scanObjects seeds those maps from every
 * current object and schedules a readiness check and refresh on the client thread. On each varbit
 * change and game tick, refresh reads every group's trail varbits to pick the active group and
 * spot, gathers footprint ids for trails still in progress, and derives inRegion. A menu click on
 * one of the stored target names records a point, which becomes the pending action when inRegion
 * turns from false to true.
 */
package app.gartavia.task;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.MenuAction;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.GroundObjectDespawned;
import net.runelite.api.events.GroundObjectSpawned;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.TileObjects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class ObjectTracker {
	/**
	 * Assigned in the last static block, after initStrings, so nothing that runs during string
	 * setup may log.
	 */
	private static final Logger log;

	@Inject
	private OverlayManager overlayManager;
	public OverlayManager getOverlayManager(){ return overlayManager; }

	@Inject
	private ClientThread clientThread;
	public ClientThread getClientThread(){ return clientThread; }

	@Inject
	private Client client;
	public Client getClient(){ return client; }

	private static final List<Integer> mapRegionIds;
	static {
		// Compared against client.getMapRegions() in isInMapRegion; any single match makes the
		// tracker ready.
		mapRegionIds = ImmutableList.of(14652, 14651, 14908, 14907);
	}
	/**
	 * Set on login and on a scan, cleared by reload; refresh does nothing while it is false.
	 */
	private boolean ready;

	public boolean isReady(){
		return ready;
	}

	//spawn points
	private static final List<WorldPoint> spawnPoints;
	static {
		// The list is taken by reference, not copied.
		spawnPoints = GartaviaStateTracker.trapPoints;
	}

	List<WorldPoint> getSpawnPoints(){ return spawnPoints; }

	private static final Set<Integer> targetIds;
	static {
		// Copied into an immutable set at class load, so later changes to itemIds are not seen
		// here.
		targetIds = ImmutableSet.copyOf(GartaviaStateTracker.itemIds);
	}

	/**
	 * Clears run state only; the four object maps survive, and reload is what also empties them.
	 */
	private void reset()
	{
		log.debug(stringTable[3]);
		pendingIds.clear();
		groups.clear();

		activeSpot = null;
		activeGroup = null;
		currentVarbit = 0;
		inRegion = false;
		clickedPoint = null;
		pendingAction = null;
	}

	//types
	private final Map<WorldPoint, TileObject> targetObjects = new HashMap<>();
	/**
	 * Keyed by world location, so a second object at the same point replaces the first within a
	 * map.
	 */
	private final Map<WorldPoint, TileObject> footprintObjects;
	private final Map<WorldPoint, TileObject> pointObjects;
	private final Map<WorldPoint, TileObject> spawnPointObjects;
	public Map<WorldPoint, TileObject> getTargetObjects(){ return targetObjects; }
	public Map<WorldPoint, TileObject> getFootprintObjects(){ return footprintObjects; }
	public Map<WorldPoint, TileObject> getPointObjects(){ return pointObjects; }
	public Map<WorldPoint, TileObject> getSpawnPointObjects(){ return spawnPointObjects; }

	/**
	 * Filled by refresh and emptied only by reset, so ids from several refreshes accumulate.
	 */
	private final Set<Integer> pendingIds;
	public Set<Integer> getPendingIds(){ return pendingIds; }

	//active
	private final List<ObjectGroup> groups;
	/**
	 * Never set back to null by refresh itself; they hold the last match until reset runs.
	 */
	private TrailToSpot activeSpot;
	private GroupMarker activeGroup;
	private int currentVarbit;
	private boolean inRegion;

	/**
	 * Set only by clicks made while ready and outside the region, i.e. the click just before a run
	 * starts.
	 */
	private WorldPoint clickedPoint;
	private PendingTarget pendingAction;

	public ObjectTracker()
	{
		footprintObjects = new HashMap<>();
		pointObjects = new HashMap<>();
		spawnPointObjects = new HashMap<>();
		pendingIds = new HashSet<>();
		groups = Lists.newArrayList();
	}

	public TrailToSpot getActiveSpot(){ return activeSpot; }
	public GroupMarker getActiveGroup(){ return activeGroup; }
	public int getCurrentVarbit(){ return currentVarbit; }
	public boolean isInRegion(){ return inRegion; }
	public List<ObjectGroup> getGroups(){ return groups; }

	public WorldPoint getClickedPoint(){ return clickedPoint; }
	public PendingTarget getPendingAction(){ return pendingAction; }

	/**
	 * Returns the tracker to its just-built state; a later login or scan must set ready again.
	 */
	public void reload()
	{
		reset();
		clearObjects();
		ready = false;
	}

	private boolean isInMapRegion()
	{
		int[] regions = client.getMapRegions();
		// With four region ids and n loaded regions this makes at most 4n comparisons and stops at
		// the first match.
		for(int r : mapRegionIds){
			for(int id : regions){
				if(id == r){
					return true;
				}
			}
		}
		return false;
	}

	private void clearObjects() {
		targetObjects.clear();
		footprintObjects.clear();
		pointObjects.clear();
		spawnPointObjects.clear();
	}

	public void scanObjects()
	{
		if (client.getGameState() == GameState.LOGGED_IN)
		{
			// Deferred to the client thread; the scan below runs right away and does not depend on
			// the game state.
			clientThread.invokeLater(() -> {
				ready = isInMapRegion();
				refresh();
			});
		}
		TileObjects.getAll().forEach(o -> updateObject(null, o));
	}

	private void updateObject(TileObject oldObject, TileObject newObject)
	{
		// The old location is removed from all four maps because the caller does not say which map
		// held the object.
		if (oldObject != null)
		{
			WorldPoint oldPoint = oldObject.getWorldLocation();
			targetObjects.remove(oldPoint);
			footprintObjects.remove(oldPoint);
			pointObjects.remove(oldPoint);
			spawnPointObjects.remove(oldPoint);
		}

		if (newObject == null)
		{
			return;
		}

		// The order of checks sets precedence: target id, then group object id, then group
		// location, then spawn point; an object matching none is not stored.
		if (targetIds.contains(newObject.getId()))
		{
			targetObjects.put(newObject.getWorldLocation(), newObject);
		}
		else if(ObjectGroup.hasObjectId(newObject.getId()))
		{
			footprintObjects.put(newObject.getWorldLocation(), newObject);
		}
		else if(ObjectGroup.hasLocation(newObject.getWorldLocation())){
			pointObjects.put(newObject.getWorldLocation(), newObject);
		}
		else if(spawnPoints.contains(newObject.getWorldLocation()))
		{
			spawnPointObjects.put(newObject.getWorldLocation(), newObject);
		}
	}

	private void refresh(){
		if(!isReady()) return;
		boolean pending = false;
		boolean prevInRegion = inRegion;
		for(ObjectGroup group : ObjectGroup.values())
		{
			for(TrailToSpot spot : group.getTrails())
			{
				int varbitValue = client.getVarbitValue(spot.getVarbitId());
				// The loop keeps going after a match, so when two trails match, the one visited
				// last across all groups becomes active.
				if(varbitValue == spot.getValue())
				{
					activeGroup = group.getMarker();
					activeSpot = spot;
					if(!groups.contains(group)){
						groups.add(group);
					}
				}
				else if(varbitValue > 0)
				{
					pendingIds.addAll(spot.getFootprintIds());
					pending = true;
				}
			}
		}

		currentVarbit = client.getVarbitValue(5766);
		int regionIndex = client.getVarbitValue(5767);
		// True when the second varbit is positive or when any group has become active since the
		// last reset.
		inRegion = (regionIndex > 0 || activeGroup != null);

		// nothing left pending while active: the run is over
		boolean exit = !pending && inRegion;
		// Computed before the exit check, so when exit also holds in this call, reset clears the
		// new pending action again.
		if(!prevInRegion && inRegion){
			pendingAction = PendingTarget.fromPoint(clickedPoint);
		}

		if (exit){
			reset();
		}
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event)
	{
		switch (event.getGameState())
		{
			case LOADING:
				// The scene is rebuilt during loading and spawn events refill the maps afterwards.
				clearObjects();
				break;
			case LOGGED_IN:
				ready = isInMapRegion();
				break;
			case LOGIN_SCREEN:
			case LOGGING_IN:
				// LOGIN_SCREEN falls through to LOGGING_IN; both reset run state but keep the
				// object maps.
				reset();
		}
	}

	@Subscribe
	public void onVarbitChanged(VarbitChanged event)
	{
		refresh();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		// Runs on every tick as well as on varbit changes, so state also updates when no varbit
		// event arrives.
		refresh();
	}

	@Subscribe
	public void onMenuOptionClicked(MenuOptionClicked click)
	{
		if(!ready || inRegion){
			return;
		}
		// Only the first option on a game object is recorded; other actions on the same names are
		// ignored.
		if(click.getMenuAction() != MenuAction.GAME_OBJECT_FIRST_OPTION){
			return;
		}

		// Tags are stripped so colour markup in the menu text does not defeat the exact equality
		// checks.
		String target = Text.removeTags(click.getMenuTarget());
		if (target.equals(stringTable[0]) || target.equals(stringTable[1]) || target.equals(stringTable[2]))
		{
			// For game-object entries, param0 and param1 are scene coordinates, turned into a
			// world point on the current plane.
			clickedPoint = WorldPoint.fromScene(client, click.getParam0(), click.getParam1(), client.getPlane());
		}
	}


	@Subscribe
	public void onGameObjectSpawned(GameObjectSpawned event)
	{
		updateObject(null, event.getGameObject());
	}

	@Subscribe
	public void onGameObjectDespawned(GameObjectDespawned event)
	{
		// Despawn passes the object as old with no replacement, so it is only removed.
		updateObject(event.getGameObject(), null);
	}

	@Subscribe
	public void onGroundObjectSpawned(GroundObjectSpawned event)
	{
		updateObject(null, event.getGroundObject());
	}

	@Subscribe
	public void onGroundObjectDespawned(GroundObjectDespawned event)
	{
		updateObject(event.getGroundObject(), null);
	}


	// menu targets (0-2) and the reset debug message (3)
	private static String[] stringTable;
	/**
	 * Static blocks run in source order, so this one runs after the region, spawn-point and id
	 * sets are built.
	 */
	static
	{
		initStrings();
		log = LoggerFactory.getLogger(ObjectTracker.class);
	}

	private static void initStrings(){
		stringTable = new String[4];
		stringTable[0] = decodeXor("", "");
		stringTable[1] = decryptAes("", "");
		stringTable[2] = decryptDes("", "");
		stringTable[3] = decryptAes("", "");
	}

	private static String decryptDes(String s, String s2) {
		try {
			// The key is the first 8 bytes of a digest of s2, and s is Base64-decoded before DES
			// decryption.
			SecretKey secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure is printed and the method returns null, which leaves that table slot
			// null.
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptAes(String s, String s2) {
		try {
			// Uses the whole digest as the key, unlike the DES variant, and returns null on any
			// exception.
			SecretKey secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decodeXor(String s, String s2) {
		// The Base64 bytes are read as UTF-8 text before XOR, so the XOR works on chars, not raw
		// bytes; no exception is caught here.
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] cArray = s2.toCharArray();
		int n = 0;
		for (char c : s.toCharArray()) {
			// The key repeats: with a 3-char key, char 5 uses cArray[5 % 3], which is cArray[2].
			stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
			n++;
		}
		return String.valueOf(stringBuilder);
	}

}
