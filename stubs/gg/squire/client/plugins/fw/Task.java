// Stand-in for the client's tasks: run() gives true when the task acted, which ends the tick.
package gg.squire.client.plugins.fw;

public abstract class Task
{
	public abstract boolean run();

	protected static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
