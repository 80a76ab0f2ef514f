package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class RunEnablerTask extends Task {
	static {
		initInts();
	}

	private static int[] intConstants;

	public boolean run() {
		if (isZero(Movement.isRunEnabled() ? 1 : 0) && !lessThan(Movement.getRunEnergy(), intConstants[0])) {
			Movement.toggleRun();
			return intConstants[2] != 0;
		}
		return intConstants[1] != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean lessThan(int value, int other) {
		return value < other;
	}

	private static void initInts() {
		intConstants = new int[3];
		intConstants[0] = 0x3b ^ 0x31;
		intConstants[1] = (0x13 ^ 0x1c) & ~(0x1a ^ 0x15);
		intConstants[2] = " ".length();
	}
}
