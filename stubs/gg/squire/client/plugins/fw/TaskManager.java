// Stand-in for the client's task manager: each tick runs the tasks by priority, highest first, until one acts.
package gg.squire.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager
{
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	private final List<Task> tasks = new ArrayList<>();

	// the name of the last task that acted
	@Getter
	private String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> describe(t).priority()).reversed());
	}

	public void clear()
	{
		tasks.clear();
	}

	public void run()
	{
		for (Task task : List.copyOf(tasks))
		{
			try
			{
				if (task.run())
				{
					currentTask = describe(task).name();
					return;
				}
			}
			catch (RuntimeException e)
			{
				log.error("Task {} failed", describe(task).name(), e);
				return;
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
