// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.unethicalite.api.widgets;

import host.World;

public class Dialog {
    public static boolean isViewingOptions() {
        return !World.get().dialogOptions.isEmpty();
    }

    /** Chooses the option by its number, from 1, and closes the dialog. */
    public static void chooseOption(int index) {
        World world = World.get();
        world.act("choose option " + index + ": " + world.dialogOptions.get(index - 1));
        world.dialogOptions.clear();
    }
}
