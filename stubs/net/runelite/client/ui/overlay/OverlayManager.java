// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

/** The overlays the host draws on the game's screen. */
public class OverlayManager {
    private final List<OverlayPanel> overlays = new ArrayList<>();

    public void add(OverlayPanel overlay) {
        overlays.add(overlay);
    }

    public void remove(OverlayPanel overlay) {
        overlays.remove(overlay);
    }

    public List<OverlayPanel> getOverlays() {
        return overlays;
    }
}
