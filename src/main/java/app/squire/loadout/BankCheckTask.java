package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask extends Task {
	static {
		initInts();
		initStrings();
	}

	@Inject private SquireCorp corp;
	@Inject private SquireCorpConfig config;
	private static int[] intConstants;
	private static String[] stringConstants;

	public boolean run() {
		// ignore checks while the target NPC is nearby
		NPC target = NPCs.getNearest(stringConstants[intConstants[1]]);
		if (isNotNull(target)) {
			sleep(intConstants[2]);
			return intConstants[1] != 0;
		}
		if (isNonZero(corp.isPaused() ? 1 : 0)) {
			return intConstants[1] != 0;
		}
		if (isNonZero(corp.isActive() ? 1 : 0)) {
			return intConstants[1] != 0;
		}
		// inventory is full!
		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			Log.info(stringConstants[intConstants[0]]);
			corp.setActive(intConstants[0] != 0);
		}
		// loadout has a matching item but the inventory doesn't
		if (isNull(Inventory.getFirst(item -> matchesItemName(item.getName()))) && isNonZero(this.loadoutHasNamedItem() ? 1 : 0)) {
			corp.setActive(intConstants[0] != 0);
		}

		// loadout has an item with the action but the inventory doesn't
		if (
			isNull(Inventory.getFirst(item -> item.hasAction(stringConstants[intConstants[7]])))
				&& isNonZero(this.loadoutHasAction() ? 1 : 0)
		) {
			Log.info(stringConstants[intConstants[3]]);
			corp.setActive(intConstants[0] != 0);
		}

		return intConstants[1] != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private boolean loadoutHasAction() {
		return Arrays.stream(config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds())
			.mapToObj(id -> Static.getClient().getItemDefinition(id))
			.flatMap(definition -> Arrays.stream(definition.getInventoryActions()))
			.anyMatch(name -> stringConstants[intConstants[4]].equals(name));
	}

	private static void initStrings() {
		stringConstants = new String[intConstants[8]];
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[0]] = decodeXor("", "");
		stringConstants[intConstants[3]] = decryptCipher("", "");
		stringConstants[intConstants[4]] = decryptDes("", "");
		stringConstants[intConstants[5]] = decryptDes("", "");
		stringConstants[intConstants[6]] = decryptDes("", "");
		stringConstants[intConstants[7]] = decryptDes("", "");
	}

	private static boolean lessThan(int value, int other) {
		return value < other;
	}

	private boolean matchesItemName(String name) {
		return isZero(name.toLowerCase().contains(stringConstants[intConstants[5]]) ? 1 : 0)
			&& !isNonZero(name.toLowerCase().contains(stringConstants[intConstants[6]]) ? 1 : 0)
			? intConstants[1] != 0 : intConstants[0] != 0;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static void initInts() {
		intConstants = new int[10];
		intConstants[0] = " ".length();
		intConstants[1] = (0x25 ^ 0x6a ^ (0x20 ^ 0xf)) & (168 + 98 - 215 + 163 ^ 168 + 136 - 158 + 36 ^ -" ".length());
		intConstants[2] = 0x6f ^ 0x71 ^ (0x17 ^ 3);
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0x33 ^ 0x37;
		intConstants[6] = 0xa7 ^ 0xa2;
		intConstants[7] = 97 + 117 - 175 + 91 ^ 120 + 82 - 85 + 15;
		intConstants[8] = 0x41 ^ 0x46;
		intConstants[9] = 89 + 86 - 83 + 115 ^ 59 + 57 - 34 + 117;
	}

	private boolean loadoutHasNamedItem() {
		return Arrays.stream(config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds())
			.mapToObj(id -> Static.getClient().getItemDefinition(id))
			.anyMatch(item -> this.matchesItemName(item.getName()));
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static String decryptDes(String input, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
				MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher
				.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String input, String key) {
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keychars = key.toCharArray();
		int j = intConstants[1];
		char[] charArray;
		for (int length = (charArray = input.toCharArray()).length, i = intConstants[1]; lessThan(i, length); ++i) {
			final char c = charArray[i];
			sb.append((char) (c ^ keychars[j % keychars.length]));
			++j;
			if ("   ".length() >= ((0x7d ^ 0x1a ^ (0xd3 ^ 0xb0) & (82 + 141 - 140 + 7 ^ 8 + 152 - 10 + 4 ^ -" ".length())))) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static String decryptCipher(String input, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
