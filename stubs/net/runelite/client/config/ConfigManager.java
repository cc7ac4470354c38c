// Stand-in for the client's settings manager: each item answers the value the client set, else its default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			Object value = item == null ? null : values.get(group + "." + item.keyName());
			// The object set for a key comes back unchanged, so it must already have the method's
			// return type; the client's manager stores values as text and converts them back.
			return value != null ? value : InvocationHandler.invokeDefault(proxy, method, args);
		}));
	}
}
