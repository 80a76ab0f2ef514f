package gg.normetro.corp;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.corp.overlay.CorpInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

import app.squire.loadout.LoadoutPicker;
import app.squire.loadout.PrayerTask;
import app.squire.loadout.BankCheckTask;
import app.squire.loadout.BankingTask;
import app.squire.loadout.DrinkBoostTask;
import app.squire.loadout.EatFoodTask;
import app.squire.loadout.AttackCorporealBeast;
import app.squire.loadout.KillingCoreTask;
import app.squire.loadout.DrinkFromPoolTask;
import app.squire.loadout.RunEnablerTask;
import app.squire.loadout.TeleportHouseTask;
import app.squire.loadout.CorpLairTask;
import app.squire.loadout.SpecCorpTask;

@PluginDescriptor(name = "Squire Corporeal Beast", description = "Kills the corporeal beast", enabledByDefault = false)
@SquireUtil
public class SquireCorp extends SquirePlugin {

    private boolean active = false;
    private boolean paused = false;
    private boolean scanning = false;

    @Inject
    private CorpInfoBox infoBox;

    @Inject
    private EventBus eventBus;

    @Inject
    private LoadoutPicker tracker;

    @Inject
    private OverlayManager overlayManager;

    @Getter
    private int kills = 0;

    // index constants used throughout the class
    private static int[] constants;
    private static String[] strings;

    static {
        initializeConstants();
        initializeStrings();
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    private static void initializeStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decode("J4ysopxlB9qHhWWPnERhISdUo/vWqR5rUUmwPkl127yrstmfCuUe6w==", "vtLzW");
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNonZero(event.getMessage().contains(strings[constants[0]]) ? 1 : 0)) {
            kills += constants[2];
        }
    }

    protected void onStart() {
        tracker.reset();
        this.kills = constants[0];
        this.lootValue = constants[0];
        this.active = constants[0] != 0;
        eventBus.register(tracker);
        overlayManager.add(infoBox);
    }

    protected void onStop() {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
    }

    protected Class<?>[] tasks() {
        Class[] clazzes = new Class[constants[1]];
        clazzes[constants[0]] = PrayerTask.class;
        clazzes[constants[2]] = RunEnablerTask.class;
        clazzes[constants[3]] = AttackCorporealBeast.class;
        clazzes[constants[4]] = KillingCoreTask.class;
        clazzes[constants[5]] = EatFoodTask.class;
        clazzes[constants[6]] = SpecCorpTask.class;
        clazzes[constants[7]] = DrinkBoostTask.class;
        clazzes[constants[8]] = BankCheckTask.class;
        clazzes[constants[9]] = BankingTask.class;
        clazzes[constants[10]] = BankingTask.class;
        clazzes[constants[11]] = AttackCorporealBeast.class;
        clazzes[constants[12]] = DrinkFromPoolTask.class;
        clazzes[constants[13]] = CorpLairTask.class;
        clazzes[constants[14]] = CorpLairTask.class;
        clazzes[constants[15]] = TeleportHouseTask.class;
        return clazzes;
    }

    @Provides
    SquireCorpConfig getConfig(ConfigManager manager) {
        return manager.getConfig(SquireCorpConfig.class);
    }

    @Getter
    private int lootValue;

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived event) {
        for (ItemStack stack : event.getItems()) {
            lootValue += stack.getQuantity() * Prices.getItemPrice(stack.getId());
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean isScanning() {
        return scanning;
    }

    private static boolean isNonZero(int number) {
        return number != 0;
    }

    private static void initializeConstants() {
        constants = new int[16];
        constants[0] = (0x8c ^ 0xb9) & ~(0xa4 ^ 0x91);
        constants[1] = 0x90 ^ 0x9f;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x34 ^ 0x30;
        constants[6] = 82 + 64 - 21 + 36 ^ 99 + 52 - 71 + 84;
        constants[7] = 0x25 ^ 0x23;
        constants[8] = 3 + 58 - -109 + 2 ^ 65 + 67 - 117 + 156;
        constants[9] = 0x3b ^ 5 ^ (0x5b ^ 0x6d);
        constants[10] = 0x2c ^ 0x25;
        constants[11] = 0x2d ^ 0x27;
        constants[12] = 0x98 ^ 0x93;
        constants[13] = 0 ^ 0xc;
        constants[14] = 0xa2 ^ 0xae ^ " ".length();
        constants[15] = 0x3a ^ 0x34;
    }

    private static String decode(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
