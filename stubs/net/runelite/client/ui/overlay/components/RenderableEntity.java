// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/** A line of a panel. */
public interface RenderableEntity {
    String getText();

    Color getColor();
}
