// Stand-in for the client's thread: the stand-in client has one thread, so the work runs at once.
package net.runelite.client.callback;

import javax.inject.Singleton;

@Singleton
public class ClientThread
{
	public void invokeLater(Runnable runnable)
	{
		runnable.run();
	}
}
