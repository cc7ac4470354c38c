// Stand-in for the client's VarbitChanged event.
package net.runelite.api.events;

public class VarbitChanged
{
}
