/*
 * Holds an immutable triple of a varbit id, an expected value and a footprint id. equals compares
 * all three fields and hashCode is consistent with it, so instances can serve as set members or
 * map keys.
 */
package app.gartavia.task;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import lombok.Data;

@Data
public final class TrailToSpot
{
    private final int varbitId;
    private final int value;
    private final int footprint;

    /**
     * Returns the footprint id and the id after it; for example, footprint 100 gives {100, 101}.
     */
    Set<Integer> getFootprintIds()
    {
        return ImmutableSet.of(footprint, footprint+1);
    }

    public TrailToSpot(final int varbitId, final int value, final int footprint)
    {
        this.varbitId = varbitId;
        this.value = value;
        this.footprint = footprint;
    }

    /**
     * Returns true only for another TrailToSpot with the same three fields. null fails the
     * instanceof check and gives false.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (isSame(o, this)) {
            return " ".length() != 0;
        }
        if (isZero(o instanceof TrailToSpot ? 1 : 0)) {
            return "".length() != 0;
        }
        final TrailToSpot trailToSpot = (TrailToSpot)o;
        if (differs(this.getVarbitId(), trailToSpot.getVarbitId())) {
            return "".length() != 0;
        }
        if (differs(this.getValue(), trailToSpot.getValue())) {
            return "".length() != 0;
        }
        if (differs(this.getFootprint(), trailToSpot.getFootprint())) {
            return "".length() != 0;
        }
        return " ".length() != 0;
    }

    private static boolean isSame(final Object o, final Object other) {
        return o == other;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean differs(final int n, final int other) {
        return n != other;
    }

    @Override
    public int hashCode() {
        // Starts from 1 and folds in each field with multiplier 59. Equal objects thus get equal
        // hashes, and any int overflow simply wraps.
        final int prime = 59;
        return ((" ".length() * prime + this.getVarbitId()) * prime + this.getValue()) * prime + this.getFootprint();
    }
}
