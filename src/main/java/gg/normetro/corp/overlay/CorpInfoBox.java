package gg.normetro.corp.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.corp.SquireCorp;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.squire.loadout.LoadoutPicker;

public class CorpInfoBox extends OverlayPanel {

    private final LoadoutPicker stats;
    private final TaskManager taskManager;
    private final SquireCorp plugin;

    static {
        initializeDecoder();
        initializeStrings();
    }

    @Inject
    public CorpInfoBox(SquireCorp plugin, LoadoutPicker stats) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.stats = stats;
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0)) {
            return null;
        }

        panelComponent.setBorder(
                new Rectangle(iterator[0], iterator[0], iterator[0], iterator[0]));
        String title = decipher[iterator[1]];

        panelComponent.getChildren()
                .add(TitleComponent.builder()
                        .color(ColorScheme.BRAND_ORANGE)
                        .text(title)
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[2]])
                        .right(taskManager.getCurrentTask())
                        .build());

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[3]])
                        .right(Time.format(duration))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[4]])
                        .right(plugin.getKills() + " (" + formatPerHour(plugin.getKills()) + "/h)")
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[5]])
                        .right(plugin.getLootValue() + " (" + formatPerHour(plugin.getLootValue()) + "/h)")
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[6]])
                        .right(String.valueOf(plugin.isActive()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[7]])
                        .right(String.valueOf(plugin.isScanning()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[8]])
                        .right(String.valueOf(stats.getPrimaryHitCount()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[9]])
                        .right(String.valueOf(stats.getTotalHitCount()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(decipher[iterator[10]])
                        .right(String.valueOf(stats.getBgsDamage()))
                        .build());

        return super.render(graphics);
    }

    // index constants used throughout the class
    private static int[] iterator;

    private static boolean decrypt(int number) {
        return number == 0;
    }

    private static boolean isNonZero(int number) {
        return number != 0;
    }

    private static void initializeDecoder() {
        iterator = new int[13];
        iterator[0] = 143 + 93 - 128 + 72 ^ 72 + 153 - 210 + 175;
        iterator[1] = (0x95 ^ 0xa2) & ~(0x93 ^ 0xa4);
        iterator[2] = " ".length();
        iterator[3] = "  ".length();
        iterator[4] = "   ".length();
        iterator[5] = (0xac ^ 0x9d) & ~(0x44 ^ 0x75) ^ (0x30 ^ 0x34);
        iterator[6] = 0x15 ^ 0x10;
        iterator[7] = 56 + 139 - 75 + 48 ^ 68 + 20 - -2 + 84;
        iterator[8] = 0x5d ^ 0x78 ^ (0x19 ^ 0x3b);
        iterator[9] = 0xc3 ^ 0xb9 ^ (5 ^ 0x77);
        iterator[10] = 139 + 28 - 135 + 120 ^ 79 + 6 - 17 + 77;
        iterator[11] = 0xe6 ^ 0x95 ^ (0x32 ^ 0x4a);
        iterator[12] = 0x39 ^ 0x35;
    }

    private static void initializeStrings() {
        decipher = new String[iterator[12]];
        decipher[iterator[1]] = decodeXor("ODMwICgOYgYmKBstNyw7B2IHLDsYNg==", "kBEIZ");
        decipher[iterator[2]] = decodeDES("", "");
        decipher[iterator[3]] = decryptBlowfish("", "");
        decipher[iterator[4]] = decodeDES("", "");
        decipher[iterator[5]] = decodeXor("AyweGg==", "OCqnX");
        decipher[iterator[6]] = decryptBlowfish("", "");
        decipher[iterator[7]] = decodeXor("DT4bHicrNg==", "EQknN");
        decipher[iterator[8]] = decryptBlowfish("", "");
        decipher[iterator[9]] = decryptBlowfish("", "");
        decipher[iterator[10]] = decodeDES("", "");
        decipher[iterator[0]] = decodeDES("", "");
        decipher[iterator[11]] = decodeDES("", "");
    }

    public String formatPerHour(int x) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (decrypt(duration.isZero() ? 1 : 0)) {
            return String.format(decipher[iterator[0]],
                    (double) x * Duration.ofHours(1).toMillis() / (double) duration.toMillis());
        } else {
            return decipher[iterator[11]];
        }
    }

    private static String[] decipher;

    private static String decodeDES(String decoder, String md5hash) {
        try {
            SecretKeySpec sks = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(md5hash.getBytes(StandardCharsets.UTF_8)), iterator[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(iterator[3], sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(decoder.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decodeXor(String code, String xor) {
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] xorChars = xor.toCharArray();
        int xorIndex = iterator[1];

        for (char c : code.toCharArray()) {
            result.append((char) (c ^ xorChars[xorIndex % xorChars.length]));
            xorIndex++;
        }

        return result.toString();
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(iterator[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
