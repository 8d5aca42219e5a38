package TimeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import TimeModel.Specification.SavePromptDialog;
import TimeModel.Specification.TimeEditWin;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * A cancelled Open in the timing editor. The file chooser and the save prompt
 * are answered by a Swing timer, through the chooser's own API and the prompt's buttons.
 */
public class OpenCancelTest {

	private TimeEditWin editor;

	@After
	public void closeEditor() throws Exception {
		if (editor != null)
			Gui.onEdt(() -> editor.dispose());
	}

	private TimingModel openEditor() throws Exception {
		final TimingModel tm = new TimingModel();
		Gui.onEdt(() -> tm.launchEditor());
		editor = tm.getTimeEditWin();
		return tm;
	}

	@Test
	public void cancelledOpenLeavesChangesUnsaved() throws Exception {
		final TimingModel tm = openEditor();
		// Configs -> Sim: the parameters now differ from any file.
		Gui.onEdt(() -> Gui.click(Gui.button(editor.getContentPane(), "Configs -> Sim")));
		assertTrue(editor.getTitle(), editor.getTitle().endsWith(" *"));

		// Open: "Don't Save" at the prompt, then Cancel in the file chooser.
		try (Gui.Answerer a = new Gui.Answerer(Gui.clickIn(SavePromptDialog.class, "Don't Save"),
				Gui.CANCEL_CHOOSER)) {
			Gui.onEdt(() -> editor.openFile());
			List<String> seen = a.seen();
			assertEquals(seen.toString(), 2, seen.size());
			assertTrue(seen.toString(), seen.get(0).startsWith("SavePromptDialog"));
		}
		assertTrue("still marked changed: " + editor.getTitle(), editor.getTitle().endsWith(" *"));

		// Closing the editor still asks to save the changes; Cancel keeps it open.
		try (Gui.Answerer a = new Gui.Answerer(Gui.clickIn(SavePromptDialog.class, "Cancel"))) {
			assertFalse(Gui.onEdt(() -> editor.maybeCloseTimeEditor()));
			assertEquals(1, a.seen().size());
		}
		assertTrue(editor.isDisplayable());
	}

	@Test
	public void disabledConfigsToSimDoesNothingWhileTheSimulatorRuns() throws Exception {
		final TimingModel tm = openEditor();
		Gui.onEdt(() -> tm.simRunning());
		Gui.onEdt(() -> Gui.click(Gui.button(editor.getContentPane(), "Configs -> Sim")));
		assertFalse(editor.getTitle(), editor.getTitle().endsWith(" *"));
	}
}
