// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    TOP_LEFT
}
