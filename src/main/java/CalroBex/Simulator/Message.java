package CalroBex.Simulator;

import CalroBex.SRCSim;

/**
 * Messages for the simulator's console. Levels: 0 internal and file errors, 1 parse errors,
 * 2 assembly errors on a source line. Each level keeps a count of its reports.
 */
public class Message {

	private static int[] counts = new int[3];

	public static void Out(int level, String text) {
		SRCSim.addMessage(text + "\n");
		reportMessage(level);
	}

	public static void reportMessage(int level) {
		counts[level]++;
	}

	public static int getCount(int level) {
		return counts[level];
	}

	public static void clearCounts() {
		counts = new int[3];
	}
}
