// Stand-in for the client's menu actions.
package net.runelite.api;

public enum MenuAction
{
	GAME_OBJECT_FIRST_OPTION
}
