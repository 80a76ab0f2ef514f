package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class TeleportHouseTask extends ObjectTask
{
	@Inject
	private SquireCorp corp;

	@Override
	public boolean run()
	{
		if(!corp.isActive() &&
				(hasValidMapRegion() ||
				corp.isScanning() ||
				corp.isPaused()))
		{
			return false;
		}

		if(isAtHouse())
		{
			return false;
		}

		TeleportLoader.enterHouse();
		return true;
	}
}
