// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.entities;

import host.World;
import net.runelite.api.Projectile;

public class Projectiles {
    public static Projectile getNearest(int id) {
        return World.get().projectiles.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
    }
}
