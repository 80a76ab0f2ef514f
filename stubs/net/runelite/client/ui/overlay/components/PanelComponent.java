// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.ui.overlay.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<RenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();

    public List<RenderableEntity> getChildren() {
        return children;
    }

    public Rectangle getBorder() {
        return border;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }
}
