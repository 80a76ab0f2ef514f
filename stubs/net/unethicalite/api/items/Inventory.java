// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.items;

import host.World;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import net.runelite.api.Item;

/** The inventory: 28 slots, an item each. */
public class Inventory {
    public static Item getFirst(Predicate<Item> filter) {
        return World.get().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(String name) {
        return getFirst(item -> Objects.equals(item.getName(), name));
    }

    public static Item getFirst(int id) {
        return getFirst(item -> item.getId() == id);
    }

    public static boolean contains(String name) {
        return getFirst(name) != null;
    }

    public static boolean isFull() {
        return World.get().inventory.size() >= 28;
    }

    public static int getCount(int... ids) {
        return (int) World.get().inventory.stream()
                .filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())).count();
    }
}
