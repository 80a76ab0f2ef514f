// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.RenderableEntity;

/** A panel of lines that a subclass fills on each frame; rendering draws them as text and empties it. */
public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position;
    private List<String> lines = new ArrayList<>();

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public OverlayPosition getPosition() {
        return position;
    }

    public Dimension render(Graphics2D graphics) {
        Rectangle border = panelComponent.getBorder();
        FontMetrics metrics = graphics.getFontMetrics();
        lines = new ArrayList<>();
        int width = 0;
        int y = border.y;
        for (RenderableEntity child : panelComponent.getChildren()) {
            y += metrics.getHeight();
            graphics.setColor(child.getColor());
            graphics.drawString(child.getText(), border.x, y);
            width = Math.max(width, metrics.stringWidth(child.getText()));
            lines.add(child.getText());
        }
        panelComponent.getChildren().clear();
        return new Dimension(border.x + width + border.width, y + border.height);
    }

    /** The lines of the last frame. */
    public List<String> getLines() {
        return lines;
    }
}
