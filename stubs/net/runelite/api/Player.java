// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public boolean friend;
    public boolean moving;

    public Player(String name, WorldPoint location) {
        super(name, location);
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isMoving() {
        return moving;
    }
}
