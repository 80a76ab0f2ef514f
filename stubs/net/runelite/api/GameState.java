// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

public enum GameState {
    LOGIN_SCREEN,
    LOGGED_IN,
    CONNECTION_LOST
}
