package CalroBex;

import CalroBex.GUI.AsmEditWindow;

/** The simulator's package-private parts that the assembler window's tests need. */
public class EditHarness {

	/** Presses Edit as after loading binFile (null: nothing loaded); returns the editor it opened. */
	public static AsmEditWindow edit(String binFile) {
		SRCSim sim = SimHarness.sim();
		SRCSim.FileName = binFile;
		SimHarness.press(sim.editButton);
		return SRCSim.editwindow;
	}

	public static void run() throws InterruptedException {
		SimHarness.pressAndWait(SimHarness.sim().runButton);
	}

	public static int mem(int addr) {
		return SRCSim.memoryModule.read(addr);
	}
}
