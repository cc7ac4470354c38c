package app.gartavia.task;

import lombok.Getter;

// What restores run energy
public enum RestorationSource
{
    NONE(),
    STAMINA_POTION(12625, 12627, 12629, 12631);

    @Getter
    private final int[] itemIds;

    RestorationSource(final int... itemIds)
    {
        this.itemIds = itemIds;
    }
}
