// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

public interface Client {
    int[] getMapRegions();

    int getTickCount();

    ItemDefinition getItemDefinition(int id);

    boolean isInInstancedRegion();
}
