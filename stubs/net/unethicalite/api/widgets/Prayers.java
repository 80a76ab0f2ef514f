// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.widgets;

import host.World;
import java.util.Collection;
import java.util.List;
import net.runelite.api.Prayer;

public class Prayers {
    public static void disableAll() {
        World world = World.get();
        if (!world.prayers.isEmpty()) {
            world.act("disable prayers");
            world.prayers.clear();
        }
    }

    /** The melee prayers the player uses. */
    public static List<Prayer> getMeleePrayer() {
        return List.of(Prayer.PIETY);
    }

    /** Turns the prayers off and on again, leaving them on; true when it flicked. */
    public static boolean flick(Collection<Prayer> prayers) {
        World world = World.get();
        world.act("flick " + prayers);
        world.prayers.addAll(prayers);
        return !prayers.isEmpty();
    }
}
