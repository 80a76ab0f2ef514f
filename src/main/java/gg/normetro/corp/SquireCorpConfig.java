/*
 * Holds the settings the plug-in reads under the group "squirecorp": five loadouts the user picks,
 * plus two numbers that steer eating and boosting.
 */
package gg.normetro.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.LoadoutSetting;

/**
 * The group name must match the one PluginTest.set writes to, or tests that set values would still
 * see the defaults.
 */
@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config {

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The inventory to take from the bank")
    default LoadoutSetting bankLoadout() {
        // With nothing picked, selected(...) on this setting gives null, as the settings test
        // asserts for the bank loadout.
        return new LoadoutSetting(null);
    }

    @ConfigItem(keyName = "fightLoadout", name = "Fight loadout", description = "The gear to fight in")
    default LoadoutSetting fightLoadout() {
        return new LoadoutSetting(null);
    }

    @ConfigItem(keyName = "dwhLoadout", name = "DWH loadout", description = "The gear to spec with the dragon warhammer")
    default LoadoutSetting dwhLoadout() {
        return new LoadoutSetting(null);
    }

    @ConfigItem(keyName = "arcLightLoadout", name = "Arclight loadout", description = "The gear to spec with arclight")
    default LoadoutSetting arcLightLoadout() {
        return new LoadoutSetting(null);
    }

    @ConfigItem(keyName = "bgsLoadout", name = "BGS loadout", description = "The gear to spec with the bandos godsword")
    default LoadoutSetting bgsLoadout() {
        return new LoadoutSetting(null);
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat when health is at or under this")
    default int eatAt() {
        // The comparison is inclusive: with eatAt 50, health 50 eats and 51 does not.
        return 60;
    }

    @ConfigItem(keyName = "boostPercentage", name = "Boost percentage", description = "Drink a boosting potion at this percentage")
    default int boostPercentage() {
        // The value goes into the drink action, so 12 records "drink boosting potion at 12%".
        return 5;
    }
}
