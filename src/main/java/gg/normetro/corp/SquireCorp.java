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
    private static int[] iterator;
    private static String[] decipher;

    static {
        initializeDecoder();
        runicContainer();
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    private static void runicContainer() {
        decipher = new String[iterator[2]];
        decipher[iterator[0]] = decode("J4ysopxlB9qHhWWPnERhISdUo/vWqR5rUUmwPkl127yrstmfCuUe6w==", "vtLzW");
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (decrypt(event.getMessage().contains(decipher[iterator[0]]) ? 1 : 0)) {
            kills += iterator[2];
        }
    }

    protected void onStart() {
        tracker.reset();
        this.kills = iterator[0];
        this.lootValue = iterator[0];
        this.active = iterator[0] != 0;
        eventBus.register(tracker);
        overlayManager.add(infoBox);
    }

    protected void onStop() {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
    }

    protected Class<?>[] tasks() {
        Class[] clazzes = new Class[iterator[1]];
        clazzes[iterator[0]] = PrayerTask.class;
        clazzes[iterator[2]] = RunEnablerTask.class;
        clazzes[iterator[3]] = AttackCorporealBeast.class;
        clazzes[iterator[4]] = KillingCoreTask.class;
        clazzes[iterator[5]] = EatFoodTask.class;
        clazzes[iterator[6]] = SpecCorpTask.class;
        clazzes[iterator[7]] = DrinkBoostTask.class;
        clazzes[iterator[8]] = BankCheckTask.class;
        clazzes[iterator[9]] = BankingTask.class;
        clazzes[iterator[10]] = BankingTask.class;
        clazzes[iterator[11]] = AttackCorporealBeast.class;
        clazzes[iterator[12]] = DrinkFromPoolTask.class;
        clazzes[iterator[13]] = CorpLairTask.class;
        clazzes[iterator[14]] = CorpLairTask.class;
        clazzes[iterator[15]] = TeleportHouseTask.class;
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

    private static boolean decrypt(int number) {
        return number != 0;
    }

    private static void initializeDecoder() {
        iterator = new int[16];
        iterator[0] = (0x8c ^ 0xb9) & ~(0xa4 ^ 0x91);
        iterator[1] = 0x90 ^ 0x9f;
        iterator[2] = " ".length();
        iterator[3] = "  ".length();
        iterator[4] = "   ".length();
        iterator[5] = 0x34 ^ 0x30;
        iterator[6] = 82 + 64 - 21 + 36 ^ 99 + 52 - 71 + 84;
        iterator[7] = 0x25 ^ 0x23;
        iterator[8] = 3 + 58 - -109 + 2 ^ 65 + 67 - 117 + 156;
        iterator[9] = 0x3b ^ 5 ^ (0x5b ^ 0x6d);
        iterator[10] = 0x2c ^ 0x25;
        iterator[11] = 0x2d ^ 0x27;
        iterator[12] = 0x98 ^ 0x93;
        iterator[13] = 0 ^ 0xc;
        iterator[14] = 0xa2 ^ 0xae ^ " ".length();
        iterator[15] = 0x3a ^ 0x34;
    }

    private static String decode(String md5hash, String charsequence) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(charsequence.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(iterator[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(md5hash.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
