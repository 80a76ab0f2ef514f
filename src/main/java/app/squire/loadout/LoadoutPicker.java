/*
 * Tracks special-attack hits and damage per weapon id, and picks the next special attack weapon or
 * equipment setup from those tallies. Each game tick records the local player's target, the spec
 * toggle and the equipped weapon id. A later hitsplat on that target counts against that weapon
 * only when it is the player's own, nonzero, and the spec toggle was on a tick earlier. The
 * readiness checks compare the tallies with fixed thresholds, and chooseStrategy and getLoadout
 * walk the same checks in the same order. Reaching the login screen, losing connection, or the
 * death of the actor named by lookupStrings[2] clears the tallies.
 */
package app.squire.loadout;

import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@Singleton
public class LoadoutPicker {
	@Inject
	SquireCorpConfig config;

	/**
	 * Refreshed every tick; hitsplats on any other actor are ignored.
	 */
	private Actor interactingActor;
	/**
	 * Weapon id seen at the last tick, or -1 when the slot is empty; it is the key for both maps.
	 */
	private int weaponId;
	/**
	 * Counted hits per weapon id; a missing key reads as zero.
	 */
	private final Map<Integer, Integer> hitCounts = new HashMap<>();
	/**
	 * Summed hitsplat damage per weapon id.
	 */
	private final Map<Integer, Integer> damageTotals = new HashMap<>();
	private boolean specEnabled;
	/**
	 * Spec toggle from one tick earlier, copied in onGameTick before specEnabled is refreshed.
	 */
	private boolean previousSpecEnabled;
	private static String[] lookupStrings;
	private static int[] constants;

	static {
		// initConstants must run first, because initLookup sizes and indexes its array with
		// constants and the decoders also read constants.
		initConstants();
		initLookup();
	}

	private static boolean isZero(int value) {
		return value == constants[1];
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean isPositive(int value) {
		return value > constants[1];
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isNonZero(int value) {
		return value != constants[1];
	}

	private static boolean isNotSameObject(Object a, Object b) {
		return a != b;
	}

	private static boolean isSameObject(Object a, Object b) {
		return a == b;
	}

	@Subscribe
	public void onGameTick(GameTick event) {
		interactingActor = Players.getLocal().getInteracting();
		// Saved before the refresh, so onHitsplatApplied sees the toggle as it was one tick
		// earlier.
		previousSpecEnabled = specEnabled;
		specEnabled = Combat.isSpecEnabled();
		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		weaponId = isNotNull(weapon) ? weapon.getId() : constants[10];
	}

	@Subscribe
	public void onHitsplatApplied(HitsplatApplied event) {
		if (isNotSameObject(event.getActor(), interactingActor)) return;
		if (isZero(event.getHitsplat().getAmount())) return;
		// Each ternary maps a boolean to 1 or 0 and tests for 0; this one drops hitsplats not
		// dealt by the local player.
		if (isZero(event.getHitsplat().isMine() ? constants[3] : constants[1])) return;
		if (isZero(previousSpecEnabled ? constants[3] : constants[1])) return;
		// A first hit stores 1, and each later hit adds 1 to the count kept under the weapon id.
		hitCounts.compute(weaponId, (k, v) -> isNull(v) ? constants[3] : v + constants[3]);
		damageTotals.compute(weaponId, (k, v) -> isNull(v) ? event.getHitsplat().getAmount() : v + event.getHitsplat().getAmount());
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged event) {
		if (isSameObject(event.getGameState(), GameState.CONNECTION_LOST) || isSameObject(event.getGameState(), GameState.LOGIN_SCREEN)) {
			reset();
		}
	}

	@Subscribe
	public void onActorDeath(ActorDeath event) {
		// Only the death of the actor whose name equals lookupStrings[2] clears the tallies; any
		// other death returns early.
		if (isZero(event.getActor().getName().equals(lookupStrings[constants[11]]) ? constants[3] : constants[1])) return;
		reset();
	}

	public void reset() {
		hitCounts.clear();
		damageTotals.clear();
	}

	public int getPrimaryHitCount() {
		return hitCounts.getOrDefault(constants[0], constants[1]);
	}

	public int getTotalHitCount() {
		// Sums the tallies of two weapon ids, constants[4] and constants[5], so hits with either
		// count toward one limit.
		return hitCounts.getOrDefault(constants[4], constants[1]) + hitCounts.getOrDefault(constants[5], constants[1]);
	}

	public int getBgsDamage() {
		return damageTotals.getOrDefault(constants[7], constants[1]);
	}

	public boolean isDwhReady() {
		// Ready while fewer than 4 hits are counted: after 3 hits it is true, after the 4th it is
		// false.
		return isLessThan(hitCounts.getOrDefault(constants[0], constants[1]), constants[2]);
	}

	public boolean isArcLightReady() {
		// Ready while the two summed counts stay below 7: 4 + 2 = 6 is ready, 5 + 2 = 7 is not.
		return isLessThan(hitCounts.getOrDefault(constants[4], constants[1]) + hitCounts.getOrDefault(constants[5], constants[1]), constants[6]);
	}

	public boolean isBgsReady() {
		// Ready while damage under constants[7] stays below 400, so 399 is ready and 400 is not.
		return isLessThan(damageTotals.getOrDefault(constants[7], constants[1]), constants[8]);
	}

	// Returns the weapon id of the next special attack to use, or -1 when none applies
	public int chooseStrategy() {
		NPC nearest = NPCs.getNearest(lookupStrings[constants[3]]);
		// A nearest NPC with a health ratio from 1 to 149 blocks any spec choice; a ratio of 0, or
		// no match, does not.
		if (isNotNull(nearest) && isLessThan(nearest.getHealthRatio(), constants[9]) && isPositive(nearest.getHealthRatio())) {
			return constants[10];
		}
		// The order sets priority: the first ready weapon wins even when later ones are ready too.
		if (isNonZero(isDwhReady() ? constants[3] : constants[1])) {
			return constants[0];
		}
		if (isNonZero(isArcLightReady() ? constants[3] : constants[1])) {
			return constants[4];
		}
		if (isNonZero(isBgsReady() ? constants[3] : constants[1])) {
			return constants[7];
		}
		return constants[10];
	}

	public EquipmentSetup getLoadout() {
		// Finds the nearest NPC by lookupStrings[0], not the lookupStrings[1] used in
		// chooseStrategy; the health test is otherwise the same.
		NPC nearest = NPCs.getNearest(lookupStrings[constants[1]]);
		if (isNotNull(nearest) && isLessThan(nearest.getHealthRatio(), constants[9]) && isPositive(nearest.getHealthRatio())) {
			return null;
		}
		if (isNonZero(isDwhReady() ? constants[3] : constants[1])) {
			return config.dwhLoadout().selected(EquipmentSetup.class);
		}
		if (isNonZero(isArcLightReady() ? constants[3] : constants[1])) {
			return config.arcLightLoadout().selected(EquipmentSetup.class);
		}
		if (isNonZero(isBgsReady() ? constants[3] : constants[1])) {
			return config.bgsLoadout().selected(EquipmentSetup.class);
		}
		return null;
	}

	// Weapon item ids, thresholds and array indices
	private static void initConstants() {
		constants = new int[14];
		constants[0] = 13576;
		constants[1] = 0;
		constants[2] = 4;
		constants[3] = 1;
		constants[4] = 19675;
		constants[5] = 6746;
		constants[6] = 7;
		constants[7] = 11804;
		constants[8] = 400;
		constants[9] = 150;
		constants[10] = -1;
		constants[11] = 2;
		constants[12] = 3;
		constants[13] = 8;
	}

	private static String xorDecode(String input, String key) {
		// Base64 decoding comes first, and the XOR is applied to the resulting UTF-8 characters,
		// not to raw bytes.
		String encoded = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int index = constants[1];
		char[] encodedChars = encoded.toCharArray();
		int length = encodedChars.length;
		int j = constants[1];
		while (isLessThan(j, length)) {
			char value = encodedChars[j];
			// The key repeats: with a 3-char key, character 4 is XORed with key char 4 % 3 = 1.
			output.append((char) (value ^ keyChars[index % keyChars.length]));
			index++;
			j++;
		}
		return String.valueOf(output);
	}

	private static String desDecrypt(String input, String key) {
		try {
			// The key is the digest of the key text cut to its first 8 bytes (constants[13]), the
			// DES key length.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			// Any failure prints the stack trace and returns null, which leaves a null entry in
			// lookupStrings.
			ex.printStackTrace();
			return null;
		}
	}

	private static String cipherDecrypt(String input, String key) {
		try {
			// Unlike desDecrypt, the full digest is used as the key bytes.
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initLookup() {
		// Three slots, each filled by a different decoder.
		lookupStrings = new String[constants[12]];
		lookupStrings[constants[1]] = xorDecode("", "");
		lookupStrings[constants[3]] = desDecrypt("", "");
		lookupStrings[constants[11]] = cipherDecrypt("", "");
	}
}
