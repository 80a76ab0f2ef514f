package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Specing Corp")
public class SpecCorpTask extends NpcTask
{
	private static final String npcAction = decode("KTA8KCID", "hDHIA");

	@Inject
	private SquireCorp corp;
	@Inject
	private LoadoutPicker loadoutPicker;

	@Override
	public boolean run()
	{
		if(!hasValidMapRegion())
		{
			return false;
		}

		NPC nearest = getNearestNpc();
		if(nearest != null &&
				Reachable.isInteractable(nearest) &&
				!nearest.isDead())
		{
			// another player who is not a friend is already fighting the npc
			if(Players.getNearest(p -> p != Players.getLocal() &&
				p.getInteracting() == nearest &&
				!p.isFriend()) != null)
			{
				corp.setScanning(true);
				return false;
			}
		}
		else
		{
			return false;
		}

		EquipmentSetup loadout = loadoutPicker.getLoadout();
		if(loadout == null)
		{
			return false;
		}

		if(Combat.getSpecEnergy() >= 50 && Combat.getCurrentHealth() >= 45)
		{
			if(!Gear.isEquipped(loadout.getIds()))
			{
				Gear.swapTo(loadout);
				return true;
			}

			if(!Combat.isSpecEnabled())
			{
				Combat.toggleSpec();
			}
			nearest.interact(npcAction);
			corp.setPaused(true);
			return true;
		}

		TeleportLoader.enterHouse();
		return false;
	}

	private static String decode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for(char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
