// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Actor {
    private final String name;
    public WorldPoint location;
    public Actor interacting;

    public Actor(String name, WorldPoint location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }
}
