/*
 * Eats the first inventory item offering a stored action when health is at or below the configured
 * threshold, but only while loadoutPicker.chooseStrategy() returns -1. run returns true only after
 * issuing the eat interaction; each skipped case returns false. The string table is built at class
 * load from one AES-decrypted and one XOR-decoded entry.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 100, blocking = true)
public class EatFoodTask extends NpcTask {

    private static String[] strings;

    private static int[] ints;

    @Inject
    private LoadoutPicker loadoutPicker;

    @Override
    public boolean run() {
        // Any strategy other than -1 (ints[0]) leaves eating to other logic.
        if (notEquals(loadoutPicker.chooseStrategy(), ints[0])) {
            return ints[1] != 0;
        }

        // The item is found by the action in strings[1], but the interaction below uses
        // strings[0].
        final Item food = Inventory.getFirst(item -> item.hasAction(new String[]{strings[ints[2]]}));

        if (isNull(food)) {
            return ints[1] != 0;
        }

        // Eats at or below the threshold: with eatAt 40, health 41 skips and 40 eats.
        if (isGreaterThan(Combat.getCurrentHealth(), config.eatAt())) {
            return ints[1] != 0;
        }

        food.interact(strings[ints[1]]);
        return ints[2] != 0;
    }

    private boolean notEquals(int a, int b) {
        return a != b;
    }

    private boolean isNull(Object obj) {
        return obj == null;
    }

    private boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    // Decrypts a Base64 ciphertext with a key derived by hashing the password
    private static String aesDecrypt(String ciphertextB64, String securePw) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(securePw.getBytes(StandardCharsets.UTF_8)),
                    ""
            );
            final Cipher cipher = Cipher.getInstance("");
            // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[3], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertextB64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[4];
        // Index 0 (-1) is the strategy value that allows eating, index 1 (0) and index 2 (1) serve
        // as false/true and string indices, and index 3 (2) is both the strings length and the
        // cipher mode.
        ints[0] = -1;
        ints[1] = 0;
        ints[2] = 1;
        ints[3] = 2;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        final char[] keyChars = key.toCharArray();

        for (int i = ints[1], keyIdx = ints[1]; isLessThan(i, input.toCharArray().length); i++, keyIdx++) {

            final char c = input.toCharArray()[i];
            final char xorKeyPair = keyChars[keyIdx % keyChars.length];

            output.append((char) (c ^ xorKeyPair));
        }

        return String.valueOf(output);
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[1]] = aesDecrypt("", "");
        strings[ints[2]] = xorDecode("", "");
    }
}
