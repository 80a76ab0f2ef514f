// Stand-in for the host client (stubs/): the one game world that Static.getClient() answers and the
// plug-in's injector hands out as Client. The start and the tests build it; the host's static APIs
// read and change it, and add each thing they do to its list of actions.
package host;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemDefinition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class World implements Client {
    public int[] mapRegions = new int[0];
    public boolean instanced;
    public int tickCount;
    public final Map<Integer, ItemDefinition> definitions = new HashMap<>();

    public final Player local = new Player("me", new WorldPoint(0, 0, 0));
    public int health = 99;
    public int maxHealth = 99;
    public int specEnergy = 100;
    public boolean specEnabled;
    public int runEnergy = 100;
    public boolean runEnabled;

    /** Players other than the local one. */
    public final List<Player> players = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();

    public final List<Item> inventory = new ArrayList<>();
    /** Worn items by slot index. */
    public final Map<Integer, Item> equipment = new HashMap<>();
    public final List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public final List<BankLocation> banks = new ArrayList<>();
    public final List<String> dialogOptions = new ArrayList<>();
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);

    /** Things that can't be reached, and tiles that can't be walked on; all others can. */
    public final Set<Object> unreachable = new HashSet<>();
    public final Set<WorldPoint> blocked = new HashSet<>();

    public final List<String> actions = new ArrayList<>();

    public static World get() {
        return (World) Static.getClient();
    }

    /** The thing nearest to the local player, or null. */
    public <T> T nearest(Stream<T> things, Function<T, WorldPoint> place) {
        return things.min(Comparator.comparingInt(thing -> place.apply(thing).distanceTo(local))).orElse(null);
    }

    public void act(String action) {
        actions.add(action);
    }

    @Override
    public int[] getMapRegions() {
        return mapRegions;
    }

    @Override
    public int getTickCount() {
        return tickCount;
    }

    @Override
    public ItemDefinition getItemDefinition(int id) {
        return definitions.getOrDefault(id, new ItemDefinition("", 0));
    }

    @Override
    public boolean isInInstancedRegion() {
        return instanced;
    }
}
