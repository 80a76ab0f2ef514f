// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.items;

import host.World;

public class Bank {
    /** Opens the bank when the player stands at one; true when it is open. */
    public static boolean open() {
        World world = World.get();
        if (!world.bankOpen && world.banks.stream().anyMatch(b -> b.getArea().contains(world.local.getWorldLocation()))) {
            world.act("open bank");
            world.bankOpen = true;
        }
        return world.bankOpen;
    }
}
