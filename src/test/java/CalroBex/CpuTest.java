/*
 * Each test assembles a small program through SimHarness.load, runs it with SRCSim's Run or Step
 * button, then checks registers, the pc and memory words. SRCSim's memory module and interrupt
 * flag are static, so they carry over from one test to the next. Tests that turn exceptions on
 * switch them off again in a finally block. The keyboard tests press Run without waiting, since
 * the program blocks on the keyboard. They hand over keys with type while it runs and then wait
 * for the simulator to go idle.
 */
package CalroBex;

import static CalroBex.SimHarness.load;
import static CalroBex.SimHarness.pc;
import static CalroBex.SimHarness.pressAndWait;
import static CalroBex.SimHarness.reg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CalroBex.Simulator.OutputWriter;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.Test;

/**
 * Programs assembled by the assembler and run by SRCSim's Run button.
 */
public class CpuTest {

	/**
	 * Names for the four device registers of MemoryModule's map. It is prepended to the programs
	 * that poll the keyboard or store to the printer.
	 */
	private static final String IO =
		"kctl: .equ 0FFFFF300h\nkdata: .equ 0FFFFF304h\npctl: .equ 0FFFFF310h\npdata: .equ 0FFFFF314h\n";

	/**
	 * pressAndWait returns only after the run, so callers can assert on the final state at once.
	 */
	private SRCSim run(String source) throws Exception {
		SRCSim sim = load(source);
		pressAndWait(sim.runButton);
		return sim;
	}

	/** Registers from first on hold expected, in order. */
	private void assertRegs(int first, int[] expected) {
		// The message names the register, so a failure shows which one differs.
		for (int i = 0; i < expected.length; i++)
			assertEquals("r" + (first + i), expected[i], reg(first + i));
	}

	/**
	 * Checkbox.setState fires no ItemEvent, so the event is passed to itemStateChanged by hand for
	 * SRCSim to see the change.
	 */
	private void allowExceptions(SRCSim sim, boolean on) {
		sim.exceptionButton.setState(on);
		sim.itemStateChanged(new ItemEvent(sim.exceptionButton, ItemEvent.ITEM_STATE_CHANGED,
			sim.exceptionButton, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	private void type(SRCSim sim, char c) throws InterruptedException {
		// Waits until no character is waiting, that is, until the program has loaded the previous
		// one from kdata. Without this a key could replace one not yet read.
		while (!SRCSim.memoryModule.isKeyBoardReady())
			Thread.sleep(10);
		sim.keyPressed(new KeyEvent(SRCSim.msgArea, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	@Test
	public void arithmeticAndLogic() throws Exception {
		// With r1 12 and r2 5: and gives 1100&0101 = 4, or gives 1101 = 13, and not 12 gives -13.
		run("main: la r1, 12\n la r2, 5\n add r3, r1, r2\n addi r4, r1, -20\n sub r5, r2, r1\n"
			+ " neg r6, r1\n and r7, r1, r2\n andi r8, r1, 6\n or r9, r1, r2\n ori r10, r1, 3\n"
			+ " not r11, r1\n stop\n");
		assertRegs(3, new int[] { 17, -8, -7, -12, 4, 4, 13, 15, -13 });
		// Twelve four-byte instructions put stop at 44, and the pc ends one word past it.
		assertEquals(48, pc());
	}

	@Test
	public void stepExecutesOneInstruction() throws Exception {
		SRCSim sim = load("la r1, 12\n la r2, 5\n stop\n");
		pressAndWait(sim.stepButton);
		assertEquals(4, pc());
		assertEquals(12, reg(1));
		// r2 still 0 shows the second la did not run.
		assertEquals(0, reg(2));
	}

	@Test
	public void shiftsByCountAndByRegister() throws Exception {
		// -16 is FFFFFFF0. shl 8 fills with zeros to FFFFF000, shc 8 rotates to FFFFF0FF, and shra
		// 2 keeps the sign to give -4.
		run("la r1, -16\n la r2, 4\n shr r3, r1, 4\n shr r4, r1, r2\n shra r5, r1, 2\n shra r6, r1, r2\n"
			+ " shl r7, r1, 8\n shl r8, r1, r2\n shc r9, r1, 8\n shc r10, r1, r2\n stop\n");
		assertRegs(3, new int[] { 0x0FFFFFFF, 0x0FFFFFFF, -4, -1, 0xFFFFF000, 0xFFFFFF00, 0xFFFFF0FF, 0xFFFFFF0F });
	}

	@Test
	public void loadsAndStores() throws Exception {
		run("main: la r1, val\n ld r2, (r1)\n ld r3, val\n ld r4, 4(r1)\n st r2, 8(r1)\n st r4, buf2\n"
			+ " ldr r5, val\n str r3, buf3\n lar r6, val\n la r7, 4(r1)\n stop\n"
			+ " .org 100h\nval: .dc 12345678h, 99\nbuf: .dc 0\nbuf2: .dc 0\nbuf3: .dc 0\n");
		// val is at 100h with 99 at 104h. buf, buf2 and buf3 follow at 108h, 10Ch and 110h, which
		// the three memory checks read.
		assertRegs(1, new int[] { 0x100, 0x12345678, 0x12345678, 99, 0x12345678, 0x100, 0x104 });
		assertEquals(0x12345678, SRCSim.memoryModule.read(0x108));
		assertEquals(99, SRCSim.memoryModule.read(0x10C));
		assertEquals(0x12345678, SRCSim.memoryModule.read(0x110));
	}

	@Test
	public void branchesTakenAndNotTaken() throws Exception {
		// A taken branch skips a stop and counts in r9; one not taken falls through and counts in
		// r10. A wrong branch either stops early or skips its count.
		String taken[] = { "br r20", "brzr r20, r1", "brnz r20, r2", "brpl r20, r1", "brmi r20, r3",
			"brl r22, r20" };
		String notTaken[] = { "brzr r20, r2", "brnz r20, r1", "brpl r20, r3", "brmi r20, r2", "brnv",
			"brlnv r23" };
		// r1, r2 and r3 give a zero, a positive and a negative value to test, and r21 holds bad's
		// address for the final check.
		StringBuffer src = new StringBuffer("main: la r1, 0\n la r2, 1\n la r3, -1\n lar r21, bad\n");
		for (int i = 0; i < taken.length; i++)
			src.append(" lar r20, t" + i + "\n " + taken[i] + "\nl" + i + ": stop\nt" + i
				+ ": addi r9, r9, 1\n");
		for (int i = 0; i < notTaken.length; i++)
			src.append(" lar r20, bad\n " + notTaken[i] + "\n addi r10, r10, 1\n");
		// The run should end at the stop just before bad, leaving the pc equal to bad's address.
		// Stopping at bad or at any li would leave a different pc.
		src.append(" lar r24, l5\n stop\nbad: stop\n");
		run(src.toString());
		assertEquals(6, reg(9));
		assertEquals(6, reg(10));
		// The brl at i = 5 links the address after it, which is l5.
		assertEquals(reg(24), reg(22));
		assertEquals(reg(21), pc());
		// brlnv links its following addi, and three words separate that addi from bad.
		assertEquals(reg(21) - 12, reg(23));
	}

	@Test
	public void keyboardPollingEchoesToPrinter() throws Exception {
		// The loop polls kctl until bit 31, ready, is set, which makes brpl fall through. It then
		// echoes kdata to pdata and repeats until r6 reaches 3.
		SRCSim sim = load(IO + "main: lar r5, wait\n la r7, 3\nwait: ld r1, kctl\n brpl r5, r1\n"
			+ " ld r2, kdata\n st r2, pdata\n addi r6, r6, 1\n sub r8, r6, r7\n brnz r5, r8\n stop\n");
		// Cleared so that only the program's echo is compared.
		SRCSim.msgArea.setText("");
		SimHarness.press(sim.runButton);
		type(sim, 'a');
		type(sim, 'b');
		type(sim, '\n');
		SimHarness.waitIdle();
		assertEquals(3, reg(6));
		assertEquals("ab\n", SRCSim.msgArea.getText());
	}

	@Test
	public void interruptsReachTheirHandlers() throws Exception {
		// The keyboard hands over 021234 (handler at 20h), the printer 030042 (handler at 30h).
		SRCSim sim = load(IO + " .org 20h\n svi r10, r11\n ld r12, kdata\n la r13, 1\n rfi\n"
			+ " .org 30h\n svi r14, r15\n la r16, 1\n rfi\n"
			+ " .org 100h\nmain: la r1, 1\n shl r1, r1, 30\n la r2, 2\n shl r2, r2, 16\n or r3, r1, r2\n"
			+ " ori r3, r3, 1234h\n st r3, kctl\n la r2, 3\n shl r2, r2, 16\n or r3, r1, r2\n"
			+ " ori r3, r3, 42h\n st r3, pctl\n lar r5, spin\n een\n la r4, 80\n st r4, pdata\n"
			+ "spin: brzr r5, r13\n stop\n");
		// r1 is 1 shl 30, the enable bit. kctl gets 40021234h and pctl 40030042h. The store of 80
		// to pdata then prints and raises the printer interrupt.
		allowExceptions(sim, true);
		try {
			SimHarness.press(sim.runButton);
			// The key is typed only after the printer handler has run, so the two interrupts are
			// taken one after the other.
			while (reg(16) == 0 && sim.running_flag)
				Thread.sleep(10);
			type(sim, 'k');
			SimHarness.waitIdle();
		} finally {
			allowExceptions(sim, false);
		}
		// Each svi gets the low part of its handed-over word, 42h and 1234h, and the return
		// address 140h, spin's address. The last store is at 13Ch. spin exits once r13 is set, and
		// stop at 144h leaves the pc at 148h.
		assertEquals(0x42, reg(14));
		assertEquals(0x140, reg(15));
		assertEquals(0x1234, reg(10));
		assertEquals(0x140, reg(11));
		assertEquals('k', reg(12));
		assertEquals(0x148, pc());
	}

	@Test
	public void loadedProgramStartsWithInterruptsDisabled() throws Exception {
		// The first program leaves interrupts enabled. The second enables the keyboard's request
		// (handler at 20h) but runs no een, so its typed key is only polled.
		SRCSim sim = SimHarness.sim();
		allowExceptions(sim, true);
		try {
			run("een\n stop\n");
			// kctl gets 40020000h, which enables the request, but no een runs. lar r5 comes after
			// that store, so the test types only once r5 is nonzero.
			sim = load(IO + " .org 20h\n la r13, 1\n stop\n .org 100h\nmain: la r1, 1\n shl r1, r1, 30\n"
				+ " la r2, 2\n shl r2, r2, 16\n or r3, r1, r2\n st r3, kctl\n lar r5, wait\n"
				+ "wait: ld r6, kctl\n brpl r5, r6\n stop\n");
			SimHarness.press(sim.runButton);
			while (reg(5) == 0 && sim.running_flag)    // until kctl is stored
				Thread.sleep(10);
			type(sim, 'k');
			SimHarness.waitIdle();
		} finally {
			allowExceptions(sim, false);
		}
		assertEquals(0, reg(13));
		// Ten words from 100h put stop at 124h, so polling ended normally.
		assertEquals(0x128, pc());
	}

	@Test
	public void exceptionInstructionsDoNothingWhenNotAllowed() throws Exception {
		SRCSim.cpu_ienabled = false;
		// With exceptions off, svi, ri and rfi leave r1, r2 and the flow unchanged, and stop at 24
		// leaves the pc at 28.
		run("la r1, 5\n la r2, 7\n een\n svi r1, r2\n ri r1, r2\n rfi\n stop\n");
		assertEquals(5, reg(1));
		assertEquals(7, reg(2));
		assertEquals(28, pc());
		assertTrue(!SRCSim.cpu_ienabled);
	}

	@Test
	public void dcbStringLoadsByteForByte() throws Exception {
		SRCSim sim = SimHarness.sim();
		SimHarness.assemble(" .org 40h\n .dcb \"Hello\"\n");
		File base = File.createTempFile("dcb", "");
		OutputWriter.writeAllBuffersToFiles(base.getPath());
		// Cleared so that the checked words can only come from the .bin file.
		SRCSim.memoryModule.clearAll();
		sim.loadBinFile(base.getPath() + ".bin");
		assertEquals(0x48656C6C, SRCSim.memoryModule.read(0x40));
		// Hello is 48 65 6C 6C 6F. The word at 44h is 'o' followed by three zero bytes.
		assertEquals(0x6F000000, SRCSim.memoryModule.read(0x44));
	}
}
