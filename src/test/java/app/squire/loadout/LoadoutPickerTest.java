/*
 * Checks the picker that counts special-attack hits on the player's target and chooses the next
 * special from those counts: DWH until four hits, then arclight until three arclight hits, then
 * BGS until 400 damage, then none. Hits are fed through PluginTest.hit, which wields the weapon
 * and turns spec on for two ticks before posting the hitsplats.
 */
package app.squire.loadout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.NPC;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.config.LoadoutSetting;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadoutPickerTest extends PluginTest {
    private NPC beast;

    @BeforeEach
    void beast() {
        beast = npc(BEAST, 10, -1);
        world.local.interacting = beast;
    }

    @Test
    void countsOnlyMyNonZeroHitsOnMyTargetWhileSpecWasOnTheTickBefore() {
        // Each of these is left out for one reason: another NPC, a zero hit, and a hit that is not
        // mine.
        hit(DWH, npc("other", 20, -1), 1, 20, true);
        hit(DWH, beast, 1, 0, true);
        hit(DWH, beast, 1, 20, false);
        world.specEnabled = false;
        host.tick();
        host.tick();
        // Spec is back on for only one tick before the hitsplat, and the tick before that saw it
        // off, so the hit is still not counted.
        world.specEnabled = true;
        host.tick();
        host.eventBus.post(new HitsplatApplied(beast, new Hitsplat(20, true)));
        assertEquals(0, tracker().getPrimaryHitCount());

        hit(DWH, beast, 2, 20, true);
        hit(ARCLIGHT, beast, 1, 20, true);
        hit(DARKLIGHT, beast, 1, 20, true);
        // Two BGS hits of 150 add up to 300 BGS damage, while the arclight and darklight hits
        // leave both hit counts at 2.
        hit(BGS, beast, 2, 150, true);
        assertEquals(2, tracker().getPrimaryHitCount());
        assertEquals(2, tracker().getTotalHitCount());
        assertEquals(300, tracker().getBgsDamage());

        // Emptying slot 0 takes the weapon off, so after two ticks a hit adds no BGS damage.
        world.equipment.remove(0);
        host.tick();
        host.tick();
        host.eventBus.post(new HitsplatApplied(beast, new Hitsplat(20, true)));
        assertEquals(300, tracker().getBgsDamage());
    }

    @Test
    void resetsOnTheLoginScreenAndALostConnectionOnly() {
        hit(DWH, beast, 1, 20, true);
        host.eventBus.post(new GameStateChanged(GameState.LOGGED_IN));
        assertEquals(1, tracker().getPrimaryHitCount());
        host.eventBus.post(new GameStateChanged(GameState.LOGIN_SCREEN));
        assertEquals(0, tracker().getPrimaryHitCount());
        hit(DWH, beast, 1, 20, true);
        host.eventBus.post(new GameStateChanged(GameState.CONNECTION_LOST));
        assertEquals(0, tracker().getPrimaryHitCount());
    }

    @Test
    void choosesDwhThenArclightThenBgsThenNone() {
        EquipmentSetup dwh = new EquipmentSetup(DWH);
        EquipmentSetup arclight = new EquipmentSetup(ARCLIGHT);
        EquipmentSetup bgs = new EquipmentSetup(BGS);
        set("dwhLoadout", new LoadoutSetting(dwh));
        set("arcLightLoadout", new LoadoutSetting(arclight));
        set("bgsLoadout", new LoadoutSetting(bgs));

        assertEquals(DWH, tracker().chooseStrategy());
        assertSame(dwh, tracker().getLoadout());
        // Three DWH hits keep DWH and the fourth moves on; darklight hits do not count toward
        // arclight's three.
        hit(DWH, beast, 3, 20, true);
        assertEquals(DWH, tracker().chooseStrategy());
        hit(DWH, beast, 1, 20, true);
        assertEquals(ARCLIGHT, tracker().chooseStrategy());
        assertSame(arclight, tracker().getLoadout());
        hit(ARCLIGHT, beast, 2, 20, true);
        hit(DARKLIGHT, beast, 4, 20, true);
        assertEquals(ARCLIGHT, tracker().chooseStrategy());
        hit(ARCLIGHT, beast, 1, 20, true);
        assertEquals(BGS, tracker().chooseStrategy());
        assertSame(bgs, tracker().getLoadout());
        // 399 damage keeps BGS, and one more point reaching 400 ends the specials with -1 and a
        // null loadout.
        hit(BGS, beast, 1, 399, true);
        assertEquals(BGS, tracker().chooseStrategy());
        hit(BGS, beast, 1, 1, true);
        assertEquals(-1, tracker().chooseStrategy());
        assertNull(tracker().getLoadout());
    }

    @Test
    void choosesNoneWhileTheBeastsHealthRatioIsBetweenZeroAnd150() {
        // 149 blocks any choice, while 150, 0 and the default -1 all let DWH be picked.
        beast.healthRatio = 149;
        assertEquals(-1, tracker().chooseStrategy());
        beast.healthRatio = 150;
        assertEquals(DWH, tracker().chooseStrategy());
        beast.healthRatio = 0;
        assertEquals(DWH, tracker().chooseStrategy());
    }
}
