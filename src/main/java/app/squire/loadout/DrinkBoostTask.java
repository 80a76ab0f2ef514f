/*
 * Drinks a boosting potion at the configured boost percentage, but only while the inherited
 * hasValidMapRegion check passes and the local player is interacting with something; otherwise run
 * returns false without acting.
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost")
public class DrinkBoostTask extends NpcTask {

    private static int[] ints;

    @Override
    public boolean run() {
        if (isZero(hasValidMapRegion() ? 1 : 0)) {
            return ints[0] != 0;
        }

        if (isNull(Players.getLocal().getInteracting())) {
            return ints[0] != 0;
        }

        // The result of the drink attempt becomes the task's return value.
        return Combat.drinkBoostingPotion(config.boostPercentage());
    }

    private boolean isZero(int n) {
        return n == 0;
    }

    private boolean isNull(Object obj) {
        return obj == null;
    }

    static {
        initInts();
    }

    private static void initInts() {
        ints = new int[1];
        ints[0] = 0;
    }
}
