// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.movement.pathfinder.model;

import host.World;
import net.runelite.api.coords.WorldArea;

/** A bank; the world holds the common ones. */
public class BankLocation {
    private final WorldArea area;

    public BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    public static BankLocation getNearestCommon() {
        World world = World.get();
        return world.nearest(world.banks.stream(), bank -> bank.area.toWorldPointList().get(0));
    }
}
