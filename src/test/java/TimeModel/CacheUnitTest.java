package TimeModel;

import static org.junit.Assert.assertEquals;

import TimeModel.Parameters.CacheParm;
import TimeModel.Specification.CacheUnit;
import TimeModel.Specification.DoubleSpinner;
import TimeModel.Specification.MemoryIOTiming;
import TimeModel.Specification.StringSpinner;

import org.junit.Test;

/**
 * The editor's cache size field: the size shown in KB or MB, and the size
 * stored back from it by Configs -> Sim.
 */
public class CacheUnitTest {

	/** Shows size in a cache panel, then stores the panel back: returns {shown value, unit, stored size}. */
	private static Object[] showAndStore(final int size) throws Exception {
		return Gui.onEdt(() -> {
			CacheParm p = new CacheParm(1);
			p.setCacheSize(size);
			CacheUnit unit = new CacheUnit();
			unit.setParms(1, p, new MemoryIOTiming());
			// The size spinners are the first ones of the panel.
			double shown = Gui.find(unit, DoubleSpinner.class).getDoubleValue();
			String shownUnit = Gui.find(unit, StringSpinner.class).getString();
			unit.GUIToParms();
			return new Object[] { shown, shownUnit, p.getCacheSize() };
		});
	}

	@Test
	public void halfAKilobyteIsShownAndKept() throws Exception {
		Object[] r = showAndStore(512);
		assertEquals(0.5, (Double) r[0], 0);
		assertEquals("KB", r[1]);
		assertEquals(512, r[2]);
	}

	@Test
	public void oneAndAHalfMegabytesIsShownAndKept() throws Exception {
		Object[] r = showAndStore(1572864);
		assertEquals(1.5, (Double) r[0], 0);
		assertEquals("MB", r[1]);
		assertEquals(1572864, r[2]);
	}

	@Test
	public void simulatingAfterStoringASmallCacheWorks() throws Exception {
		// The reported failure: a 512-byte L1 stored back as 0 made the next instruction throw.
		final TimingModel tm = new TimingModel();
		final CacheParm l1 = tm.getParms().getMemCacheIOParm().getL1Parm();
		l1.setCacheSize(512);
		Gui.onEdt(() -> {
			CacheUnit unit = new CacheUnit();
			unit.setParms(1, l1, new MemoryIOTiming());
			unit.GUIToParms();
		});
		tm.beginProgram();
		tm.simInstr(0, 1, 1, 0x200, -1, false);
		assertEquals(512, tm.getTimeSim().getL1Cache().getCacheSize());
		assertEquals(2, tm.getTimeSim().getL1CacheStats().statNumReadMiss);
	}
}
