// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.plugins.squire.equipment;

/** The items of an equipment loadout, indexed by slot; -1 marks an empty slot. */
public class EquipmentSetup {
    private final int[] ids;

    public EquipmentSetup(int... ids) {
        this.ids = ids;
    }

    public int[] getIds() {
        return ids;
    }
}
