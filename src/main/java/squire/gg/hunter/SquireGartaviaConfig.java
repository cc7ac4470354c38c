package squire.gg.hunter;

import app.gartavia.task.RestorationSource;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiregartavia")
public interface SquireGartaviaConfig extends Config {

  @ConfigItem(keyName = "useHerbSack", name = "Use herb sack", description = "Empties a herb sack when banking")
  default boolean useHerbSack() {
    return false;
  }

  @ConfigItem(keyName = "useEnergyRestoration", name = "Energy restoration", description = "What restores run energy")
  default RestorationSource useEnergyRestoration() {
    return RestorationSource.NONE;
  }

  @ConfigItem(keyName = "quantity", name = "Quantity", description = "How many restoration items to withdraw")
  default int quantity() {
    return 1;
  }
}
