/*
 * Base for the plug-in tests: each test gets a fresh world and host, starts in the lair wielding a
 * plain weapon, and has the plug-in loaded before its body runs. Helpers add NPCs, set config
 * values, reach the running tasks and the picker, and drive the ticks and hitsplats the picker
 * counts.
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorp;
import host.Host;
import host.World;
import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.ItemDefinition;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import org.junit.jupiter.api.BeforeEach;

/** A world in the lair with the plug-in loaded and started by the host stand-in, as the start does. */
public abstract class PluginTest {
    /**
     * The lair region and the beast's name come from NpcTask through Host.computed, so the tests
     * follow the values that task holds.
     */
    protected static final int LAIR = (int) Host.computed(NpcTask.class, "intConstants", 2);
    protected static final String BEAST = (String) Host.computed(NpcTask.class, "stringConstants", 0);
    protected static final int WEAPON = 4587;
    protected static final int FOOD = 385;
    protected static final int DWH = 13576;
    protected static final int ARCLIGHT = 19675;
    protected static final int DARKLIGHT = 6746;
    protected static final int BGS = 11804;

    protected final World world = new World();
    protected final Host host = new Host(world);
    protected SquireCorp plugin;

    @BeforeEach
    void load() throws Exception {
        world.mapRegions = new int[]{LAIR};
        world.equipment.put(0, new Item(WEAPON));
        for (int id : new int[]{WEAPON, FOOD, DWH, ARCLIGHT, DARKLIGHT, BGS}) {
            // Every item id used gets a definition priced 0; the second argument is the price that
            // loot is valued at.
            world.definitions.put(id, new ItemDefinition("item " + id, 0));
        }
        plugin = host.load(SquireCorp.class);
    }

    /** The plug-in's own instance of the task, as its task manager runs it. */
    protected <T extends Task> T task(Class<T> type) {
        // Throws if no running task has the type, so a test never works on an instance the manager
        // does not run.
        return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    protected NPC npc(String name, int x, int healthRatio) {
        NPC npc = new NPC(name, new WorldPoint(x, 0, 0), 5);
        npc.healthRatio = healthRatio;
        world.npcs.add(npc);
        return npc;
    }

    /** Ticks with the weapon wielded and spec on, then the hitsplats on the actor. */
    protected void hit(int weapon, Actor actor, int times, int amount, boolean mine) {
        world.equipment.put(0, new Item(weapon));
        world.specEnabled = true;
        // Two ticks are needed because the picker only counts a hit when spec was on at the tick
        // before the latest one.
        host.tick();
        host.tick();
        for (int i = 0; i < times; i++) {
            // All hitsplats land with no tick between them, so they share the same spec and weapon
            // state.
            host.eventBus.post(new HitsplatApplied(actor, new Hitsplat(amount, mine)));
        }
    }

    protected void set(String key, Object value) {
        host.configManager.setConfiguration("squirecorp", key, value);
    }

    protected LoadoutPicker tracker() {
        // Tests read counts over several calls, so each call must return the instance the plug-in
        // updates.
        return host.getInjector().getInstance(LoadoutPicker.class);
    }
}
