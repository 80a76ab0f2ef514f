// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.plugins.squire.inventory;

/** The items of an inventory loadout, a slot each; -1 marks an empty slot. */
public class InventorySetup {
    private final int[] ids;

    public InventorySetup(int... ids) {
        this.ids = ids;
    }

    public int[] getIds() {
        return ids;
    }
}
