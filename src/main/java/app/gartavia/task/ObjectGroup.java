package app.gartavia.task;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

// The search spots of a trail: the spot at a trap's locations[v-1] has the trail (varbit, v)
@Getter
public enum ObjectGroup
{
    GATE(new WorldPoint(3724, 3822, 0), GroupMarker.PATH, new TrailToSpot(5768, 1, 30950)),
    BRIDGE(new WorldPoint(3688, 3858, 0), GroupMarker.SHORTCUT, new TrailToSpot(5768, 2, 30952));

    private final WorldPoint location;
    private final GroupMarker marker;
    private final List<TrailToSpot> trails;

    ObjectGroup(final WorldPoint location, final GroupMarker marker, final TrailToSpot... trails)
    {
        this.location = location;
        this.marker = marker;
        this.trails = Arrays.asList(trails);
    }

    static boolean hasObjectId(final int id)
    {
        return Arrays.stream(values()).flatMap(group -> group.trails.stream()).anyMatch(trail -> trail.getFootprintIds().contains(id));
    }

    static boolean hasLocation(final WorldPoint point)
    {
        return Arrays.stream(values()).anyMatch(group -> group.location.equals(point));
    }
}
