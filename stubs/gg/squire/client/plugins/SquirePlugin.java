// Stand-in for the client's task plug-in base: startUp() makes the plug-in's tasks through its injector,
// shutDown() drops them; onStart() and onStop() are the plug-in's.
package gg.squire.client.plugins;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskManager;
import gg.squire.client.util.Log;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	@Getter
	private final TaskManager manager = new TaskManager();

	@Getter
	@Setter
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	public void startUp()
	{
		for (Class<?> type : tasks())
		{
			manager.add((Task) injector.getInstance(type));
		}
		onStart();
	}

	@Override
	public void shutDown()
	{
		manager.clear();
		onStop();
	}

	public void forceStop()
	{
		Log.info("Stopping " + getClass().getSimpleName());
		shutDown();
	}
}
