package app.gartavia.task;

import java.util.Arrays;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

// The start points at which a click can begin a run
public enum PendingTarget
{
    DEBRIS(new WorldPoint(3730, 3816, 0));

    @Getter
    private final WorldPoint point;

    PendingTarget(final WorldPoint point)
    {
        this.point = point;
    }

    static PendingTarget fromPoint(final WorldPoint point)
    {
        return Arrays.stream(values()).filter(target -> target.point.equals(point)).findFirst().orElse(null);
    }
}
