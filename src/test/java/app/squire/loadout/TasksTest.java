/*
 * Drives each task of the plug-in one run at a time against the scripted world, then checks what
 * the run returned and the actions it recorded in world.actions, in order. A run returns true only
 * when the task acted, though some runs record an action and still return false. Action texts
 * taken from the tasks' own string fields are read with computed, so the expectations follow those
 * fields.
 */
package app.squire.loadout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.ItemDefinition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.LoadoutSetting;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import org.junit.jupiter.api.Test;

class TasksTest extends PluginTest {
    private static final WorldPoint HERE = new WorldPoint(0, 0, 0);

    private static String computed(Class<?> type, String field, int index) {
        return (String) Host.computed(type, field, index);
    }

    /**
     * The other player stands three tiles east and targets the given NPC; friend decides whether
     * the attack and spec tasks put up with them.
     */
    private Player otherPlayerOn(NPC npc, boolean friend) {
        Player other = new Player("other", new WorldPoint(3, 0, 0));
        other.interacting = npc;
        other.friend = friend;
        world.players.add(other);
        return other;
    }

    @Test
    void prayersFlickWhileTheBeastIsNearElseTurnOff() {
        world.prayers.add(Prayer.PIETY);
        // With no beast near, the run returns false yet records "disable prayers", which is why
        // that action comes first.
        assertFalse(task(PrayerTask.class).run());
        npc(computed(PrayerTask.class, "stringConstants", 0), 5, -1);
        assertTrue(task(PrayerTask.class).run());
        assertEquals(List.of("disable prayers", "flick [PROTECT_FROM_MAGIC, PIETY]"), world.actions);
    }

    @Test
    void runTurnsOnFromTenEnergy() {
        world.runEnergy = 9;
        assertFalse(task(RunEnablerTask.class).run());
        world.runEnergy = 10;
        // 9 energy is too low and 10 is enough; the third run does nothing because run is on by
        // then.
        assertTrue(task(RunEnablerTask.class).run());
        assertFalse(task(RunEnablerTask.class).run());
        assertEquals(List.of("toggle run"), world.actions);
    }

    @Test
    void attackOnlyWhileNoSpecIsDueAndTheBeastIsReachableAndAlone() {
        AttackCorporealBeast attack = task(AttackCorporealBeast.class);
        set("fightLoadout", new LoadoutSetting(new EquipmentSetup(WEAPON)));
        world.specEnergy = 0;
        NPC beast = npc(BEAST, 5, -1);
        // Health ratio -1 lets the picker choose DWH, so a spec is due and the attack waits; at
        // 100 no spec is due.
        assertFalse(attack.run());
        beast.healthRatio = 100;
        world.unreachable.add(beast);
        assertFalse(attack.run());
        world.unreachable.clear();
        beast.dead = true;
        assertFalse(attack.run());
        beast.dead = false;
        Player other = otherPlayerOn(beast, true);
        // A friend on the beast does not stop the attack, and a second run does nothing while the
        // first attack stands.
        assertTrue(attack.run());
        assertFalse(attack.run());
        assertEquals(List.of("npc " + BEAST + ": " + computed(AttackCorporealBeast.class, "strings", 3)), world.actions);
        other.friend = false;
        // A non-friend on the beast stops the attack and turns scanning on.
        assertFalse(attack.run());
        assertTrue(plugin.isScanning());
    }

    @Test
    void attackGoesHomeOnLowHealthUsesSpecialsBySpecEnergyElseWearsTheFightLoadout() {
        AttackCorporealBeast attack = task(AttackCorporealBeast.class);
        set("fightLoadout", new LoadoutSetting(new EquipmentSetup(DWH)));
        world.inventory.add(new Item(DWH));
        world.inventory.add(new Item(BGS));
        npc(BEAST, 5, 100);
        world.health = 44;
        // Health 44 sends the player home, and the run returns false even though it entered the
        // house; 45 does not.
        assertFalse(attack.run());
        assertEquals(List.of("enter house"), world.actions);

        npc(BEAST, 5, 100);
        world.health = 45;
        world.specEnergy = 49;
        // At 49 spec the fight loadout goes on with one swap, and the beast is attacked without a
        // special.
        attack.run();
        // Clearing the target lets the next run attack again; while the target is kept, a repeated
        // run does nothing, as the previous test shows.
        world.local.interacting = null;
        world.specEnergy = 50;
        // At 50 spec the BGS in the inventory is used with strings entry 2, spec is toggled and
        // the beast attacked; there is no swap because the fight loadout is already worn.
        attack.run();
        String hit = "npc " + BEAST + ": " + computed(AttackCorporealBeast.class, "strings", 3);
        assertEquals(List.of("enter house", "swap to [" + DWH + "]", hit,
                "item " + BGS + ": " + computed(AttackCorporealBeast.class, "strings", 2), "toggle spec", hit), world.actions);
    }

    @Test
    void attackUsesTheFirstSpecialWithItInTheInventoryFromThirtySpecEnergy() {
        // FOOD and WEAPON take their names from strings entries 4 and 0; at 30 spec only WEAPON is
        // used, though FOOD sits before it in the inventory.
        world.definitions.put(FOOD, new ItemDefinition(computed(AttackCorporealBeast.class, "strings", 4), 0));
        world.definitions.put(WEAPON, new ItemDefinition(computed(AttackCorporealBeast.class, "strings", 0), 0));
        world.inventory.add(new Item(FOOD));
        world.inventory.add(new Item(WEAPON));
        world.specEnergy = 30;
        npc(BEAST, 5, 100);
        assertTrue(task(AttackCorporealBeast.class).run());
        assertEquals("item " + WEAPON + ": " + computed(AttackCorporealBeast.class, "strings", 1), world.actions.get(0));
        assertTrue(world.specEnabled);
    }

    @Test
    void killingCoreStepsAwayStandsOnItOrGoesHome() {
        KillingCoreTask killing = task(KillingCoreTask.class);
        assertFalse(killing.run());
        NPC core = new NPC(computed(KillingCoreTask.class, "strings", 0), new WorldPoint(1, 0, 0), 1);
        world.npcs.add(core);
        // With the core one tile east, the task walks one tile west, not onto the blocked tile at
        // (-1, -1).
        world.blocked.add(new WorldPoint(-1, -1, 0));
        assertTrue(killing.run());
        assertEquals(List.of("walk to (-1, 0, 0)"), world.actions);
        // Standing on the core's tile, the run acts on the core with strings entry 2.
        world.local.location = core.getWorldLocation();
        assertTrue(killing.run());
        assertEquals("npc " + core.getName() + ": " + computed(KillingCoreTask.class, "strings", 2), world.actions.get(1));
        // Health 44 takes priority over the core and sends the player home, with the run returning
        // false.
        world.health = 44;
        assertFalse(killing.run());
        assertEquals("enter house", world.actions.get(2));
    }

    @Test
    void killingCoreUsesTheItemOnItsProjectileAndOnAnNpcSpawnedOnMyTile() {
        world.inventory.add(new Item(BGS));
        world.unreachable.add(npc(BEAST, 5, 100));
        // A projectile whose id comes from KillingCoreTask's constants makes the run use the BGS
        // with strings entry 1.
        world.projectiles.add(new Projectile((int) Host.computed(KillingCoreTask.class, "constants", 2)));
        assertTrue(task(KillingCoreTask.class).run());
        // A spawn one tile north-east is ignored; one on the player's tile at HERE gets the BGS
        // used with strings entry 4 and then the spawned NPC acted on with strings entry 5.
        host.eventBus.post(new NpcSpawned(new NPC("spawn", new WorldPoint(1, 1, 0), 1)));
        host.eventBus.post(new NpcSpawned(new NPC("spawn", HERE, 1)));
        assertEquals(List.of("item " + BGS + ": " + computed(KillingCoreTask.class, "strings", 1),
                "item " + BGS + ": " + computed(KillingCoreTask.class, "strings", 4),
                "npc spawn: " + computed(KillingCoreTask.class, "strings", 5)), world.actions);
    }

    @Test
    void eatsAtOrUnderEatAtWhileNoSpecIsDue() {
        EatFoodTask eat = task(EatFoodTask.class);
        set("eatAt", 50);
        world.health = 50;
        NPC beast = npc(BEAST, 5, 100);
        // No food is held, so nothing is eaten even at eatAt.
        assertFalse(eat.run());
        world.definitions.put(FOOD, new ItemDefinition("food", 0, computed(EatFoodTask.class, "strings", 1)));
        world.inventory.add(new Item(FOOD));
        // Ratio -1 makes a spec due, so eating waits even with food held and health at eatAt.
        beast.healthRatio = -1;
        assertFalse(eat.run());
        beast.healthRatio = 100;
        // Health 51 is above eatAt 50; at exactly 50 the food is eaten with strings entry 0.
        world.health = 51;
        assertFalse(eat.run());
        world.health = 50;
        assertTrue(eat.run());
        assertEquals(List.of("item " + FOOD + ": " + computed(EatFoodTask.class, "strings", 0)), world.actions);
    }

    @Test
    void specWearsThePickersLoadoutThenSpecsAndPauses() {
        SpecCorpTask spec = task(SpecCorpTask.class);
        set("dwhLoadout", new LoadoutSetting(new EquipmentSetup(DWH)));
        world.inventory.add(new Item(DWH));
        NPC beast = npc(BEAST, 5, -1);
        Player other = otherPlayerOn(beast, false);
        // Unlike the friend in the attack test, a non-friend on the beast stops the spec and turns
        // scanning on.
        assertFalse(spec.run());
        assertTrue(plugin.isScanning());
        world.players.remove(other);
        // The first acting run swaps to the DWH loadout, and the second turns spec on and attacks,
        // after which the plug-in is paused.
        assertTrue(spec.run());
        assertTrue(spec.run());
        assertTrue(plugin.isPaused());
        // At 49 spec the run returns false and enters the house.
        world.specEnergy = 49;
        assertFalse(spec.run());
        assertEquals(List.of("swap to [" + DWH + "]", "toggle spec", "npc " + BEAST + ": " + Host.computed(SpecCorpTask.class, "npcAction"),
                "enter house"), world.actions);
    }

    @Test
    void specDoesNothingWithoutALoadoutOrOutsideTheLair() {
        npc(BEAST, 5, -1);
        assertFalse(task(SpecCorpTask.class).run());
        set("dwhLoadout", new LoadoutSetting(new EquipmentSetup(DWH)));
        // An empty region list means the player is not in the lair, so nothing is done even with a
        // DWH loadout set.
        world.mapRegions = new int[0];
        assertFalse(task(SpecCorpTask.class).run());
        assertEquals(List.of(), world.actions);
    }

    @Test
    void drinksABoostInTheLairWhileInteracting() {
        set("boostPercentage", 12);
        // Neither region is LAIR, yet the task acts while interacting, so one of them also passes
        // the lair check; with no regions it stops.
        world.mapRegions = new int[]{LAIR - 1, (int) Host.computed(NpcTask.class, "intConstants", 3)};
        assertFalse(task(DrinkBoostTask.class).run());
        world.local.interacting = npc(BEAST, 5, 100);
        assertTrue(task(DrinkBoostTask.class).run());
        world.mapRegions = new int[0];
        assertFalse(task(DrinkBoostTask.class).run());
        assertEquals(List.of("drink boosting potion at 12%"), world.actions);
    }

    @Test
    void bankCheckSetsActiveOnAFullInventoryUnlessTheBeastIsNearOrPaused() {
        for (int i = 0; i < 28; i++) {
            world.inventory.add(new Item(FOOD));
        }
        // With 28 items the inventory is full, and one tick is enough for the bank check to set
        // the plug-in active.
        host.tick();
        assertTrue(plugin.isActive());
        plugin.setActive(false);
        plugin.setPaused(true);
        assertFalse(task(BankCheckTask.class).run());
        plugin.setPaused(false);
        // With the NPC named by BankCheckTask's stringConstants entry 0 nearby, the check does not
        // act and active stays false.
        npc(computed(BankCheckTask.class, "stringConstants", 0), 5, -1);
        assertFalse(task(BankCheckTask.class).run());
        assertFalse(plugin.isActive());
    }

    @Test
    void bankingWalksToTheBankWithdrawsTheLoadoutAndStopsWhenComplete() {
        set("bankLoadout", new LoadoutSetting(new BankLoadout(new InventorySetup(FOOD, FOOD, -1, BGS))));
        world.bank.addAll(List.of(new Item(BGS), new Item(FOOD), new Item(FOOD)));
        world.banks.add(new BankLocation(new WorldArea(50, 50, 2, 2, 0)));
        world.local.interacting = npc("other", 9, -1);
        // One counted DWH hit gives the picker a count to reset; the actions that hit produced are
        // then cleared.
        hit(DWH, world.local.interacting, 1, 30, true);
        world.actions.clear();
        BankingTask banking = task(BankingTask.class);
        // While inactive, banking does nothing; once active, the first run walks to the bank area
        // and the second opens the bank and withdraws.
        assertFalse(banking.run());
        plugin.setActive(true);
        assertTrue(banking.run());
        assertTrue(banking.run());
        // Banking has reset the picker's hit count, and the -1 slot is skipped, which leaves three
        // items.
        assertEquals(0, tracker().getPrimaryHitCount());
        assertEquals(3, world.inventory.size());
        // Taking a food out across a tick and putting it back still ends banking, and the count
        // below checks that no second withdrawal happened.
        Item food = world.inventory.remove(0);
        host.tick();
        world.inventory.add(food);
        assertFalse(banking.run());
        assertFalse(plugin.isActive());
        assertEquals(List.of("walk to area (50, 50, 0) 2x2", "open bank", "withdraw [385, 385, -1, 11804] after depositing"),
                world.actions.subList(0, 3));
        assertEquals(1, world.actions.stream().filter(action -> action.startsWith("withdraw")).count());
    }

    @Test
    void bankingCountsRepeatedIdsSkipsEmptySlotsAndTeleportsWithAnItem() {
        set("bankLoadout", new LoadoutSetting(new BankLoadout(new InventorySetup(FOOD, -1, FOOD))));
        world.inventory.add(new Item(FOOD));
        plugin.setActive(true);
        // Holding one of the loadout's two foods, the run uses that food with strings entry 0 and
        // does not bank.
        assertTrue(task(BankingTask.class).run());
        assertEquals(List.of("item " + FOOD + ": " + computed(BankingTask.class, "strings", 0)), world.actions);
        world.inventory.add(new Item(FOOD));
        // A second food completes FOOD, -1, FOOD because the empty slot needs nothing, so banking
        // ends and clears active.
        assertFalse(task(BankingTask.class).run());
        assertFalse(plugin.isActive());
    }

    @Test
    void drinksFromThePoolAtTheHouseWhenReadyWithSomethingToRestore() {
        DrinkFromPoolTask pool = task(DrinkFromPoolTask.class);
        world.instanced = true;
        world.objects.add(new TileObject(29241, computed(DrinkFromPoolTask.class, "strings", 0), new WorldPoint(2, 0, 0)));
        // Full health and spec leave nothing to restore, so the pool is not used.
        assertFalse(pool.run());
        world.specEnergy = 50;
        // A moving player is not ready, even with spec to restore.
        world.local.moving = true;
        assertFalse(pool.run());
        world.local.moving = false;
        assertTrue(pool.run());
        // Outside an instanced region the player is not at the house, so the pool is left alone.
        world.instanced = false;
        assertFalse(pool.run());
        assertEquals(List.of("object 29241: " + computed(DrinkFromPoolTask.class, "strings", 1)), world.actions);
    }

    @Test
    void lairTaskUnpausesAfterTheBeastsDeathAndChoosesTheFirstDialogOption() {
        CorpLairTask lair = task(CorpLairTask.class);
        plugin.setPaused(true);
        NPC beast = npc(BEAST, 5, 100);
        // A living beast keeps the plug-in paused, and its death unpauses it; both runs return
        // false.
        assertFalse(lair.run());
        assertTrue(plugin.isPaused());
        beast.dead = true;
        assertFalse(lair.run());
        assertFalse(plugin.isPaused());
        world.npcs.clear();
        // With no NPCs and two options open, the first option is chosen.
        world.dialogOptions.addAll(List.of("a", "b"));
        assertTrue(lair.run());
        assertEquals(List.of("choose option 1: a"), world.actions);
    }

    @Test
    void lairTaskLeavesWhenTheEntranceIsOutOfReachElseGoesToItAndHomeFromIt() {
        CorpLairTask lair = task(CorpLairTask.class);
        assertFalse(lair.run());
        TileObject entrance = new TileObject(676, null, new WorldPoint(5, 0, 0));
        world.objects.add(entrance);
        world.unreachable.add(entrance);
        // An unreachable entrance alone gives nothing to do; once object 677 is added, the task
        // uses it to leave.
        assertFalse(lair.run());
        world.objects.add(new TileObject(677, null, new WorldPoint(-5, 0, 0)));
        assertTrue(lair.run());
        world.unreachable.clear();
        // Once the entrance is reachable the task walks to its tile, then does nothing at full
        // spec, and enters the house once spec is 99.
        assertTrue(lair.run());
        assertFalse(lair.run());
        world.specEnergy = 99;
        assertFalse(lair.run());
        assertEquals(List.of("object 677: " + Host.computed(CorpLairTask.class, "exitAction"), "walk to (5, 0, 0)", "enter house"),
                world.actions);
    }

    @Test
    void teleportsHomeUnlessThereOrIdleInTheLairScanningOrPaused() {
        TeleportHouseTask teleport = task(TeleportHouseTask.class);
        // In the lair and idle there is no teleport; outside the lair, scanning or being paused
        // also prevents it.
        assertFalse(teleport.run());
        world.mapRegions = new int[0];
        plugin.setScanning(true);
        assertFalse(teleport.run());
        plugin.setScanning(false);
        plugin.setPaused(true);
        assertFalse(teleport.run());
        plugin.setActive(true);
        // Being active teleports even while paused, and the next run does not teleport again.
        assertTrue(teleport.run());
        assertFalse(teleport.run());
        assertEquals(List.of("enter house"), world.actions);
    }
}
