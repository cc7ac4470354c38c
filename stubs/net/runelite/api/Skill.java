// Stand-in for the client's skills.
package net.runelite.api;

public enum Skill
{
	AGILITY
}
