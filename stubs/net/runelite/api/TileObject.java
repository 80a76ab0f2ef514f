// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

import host.World;
import net.runelite.api.coords.WorldPoint;

public class TileObject {
    private final int id;
    private final String name;
    private final WorldPoint location;

    public TileObject(int id, String name, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public void interact(String action) {
        World.get().act("object " + id + ": " + action);
    }
}
