package TimeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import TimeModel.SimView.CacheGraphic;
import TimeModel.SimView.StatsWindow;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The statistics window's cache pictures with a level disabled.
 */
public class CacheGraphicTest {

	private static final int GREEN = 0x00FF00, RED = 0xFF0000;

	/** A model with L2 disabled that has run one load and one store. */
	private static TimingModel modelWithoutL2() {
		TimingModel tm = new TimingModel();
		tm.getParms().getMemCacheIOParm().getL2Parm().setEnabled(false);
		tm.beginProgram();
		tm.simInstr(0, 1, 1, 0x100, -1, false);
		tm.simInstr(4, 3, 2, 0x200, -1, false);
		return tm;
	}

	/** Paints the graphic of the given level and counts its valid (green or red) block pixels. */
	private static int blockPixels(final TimingModel tm, final int level, final int rows) throws Exception {
		return Gui.onEdt(() -> {
			CacheGraphic g = new CacheGraphic();
			g.setTimingModel(tm);
			g.setLevel(level);
			g.setNumRows(rows);
			g.setSize(g.getPreferredSize());
			BufferedImage img = new BufferedImage(g.getWidth(), g.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D gr = img.createGraphics();
			g.paint(gr);
			gr.dispose();
			int n = 0;
			for (int y = 0; y < img.getHeight(); y++)
				for (int x = 0; x < img.getWidth(); x++) {
					int rgb = img.getRGB(x, y) & 0xFFFFFF;
					if (rgb == GREEN || rgb == RED)
						n++;
				}
			return n;
		});
	}

	@Test
	public void disabledLevelDrawsNoBlocks() throws Exception {
		assertEquals(0, blockPixels(modelWithoutL2(), 2, CacheGraphic.DEFAULT_ROWS));
	}

	@Test
	public void enabledLevelStillDrawsItsBlocks() throws Exception {
		assertTrue(blockPixels(modelWithoutL2(), 1, CacheGraphic.DEFAULT_ROWS) > 0);
	}

	@Test
	public void lastBlockShowsWhenTheRowsDoNotDivideTheBlocks() throws Exception {
		// L1 holds 128 blocks, one a set; only the last set's block is filled. Over 7 rows it is
		// block 127 of 19 a row, in the last row.
		TimingModel tm = modelWithoutL2();
		tm.beginProgram();
		tm.getTimeSim().getL1Cache().simRead(127 * 32);
		assertTrue(blockPixels(tm, 1, 7) > 0);
	}

	@Test
	public void statisticsWindowKeepsUpdatingWithL2Disabled() throws Exception {
		final TimingModel tm = new TimingModel();
		tm.getParms().getMemCacheIOParm().getL2Parm().setEnabled(false);
		Gui.onEdt(() -> {
			tm.launchStatsWindow();
			tm.beginProgram();
		});
		final StatsWindow win = tm.getStatsWin();
		assertNotNull(win);
		try {
			// Fetch at 0 and load at 0x100 both miss L1 and go to memory: 21 clocks each.
			Gui.onEdt(() -> tm.simInstr(0, 1, 1, 0x100, -1, false));
			String stats = Gui.onEdt(() -> {
				// Paints the whole window, both cache pictures included, as a repaint does.
				BufferedImage img = new BufferedImage(win.getWidth(), win.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D gr = img.createGraphics();
				win.getRootPane().paint(gr);
				gr.dispose();
				return Gui.find(win.getContentPane(), JTextArea.class,
						t -> t.getText().startsWith("Total Clocks")).getText();
			});
			assertTrue(stats, stats.startsWith("Total Clocks: 42.0 clks"));
		} finally {
			Gui.onEdt(() -> win.dispose());
		}
	}
}
