package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Prayers;

/**
 * Flicks protect from magic and the melee prayers while the target NPC is nearby,
 * and disables all prayers otherwise.
 */
@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerTask extends Task {
	static {
		initInts();
		initStrings();
	}

	private static int[] intConstants;
	private static String[] stringConstants;

	public boolean run() {
		NPC target = NPCs.getNearest(stringConstants[intConstants[1]]);
		if (isNull(target)) {
			Prayers.disableAll();
			return intConstants[1] != 0;
		}
		List<Prayer> desiredPrayers = new ArrayList<>(List.of(Prayer.PROTECT_FROM_MAGIC));
		desiredPrayers.addAll(Prayers.getMeleePrayer());
		if (isNonZero(Prayers.flick(desiredPrayers) ? 1 : 0)) {
			sleep(intConstants[0]);
		}
		return intConstants[0] != 0;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static void initStrings() {
		stringConstants = new String[intConstants[0]];
		stringConstants[intConstants[1]] = decodeXor("", "");
	}

	private static void initInts() {
		intConstants = new int[2];
		intConstants[0] = " ".length();
		intConstants[1] = (0x62 ^ 0x50) & ~(0xf7 ^ 0xc5);
	}

	private static boolean isNonZero(int value) {
		return value != 0;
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
			if (-" ".length() > ((8 ^ 0xc) & ~(0xf3 ^ 0xbb))) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static boolean lessThan(int value, int other) {
		return value < other;
	}
}
