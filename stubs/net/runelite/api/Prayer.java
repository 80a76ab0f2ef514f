// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.api;

public enum Prayer {
    PROTECT_FROM_MAGIC,
    PIETY
}
