// Stand-in for the host client (stubs/): loads a plug-in as the client does, and runs the game's ticks
// on the world that the start or a test built.
package host;

import com.google.inject.Guice;
import com.google.inject.Injector;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class Host {
    public final World world;
    public final EventBus eventBus = new EventBus();
    public final OverlayManager overlayManager = new OverlayManager();
    public final ConfigManager configManager = new ConfigManager();
    private Plugin plugin;
    private Injector injector;

    public Host(World world) {
        this.world = world;
        Static.setClient(world);
    }

    /** Creates the plug-in, injects it by an injector whose module it is, registers it on the event bus and starts it. */
    public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException {
        T instance = type.getDeclaredConstructor().newInstance();
        injector = Guice.createInjector(instance, binder -> {
            binder.bind(type).toInstance(instance);
            binder.bind(Client.class).toInstance(world);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(ConfigManager.class).toInstance(configManager);
        });
        plugin = instance;
        eventBus.register(instance);
        instance.startUp();
        return instance;
    }

    public void stop() {
        plugin.shutDown();
        eventBus.unregister(plugin);
    }

    public Injector getInjector() {
        return injector;
    }

    /** One game tick of the world. */
    public void tick() {
        world.tickCount++;
        eventBus.post(new GameTick());
    }

    /** A static field that a class fills as it loads, read as the code computed it. */
    public static Object computed(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An element of such a static array. */
    public static Object computed(Class<?> type, String field, int index) {
        return Array.get(computed(type, field), index);
    }
}
