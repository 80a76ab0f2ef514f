// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.config;

/** A setting whose value is the loadout the user picked, if any. */
public class LoadoutSetting {
    private final Object loadout;

    public LoadoutSetting(Object loadout) {
        this.loadout = loadout;
    }

    /** The picked loadout when it is of the given type, else null. */
    public <T> T selected(Class<T> type) {
        return type.isInstance(loadout) ? type.cast(loadout) : null;
    }
}
