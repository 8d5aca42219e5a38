package TimeModel;

import static org.junit.Assert.assertEquals;

import CalroBex.SRCSim;
import CalroBex.SimHarness;
import CalroBex.Simulator.OpCodes;
import TimeModel.Cache.CacheStats;
import TimeModel.RunTime.TimeStats;

import org.junit.Test;

/**
 * Clocks and cache counts of a short instruction sequence, with the default parameters and the
 * instructions as SRCSim registers them (arithmetic 6 clocks, shift 8, branch 5, memory 8).
 *
 * Default caches: L1 4 KB direct mapped, L2 64 KB 2-way, both with 32-byte blocks and a 32-byte
 * bus, write-through and no write allocation; L1 hit, miss and write 1 clock, L2 5 clocks, memory
 * read 20 and write 40.
 */
public class InstrSequenceTest {

	private TimingModel model;

	/** One instruction as SRCSim reports it; returns its clocks. */
	private double step(int pc, int op, int memOp, int addr, int shifts) {
		model.simInstr(pc, op, memOp, addr, shifts, false);
		return model.getTimeSim().getTimeStats().totalInstrClocks;
	}

	@Test
	public void shortSequence() {
		SimHarness.sim();
		model = SRCSim.timeModel;
		model.newFile(); // default parameters, the registered instructions kept
		model.beginProgram();

		// fetch at 0: L1 miss 1 + L2 miss 5 + memory 20; exec 8
		assertEquals(34, step(0, OpCodes.LA, 0, 0, -1), 0);
		// fetch hit 1; exec 8; load 0x400: L1 miss 1 + L2 miss 5 + memory 20
		assertEquals(35, step(4, OpCodes.LD, 1, 0x400, -1), 0);
		// fetch 1; exec 6
		assertEquals(7, step(8, OpCodes.ADDI, 0, 0, -1), 0);
		// fetch 1; exec 8; store 0x404: L1 write hit 1, then written through to L2 (hit, 5) and
		// from L2 to memory (40)
		assertEquals(55, step(12, OpCodes.ST, 2, 0x404, -1), 0);
		// fetch 1; exec 8, plus 2 for a shift by 3
		assertEquals(11, step(16, OpCodes.SHL, 0, 0, 3), 0);
		// fetch 1; exec 5
		assertEquals(6, step(20, OpCodes.BR, 0, 0, -1), 0);
		// fetch 1; exec 8; load 0x41C hits the block that 0x400 brought in
		assertEquals(10, step(24, OpCodes.LD, 1, 0x41C, -1), 0);
		// fetch 1; exec 6
		assertEquals(7, step(28, OpCodes.ADD, 0, 0, -1), 0);
		// fetch at 32, a new block: 1 + 5 + 20; exec 6
		assertEquals(32, step(32, OpCodes.SUB, 0, 0, -1), 0);

		TimeStats t = model.getTimeSim().getTimeStats();
		assertEquals(197, t.totalClocks, 0);
		assertEquals(197 * 0.5e-9, t.totalTime, 1e-18); // default 2 GHz clock
		assertEquals("sub", t.instrName);
		assertEquals(26, t.instrFetchClocks, 0);
		assertEquals(6, t.instrExecClocks, 0);
		assertEquals(0, t.memOpClocks, 0);

		CacheStats l1 = model.getTimeSim().getL1CacheStats();
		assertEquals("L1 reads", 11, l1.statNumReadReq);
		assertEquals("L1 read hits", 8, l1.statNumReadHit);
		assertEquals("L1 read misses", 3, l1.statNumReadMiss);
		assertEquals("L1 writes", 1, l1.statNumWriteReq);
		assertEquals("L1 evictions", 0, l1.statNumEvicted);

		CacheStats l2 = model.getTimeSim().getL2CacheStats();
		assertEquals("L2 reads", 3, l2.statNumReadReq);
		assertEquals("L2 read hits", 0, l2.statNumReadHit);
		assertEquals("L2 read misses", 3, l2.statNumReadMiss);
		assertEquals("L2 writes", 1, l2.statNumWriteReq);
		assertEquals("L2 evictions", 0, l2.statNumEvicted);
	}
}
