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
        initializeConstants();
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
                new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        String title = strings[constants[1]];

        panelComponent.getChildren()
                .add(TitleComponent.builder()
                        .color(ColorScheme.BRAND_ORANGE)
                        .text(title)
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[2]])
                        .right(taskManager.getCurrentTask())
                        .build());

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[3]])
                        .right(Time.format(duration))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[4]])
                        .right(plugin.getKills() + " (" + formatPerHour(plugin.getKills()) + "/h)")
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[5]])
                        .right(plugin.getLootValue() + " (" + formatPerHour(plugin.getLootValue()) + "/h)")
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[6]])
                        .right(String.valueOf(plugin.isActive()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[7]])
                        .right(String.valueOf(plugin.isScanning()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[8]])
                        .right(String.valueOf(stats.getPrimaryHitCount()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[9]])
                        .right(String.valueOf(stats.getTotalHitCount()))
                        .build());

        panelComponent.getChildren()
                .add(LineComponent.builder()
                        .left(strings[constants[10]])
                        .right(String.valueOf(stats.getBgsDamage()))
                        .build());

        return super.render(graphics);
    }

    // index constants used throughout the class
    private static int[] constants;

    private static boolean isZero(int number) {
        return number == 0;
    }

    private static boolean isNonZero(int number) {
        return number != 0;
    }

    private static void initializeConstants() {
        constants = new int[13];
        constants[0] = 143 + 93 - 128 + 72 ^ 72 + 153 - 210 + 175;
        constants[1] = (0x95 ^ 0xa2) & ~(0x93 ^ 0xa4);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = (0xac ^ 0x9d) & ~(0x44 ^ 0x75) ^ (0x30 ^ 0x34);
        constants[6] = 0x15 ^ 0x10;
        constants[7] = 56 + 139 - 75 + 48 ^ 68 + 20 - -2 + 84;
        constants[8] = 0x5d ^ 0x78 ^ (0x19 ^ 0x3b);
        constants[9] = 0xc3 ^ 0xb9 ^ (5 ^ 0x77);
        constants[10] = 139 + 28 - 135 + 120 ^ 79 + 6 - 17 + 77;
        constants[11] = 0xe6 ^ 0x95 ^ (0x32 ^ 0x4a);
        constants[12] = 0x39 ^ 0x35;
    }

    private static void initializeStrings() {
        strings = new String[constants[12]];
        strings[constants[1]] = decodeXor("ODMwICgOYgYmKBstNyw7B2IHLDsYNg==", "kBEIZ");
        strings[constants[2]] = decodeDES("", "");
        strings[constants[3]] = decryptBlowfish("", "");
        strings[constants[4]] = decodeDES("", "");
        strings[constants[5]] = decodeXor("AyweGg==", "OCqnX");
        strings[constants[6]] = decryptBlowfish("", "");
        strings[constants[7]] = decodeXor("DT4bHicrNg==", "EQknN");
        strings[constants[8]] = decryptBlowfish("", "");
        strings[constants[9]] = decryptBlowfish("", "");
        strings[constants[10]] = decodeDES("", "");
        strings[constants[0]] = decodeDES("", "");
        strings[constants[11]] = decodeDES("", "");
    }

    public String formatPerHour(int x) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(duration.isZero() ? 1 : 0)) {
            return String.format(strings[constants[0]],
                    (double) x * Duration.ofHours(1).toMillis() / (double) duration.toMillis());
        } else {
            return strings[constants[11]];
        }
    }

    private static String[] strings;

    private static String decodeDES(String encoded, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] xorChars = key.toCharArray();
        int xorIndex = constants[1];

        for (char c : encoded.toCharArray()) {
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
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
