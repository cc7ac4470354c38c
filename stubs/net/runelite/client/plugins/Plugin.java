// Stand-in for the client's plug-in base: a Guice module (so a plug-in's @Provides methods serve its injector)
// and a pf4j extension point; the client starts and stops it.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import javax.inject.Inject;

import org.pf4j.ExtensionPoint;

public abstract class Plugin implements Module, ExtensionPoint
{
	@Inject
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp()
	{
	}

	public void shutDown()
	{
	}
}
