// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.entities;

import host.World;
import java.util.Objects;
import net.runelite.api.NPC;

public class NPCs {
    public static NPC getNearest(String name) {
        World world = World.get();
        return world.nearest(world.npcs.stream().filter(npc -> Objects.equals(npc.getName(), name)), NPC::getWorldLocation);
    }
}
