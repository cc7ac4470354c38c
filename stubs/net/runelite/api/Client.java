// Stand-in for the game client, which can't be had: it holds the one small in-memory game world
// that the client's part fills in, and that the injected Client and the static API classes read.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Client
{
	private static Client current;

	private GameState gameState = GameState.LOGIN_SCREEN;
	private int[] mapRegions = new int[0];
	private int plane;
	private int baseX;
	private int baseY;
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Player localPlayer = new Player();
	private int runEnergy;
	private boolean staminaBoosted;
	private final List<TileObject> objects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private boolean bankOpen;
	private WorldPoint destination;
	// what was walked to or interacted with, for a run to print
	private final List<String> interactions = new ArrayList<>();

	public Client()
	{
		current = this;
	}

	// the world that the static API classes read: the one made last
	public static Client get()
	{
		return current;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVarbit(int varbit, int value)
	{
		varbits.put(varbit, value);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, 1);
	}

	public void interacted(String what)
	{
		interactions.add(what);
	}

	// the player is on the way to a destination not reached yet
	public boolean isWalking()
	{
		return destination != null && !destination.equals(localPlayer.getWorldLocation());
	}

	// one game tick: the player walks two tiles towards the destination
	public void tick()
	{
		for (int step = 0; step < 2 && isWalking(); step++)
		{
			WorldPoint at = localPlayer.getWorldLocation();
			localPlayer.setWorldLocation(new WorldPoint(at.getX() + Integer.signum(destination.getX() - at.getX()),
				at.getY() + Integer.signum(destination.getY() - at.getY()), at.getPlane()));
		}
	}
}
