package app.gartavia.task;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import squire.gg.hunter.SquireGartaviaConfig;

@TaskDesc(name = "Drinking stamina potion", priority = 1)
public class DrinkStaminaTask extends Task {

    private static String[] strings;

    @Inject
    private SquireGartaviaConfig config;

    private static String decodeXor ( String s, String s1 ) {
        s = new String( Base64.getDecoder().decode( s.getBytes( StandardCharsets.UTF_8 ) ), StandardCharsets.UTF_8 );
        StringBuilder result = new StringBuilder();
        char[] key = s1.toCharArray();
        int j = ints[0];
        for ( char c : s.toCharArray() ) result.append( (char) (c ^ key[ j++ % key.length ]) );
        return String.valueOf( result );
    }

    @Override
    public boolean run () {
        if ( config.useEnergyRestoration() == RestorationSource.NONE ) { return ints[0] != 0; }

        Item item = Inventory.getFirst( config.useEnergyRestoration().getItemIds() );
        if ( isNull( item ) ) return ints[0]!=0;

        if ( ints[0] == ( Movement.isWalking() ? 1 : 0 ) ) return ints[0]!=0;

        if ( Movement.getRunEnergy() < ints[1] && ints[0] == ( Movement.isStaminaBoosted() ? 1 : 0 ) ) {
            item.interact( strings[ints[0]] );
            sleep( ints[2] );
            return ints[3] != 0;
        }

        return ints[0] != 0;
    }

    private static void initInts() {
        ints = new int[1 * 4];
        ints[0] = ( (22 ^ 52) & ~(47 ^ 13) ) ^ 0;
        ints[1] = 187 ^ 163 ^ ( (26 ^ 48) );
        ints[2] = "  ".length();
        ints[3] = "".length() + 1;
    }

    private static void initStrings() {
        strings = new String[1 * ints[3]];
        strings[ints[0]] = decodeXor( "", "" );
    }

    static {
        initInts();
        initStrings();
    }

    private static int[] ints;

    private static boolean isNull ( Object o ) {
        return o == null;
    }
}
