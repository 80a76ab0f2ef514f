// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/** A plug-in; it is also the module of its injector, for its @Provides methods. */
public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    public void startUp() {
    }

    public void shutDown() {
    }
}
