/*
 * These tests drive the assembler edit window by calling its actionPerformed directly with its own
 * buttons, and check the files it writes and what it loads into the simulator. The files live in a
 * JUnit temporary folder that is created fresh for each test. A save prompt is answered from a
 * second thread, which dispatches to the prompt's button by its label. The focus test moves the
 * real mouse with Robot, so it needs a display, and places the two windows side by side.
 */
package CalroBex.GUI;

import static org.junit.Assert.*;

import CalroBex.EditHarness;
import CalroBex.SRCSim;
import CalroBex.SimHarness;
import CalroBex.Simulator.OutputWriter;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AsmEditWindowTest {

	/**
	 * The first word, addi r1, r0, 5, encodes as 68400005: op 13, ra 1, rb 0 and constant 5. Two
	 * tests check that value.
	 */
	static final String PROG = " .org 0x100\nmain: addi r1, r0, 5\n addi r2, r0, 7\n"
			+ " add r3, r1, r2\n stop\n";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static void press(AsmEditWindow w, Button b) {
		// The handler runs on the calling thread with b as the source, so its work is finished
		// when press returns.
		w.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
	}

	String write(String name, String text) throws IOException {
		// The file is deleted with the folder after the test.
		File f = dir.newFile(name);
		FileWriter out = new FileWriter(f);
		out.write(text);
		out.close();
		return f.getPath();
	}

	static String read(String path) throws IOException {
		// This uses the default charset, the same one FileWriter wrote with.
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void editOpensAsmOfLoadedBinAndItsProgramLoadsAndRuns() throws Exception {
		String asm = write("prog.asm", PROG);
		// Edit is given the .bin path, and the editor opens the .asm of the same name.
		AsmEditWindow w = EditHarness.edit(asm.replace(".asm", ".bin"));
		press(w, w.loadButton);
		assertTrue(w.listingArea.getText().contains("add r3, r1, r2"));
		assertEquals(0x68400005, EditHarness.mem(0x100));
		assertEquals(0x100, SimHarness.pc());
		EditHarness.run();
		assertEquals(12, SimHarness.reg(3));
	}

	@Test
	public void loadRefusesProgramWithListingOrParserErrors() throws Exception {
		SimHarness.sim();
		AsmEditWindow w = new AsmEditWindow(write("bad.asm",
				" .org 0x200\nmain: addi r1, r0, 99999999\n stop\n"));
		press(w, w.loadButton);
		assertTrue(w.listingArea.getText().contains("ERROR on line above"));
		w.sourceArea.setText(" .org 0x200\nmain: addx r1, r0, 1\n stop\n");
		press(w, w.assembleButton);
		press(w, w.loadButton);
		// Both bad programs start at 200h, so one zero word shows that neither load stored
		// anything.
		assertEquals(0, EditHarness.mem(0x200));
	}

	@Test
	public void saveAfterEditAssemblesAgainAndWritesAllThreeFiles() throws Exception {
		String name = new File(dir.getRoot(), "new.asm").getPath();
		AsmEditWindow w = new AsmEditWindow(name);
		// Assembling the empty source first means that a .bin holding PROG's code can only come
		// from Save assembling again.
		press(w, w.assembleButton);
		w.sourceArea.setText(PROG);
		SimHarness.shown();
		press(w, w.saveButton);
		assertEquals(PROG, read(name));
		assertEquals(OutputWriter.binBuffer.toString(), read(name.replace(".asm", ".bin")));
		assertTrue(read(name.replace(".asm", ".lst")).contains("68400005"));
	}

	/** Presses Close; the save prompt, if one shows within two seconds, is answered with label. */
	static void closeAnswering(final AsmEditWindow w, final String label) throws Exception {
		// It polls 40 times at 50 ms. Pressing Close is done on the test thread, so the answer has
		// to come from here. If no prompt shows within two seconds the thread ends and join
		// returns.
		Thread answerer = new Thread() {
			public void run() {
				for (int i = 0; i < 40; i++) {
					for (Window d : w.getOwnedWindows())
						if (d.isShowing())
							for (Component b : SimHarness.all(d, Button.class))
								if (((Button) b).getLabel().equals(label)) {
									b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
									return;
								}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		answerer.start();
		// This returns once the prompt has been answered or the window has closed.
		press(w, w.closeButton);
		answerer.join();
	}

	@Test
	public void closeWithUnsavedChangesAsksFirst() throws Exception {
		AsmEditWindow w = new AsmEditWindow(null);
		w.sourceArea.setText(PROG);
		closeAnswering(w, "Cancel");
		assertFalse(w.isClosed());
		closeAnswering(w, "Don't Save");
		assertTrue(w.isClosed());
	}

	/** The field of the main window's register panel that is named name. */
	static TextField field(Container c, String name) {
		// A register panel holds its name Label at index 0 and its TextField at index 1. null
		// means no panel has that name.
		for (Component p : SimHarness.all(c, PCRegisterPanel.class))
			if (((Label) ((PCRegisterPanel) p).getComponent(0)).getText().equals(name))
				return (TextField) ((PCRegisterPanel) p).getComponent(1);
		return null;
	}

	/** Clicks c, then waits up to two seconds for owner to hold the focus. */
	static void click(Robot robot, Component c, Component owner) throws InterruptedException {
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits up to two seconds for focus, then 200 ms more for the focus events to settle.
		for (int i = 0; i < 40 && !owner.isFocusOwner(); i++)
			Thread.sleep(50);
		robot.delay(200);
	}

	/**
	 * Activating the main window (as opening its Edit menu does) gives r1 its focus back; the
	 * assembler source stays the menu's target. A click in r2 makes r2 the target.
	 */
	@Test
	public void menuTargetStaysInTheAssemblerWindowWhenTheMainWindowIsActivated() throws Exception {
		Frame main = SimHarness.sim();
		AsmEditWindow w = EditHarness.edit(null);
		// Placed beside the main window, so no click lands on the other window.
		w.setLocation(main.getX() + main.getWidth(), 0);   // beside the main window
		w.setVisible(true);
		Robot robot = new Robot();
		robot.delay(500);
		TextField r1 = field(main, "r1");
		click(robot, r1, r1);
		click(robot, w.sourceArea, w.sourceArea);
		assertSame(w.sourceArea, SRCSim.focusedComponent);
		// Clicking the label only activates the main window, and AWT gives the focus back to r1.
		click(robot, r1.getParent().getComponent(0), r1);   // r1's name activates the window
		assertTrue(r1.isFocusOwner());
		assertSame(w.sourceArea, SRCSim.focusedComponent);
		TextField r2 = field(main, "r2");
		click(robot, r2, r2);
		assertSame(r2, SRCSim.focusedComponent);
	}

	@Test(expected = IOException.class)
	public void existingFileThatCannotBeReadThrows() throws Exception {
		// A directory's path exists but cannot be read as a file.
		new AsmEditWindow(dir.getRoot().getPath());
	}
}
