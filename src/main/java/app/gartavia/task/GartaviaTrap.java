package app.gartavia.task;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

// A trail as the state tracker reads it: value 1 of its varbit leads to locations[0], value 2 to locations[1]
@Getter
public enum GartaviaTrap
{
    TRAIL(5768, ObjectGroup.GATE.getLocation(), ObjectGroup.BRIDGE.getLocation());

    private final int varbit;
    private final WorldPoint[] locations;
    @Setter
    private int varbitValue = -1;

    GartaviaTrap(final int varbit, final WorldPoint... locations)
    {
        this.varbit = varbit;
        this.locations = locations;
    }
}
