/*
 * Base for tasks done at the house, which is told apart from the lair by being an instanced
 * region.
 */
package app.squire.loadout;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

public abstract class ObjectTask extends NpcTask {

    // the house is an instance, the lair is not
    public boolean isAtHouse() {
        return Static.getClient().isInInstancedRegion();
    }

    public boolean isReady() {
        return isAtHouse() && !Players.getLocal().isMoving();
    }

    // health or special attack to restore
    public boolean shouldDrink() {
        // Any missing hitpoint or spec energy below 100 counts, so 99 spec at full health still
        // drinks.
        return Combat.getMissingHealth() > 0 || Combat.getSpecEnergy() < 100;
    }
}
