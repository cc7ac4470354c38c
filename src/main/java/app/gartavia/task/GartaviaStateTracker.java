/*
 * Picks the current step of a trap-checking loop from live game state: a nearby NPC's animation,
 * the injected ObjectTracker's group and varbit, varbit 5766, one varbit per trap, and the local
 * player's distance to a trap tile. getState tests these in a fixed order, and the first match
 * wins: harvesting, starting, finishing, then pathing or inspecting. findActiveTrap stores the
 * varbit value it reads on the matching GartaviaTrap constant, and getState later uses that value
 * to index the trap's locations. A static string table is filled once at class load and read by
 * index for an NPC name, two object actions and the public TEXT.
 */
package app.gartavia.task;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

public class GartaviaStateTracker {

    /**
     * Static fields initialise top to bottom, so this array must be declared before TEXT, which
     * reads slot 3 of it.
     */
    private static final String[] strings = decodeStrings();

    public static final String TEXT = strings[3];

    @Inject
    private ObjectTracker objectTracker;

    /**
     * Nine fixed tiles, all on plane 0; Arrays.asList gives a fixed-size list, so add or remove
     * throws.
     */
    public static final List<WorldPoint> trapPoints = Arrays.asList(
            new WorldPoint(3693, 3798, 0),
            new WorldPoint(3702, 3808, 0),
            new WorldPoint(3703, 3826, 0),
            new WorldPoint(3710, 3881, 0),
            new WorldPoint(3700, 3877, 0),
            new WorldPoint(3715, 3840, 0),
            new WorldPoint(3751, 3849, 0),
            new WorldPoint(3685, 3869, 0),
            new WorldPoint(3681, 3863, 0)
    );

    /**
     * Five consecutive item ids from 30519 to 30523, held in a fixed-size list.
     */
    public static final List<Integer> itemIds = Arrays.asList(30519, 30520, 30521, 30522, 30523);

    public GartaviaState getState() {
        final NPC nearestNpc = NPCs.getNearest(npc -> npc.getName().equals(strings[0]));
        // A matching NPC that plays any animation other than 7690 makes HARVESTING win over every
        // later check.
        if (isNotNull(nearestNpc) && intsDiffer(nearestNpc.getAnimation(), 7690)) {
            return GartaviaState.HARVESTING;
        }

        final GroupMarker activeGroup = objectTracker.getActiveGroup();
        final int buriedTrapVar = objectTracker.getCurrentVarbit();

        // There is no active group and the tracked varbit is zero, so no trap run is in progress.
        if (isNull(activeGroup) && isZero(buriedTrapVar)) {
            return GartaviaState.STARTING;
        }

        // This is tested before the trap search, so a positive varbit 5766 gives FINISHING even
        // while a trap varbit is set.
        if (isPositive(Vars.getBit(5766))) {
            return GartaviaState.FINISHING;
        }

        final GartaviaTrap activeTrap = findActiveTrap();
        if (isNull(activeTrap)) {
            return GartaviaState.STARTING;
        }

        // Heads for the location that the stored value leads to, else for the second one
        final WorldPoint[] locations = activeTrap.getLocations();
        // findActiveTrap returns only traps whose value is 1 or 2, so the index is 0 or 1; a value
        // of 2 reads locations[1].
        WorldPoint trapLocation = locations[activeTrap.getVarbitValue() - 1];
        if (isNull(trapLocation)) {
            trapLocation = locations[1];
        }
        // The limit is strict: 8 tiles away gives PATHING, while 7 or fewer gives INSPECTING.
        if (isGreater(trapLocation.distanceTo(Players.getLocal()), 7)) {
            return GartaviaState.PATHING;
        }

        return GartaviaState.INSPECTING;
    }

    /**
     * Walks the enum in declaration order and returns the first trap whose varbit is 1 or 2, after
     * storing that value on it. Traps checked before the match are set to -1, and traps after it
     * keep their old value. Returns null when no trap matches.
     */
    public GartaviaTrap findActiveTrap() {
        int bitValue;
        for (final GartaviaTrap trap : GartaviaTrap.values()) {
            if (intsEqual(bitValue = Vars.getBit(trap.getVarbit()), 1) || intsEqual(bitValue, 2)) {
                trap.setVarbitValue(bitValue);
                return trap;
            } else {
                trap.setVarbitValue(-1);
            }
        }
        return null;
    }

    /**
     * A null point returns null. Otherwise it returns the first object on that tile whose own
     * location equals the point and that passes hasAction for the two table action names.
     */
    public TileObject findObjectAt(final WorldPoint point) {
        if (isNull(point)) return null;
        return TileObjects.getFirstAt(point, obj ->
                isNonZero(toInt(obj.getWorldLocation().equals(point)))
                        && isNonZero(toInt(obj.hasAction(strings[1], strings[2])))
        );
    }

    /**
     * Fills the four slots in a fixed order, because callers read them by index.
     */
    private static String[] decodeStrings() {
        final String[] decoded = new String[4];
        decoded[0] = decryptDes("", "");
        decoded[1] = decryptXor("", "");
        decoded[2] = decryptDes("", "");
        decoded[3] = decryptXor("", "");
        return decoded;
    }

    /**
     * Hashes the password, keeps the first 8 bytes of the digest as the DES key, Base64-decodes
     * the text and decrypts it to UTF-8. On any exception it prints the stack trace and returns
     * null.
     */
    private static String decryptDes(String cipherText, String masterPassword) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(masterPassword.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decryptXor(String cipherText, String key) {
        final String decoded = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : decoded.toCharArray()) {
            // The key index wraps by modulo, so the key repeats: a 5-char text with a 2-char key
            // uses key chars 0, 1, 0, 1, 0.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean intsDiffer(int a, int b) {
        return a != b;
    }

    private static boolean intsEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }
}
