package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Entering corp lair")
public class CorpLairTask extends NpcTask
{
	private static final String exitAction = decrypt("NxnvLzvMTpPODJhVXq4cFA==", "kXnul");
	private static final int entranceId = 676;
	private static final int exitId = 677;

	@Inject
	private SquireCorp corp;

	@Override
	public boolean run()
	{
		if(!hasValidMapRegion())
		{
			return false;
		}

		NPC nearest = getNearestNpc();
		if(nearest != null &&
				Reachable.isInteractable(nearest))
		{
			if(nearest.isDead())
			{
				corp.setPaused(false);
				sleep(10);
			}
			return false;
		}

		if(Dialog.isViewingOptions())
		{
			Dialog.chooseOption(1);

			sleep(2);

			return true;
		}

		TileObject nearestEntrance = TileObjects.getNearest(entranceId);
		if(nearestEntrance != null && !Reachable.isInteractable(nearestEntrance))
		{
			TileObject nearestExit = TileObjects.getNearest(exitId);
			if(nearestExit == null)
			{
				return false;
			}
			nearestExit.interact(exitAction);
			return true;
		}

		if(nearestEntrance == null)
		{
			return false;
		}

		if(Players.getLocal().getWorldLocation().equals(nearestEntrance.getWorldLocation()))
		{
			// restore health and special attack before going in
			if(Combat.getMissingHealth() > 0 || Combat.getSpecEnergy() < 100)
			{
				TeleportLoader.enterHouse();
			}
			return false;
		}

		Movement.setDestination(nearestEntrance.getWorldLocation());

		return true;
	}

	private static String decrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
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
