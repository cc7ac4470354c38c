// Stand-in for the client's plug-in descriptor annotation.
package net.runelite.client.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginDescriptor
{
	/**
	 * Only the name is kept; the client's annotation also has description and tags.
	 */
	String name();
}
