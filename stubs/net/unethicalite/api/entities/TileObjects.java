// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.entities;

import host.World;
import java.util.Objects;
import java.util.function.Predicate;
import net.runelite.api.TileObject;

public class TileObjects {
    public static TileObject getNearest(int id) {
        return getNearest(o -> o.getId() == id);
    }

    public static TileObject getNearest(String name) {
        return getNearest(o -> Objects.equals(o.getName(), name));
    }

    private static TileObject getNearest(Predicate<TileObject> filter) {
        World world = World.get();
        return world.nearest(world.objects.stream().filter(filter), TileObject::getWorldLocation);
    }
}
