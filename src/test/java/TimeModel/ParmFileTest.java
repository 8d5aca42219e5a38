/*
 * Round-trips every timing parameter through a file. setAll changes each saved value in one model,
 * and its editor's Save writes the file through a chooser answered by a Swing timer. A second
 * editor, over a model with default values, opens that file, and assertAll then compares each
 * value. The file's unindented lines other than Begin and End must be the six section names in
 * order. Storing the second editor's panels back with Configs -> Sim must leave the values as
 * read.
 */
package TimeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import TimeModel.Parameters.CacheParm;
import TimeModel.Parameters.InstrCatParm;
import TimeModel.Parameters.InstrParm;
import TimeModel.Parameters.MemCacheIOParm;
import TimeModel.Parameters.MemIOParm;
import TimeModel.Specification.TimeEditWin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A parameter file written by the editor's Save and read back by another editor's Open: the Clock,
 * Instructions, Memory, CRT, L1Cache and L2Cache sections. The file choosers are answered by a
 * Swing timer through the chooser's API.
 */
public class ParmFileTest {

	/**
	 * A fresh directory per test, deleted after it, so the saved file never outlives the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final List<TimeEditWin> editors = new ArrayList<TimeEditWin>();

	@After
	public void closeEditors() throws Exception {
		for (final TimeEditWin e : editors)
			Gui.onEdt(() -> e.dispose());
	}

	/** A model with instructions registered the way SRCSim registers them, a few of them. */
	private static TimingModel model() {
		TimingModel tm = new TimingModel();
		tm.beginProgram();
		// Each addInstr joins the category added just before it, which gives assertAll its order:
		// Arithmetic 0, Shift 1, Memory 2, Misc 3.
		tm.addInstrCategory("Arithmetic", 6.0);
		tm.addInstr("add", 12, true, 6.0, 0);
		tm.addInstr("addi", 13, true, 6.0, 0);
		tm.addInstrCategory("Shift", 8.0);
		tm.addInstr("shl", 28, true, 8.0, 1);
		tm.addInstrCategory("Memory", 8.0);
		tm.addInstr("ld", 1, true, 8.0, 0);
		tm.addInstr("st", 3, true, 8.0, 0);
		tm.addInstrCategory("Misc", 1.0);
		tm.addInstr("nop", 0, false, 1.0, 0);
		return tm;
	}

	private TimeEditWin editor(final TimingModel tm) throws Exception {
		// The editor is built on the event thread; its window is read back from the model only
		// after that call returns.
		Gui.onEdt(() -> tm.launchEditor());
		editors.add(tm.getTimeEditWin());
		return tm.getTimeEditWin();
	}

	/** Sets every saved parameter to a value other than its default. */
	private static void setAll(TimingModel tm) {
		// Shift, addi and ld keep their registered values, so the file must also carry values that
		// were never changed.
		InstrParm ip = tm.getParms().getInstrParms();
		ip.setFrequency(1.5e9);
		ip.setClocks(4.0);
		ip.updateCat("Arithmetic", 7.0);
		ip.updateCat("Memory", 9.0);
		ip.updateInstr("add", false, 11.0);
		ip.updateInstr("shl", true, 12.5);
		ip.updateInstr("st", false, 13.0);
		ip.updateInstr("nop", true, 2.0);

		MemCacheIOParm m = tm.getParms().getMemCacheIOParm();
		m.getMemIOParm().setMemRead(30.0);
		m.getMemIOParm().setMemWrite(55.0);
		m.getMemIOParm().setCRTReady(75.0);

		CacheParm l1 = m.getL1Parm();
		l1.setCacheSize(8192);
		l1.setBlockSize(64);
		l1.setBusWidth(16);
		l1.setAssociativity(4);
		l1.setReplaceAlg(CacheParm.LFU);
		l1.setReadHit(2.0);
		l1.setReadMiss(3.0);
		l1.setWriteTime(4.0);
		l1.setWritePolicy(CacheParm.WRITE_BACK);
		l1.setWriteAllocation(CacheParm.WRITE_NO_ALLOCATE);

		CacheParm l2 = m.getL2Parm();
		// L2 is disabled, yet every other L2 field is still set, so the file must keep them apart
		// from the enabled flag.
		l2.setEnabled(false);
		// 1572864 bytes is 1.5 MB, a size that is not a whole number of megabytes.
		l2.setCacheSize(1572864);
		l2.setBlockSize(16);
		l2.setBusWidth(64);
		l2.setAssociativity(CacheParm.FULLY_ASSOC);
		l2.setReplaceAlg(CacheParm.RANDOM);
		l2.setReadHit(6.0);
		l2.setReadMiss(7.0);
		l2.setWriteTime(8.0);
		l2.setWritePolicy(CacheParm.WRITE_THROUGH);
		l2.setWriteAllocation(CacheParm.WRITE_ALLOCATE);
	}

	private static void assertAll(TimingModel tm) {
		InstrParm ip = tm.getParms().getInstrParms();
		assertEquals(1.5e9, ip.getFrequency(), 0);
		assertEquals(4.0, ip.getClocks(), 0);
		// Four categories: reading the file must not add categories beside the registered ones.
		assertEquals(4, ip.getNumCategory());
		InstrCatParm arith = ip.getCatParm(0), shift = ip.getCatParm(1), mem = ip.getCatParm(2),
				misc = ip.getCatParm(3);
		assertEquals(7.0, arith.getClocks(), 0);
		assertEquals(8.0, shift.getClocks(), 0);
		assertEquals(9.0, mem.getClocks(), 0);
		assertEquals(1.0, misc.getClocks(), 0);
		assertFalse(arith.getInstr("add").getChecked());
		assertEquals(11.0, arith.getInstr("add").getClocks(), 0);
		assertTrue(arith.getInstr("addi").getChecked());
		assertEquals(6.0, arith.getInstr("addi").getClocks(), 0);
		assertEquals(12.5, shift.getInstr("shl").getClocks(), 0);
		assertTrue(mem.getInstr("ld").getChecked());
		assertEquals(8.0, mem.getInstr("ld").getClocks(), 0);
		assertFalse(mem.getInstr("st").getChecked());
		assertEquals(13.0, mem.getInstr("st").getClocks(), 0);
		assertTrue(misc.getInstr("nop").getChecked());
		assertEquals(2.0, misc.getInstr("nop").getClocks(), 0);

		MemIOParm mio = tm.getParms().getMemCacheIOParm().getMemIOParm();
		assertEquals(30.0, mio.getMemRead(), 0);
		assertEquals(55.0, mio.getMemWrite(), 0);
		assertEquals(75.0, mio.getCRTReady(), 0);

		CacheParm l1 = tm.getParms().getMemCacheIOParm().getL1Parm();
		// setAll never disables L1, so its default enabled flag must come back.
		assertTrue(l1.getEnabled());
		assertEquals(8192, l1.getCacheSize());
		assertEquals(64, l1.getBlockSize());
		assertEquals(16, l1.getBusWidth());
		assertEquals(4, l1.getAssociativity());
		assertEquals(CacheParm.LFU, l1.getReplaceAlg());
		assertEquals(2.0, l1.getReadHit(), 0);
		assertEquals(3.0, l1.getReadMiss(), 0);
		assertEquals(4.0, l1.getWriteTime(), 0);
		assertEquals(CacheParm.WRITE_BACK, l1.getWritePolicy());
		assertEquals(CacheParm.WRITE_NO_ALLOCATE, l1.getWriteAllocation());

		CacheParm l2 = tm.getParms().getMemCacheIOParm().getL2Parm();
		assertFalse(l2.getEnabled());
		assertEquals(1572864, l2.getCacheSize());
		assertEquals(16, l2.getBlockSize());
		assertEquals(64, l2.getBusWidth());
		assertEquals(CacheParm.FULLY_ASSOC, l2.getAssociativity());
		assertEquals(CacheParm.RANDOM, l2.getReplaceAlg());
		assertEquals(6.0, l2.getReadHit(), 0);
		assertEquals(7.0, l2.getReadMiss(), 0);
		assertEquals(8.0, l2.getWriteTime(), 0);
		assertEquals(CacheParm.WRITE_THROUGH, l2.getWritePolicy());
		assertEquals(CacheParm.WRITE_ALLOCATE, l2.getWriteAllocation());
	}

	@Test
	public void savedFileOpensWithEveryParameter() throws Exception {
		final File file = new File(tmp.getRoot(), "timing.txt");

		// Save: no file name yet, so Save asks for one.
		TimingModel a = model();
		setAll(a);
		final TimeEditWin editA = editor(a);
		// Only the chooser is answered. One seen dialog means no other dialog, such as a save
		// prompt, opened during Save.
		try (Gui.Answerer ans = new Gui.Answerer(Gui.chooseFile(file))) {
			// The editor's buttons listen for mouse clicks, so Gui.click delivers one rather than
			// calling doClick.
			Gui.onEdt(() -> Gui.click(Gui.button(editA.getContentPane(), "Save")));
			assertEquals(1, ans.seen().size());
		}
		assertTrue(file.isFile());
		// The title names the file and lacks the trailing " *" that marks unsaved changes.
		assertEquals("TimeModel Version 1.0 - timing.txt", editA.getTitle());

		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		List<String> headers = new ArrayList<String>();
		// Indented lines, blank lines and the Begin and End markers are skipped; what stays are
		// section headers.
		for (String l : lines)
			if (!l.isEmpty() && !l.startsWith(" ") && !l.equals("Begin") && !l.equals("End"))
				headers.add(l);
		assertEquals(Arrays.asList("Clock", "Instructions", "Memory", "CRT", "L1Cache", "L2Cache"), headers);

		// Open, in another editor whose model has its defaults.
		TimingModel b = model();
		final TimeEditWin editB = editor(b);
		// One seen dialog: the chooser alone, with no save prompt before it.
		try (Gui.Answerer ans = new Gui.Answerer(Gui.chooseFile(file))) {
			Gui.onEdt(() -> Gui.click(Gui.button(editB.getContentPane(), "Open")));
			assertEquals(1, ans.seen().size());
		}
		assertAll(b);
		assertEquals("TimeModel Version 1.0 - timing.txt", editB.getTitle());

		// The editor shows what was read: storing its panels back changes nothing.
		Gui.onEdt(() -> Gui.click(Gui.button(editB.getContentPane(), "Configs -> Sim")));
		assertAll(b);
	}
}
