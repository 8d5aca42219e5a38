/*
 * Public counters for one cache's reads, hits, misses, writes and evictions; Cache increments them
 * directly and resetStats zeroes all six.
 */
package TimeModel.Cache;

public class CacheStats {

	public int statNumReadReq;
	public int statNumReadMiss;
	public int statNumReadHit;
	public int statNumWriteReq;
	public int statNumEvicted;
	public int statNumEvictedDirty;
	
	public CacheStats(){
		resetStats();
	}
	
	public void resetStats() {
		//reset stats
		statNumReadReq = 0;
		statNumReadMiss = 0;
		statNumReadHit = 0;
		statNumWriteReq = 0;
		statNumEvicted = 0;
		statNumEvictedDirty = 0;
	}
}
