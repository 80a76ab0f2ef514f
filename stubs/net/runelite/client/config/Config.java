// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.config;

/** What a plug-in's settings interface extends. */
public interface Config {
}
