// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.movement;

import host.World;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/** Walking: in this stand-in the player is at the destination at once. */
public class Movement {
    public static void walkTo(WorldArea area) {
        World.get().act("walk to " + area);
        World.get().local.location = area.toWorldPointList().get(0);
    }

    public static void setDestination(WorldPoint point) {
        World.get().act("walk to " + point);
        World.get().local.location = point;
    }

    public static boolean isRunEnabled() {
        return World.get().runEnabled;
    }

    public static int getRunEnergy() {
        return World.get().runEnergy;
    }

    public static void toggleRun() {
        World world = World.get();
        world.runEnabled = !world.runEnabled;
        world.act("toggle run");
    }
}
