/*
 * When inherited readiness and a drink check both pass, finds the nearest tile object named
 * strings[0] and interacts with it using action strings[1]. Its strings and int tables are static
 * arrays filled once at class load, constants first.
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class DrinkFromPoolTask extends ObjectTask {
	@Override
	public boolean run() {
		// Each early exit returns constants[0] != 0. A sent interaction returns constants[1] != 0,
		// which is true because constants[1] is one.
		if (!isReady()) {
			return constants[0] != 0;
		}
		if (!shouldDrink()) {
			return constants[0] != 0;
		}
		final TileObject obj = TileObjects.getNearest(strings[0]);
		if (obj == null) {
			return constants[0] != 0;
		}
		obj.interact(strings[1]);
		return constants[1] != 0;
	}

	private static String[] strings;

	private static int[] constants;

	private static void initStrings() {
		// The array length comes from constants[2], so initConstants must already have run.
		strings = new String[constants[2]];

		strings[constants[0]] = decryptAes("", "");

		strings[constants[1]] = decryptDes("", "");
	}

	private static void initConstants() {
		constants = new int[4];

		constants[0] = (41 + 121 - 158 + 123 ^ (0xb4 ^ 0x8d)) & (0x48 ^ 0x42 ^ (0xee ^ 0xa2) ^ -" ".length());

		constants[1] = " ".length();

		constants[2] = "  ".length();

		constants[3] = 0x16 ^ 0x26 ^ (0x84 ^ 0xbc);
	}

	static {
		// initStrings reads constants for its array size and indices, so swapping these two calls
		// would fail during class loading.
		initConstants();
		initStrings();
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

			// constants[2] is two, the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
			aes.init(constants[2], keySpec);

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
			// Arrays.copyOf cuts or zero-pads the digest to constants[3] bytes before it becomes
			// the DES key.
			final SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.
							copyOf(java.security.
											MessageDigest.
											getInstance("").
											digest(secret.
													getBytes(StandardCharsets.UTF_8)),
									constants[3]),
					"DES"
			);

			final Cipher des = Cipher.
					getInstance("DES");

			des.init(constants[2], keySpec);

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
}
