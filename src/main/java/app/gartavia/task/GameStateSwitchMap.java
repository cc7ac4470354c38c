/*
 * Maps a GameState ordinal to a case number: HOPPING to 1, LOGGING_IN to 2 and LOADING to 3. Every
 * other state stays 0, and the array is filled once at class load.
 */
package app.gartavia.task;

import net.runelite.api.GameState;

class GameStateSwitchMap {
    static final int[] $SwitchMap$net$runelite$api$GameState = new int[GameState.values().length];

    static {
        GameStateSwitchMap.initIndexes();
    }

    private static void initIndexes() {
        GameStateSwitchMap.$SwitchMap$net$runelite$api$GameState[GameState.HOPPING.ordinal()] = " ".length();
        GameStateSwitchMap.$SwitchMap$net$runelite$api$GameState[GameState.LOGGING_IN.ordinal()] = "  ".length();
        GameStateSwitchMap.$SwitchMap$net$runelite$api$GameState[GameState.LOADING.ordinal()] = "   ".length();
    }
}
