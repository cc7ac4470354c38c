/*
 * Runs as a task that only acts in the STARTING state and marks the plugin as in action when
 * supplies are short. Supplies are short when the configured energy-restoration items are missing,
 * or when 5 or fewer inventory slots are free. Each case logs one of two messages that are decoded
 * at class load. run returns false on every path.
 */
package app.gartavia.task;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDesc(name = "Checking Supplies", priority = 1337)
public class SupplyCheckTask extends Task {

    /**
     * Decoded once at class load: slot 0 is logged for missing restoration items, slot 1 for a
     * full inventory.
     */
    private static final String[] logMessages = decodeMessages();

    private final SquireGartaviaPlugin plugin;
    private final SquireGartaviaConfig config;
    private final GartaviaStateTracker tracker;

    @Inject
    public SupplyCheckTask(SquireGartaviaPlugin plugin, SquireGartaviaConfig config, GartaviaStateTracker tracker) {
        this.plugin = plugin;
        this.config = config;
        this.tracker = tracker;
    }

    @Override
    public boolean run() {
        // getState is evaluated fresh on each run; any state other than STARTING leaves the task
        // at once.
        if (notSame(tracker.getState(), GartaviaState.STARTING)) return false;

        final RestorationSource restoration = config.useEnergyRestoration();
        // NONE skips this check. Otherwise a zero count across the source's item ids flags the
        // plugin and returns early, so the free-slot check does not run.
        if (notSame(restoration, RestorationSource.NONE) && isZero(Inventory.getCount(restoration.getItemIds()))) {
            Log.info(logMessages[0]);
            plugin.setInAction(true);
            return false;
        }

        final int freeSlots = Inventory.getFreeSlots();
        // The bound is inclusive: 5 free slots flag the plugin, 6 do not.
        if (lessOrEqual(freeSlots, 5)) {
            Log.info(logMessages[1]);
            plugin.setInAction(true);
        }

        return false;
    }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Slot 0 uses DES and slot 1 uses Blowfish, so each slot must be paired with its own
     * decryptor.
     */
    private static String[] decodeMessages() {
        final String[] decoded = new String[2];
        decoded[0] = decryptDes("", "");
        decoded[1] = decryptBlowfish("", "");
        return decoded;
    }

    /**
     * Unlike decryptDes, this uses the whole digest as the Blowfish key without cutting it down.
     * On any exception it prints the stack trace and returns null.
     */
    private static String decryptBlowfish(String cipherText, String masterPassword) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            final byte[] digestOfPassword = md.digest(masterPassword.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            final Cipher cipherInstance = Cipher.getInstance("Blowfish");
            cipherInstance.init(Cipher.DECRYPT_MODE, key);
            return new String(cipherInstance.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same steps as the tracker's DES helper: it keeps the first 8 digest bytes as the
     * key and returns null on any failure.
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
}
