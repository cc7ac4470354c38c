package app.gartavia.task;

import com.google.common.collect.Iterables;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDesc(name = "Finding Gartavia")
public class FindGartaviaTask extends Task {

    private final SquireGartaviaPlugin plugin;

    private final GartaviaStateTracker stateTracker;

    private final SupplyCheckTask supplyCheck;

    private final SquireGartaviaConfig config;

    @Inject
    private ObjectTracker objectTracker;

    private static void initInts () {

        ints = new int[ 17 ];

        ints[ 0 ] = 0;
        ints[ 1 ] = 1;
        ints[ 2 ] = 7;
        ints[ 3 ] = 5;
        ints[ 4 ] = 70;
        ints[ 5 ] = 2;
        ints[ 6 ] = 3;
        ints[ 7 ] = 5766;
        ints[ 8 ] = 4;
        ints[ 9 ] = 6;
        ints[ 10 ] = 8;
        ints[ 11 ] = 9;
        ints[ 12 ] = 10;
        ints[ 13 ] = 11;
        ints[ 14 ] = 12;
        ints[ 15 ] = 13;
        ints[ 16 ] = 14;
    }

    @Inject
    public FindGartaviaTask ( SquireGartaviaPlugin plugin , SquireGartaviaConfig config , GartaviaStateTracker stateTracker , SupplyCheckTask supplyCheck ) {
        this.plugin = plugin;
        this.config = config;
        this.stateTracker = stateTracker;
        this.supplyCheck = supplyCheck;
    }

    @Override
    public boolean run () {
        if ( plugin.isInAction() ) { return ints[ 0 ] != 0; }

        if ( Bank.isOpen() ) { return ints[ 0 ] != 0; }

        if ( config.useHerbSack() && Inventory.contains( item -> item.getName().toLowerCase().contains( strings[ ints[ 14 ] ] ) && item.hasAction( strings[ ints[ 15 ] ] ) ) ) {
            Inventory.getFirst( item -> item.getName().toLowerCase().contains( strings[ ints[ 13 ] ] ) ).interact( strings[ ints[ 0 ] ] );
            return ints[ " ".length() ] != 0;
        }

        if ( ints[ 0 ] == (Movement.shouldWalk() ? 1 : 0) ) { return ints[ 0 ] != 0; }

        var state = stateTracker.getState();
        var groups = objectTracker.getGroups();

        switch ( state ) {
            case STARTING:
                TileObject debris = TileObjects.getNearest( object -> GartaviaStateTracker.itemIds.contains( object.getId() ) && object.hasAction( strings[ ints[ 12 ] ] ) );
                if ( isNotNull( debris ) ) {
                    WorldPoint dst = debris.getWorldLocation();
                    if ( isLess( dst.distanceTo( Players.getLocal() ), ints[ 2 ] ) ) {
                        interactObject( debris , strings[ ints[ 1 ] ] );
                    }
                    else {
                        Movement.walkTo( dst );
                    }
                }
                break;

            case PATHING:
                WorldPoint destination = Iterables.getLast( groups ).getLocation();
                TileObject groupObject = objectTracker.getPointObjects().get( destination );
                if ( isSameRef( objectTracker.getActiveGroup(), GroupMarker.SHORTCUT ) && isGreater( groupObject.distanceTo( Players.getLocal() ), ints[ 3 ] ) ) {
                    TileObject shortcut = TileObjects.getNearest( o -> { return o.hasAction( strings[ ints[ 10 ] ] ) && o.getName().equals( strings[ ints[ 11 ] ] ); } );
                    if ( isNotNull( shortcut ) && isGreaterOrEqual( Skills.getBoostedLevel( Skill.AGILITY ), ints[ 4 ] ) && isLess( shortcut.distanceTo( groupObject ), groupObject.distanceTo( Players.getLocal() ) ) ) {
                        shortcut.interact( strings[ ints[ 5 ] ] );
                        return ints[ " ".length() ] != 0;
                    }
                }
                Movement.setDestination( destination );
                break;

            case HARVESTING:
                var npc = NPCs.getNearest( candidate -> {
                    return candidate.getName().equals( strings[ ints[ 9 ] ] );
                } );
                if ( ints[ " ".length() ] == ( (isNull( npc ) ? 1 : 0) ) ) {
                    break;
                }

                npc.interact( strings[ ints[ 3 ] ] );
                break;

            case FINISHING:
                WorldPoint trap = GartaviaStateTracker.trapPoints.get( Vars.getBit( ints[ 7 ] ) - " ".length() );
                TileObject trapObj = stateTracker.findObjectAt( trap );

                if ( ints[ " ".length() ] == ( (isLess( trap.distanceTo( Players.getLocal() ), ints[ 2 ] ) ? 1 : 0) ) ) {
                    interactObject( trapObj , strings[ ints[ 8 ] ] );
                }
                else {
                    Movement.setDestination( trap );
                }
                break;

            case INSPECTING:
                TileObject gate = TileObjects.getNearest( Iterables.getLast( groups ).getLocation(), o -> {
                    return o.hasAction( strings[ ints[ 2 ] ] );
                } );
                if ( isNull( gate ) ) {
                    break;
                }
                System.out.println( gate.getWorldLocation() );
                gate.interact( strings[ ints[ 6 ] ] );
                break;
        }
        return ints[ " ".length() ] != 0;
    }

    private void interactObject ( TileObject object , String s ) {
        if ( isNotNull( object ) ) object.interact( s );
    }

    private static boolean isGreaterOrEqual ( int n , int n2 ) {
        return n >= n2;
    }

    private static boolean isSameRef ( Object o , Object o2 ) {
        return o == o2;
    }

    private static boolean isLess ( int n , int n2 ) {
        return n < n2;
    }

    private static boolean isNotNull ( Object o ) {
        return o != null;
    }

    private static boolean isGreater ( int n , int n2 ) {
        return n > n2;
    }

    private static boolean isNull ( Object o ) {
        return o == null;
    }

    private static void initStrings () {
        strings = new String[ ints[ 16 ] ];
        strings[ ints[ 0 ] ] = $decryptDes( "", "" );
        strings[ ints[ 1 ] ] = $decryptCipher( "", "" );
        strings[ ints[ 5 ] ] = $decodeXor( "", "" );
        strings[ ints[ 6 ] ] = $decryptDes( "", "" );
        strings[ ints[ 8 ] ] = $decryptCipher( "", "" );
        strings[ ints[ 3 ] ] = $decodeXor( "", "" );
        strings[ ints[ 9 ] ] = $decryptCipher( "", "" );
        strings[ ints[ 2 ] ] = $decryptDes( "", "" );
        strings[ ints[ 10 ] ] = $decryptDes( "", "" );
        strings[ ints[ 11 ] ] = $decryptDes( "", "" );
        strings[ ints[ 12 ] ] = $decryptCipher( "", "" );
        strings[ ints[ 13 ] ] = $decryptDes( "", "" );
        strings[ ints[ 14 ] ] = $decryptDes( "", "" );
        strings[ ints[ 15 ] ] = $decodeXor( "", "" );
    }

    private static String $decodeXor ( String s , String k ) {
        s = new String( Base64.getDecoder().decode( s.getBytes( StandardCharsets.UTF_8 ) ), StandardCharsets.UTF_8 );
        StringBuilder result = new StringBuilder();
        char[] key = k.toCharArray();
        int j = ints[ 0 ];
        for ( char c : s.toCharArray() ) result.append( (char) (c ^ key[ j++ % key.length ]) );
        return String.valueOf( result );
    }

    private static String $decryptDes ( String s , String k ) {
        try {
            byte[] messageDigestValue = MessageDigest.getInstance( "" ).digest( k.getBytes( StandardCharsets.UTF_8 ) );
            SecretKeySpec key = new SecretKeySpec( Arrays.copyOf( messageDigestValue, ints[ 10 ] ), "DES" );
            Cipher cipher = Cipher.getInstance( "DES" );
            cipher.init( ints[ 5 ], key );
            return new String( cipher.doFinal( Base64.getDecoder().decode( s.getBytes( StandardCharsets.UTF_8 ) ) ), StandardCharsets.UTF_8 );
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String $decryptCipher ( String s , String k ) {
        try {
            SecretKeySpec key = new SecretKeySpec( MessageDigest.getInstance( "" ).digest( k.getBytes( StandardCharsets.UTF_8 ) ), "" );
            Cipher cipher = Cipher.getInstance( "" );
            cipher.init( ints[ 5 ], key );
            return new String( cipher.doFinal( Base64.getDecoder().decode( s.getBytes( StandardCharsets.UTF_8 ) ) ), StandardCharsets.UTF_8 );
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
        }
        return null;
    }

    private static int[] ints;
    private static String[] strings;
    private final static Logger log = LoggerFactory.getLogger( FindGartaviaTask.class );

    static {
        initInts();
        initStrings();
    }

}
