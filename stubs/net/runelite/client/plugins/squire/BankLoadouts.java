// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.plugins.squire;

import host.World;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public class BankLoadouts {
    /** Moves the loadout's items from the open bank into the inventory; true when every one was there. */
    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean depositFirst) {
        World world = World.get();
        int[] ids = loadout.getInventorySetup().getIds();
        world.act("withdraw " + Arrays.toString(ids) + (depositFirst ? " after depositing" : ""));
        if (depositFirst) {
            world.bank.addAll(world.inventory);
            world.inventory.clear();
        }
        boolean all = true;
        for (int id : ids) {
            Item item = world.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (item != null) {
                world.bank.remove(item);
                world.inventory.add(item);
            } else {
                all &= id == -1;
            }
        }
        return CompletableFuture.completedFuture(all);
    }
}
