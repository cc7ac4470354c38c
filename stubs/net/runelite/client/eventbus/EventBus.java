// Stand-in for the client's event bus: posts an event to each registered @Subscribe method that takes its type;
// a subscriber's exception is logged and delivery goes on.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

	public void register(Object object)
	{
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		subscribers.put(object, methods);
	}

	public void unregister(Object object)
	{
		subscribers.remove(object);
	}

	public void post(Object event)
	{
		for (Map.Entry<Object, List<Method>> subscriber : new ArrayList<>(subscribers.entrySet()))
		{
			for (Method method : subscriber.getValue())
			{
				// This stub uses an instance check, so a method taking a supertype also gets
				// subclass events; the client looks up subscribers by the event's exact class.
				if (!method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.invoke(subscriber.getKey(), event);
				}
				catch (InvocationTargetException e)
				{
					log.error("Uncaught exception in event subscriber {}", method, e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
