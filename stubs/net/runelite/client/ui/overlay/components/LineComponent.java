// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/** A line of a panel: its left text, then its right text. */
public class LineComponent implements RenderableEntity {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getText() {
        return left + " " + right;
    }

    @Override
    public Color getColor() {
        return Color.WHITE;
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
