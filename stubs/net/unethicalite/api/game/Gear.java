// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.game;

import host.World;
import java.util.Arrays;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public class Gear {
    /** Whether every item of the ids (-1 aside) is worn. */
    public static boolean isEquipped(int[] ids) {
        World world = World.get();
        return Arrays.stream(ids).allMatch(id -> id == -1
                || world.equipment.values().stream().anyMatch(item -> item.getId() == id));
    }

    /** Wears the setup's items that are in the inventory, each in its slot; what was there goes to the inventory. */
    public static void swapTo(EquipmentSetup setup) {
        World world = World.get();
        int[] ids = setup.getIds();
        world.act("swap to " + Arrays.toString(ids));
        for (int slot = 0; slot < ids.length; slot++) {
            Item item = Inventory.getFirst(ids[slot]);
            if (item != null) {
                world.inventory.remove(item);
                Item worn = world.equipment.put(slot, item);
                if (worn != null) {
                    world.inventory.add(worn);
                }
            }
        }
    }
}
