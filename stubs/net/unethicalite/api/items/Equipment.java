// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.items;

import host.World;
import java.util.Objects;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

public class Equipment {
    public static boolean contains(String name) {
        return World.get().equipment.values().stream().anyMatch(item -> Objects.equals(item.getName(), name));
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return World.get().equipment.get(slot.ordinal());
    }
}
