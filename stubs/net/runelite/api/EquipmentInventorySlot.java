// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

/** The equipment slots; a slot's ordinal is its index in an equipment setup's ids. */
public enum EquipmentInventorySlot {
    WEAPON
}
