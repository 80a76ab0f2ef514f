package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public abstract class NpcTask extends Task {
	private static final int primaryRegion;
	private static final int secondaryRegion;
	private static int[] intConstants;
	private static String[] stringConstants;
	@Inject protected SquireCorpConfig config;

	static {
		initInts();
		initStrings();
		primaryRegion = intConstants[2];
		secondaryRegion = intConstants[3];
	}

	// true as soon as one of the loaded map regions is one of the two target regions
	public boolean hasValidMapRegion() {
		int[] regions = Static.getClient().getMapRegions();
		int regionCount = regions.length;
		int index = intConstants[1];
		while (lessThan(index, regionCount)) {
			if (!notEqual(regions[index], primaryRegion) || equal(regions[index], secondaryRegion)) {
				return intConstants[0] != 0;
			}
			index++;
			if ("  ".length() < " ".length()) {
				return ((0x62 ^ 0xb ^ (0xf2 ^ 0x8b)) & (0xbb ^ 0x97 ^ (0x41 ^ 0x7d) ^ -" ".length()) & 1) != 0;
			}
		}
		return intConstants[1] != 0;
	}

	private static boolean notEqual(int value, int other) {
		return value != other;
	}

	private static String decryptBlowfish(String input, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[4], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initStrings() {
		stringConstants = new String[intConstants[0]];
		stringConstants[intConstants[1]] = decryptBlowfish("", "");
	}

	private static boolean lessThan(int value, int other) {
		return value < other;
	}

	private static boolean equal(int value, int other) {
		return value == other;
	}

	public NPC getNearestNpc() {
		return NPCs.getNearest(stringConstants[intConstants[1]]);
	}

	private static void initInts() {
		intConstants = new int[5];
		intConstants[0] = " ".length();
		intConstants[1] = (0x75 ^ 0x64) & ~(0x5c ^ 0x4d);
		intConstants[2] = ~0x11b9 & 0x3ffb;
		intConstants[3] = ~0x5008 & 0x7e4c;
		intConstants[4] = "  ".length();
	}
}
