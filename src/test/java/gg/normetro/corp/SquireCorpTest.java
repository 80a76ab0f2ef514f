/*
 * Checks the plug-in as a whole: what starting and stopping register, how chat messages and loot
 * drive the kill count and loot value, how settings resolve, and what the info panel shows.
 */
package gg.normetro.corp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.loadout.PluginTest;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.overlay.CorpInfoBox;
import host.Host;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Hitsplat;
import net.runelite.api.ItemDefinition;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.config.LoadoutSetting;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.runelite.client.ui.overlay.OverlayPanel;
import org.junit.jupiter.api.Test;

class SquireCorpTest extends PluginTest {
    /**
     * The text is read from SquireCorp's own strings, so the test matches whatever the plug-in
     * looks for.
     */
    private static final String KILL_TEXT = (String) Host.computed(SquireCorp.class, "strings", 0);

    @Test
    void startRegistersTrackerPanelAndTasksByPriorityAndStopUndoesIt() {
        assertEquals(0, plugin.getKills());
        // Starting adds exactly one overlay, the info box.
        assertEquals(List.of(CorpInfoBox.class), host.overlayManager.getOverlays().stream().map(Object::getClass).collect(Collectors.toList()));
        List<Class<?>> running = plugin.getManager().getTasks().stream().map(Object::getClass).collect(Collectors.toList());
        // The expected order is tasks() with duplicates dropped, sorted by TaskDesc priority from
        // highest down; the sort is stable, so tasks with equal priority keep their order in
        // tasks().
        assertEquals(Arrays.stream(plugin.tasks()).distinct().sorted((a, b) -> Integer.compare(
                b.getAnnotation(TaskDesc.class).priority(), a.getAnnotation(TaskDesc.class).priority()))
                .collect(Collectors.toList()), running);
        world.local.interacting = npc(BEAST, 10, -1);
        hit(DWH, world.local.interacting, 1, 30, true);
        // One hit shows the picker is fed while the plug-in runs.
        assertEquals(1, host.getInjector().getInstance(app.squire.loadout.LoadoutPicker.class).getPrimaryHitCount());

        host.stop();
        assertTrue(host.overlayManager.getOverlays().isEmpty());
        world.actions.clear();
        world.prayers.add(net.runelite.api.Prayer.PIETY);
        // With PIETY on, a running prayer task would record an action; none appears, and the hit
        // leaves the count at 1, so after stopping the picker gets no more events but keeps its
        // count.
        host.tick();
        host.eventBus.post(new HitsplatApplied(world.local.interacting, new Hitsplat(30, true)));
        assertEquals(List.of(), world.actions);
        assertEquals(1, host.getInjector().getInstance(app.squire.loadout.LoadoutPicker.class).getPrimaryHitCount());
    }

    @Test
    void settingsAnswerWhatTheUserPickedElseTheDefaults() {
        SquireCorpConfig config = host.getInjector().getInstance(SquireCorpConfig.class);
        // Before anything is picked the bank loadout resolves to null, and eatAt's default is
        // saved to compare later.
        assertNull(config.bankLoadout().selected(BankLoadout.class));
        int eatAt = config.eatAt();

        BankLoadout bank = new BankLoadout(new InventorySetup(FOOD));
        EquipmentSetup[] setups = {new EquipmentSetup(WEAPON), new EquipmentSetup(DWH), new EquipmentSetup(ARCLIGHT), new EquipmentSetup(BGS)};
        set("bankLoadout", new LoadoutSetting(bank));
        set("fightLoadout", new LoadoutSetting(setups[0]));
        set("dwhLoadout", new LoadoutSetting(setups[1]));
        set("arcLightLoadout", new LoadoutSetting(setups[2]));
        set("bgsLoadout", new LoadoutSetting(setups[3]));
        set("boostPercentage", 12);
        // The same objects come back, and eatAt still gives its default because it was never set.
        assertSame(bank, config.bankLoadout().selected(BankLoadout.class));
        assertSame(setups[0], config.fightLoadout().selected(EquipmentSetup.class));
        assertSame(setups[1], config.dwhLoadout().selected(EquipmentSetup.class));
        assertSame(setups[2], config.arcLightLoadout().selected(EquipmentSetup.class));
        assertSame(setups[3], config.bgsLoadout().selected(EquipmentSetup.class));
        assertEquals(12, config.boostPercentage());
        assertEquals(eatAt, config.eatAt());
    }

    @Test
    void eachChatMessageWithTheKillTextCountsOneKill() {
        // Kill text inside a longer message counts once; a message without it adds nothing.
        host.eventBus.post(new ChatMessage("x " + KILL_TEXT + " y"));
        host.eventBus.post(new ChatMessage("x"));
        assertEquals(1, plugin.getKills());
    }

    @Test
    void lootAddsQuantityTimesPrice() {
        world.definitions.put(FOOD, new ItemDefinition("", 200));
        world.definitions.put(BGS, new ItemDefinition("", 5000));
        host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(FOOD, 3), new ItemStack(BGS, 2))));
        // 3 × 200 + 2 × 5000 = 10600; a restart starts the value again from 0.
        assertEquals(10600, plugin.getLootValue());
        plugin.shutDown();
        plugin.startUp();
        assertEquals(0, plugin.getLootValue());
    }

    @Test
    void panelShowsTitleTaskKillsLootAndTrackerUnlessPaintIsDisabled() {
        host.eventBus.post(new ChatMessage(KILL_TEXT));
        world.definitions.put(BGS, new ItemDefinition("", 300));
        host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(BGS, 1))));
        world.local.interacting = npc(BEAST, 10, -1);
        hit(DWH, world.local.interacting, 1, 30, true);
        OverlayPanel panel = host.overlayManager.getOverlays().get(0);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);

        // A positive height means the panel drew; it then holds ten lines.
        assertTrue(panel.render(image.createGraphics()).height > 0);
        List<String> lines = panel.getLines();
        assertEquals(10, lines.size());
        assertEquals(Host.computed(CorpInfoBox.class, "strings", 0), lines.get(0));
        assertTrue(lines.get(1).endsWith(plugin.getManager().getCurrentTask()));
        // Index 3 carries the one kill and index 4 the 300 loot, each followed by an opening
        // bracket.
        assertTrue(lines.get(3).contains(" 1 ("));
        assertTrue(lines.get(4).contains(" 300 ("));
        // Index 5 must end with false and index 7 with 1.
        assertTrue(lines.get(5).endsWith(" false"));
        assertTrue(lines.get(7).endsWith(" 1"));

        plugin.setPaintDisabled(true);
        // With paint disabled, render returns null and draws nothing.
        assertNull(panel.render(image.createGraphics()));
    }
}
