// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.game;

import host.World;

public class Prices {
    public static int getItemPrice(int id) {
        return World.get().getItemDefinition(id).getPrice();
    }
}
