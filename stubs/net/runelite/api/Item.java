// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

import host.World;
import java.util.Arrays;

public class Item {
    private final int id;

    public Item(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return World.get().getItemDefinition(id).getName();
    }

    public boolean hasAction(String... actions) {
        return Arrays.stream(World.get().getItemDefinition(id).getInventoryActions())
                .anyMatch(action -> Arrays.asList(actions).contains(action));
    }

    public void interact(String action) {
        World.get().act("item " + id + ": " + action);
    }
}
