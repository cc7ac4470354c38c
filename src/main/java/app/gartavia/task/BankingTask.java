package app.gartavia.task;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDesc(name = "Banking", priority = 2)
public class BankingTask extends Task
{
    @Inject
    public BankingTask(SquireGartaviaConfig config, SquireGartaviaPlugin plugin, SupplyCheckTask supplyCheck) {
        this.config = config;
        this.plugin = plugin;
        this.supplyCheck = supplyCheck;
    }
    private final SquireGartaviaPlugin plugin;
    private static final Logger log = LoggerFactory.getLogger(BankingTask.class);
    private final SquireGartaviaConfig config;
    private final SupplyCheckTask supplyCheck;

    //Bank
    private static final WorldPoint bankTile = new WorldPoint(
            3740, 3804, 0
    );
    /**
     * Performs at most one banking step per call. It returns false when the plugin is not in
     * action, when no walk is wanted, or when it finishes by closing the bank; otherwise it
     * returns whatever Bank.open reports. It returns true after a walk order, a deposit, a sack
     * interaction or a forced stop. The order is: reach and open the bank, deposit, take and empty
     * the herb sack, withdraw restoration items, then clear the in-action flag and close.
     */
    public boolean run() {
        if (isZero(plugin.isInAction() ? 1 : 0)) {
            return "".length() != 0;
        }
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return "".length() != 0;
        }
        final Player local = Players.getLocal();
        // While the bank is closed, the player walks toward bankTile whenever it is more than 5
        // tiles away, issuing one walk order per call. The bank is opened only once the player is
        // within that range.
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            if (greaterThan(local.distanceTo(BankingTask.bankTile), 5)) {
                Movement.walkTo(BankingTask.bankTile);
                return " ".length() != 0;
            }
            return Bank.open();
        }
        // With the herb sack option on and an item named with strings[3] in the inventory, the
        // plugin's active flag is cleared so that the sack branch below can pass its isActive
        // check, even in this same call.
        if (isTrue(this.config.useHerbSack() ? 1 : 0) && isTrue(Inventory.contains(item -> item.getName().toLowerCase().contains(BankingTask.strings["   ".length()])) ? 1 : 0)) {
            this.plugin.setActive("".length() != 0);
        }
        // Deposits come before any withdrawal, and the call ends right after them. Withdrawals
        // therefore happen only on a later call, once no bankable item is left.
        if (isTrue(Inventory.contains(this.bankableFilter) ? 1 : 0)) {
            depositMatching(this.bankableFilter);
            return " ".length() != 0;
        }
        // Takes one herb sack when the option is on and none is carried. There is no return here,
        // so the same call goes on to the checks below.
        if (isTrue(this.config.useHerbSack() ? 1 : 0) && isZero(Inventory.contains(this.herbSackFilter) ? 1 : 0)) {
            Bank.withdraw(this.herbSackFilter, " ".length(), Bank.WithdrawMode.ITEM);
        }
        // When the sack option is on, the plugin is not active and a strings[2] item is carried,
        // this interacts with the first bank-inventory item matching strings[1], using action text
        // strings[0], and ends the call.
        if (isTrue(this.config.useHerbSack() ? 1 : 0) && isZero(this.plugin.isActive() ? 1 : 0) && isTrue(Inventory.contains(item -> item.getName().toLowerCase().contains(BankingTask.strings["  ".length()])) ? 1 : 0)) {
            Bank.Inventory.getFirst(item -> item.getName().toLowerCase().contains(BankingTask.strings[" ".length()])).interact(BankingTask.strings["".length()]);
            return " ".length() != 0;
        }
        // quantity holds how many restoration items are still needed. Each id found in the bank is
        // asked for the full remaining quantity, then that id's count is subtracted.
        final RestorationSource restoration = this.config.useEnergyRestoration();
        if (notSame(restoration, RestorationSource.NONE)) {
            int quantity = this.config.quantity();
            for (final int itemId : restoration.getItemIds()) {
                if (isTrue(Bank.contains(itemId) ? 1 : 0)) {
                    // The count is read before the withdraw. Example: with a quantity of 10, a
                    // first id with count 4 leaves 6 and the loop goes on. A second id with count
                    // 7 leaves -1, and the loop breaks.
                    final int count = Bank.getCount(" ".length() != 0, itemId);
                    Bank.withdraw(itemId, quantity, Bank.WithdrawMode.ITEM);
                    quantity -= count;
                    if (isNotPositive(quantity)) {
                        break;
                    }
                }
            }
            // If the listed ids together fall short of config.quantity(), the plugin is stopped
            // instead of leaving the bank.
            if (isPositive(quantity)) {
                Log.debug("" + this.config.useEnergyRestoration() + "");
                this.plugin.forceStop();
                return " ".length() != 0;
            }
        }
        // Clearing the in-action flag makes the first check in run return false on later calls
        // until the flag is set again.
        this.plugin.setInAction("".length() != 0);
        Bank.close();
        return "".length() != 0;
    }

    /**
     * Both tables are filled once by the static initializer. run and the filters read strings by
     * index.
     */
    private static String[] strings;
    private static int[] constants;
    /**
     * An item is bankable when its lowercased name contains strings[5], strings[6] or strings[7].
     * n becomes 1 in that case and 0 when none match.
     */
    Predicate<Item> bankableFilter = item -> {
        int n;
        if (isZero(item.getName().toLowerCase().contains(BankingTask.strings[5]) ? 1 : 0) && isZero(item.getName().toLowerCase().contains(BankingTask.strings[6]) ? 1 : 0) && !isTrue(item.getName().toLowerCase().contains(BankingTask.strings[7]) ? 1 : 0)) {
            n = "".length();
        }
        else {
            n = " ".length();
            "".length();
            if (((0x7B ^ 0x55 ^ (0x4 ^ 0xC)) & (166 + 106 - 175 + 71 ^ 76 + 68 - 140 + 138 ^ -" ".length())) == (165 + 81 - 108 + 61 ^ 100 + 49 - 143 + 189)) {
                return ((0x9E ^ 0x84 ^ (0x4F ^ 0x7B)) & (133 + 26 - 46 + 43 ^ 79 + 13 - 23 + 109 ^ -" ".length()) & " ".length()) != 0x0;
            }
        }
        return (n & " ".length()) != 0x0;
    };

    /**
     * Matches the herb sack by the name fragment strings[4]. run uses it both to check whether one
     * is carried and to withdraw one.
     */
    Predicate<Item> herbSackFilter = item -> item.getName().toLowerCase().contains(BankingTask.strings[4]);
    static {
        initTables();
    }

    // Base64-decodes s and XORs it with the characters of s2
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = BankingTask.constants["  ".length()];
        final char[] array = s.toCharArray();
        final int length = array.length;
        int i = BankingTask.constants["  ".length()];
        while (lessThan(i, length)) {
            final char c = array[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if (" ".length() == (0x65 ^ 0x7D ^ (0x61 ^ 0x3A) ^ -" ".length())) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean lessThan(final int n, final int limit) {
        return n < limit;
    }

    // Decrypts Base64 text with a DES key taken from a digest of s2
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), BankingTask.constants["".length()]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(BankingTask.constants[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDes, except that the whole digest is the key.
     */
    private static String decryptWithDigest(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(BankingTask.constants[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isTrue(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    // Deposits matching items by id, stopping after a fixed number of deposits
    public static boolean depositMatching(final Predicate<Item> predicate) {
        int n = BankingTask.constants["".length()];
        final Iterator<Item> iterator = Inventory.getAll(predicate).iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            Bank.depositAll(iterator.next().getId());
            if (isNotPositive(n--)) {
                return " ".length() != 0;
            }
            "".length();
            if ("   ".length() <= ((0x5A ^ 0x1C) & ~(0x54 ^ 0x12))) {
                return ((0x1C ^ 0x20) & ~(0xE ^ 0x32) & " ".length()) != 0x0;
            }
        }
        int n2;
        if (lessThan(n, BankingTask.constants["".length()])) {
            n2 = " ".length();
            "".length();
            if (-"   ".length() > 0) {
                return ((0x60 ^ 0x2B ^ (0x37 ^ 0x32)) & (0x45 ^ 0x63 ^ (0xC9 ^ 0xA1) ^ -" ".length()) & " ".length()) != 0x0;
            }
        }
        else {
            n2 = "".length();
        }
        return (n2 & " ".length()) != 0x0;
    }

    private static void initTables() {
        // constants is filled first because the size of strings and every index below are read
        // from it.
        constants = new int[9];
        constants[0] = 0x8F ^ 0x87;
        constants[1] = " ".length();
        constants[2] = "".length();
        constants[3] = 0xAC ^ 0xB8 ^ (0x8D ^ 0x9C);
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 0xB8 ^ 0xBC;
        constants[7] = 0x7C ^ 0x7A;
        constants[8] = 0x56 ^ 0x51;
        strings = new String[BankingTask.constants[0]];
        strings[BankingTask.constants[2]] = decodeXor("", "");
        strings[BankingTask.constants[1]] = decryptDes("", "");
        strings[BankingTask.constants[4]] = decryptDes("", "");
        strings[BankingTask.constants[5]] = decryptDes("", "");
        strings[BankingTask.constants[6]] = decodeXor("", "");
        strings[BankingTask.constants[3]] = decodeXor("", "");
        strings[BankingTask.constants[7]] = decodeXor("", "");
        strings[BankingTask.constants[8]] = decryptWithDigest("", "");
    }

    private static boolean greaterThan(final int n, final int limit) {
        return n > limit;
    }

    /**
     * Compares by reference rather than with equals.
     */
    private static boolean notSame(final Object o, final Object other) {
        return o != other;
    }
}
