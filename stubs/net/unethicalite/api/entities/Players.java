// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.entities;

import host.World;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.runelite.api.Player;

public class Players {
    public static Player getLocal() {
        return World.get().local;
    }

    public static Player getNearest(Predicate<Player> filter) {
        World world = World.get();
        return world.nearest(Stream.concat(Stream.of(world.local), world.players.stream()).filter(filter), Player::getWorldLocation);
    }
}
