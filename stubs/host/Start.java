// Stand-in for the host client (stubs/): the example start. It does the host's part: builds a small world in the
// lair, sets the loadouts as the user would, loads and starts the plug-in, runs ten game ticks, posts a loot
// event and a chat message, and renders the plug-in's panel into target/overlay.png.
package host;

import app.squire.loadout.EatFoodTask;
import app.squire.loadout.NpcTask;
import gg.normetro.corp.SquireCorp;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Item;
import net.runelite.api.ItemDefinition;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.LoadoutSetting;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

public class Start {
    static final int WEAPON = 4587;
    static final int FOOD = 385;
    static final int DWH = 13576;
    static final int ARCLIGHT = 19675;
    static final int BGS = 11804;

    public static void main(String[] args) throws Exception {
        World world = new World();
        world.mapRegions = new int[]{(int) Host.computed(NpcTask.class, "intConstants", 2)};
        world.local.location = new WorldPoint(2980, 4380, 2);
        world.health = 40;
        world.prayers.add(Prayer.PROTECT_FROM_MAGIC);
        world.definitions.put(WEAPON, new ItemDefinition("Weapon", 100_000));
        world.definitions.put(FOOD, new ItemDefinition("Food", 200, (String) Host.computed(EatFoodTask.class, "strings", 1)));
        world.definitions.put(DWH, new ItemDefinition("DWH", 40_000_000));
        world.definitions.put(ARCLIGHT, new ItemDefinition("Arclight", 30_000_000));
        world.definitions.put(BGS, new ItemDefinition("BGS", 9_000_000));
        world.equipment.put(0, new Item(WEAPON));
        for (int id : new int[]{FOOD, FOOD, FOOD, DWH, ARCLIGHT, BGS}) {
            world.inventory.add(new Item(id));
        }
        NPC beast = new NPC((String) Host.computed(NpcTask.class, "stringConstants", 0), new WorldPoint(2983, 4383, 2), 5);
        beast.healthRatio = 100;
        world.npcs.add(beast);
        world.objects.add(new TileObject(676, null, new WorldPoint(2970, 4383, 2)));
        world.objects.add(new TileObject(677, null, new WorldPoint(2968, 4383, 2)));
        world.banks.add(new BankLocation(new WorldArea(3130, 3630, 3, 3, 0)));

        Host host = new Host(world);
        String group = "squirecorp";
        host.configManager.setConfiguration(group, "bankLoadout", new LoadoutSetting(new BankLoadout(new InventorySetup(FOOD, FOOD, FOOD, DWH, ARCLIGHT, BGS, -1))));
        host.configManager.setConfiguration(group, "fightLoadout", new LoadoutSetting(new EquipmentSetup(WEAPON)));
        host.configManager.setConfiguration(group, "dwhLoadout", new LoadoutSetting(new EquipmentSetup(DWH)));
        host.configManager.setConfiguration(group, "arcLightLoadout", new LoadoutSetting(new EquipmentSetup(ARCLIGHT)));
        host.configManager.setConfiguration(group, "bgsLoadout", new LoadoutSetting(new EquipmentSetup(BGS)));

        SquireCorp plugin = host.load(SquireCorp.class);
        for (int tick = 1; tick <= 10; tick++) {
            int seen = world.actions.size();
            host.tick();
            System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + world.actions.subList(seen, world.actions.size()));
        }

        host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(BGS, 1), new ItemStack(FOOD, 10))));
        host.eventBus.post(new ChatMessage((String) Host.computed(SquireCorp.class, "strings", 0)));

        OverlayPanel panel = host.overlayManager.getOverlays().get(0);
        BufferedImage image = new BufferedImage(260, 240, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.DARK_GRAY);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        panel.render(graphics);
        graphics.dispose();
        new File("target").mkdirs();
        ImageIO.write(image, "png", new File("target/overlay.png"));
        panel.getLines().forEach(System.out::println);
        host.stop();
    }
}
