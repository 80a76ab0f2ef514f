package app.squire.loadout;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(
	name = "Attacking corporeal beast"
)
@Singleton
public class AttackCorporealBeast extends NpcTask
{
	/**
	 * Item id used for the second special attack branch
	 */
	private static final int SPECIAL_ITEM_ID = 11804;

	private static String[] strings;

	@Inject
	private SquireCorp squireCorp;

	@Inject
	private LoadoutPicker loadoutPicker;

	static
	{
		strings = new String[6];
		strings[0] = decodeXor("", "");
		strings[1] = decodeXor("", "");
		strings[2] = decodeCipher("", "");
		strings[3] = decodeXor("", "");
		strings[4] = decodeDes("", "");
		strings[5] = decodeXor("", "");
	}

	@Override
	public boolean run()
	{
		//Only continue while the picker reports -1.
		if (loadoutPicker.chooseStrategy() != -1)
		{
			return false;
		}
		NPC corporealBeast = getNearestNpc();
		//Stop if there is no reachable, living corp.
		if (corporealBeast == null || !Reachable.isInteractable(corporealBeast) || corporealBeast.isDead())
		{
			return false;
		}
		//If another non-friend player is interacting with the corp, flag it on squireCorp and stop this task.
		Player nonFriendInteractingPlayer = Players.getNearest(player -> player != Players.getLocal()
				&& player.getInteracting() == corporealBeast
				&& !player.isFriend()
		);
		if (nonFriendInteractingPlayer != null)
		{
			squireCorp.setScanning(true);
			return false;
		}
		//Teleport to the house on low health
		if (Combat.getCurrentHealth() < 45)
		{
			TeleportLoader.enterHouse();
			return false;
		}
		if (Combat.getSpecEnergy() >= 30 && canUseSpecial(corporealBeast))
		{
			//Enough energy and the special can be used: interact with the special item and enable spec.
			Item specialItem = Inventory.getFirst(strings[0]);
			if (specialItem != null)
			{
				specialItem.interact(strings[1]);
			}
			if (!Combat.isSpecEnabled())
			{
				Combat.toggleSpec();
			}
		}
		//If spec >= 50 and we can't use the special above, use the other special item
		else if (Combat.getSpecEnergy() >= 50 && !canUseSpecial(corporealBeast))
		{
			Item specialItem = Inventory.getFirst(SPECIAL_ITEM_ID);
			if (specialItem != null)
			{
				specialItem.interact(strings[2]);
			}
			if (!Combat.isSpecEnabled())
			{
				Combat.toggleSpec();
			}
		}
		else
		{
			EquipmentSetup loadout = config.fightLoadout().selected(EquipmentSetup.class);
			if (!Gear.isEquipped(loadout.getIds()))
			{
				Gear.swapTo(loadout);
			}
		}

		if (Players.getLocal().getInteracting() == corporealBeast)
		{
			return false;
		}

		corporealBeast.interact(strings[3]);
		return true;
	}

	private boolean canUseSpecial(NPC corp)
	{
		if (!Inventory.contains(strings[4]) && !Equipment.contains(strings[5]))
		{
			return false;
		}
		return corp.getHealthRatio() < 200 && corp.getHealthRatio() > 1;
	}

	/**
	 * Base64-decodes the text, then XORs each char with the repeating key.
	 */
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}

	/**
	 * Decrypts Base64 text with a key derived from the digest of the key string.
	 */
	private static String decodeCipher(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decrypts Base64 text with DES, using the first 8 bytes of the key string's digest.
	 */
	private static String decodeDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
