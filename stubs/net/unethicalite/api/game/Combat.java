// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.game;

import host.World;

public class Combat {
    public static int getCurrentHealth() {
        return World.get().health;
    }

    public static int getMissingHealth() {
        return World.get().maxHealth - World.get().health;
    }

    public static int getSpecEnergy() {
        return World.get().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return World.get().specEnabled;
    }

    public static void toggleSpec() {
        World world = World.get();
        world.specEnabled = !world.specEnabled;
        world.act("toggle spec");
    }

    /** Drinks a boosting potion when its boost has fallen under the percent; the world keeps no stat levels, so it always drinks. */
    public static boolean drinkBoostingPotion(int percent) {
        World.get().act("drink boosting potion at " + percent + "%");
        return true;
    }
}
