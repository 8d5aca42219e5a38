package CalroBex;

import static CalroBex.SimHarness.*;
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JTextArea;

import TimeModel.SimView.StatsWindow;

import org.junit.Before;
import org.junit.Test;

/**
 * The main window's panels as SRCSim drives them: the listing's disassembly, values typed into
 * the PC, register and memory fields, and the listing's breakpoints.
 */
public class PanelsTest {

	@Before
	public void hex() {
		Checkbox hex = sim().hexButton;
		hex.setState(true);
		sim().itemStateChanged(new ItemEvent(hex, ItemEvent.ITEM_STATE_CHANGED, hex, ItemEvent.SELECTED));
	}

	/** Each format, as the assembler takes it, comes back from the listing as written. */
	@Test
	public void listingDisassemblesAsTheAssemblerWrites() throws Exception {
		String[] lines = { "ld r3, 8(r4)", "st r1, -12(r2)", "la r5, 100", "ldr r2, 28",
				"str r2, 0", "lar r7, -4", "add r1, r2, r3", "sub r4, r5, r6", "and r7, r8, r9",
				"or r10, r11, r12", "addi r1, r2, -5", "andi r3, r4, 255", "ori r5, r6, 65535",
				"neg r1, r3", "not r2, r4", "shr r1, r2, 4", "shra r3, r4, r5", "shl r6, r7, 31",
				"shc r8, r9, r10", "br r5", "brzr r5, r6", "brnz r1, r2", "brpl r3, r4",
				"brmi r7, r8", "brnv", "brl r1, r2", "brlzr r1, r2, r3", "brlnz r4, r5, r6",
				"brlpl r7, r8, r9", "brlmi r10, r11, r12", "brlnv r31", "svi r1, r2", "ri r3, r4",
				"nop", "een", "edi", "rfi", "stop" };
		load("main: " + String.join("\n", lines) + "\n");
		for (int i = 0; i < lines.length; i++) {
			SRCSim.asmViewPanel.setStartLocation(4 * i);
			assertEquals(lines[i], firstListingRow());
		}
	}

	/** Values typed (no Enter) into the PC and a register, and entered into a memory cell. */
	@Test
	public void stepUsesTypedValues() throws Exception {
		load("main: addi r2, r1, 1\n addi r3, r1, 2\n stop\n");
		fields(SRCSim.regFilePanel).get(1).setText("2a");
		fields(SRCSim.pcPanel).get(0).setText("4");
		TextField page = fields(SRCSim.dataViewPanel).get(0);
		page.setText("0");
		enter(page);
		TextField cell = fields(SRCSim.dataViewPanel).get(2);       // the word at 4
		cell.setText("68c20005");                                    // addi r3, r1, 5
		enter(cell);
		SRCSim.asmViewPanel.setStartLocation(4);
		assertEquals("addi r3, r1, 5", firstListingRow());

		pressAndWait(sim().stepButton);
		assertEquals(0x2f, reg(3));
		assertEquals(0, reg(2));
		assertEquals(8, pc());
	}

	@Test
	public void checkedBreakpointStopsRun() throws Exception {
		load("main: addi r1, r0, 1\n addi r1, r1, 1\n addi r1, r1, 1\n stop\n");
		SRCSim.asmViewPanel.setStartLocation(0);
		Checkbox box = (Checkbox) all(SRCSim.asmViewPanel, Checkbox.class).get(2);  // row of 8
		box.setState(true);
		box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
		try {
			pressAndWait(sim().runButton);
			assertEquals(8, pc());
			assertEquals(2, reg(1));
		} finally {
			pressAndWait(sim().clearBreakButton);
		}
		assertFalse(box.getState());
		pressAndWait(sim().runButton);
		assertEquals(3, reg(1));
	}

	/**
	 * A program runs to its end while the event thread is busy, and leaves the statistics
	 * window's text to it; the fields, a stored-to memory cell and the console then show its
	 * last values and all its output, in order, and the statistics its last figures.
	 */
	@Test
	public void runDoesNotWaitForTheEventThread() throws Exception {
		EventQueue.invokeAndWait(() -> press(sim().timeStatsButton));
		StatsWindow stats = SRCSim.timeModel.getStatsWin();
		List<Component> texts = all(stats, JTextArea.class);
		JTextArea execution = (JTextArea) texts.get(0), trace = (JTextArea) texts.get(3);
		load("main: la r1, 3\n la r2, 0\n la r4, 65\n lar r3, lp\nlp: addi r2, r2, 7\n st r2, 30h\n"
			+ " st r4, 0FFFFF314h\n addi r4, r4, 1\n addi r1, r1, -1\n brnz r3, r1\n stop\n");
		TextField page = fields(SRCSim.dataViewPanel).get(0);
		page.setText("0");
		enter(page);
		SRCSim.msgArea.setText("");
		final CountDownLatch release = new CountDownLatch(1);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					release.await();
				} catch (InterruptedException e) { }
			}
		});
		try {
			press(sim().runButton);
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end && (sim().running_flag || pc() != 44))
				Thread.sleep(10);
			assertEquals(44, pc());
			assertTrue(execution.getText().startsWith("Total Clocks: 0.0 clks"));
			assertEquals("", trace.getText());
		} finally {
			release.countDown();
		}
		shown();
		EventQueue.invokeAndWait(() -> stats.dispose());
		String[] blocks = trace.getText().split("\\*{32}" + System.lineSeparator());
		assertEquals(24, blocks.length);   // one per instruction, after an empty first
		assertTrue(blocks[23].startsWith(execution.getText()));
		assertTrue(execution.getText(), execution.getText().startsWith("Total Clocks: 475.0 clks"));
		assertEquals("0000002c", fields(SRCSim.pcPanel).get(0).getText());
		assertEquals("00000015", fields(SRCSim.regFilePanel).get(2).getText());
		assertEquals("00000015", fields(SRCSim.dataViewPanel).get(13).getText());   // the word at 30h
		assertEquals("ABC", SRCSim.msgArea.getText());
	}

	/** The instruction column of the listing's first row, two labels after its address. */
	private static String firstListingRow() {
		List<Component> labels = all(SRCSim.asmViewPanel, Label.class);
		for (int i = 0;; i++)
			if (((Label) labels.get(i)).getText().matches("[0-9a-f]{8}"))
				return ((Label) labels.get(i + 2)).getText();
	}

	private static void enter(TextField field) {
		field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, field.getText()));
	}

	private static List<TextField> fields(Container c) {
		List<TextField> l = new ArrayList<TextField>();
		for (Component f : all(c, TextField.class))
			l.add((TextField) f);
		return l;
	}
}
