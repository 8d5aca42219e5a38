package TimeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import TimeModel.Cache.Cache;
import TimeModel.Cache.CacheStats;
import TimeModel.Parameters.CacheParm;
import TimeModel.Parameters.MemCacheIOParm;

import org.junit.Test;

/**
 * The cache levels as TimeSim builds them from the parameters. Default
 * timings: L1 hit, miss and write 1; L2 hit, miss and write 5; memory read 20 and write 40; both
 * levels 32-byte blocks, L2 64 KB 2-way (1024 sets), bus width 32.
 */
public class CacheTest {

	private static TimingModel model(int l1BusWidth) {
		TimingModel tm = new TimingModel();
		tm.getParms().getMemCacheIOParm().getL1Parm().setBusWidth(l1BusWidth);
		return tm;
	}

	private static boolean l2Holds(Cache l2, int set) {
		return l2.isValid(set, 0) || l2.isValid(set, 1);
	}

	/** L2 set of a byte address: 32-byte blocks, 1024 sets. */
	private static int l2Set(int addr) {
		return (addr >> 5) & 1023;
	}

	@Test
	public void missFillsTheBlockFromItsStart() {
		// L1 bus width 16 and 32-byte blocks: a miss at 0x401C fills block 0x4000 with two L2 reads,
		// at 0x4000 (an L2 miss: 5 + one 20-clock memory read) and 0x4010 (an L2 hit: 5).
		TimingModel tm = model(16);
		tm.beginProgram();
		Cache l1 = tm.getTimeSim().getL1Cache();
		Cache l2 = tm.getTimeSim().getL2Cache();

		assertEquals(1 + (5 + 20) + 5, l1.simRead(0x401C), 0);

		CacheStats s2 = l2.getCacheStats();
		assertEquals(2, s2.statNumReadReq);
		assertEquals("L2 hits", 1, s2.statNumReadHit);
		assertEquals("L2 misses", 1, s2.statNumReadMiss);
		assertTrue("L2 holds block 0x4000", l2Holds(l2, l2Set(0x4000)));
		assertFalse("L2 fetched nothing of the next block 0x4020", l2Holds(l2, l2Set(0x4020)));

		// The whole block is in L1 now, its first word as well.
		assertEquals(1, l1.simRead(0x4000), 0);
	}

	@Test
	public void writeThroughWritesTheBlockFromItsStart() {
		// L2 allocates on a write, so its contents show which addresses L1 wrote to it. An L1
		// write at 0x403C (a miss, no allocate, write-through) writes 0x4020 and 0x4030.
		TimingModel tm = model(16);
		MemCacheIOParm m = tm.getParms().getMemCacheIOParm();
		m.getL2Parm().setWriteAllocation(CacheParm.WRITE_ALLOCATE);
		tm.beginProgram();
		Cache l1 = tm.getTimeSim().getL1Cache();
		Cache l2 = tm.getTimeSim().getL2Cache();

		// Each L2 write misses or hits, writes (5) and writes through to memory (40).
		assertEquals(2 * (5 + 40), l1.simWrite(0x403C), 0);
		assertEquals(2, l2.getCacheStats().statNumWriteReq);
		assertTrue("L2 holds block 0x4020", l2Holds(l2, l2Set(0x4020)));
		assertFalse("L2 wrote nothing of the next block 0x4040", l2Holds(l2, l2Set(0x4040)));
	}

	/**
	 * One L1 level, 4 KB, 32-byte blocks, assoc ways: addresses 4 KB / assoc apart share a set. L2
	 * is disabled, so a miss costs 1 + 20.
	 */
	private static Cache l1Only(int assoc, int replaceAlg) {
		TimingModel tm = new TimingModel();
		MemCacheIOParm m = tm.getParms().getMemCacheIOParm();
		m.getL1Parm().setAssociativity(assoc);
		m.getL1Parm().setReplaceAlg(replaceAlg);
		m.getL2Parm().setEnabled(false);
		tm.beginProgram();
		return tm.getTimeSim().getL1Cache();
	}

	private static final int A = 0x0000, B = 0x0400, C = 0x0800, D = 0x0C00, E = 0x1000;

	private static void read(Cache c, int... addrs) {
		for (int a : addrs)
			c.simRead(a);
	}

	private static boolean hit(Cache c, int addr) {
		return c.simRead(addr) == 1;
	}

	@Test
	public void lfuEvictsTheLeastFrequentlyUsedBlock() {
		// 4-way. Counts when E arrives: A 3, B 1, C 2, D 2. B goes, not D.
		Cache l1 = l1Only(4, CacheParm.LFU);
		read(l1, A, A, A, B, C, C, D, D, E);
		assertEquals(1, l1.getCacheStats().statNumEvicted);
		assertFalse("B, used once, was evicted", hit(l1, B));
		CacheStats s = l1.getCacheStats();
		assertEquals(6, s.statNumReadMiss);
		assertEquals(4, s.statNumReadHit);
		// B's return evicts E (count 1); the ways keep their counts, so A (3) stays.
		assertTrue("A, used most, stays", hit(l1, A));
	}

	@Test
	public void moreWaysThanBlocksMakeOneSet() {
		// 512 bytes of 64-byte blocks with 16 ways chosen: the 8 blocks form one set.
		TimingModel tm = new TimingModel();
		CacheParm l1 = tm.getParms().getMemCacheIOParm().getL1Parm();
		l1.setCacheSize(512);
		l1.setBlockSize(64);
		l1.setAssociativity(16);
		tm.getParms().getMemCacheIOParm().getL2Parm().setEnabled(false);
		tm.beginProgram();
		Cache c = tm.getTimeSim().getL1Cache();
		read(c, A, B, C);
		assertTrue("A is still held", hit(c, A));
		assertEquals(1, c.getNumSets());
	}

	@Test
	public void lruEvictsTheLeastRecentlyUsedBlock() {
		// 2-way, so A, C and E share a set. A A A C, then E evicts A, last used before C, though
		// A was used more; A then misses and evicts C. LFU would evict C and keep A.
		Cache l1 = l1Only(2, CacheParm.LRU);
		read(l1, A, A, A, C, E);
		assertFalse("A was evicted", hit(l1, A));
		CacheStats s = l1.getCacheStats();
		assertEquals(2, s.statNumEvicted);
		assertEquals(4, s.statNumReadMiss);
		assertEquals(2, s.statNumReadHit);
		assertTrue("E, used after C, stays", hit(l1, E));
	}
}
