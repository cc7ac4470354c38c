// Stand-in for the client's kind of settings interface.
package net.runelite.client.config;

public interface Config
{
}
