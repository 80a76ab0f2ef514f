/*
 * Automates part of a fight. run reacts to a reachable NPC named strings[0] in one of three ways:
 * it interacts with the NPC when on the same tile, steps to a tile two away when adjacent, or
 * calls TeleportLoader.enterHouse when health is below constants[4]. If that NPC is not reachable,
 * run uses an inventory item when a projectile with id constants[2] is near. The subscribed spawn
 * handler separately reacts to NPCs that appear under the player. Strings and numbers come from
 * static arrays built once at class load.
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Killing core", priority = 500, blocking = true, register = true)
public class KillingCoreTask extends NpcTask {

	/**
	 * Assigned in the static block from constants[2], the same projectile id run looks for, so it
	 * must follow initConstants.
	 */
	private static final int limit;
	@Subscribe
	public void onNpcSpawned(NpcSpawned spawned) {
		NPC npc = spawned.getNpc();
		// Spawns named strings[3] are skipped, and only NPCs appearing on the player's exact tile
		// lead to the item use and the interaction.
		if (npc.getName().equals(strings[constants[6]])) return;
		if (!npc.getWorldLocation().equals(Players.getLocal().getWorldLocation()))return;
		Item item = Inventory.getFirst(constants[3]);
		if (item != null) {
			item.interact(strings[constants[7]]);
		}
		npc.interact(strings[constants[8]]);
	}
	@Override
	public boolean run() {
		NPC npc = getNearestNpc();
		// Without an NPC from the inherited lookup nothing else is tried. constants[1] is one, so
		// constants[1] != 0 is the true result returned after an action.
		if (npc == null) return constants[0] != 0;
		NPC nearest = NPCs.getNearest(strings[0]);
		if (nearest != null && Reachable.isInteractable(nearest)){
			// Health is checked before any move or interaction, so a low player calls enterHouse
			// instead of acting on the NPC.
			if (Combat.getCurrentHealth() < constants[4]){
				TeleportLoader.enterHouse();
				return constants[0] != 0;
			}
			// Distance zero means the NPC shares the player's tile and gets action strings[2]. A
			// distance up to constants[1], one tile, instead searches for a tile to step to.
			if (nearest.getWorldLocation().distanceTo(Players.getLocal()) == 0){
				nearest.interact(strings[constants[5]]);
			} else if (nearest.getWorldLocation().distanceTo(Players.getLocal()) <= constants[1]){
				// Candidates are kept only if they are at least two tiles from the named NPC,
				// outside the area of the NPC from getNearestNpc, and walkable, and the one
				// closest to the player wins. Example: with the player at x=10 and the NPC at x=11
				// on one row, x=9 is two from the NPC and one from the player, so it beats x=8 if
				// both are candidates.
				WorldPoint point = Players.getLocal().getWorldLocation().createWorldArea(constants[5])
						.toWorldPointList().stream()
						.filter(x -> x.distanceTo(nearest.getWorldLocation()) >= constants[5] ? constants[1] != 0 : (constants[0] != 0))
						.filter(x -> !(npc.getWorldArea().contains(x) ? constants[1] != 0 : (constants[0] != 0)))
						.filter(Reachable::isWalkable)
						.min(Comparator.comparingInt(x -> x.distanceTo(Players.getLocal())))
						.orElse(null);
				// With no candidate the method returns the early-exit result without moving.
				if (point == null) return constants[0] != 0;
				Movement.setDestination(point);
			}
			return constants[1] != 0;
		}
		if (Projectiles.getNearest(constants[2]) != null){
			Item item = Inventory.getFirst(constants[3]);
			if (item != null) {
				item.interact(strings[constants[1]]);
			}
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	private static String decryptAes(final String encodedData, final String secret) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(
					java.security.
							MessageDigest.
							getInstance("").
							digest(secret.
									getBytes(StandardCharsets.UTF_8)), ""
			);

			final Cipher aes = Cipher.
					getInstance("");

			aes.init(constants[5], keySpec);

			return new String(aes.doFinal(Base64.getDecoder().
					decode(encodedData.getBytes(StandardCharsets.UTF_8)
					)),
					StandardCharsets.UTF_8);
		} catch (
				Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(final String encodedData, final String secret) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.
							copyOf(java.security.
											MessageDigest.
											getInstance("").
											digest(secret.
													getBytes(StandardCharsets.UTF_8)),
									constants[10]),
					"DES"
			);

			final Cipher des = Cipher.
					getInstance("DES");

			des.init(constants[5], keySpec);

			return new String(des.doFinal(Base64.getDecoder().
					decode(encodedData.getBytes(StandardCharsets.UTF_8)
					)),
					StandardCharsets.UTF_8);
		} catch (
				Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes the input as UTF-8, then XORs each character with the key character at the
	 * same index modulo the key length.
	 */
	private static String xorDecode(final String encoded, final String k) {
		final String decodedBytes = new String(
				Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8
		);
		final StringBuilder sb = new StringBuilder();
		final char[] key = k.toCharArray();
		int ki = 0;
		for (final char ch1 : decodedBytes.toCharArray()) {
			final char ch = (char) (ch1 ^ key[ki % key.length]);
			sb.append(ch);
			ki++;
		}
		return String.valueOf(sb);
	}

	private static String[] strings;

	private static int[] constants;

	static {
		initConstants();
		initStrings();
		limit = constants[2];
	}

	private static void initStrings() {
		strings = new String[constants[9]];

		strings[constants[0]] = decryptAes("", "");

		strings[constants[1]] = xorDecode("", "");

		strings[constants[5]] = decryptAes("", "");

		strings[constants[6]] = decryptDes("", "");

		strings[constants[7]] = xorDecode("", "");

		strings[constants[8]] = decryptAes("", "");
	}

	private static void initConstants() {
		constants = new int[11];

		constants[0] = (8 ^ 0x5d) & ~(0x67 ^ 0x32);

		constants[1] = " ".length();

		constants[2] = -(~0x2886 & 0x3887) & (~0x2ac0 & 0x3bff);

		constants[3] = ~0x4060 & 0x6e7c;

		constants[4] = 98 + 97 - 188 + 120 ^ (0x64 ^ 0x36);

		constants[5] = "  ".length();

		constants[6] = "   ".length();

		constants[7] = 0xea ^ 0xa4 ^ (0xdb ^ 0x91);

		constants[8] = 46 + 13 - -4 + 74 ^ 66 + 72 - 54 + 56;

		constants[9] = 69 + 152 - 161 + 130 ^ 100 + 41 - -30 + 13;

		constants[10] = 0x5f ^ 0x74 ^ (0xb0 ^ 0x93);
	}
}
