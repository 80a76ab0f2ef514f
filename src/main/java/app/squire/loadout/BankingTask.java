/*
 * Runs as a blocking, top-priority task that, when the inventory holds fewer of any item than the
 * selected bank loadout requires, gets to a bank and withdraws that loadout. isMissingLoadoutItems
 * gates every run call, and run also clears the corp's active flag once nothing is missing. If the
 * bank is not open, walkToBank either uses a matching inventory item or walks to a cached nearest
 * bank. The withdrawal runs asynchronously: withdrawFuture and lastWithdrawTick persist across run
 * calls, so one withdrawal spans several ticks and is reissued if it runs too long.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = Integer.MAX_VALUE, blocking = true)
public class BankingTask extends Task {

    /**
     * Text table filled by initStrings; index 1 is matched against inventory item names and index
     * 0 is the action used on that item in walkToBank.
     */
    private static String[] strings;

    /**
     * Constant table: index 0 is 0 and index 2 is 1, so "ints[0] != 0" is always false and
     * "ints[2] != 0" always true; index 1 (30) is the withdrawal tick limit, index 4 (-1) the
     * empty-slot id, index 5 (2) the strings length.
     */
    private static int[] ints;

    @Inject
    private Client client;

    @Inject
    private SquireCorpConfig config;

    @Inject
    private SquireCorp corp;

    @Inject
    private LoadoutPicker loadoutPicker;

    /**
     * Pending withdrawal carried between run calls; null means none is in progress.
     */
    private CompletableFuture<Boolean> withdrawFuture;
    /**
     * Looked up only once, so later calls keep walking to the same bank even after the player
     * moves.
     */
    private BankLocation bankLocation;
    private int lastWithdrawTick;

    /**
     * Returns false when no loadout is selected; otherwise tallies required counts per id and
     * returns true at the first id the inventory holds fewer of. Example: ids {7, 7, -1} gives
     * {7:2, -1:1}; -1 is skipped, and holding one 7 returns true.
     */
    protected boolean isMissingLoadoutItems() {
        final BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        if (isNull(loadout)) {
            return ints[0] != 0;
        }

        final InventorySetup setup = loadout.getInventorySetup();
        final Map<Integer, Integer> setupItems = new HashMap<>();
        final int[] ids = setup.getIds();

        // Count how many of each item id the setup requires
        for (int i = ints[0]; isLessThan(i, ids.length); ++i) {

            final int id = ids[i];
            // Absent ids start at 0, so each repeated id in the setup adds one to its required
            // count.
            final int count = setupItems.getOrDefault(id, ints[0]) + ints[2];
            setupItems.put(id, count);
        }

        final Iterator<Integer> it = setupItems.keySet().iterator();

        while (isNonZero(it.hasNext() ? 1 : 0)) {

            final int id = it.next();

            // -1 marks an empty slot
            if (isEqual(id, ints[4])) {
                continue;
            }

            final int count = setupItems.get(id);

            if (isLessThan(Inventory.getCount(new int[]{id}), count)) {
                return ints[2] != 0;
            }
        }

        return ints[0] != 0;
    }

    protected boolean isInMapRegion(int regionId) {
        final int[] mapRegions = client.getMapRegions();

        for (int i = ints[0]; isLessThan(i, mapRegions.length); ++i) {
            final int currentRegion = mapRegions[i];

            if (isEqual(currentRegion, regionId)) {
                return ints[2] != 0;
            }
        }

        return ints[0] != 0;
    }

    private boolean isNull(Object obj) {
        return obj == null;
    }

    private boolean isLessThan(int a, int b) {
        return a < b;
    }

    private boolean isNonZero(int n) {
        return n != 0;
    }

    private boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Does nothing and returns false unless items are missing and the corp is active; every path
     * past that returns true.
     */
    @Override
    public boolean run() {
        if (isZero(isMissingLoadoutItems() ? 1 : 0)) {
            // Once the loadout is satisfied the flag is cleared, so a later shortage is ignored at
            // the next branch until corp.isActive() is true again.
            corp.setActive(ints[0] != 0);
            return ints[0] != 0;
        } else {
            if (isZero(corp.isActive() ? 1 : 0)) {
                return ints[0] != 0;
            }
        }

        // Non-null here because isMissingLoadoutItems only returns true when a loadout is
        // selected.
        final BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        if (isZero(Bank.open() ? 1 : 0)) {
            return walkToBank();
        }

        loadoutPicker.reset();

        // Drop a pending withdrawal that has been running too many ticks
        if (isGreaterThan(client.getTickCount() - lastWithdrawTick, ints[1])) {
            withdrawFuture = null;
        }

        if (isNull(withdrawFuture)) {
            withdrawFuture = BankLoadouts.withdraw(loadout, ints[2] != 0);
            lastWithdrawTick = client.getTickCount();
        }

        if (isNonZero(withdrawFuture.isDone() ? 1 : 0)) {
            // join does not block since isDone is true, but an exceptional completion would be
            // rethrown as a CompletionException.
            final int withdrawn = withdrawFuture.join() ? 1 : 0;
            withdrawFuture = null;

            if (isNonZero(withdrawn)) {
                // A failed withdrawal skips the sleep; the cleared future makes the next call
                // retry.
                sleep(ints[3]);
            }
        }

        return ints[2] != 0;
    }

    private boolean isZero(int n) {
        return n == 0;
    }

    private boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    /**
     * Always returns true, whether it used an item or started walking.
     */
    private boolean walkToBank() {
        final Item item = Inventory.getFirst(i -> i.getName().contains(strings[ints[2]]));

        if (isNonNull(item)) {
            item.interact(strings[ints[0]]);
            return ints[2] != 0;
        }

        if (isNull(bankLocation)) {
            bankLocation = BankLocation.getNearestCommon();
        }

        Movement.walkTo(bankLocation.getArea());
        return ints[2] != 0;
    }

    private boolean isNonNull(Object obj) {
        return obj != null;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        final char[] keyChars = key.toCharArray();

        for (int i = ints[0], keyIdx = ints[0]; i < input.toCharArray().length; i++, keyIdx++) {

            final char c = input.toCharArray()[i];
            final char xorKeyPair = keyChars[keyIdx % keyChars.length];

            output.append((char) (c ^ xorKeyPair));
        }

        return String.valueOf(output);
    }

    static {
        initInts();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[ints[5]];
        strings[ints[0]] = xorDecode("", "");
        strings[ints[2]] = xorDecode("", "");
    }

    private static void initInts() {
        ints = new int[6];
        ints[0] = 0;
        ints[1] = 30;
        ints[2] = 1;
        ints[3] = 20;
        ints[4] = -1;
        ints[5] = 2;
    }
}
