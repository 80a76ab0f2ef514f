// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

import host.World;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    public boolean dead;
    public int healthRatio = -1;
    private final int size;

    public NPC(String name, WorldPoint location, int size) {
        super(name, location);
        this.size = size;
    }

    public boolean isDead() {
        return dead;
    }

    public int getHealthRatio() {
        return healthRatio;
    }

    /** The tiles the NPC stands on, from its south-west tile. */
    public WorldArea getWorldArea() {
        return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
    }

    /** Acting on an NPC makes the local player interact with it. */
    public void interact(String action) {
        World world = World.get();
        world.act("npc " + getName() + ": " + action);
        world.local.interacting = this;
    }
}
