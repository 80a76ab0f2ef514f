// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.movement.pathfinder;

import host.World;

public class TeleportLoader {
    /** Teleports into the player's house, an instance: the scene of the place left is gone. */
    public static void enterHouse() {
        World world = World.get();
        world.act("enter house");
        world.instanced = true;
        world.mapRegions = new int[0];
        world.npcs.clear();
        world.players.clear();
        world.objects.clear();
        world.projectiles.clear();
        world.local.interacting = null;
    }
}
