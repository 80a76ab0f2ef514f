// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.movement;

import host.World;
import net.runelite.api.coords.WorldPoint;

public class Reachable {
    public static boolean isInteractable(Object target) {
        return !World.get().unreachable.contains(target);
    }

    public static boolean isWalkable(WorldPoint point) {
        return !World.get().blocked.contains(point);
    }
}
