// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

public class Hitsplat {
    private final int amount;
    private final boolean mine;

    public Hitsplat(int amount, boolean mine) {
        this.amount = amount;
        this.mine = mine;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isMine() {
        return mine;
    }
}
