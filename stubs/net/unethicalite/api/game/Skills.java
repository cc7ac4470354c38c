// Stand-in for the client API's skill levels of the stand-in world's player.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;

public class Skills
{
	public static int getBoostedLevel(Skill skill)
	{
		return Client.get().getBoostedSkillLevel(skill);
	}
}
