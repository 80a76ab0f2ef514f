// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

public class ItemDefinition {
    private final String name;
    private final String[] inventoryActions;
    private final int price;

    public ItemDefinition(String name, int price, String... inventoryActions) {
        this.name = name;
        this.price = price;
        this.inventoryActions = inventoryActions;
    }

    public String getName() {
        return name;
    }

    public String[] getInventoryActions() {
        return inventoryActions;
    }

    public int getPrice() {
        return price;
    }
}
