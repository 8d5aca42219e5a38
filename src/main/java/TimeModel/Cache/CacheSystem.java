/*
 * Builds an L1 and an L2 cache from the memory and cache parameters and sends every simulated
 * access in through L1, which returns the time the access costs. A Cache forwards misses and
 * write-throughs to its lower level, or charges memory read or write time when that level is null.
 * The links set in the constructor therefore decide the path: L1 to L2 to memory only when both
 * levels are enabled.
 */
package TimeModel.Cache;

import TimeModel.Parameters.CacheParm;
import TimeModel.Parameters.MemIOParm;
import TimeModel.Parameters.Parms;
import TimeModel.TimingModel;

public class CacheSystem {
	
	private TimingModel timingModel;
	private Cache L1;
	private Cache L2;
	
	private CacheParm L1Parm;
	private CacheParm L2Parm;
	private MemIOParm memParm;
	
	public CacheSystem(TimingModel timingModel, Parms parms){
		this.timingModel = timingModel;
		
		//Obtains memory cache I/O parameters, L1, L2 cache parameters from parms
		L1Parm   =   parms.getMemCacheIOParm().getL1Parm();
		L2Parm   =   parms.getMemCacheIOParm().getL2Parm();
		memParm  =   parms.getMemCacheIOParm().getMemIOParm();
	
		boolean L1_enabled = L1Parm.getEnabled();
        boolean L2_enabled = L2Parm.getEnabled();		
		
		//Creates both L1 and L2 cache level objects
		L1 = new Cache(this.timingModel, 
				        1,
		                L1Parm.getEnabled(),
						L1Parm.getCacheSize(),
						L1Parm.getBlockSize(),
						L1Parm.getBusWidth(),
						L1Parm.getAssociativity(),
						L1Parm.getReplaceAlg(),
						L1Parm.getReadHit(),
						L1Parm.getReadMiss(),
						L1Parm.getWriteTime(),
						L1Parm.getWritePolicy(),
						L1Parm.getWriteAllocation(),
						memParm.getMemRead(),
						memParm.getMemWrite());
		
		L2 = new Cache(this.timingModel, 
				        2,
			            L2Parm.getEnabled(),
						L2Parm.getCacheSize(),
						L2Parm.getBlockSize(),
						L2Parm.getBusWidth(),
						L2Parm.getAssociativity(),
						L2Parm.getReplaceAlg(),
						L2Parm.getReadHit(),
						L2Parm.getReadMiss(),
						L2Parm.getWriteTime(),
						L2Parm.getWritePolicy(),
						L2Parm.getWriteAllocation(),
						memParm.getMemRead(),
						memParm.getMemWrite());

		//check enabled
		if(L1_enabled && L2_enabled) 
			L1.setCacheLevel(L2);
		else 
			L1.setCacheLevel(null);
		
		// L2 is always the last level: both branches give it no lower level, so its misses cost
		// memory time.
		if(L1_enabled)
			L2.setCacheLevel(null);
		else
			L2.setCacheLevel(null);
	}
	
	//function is always called with L1
	public double simRead(int addr) {
		// With L1 disabled, L1 reads memory directly, one mem_read_time per bus_width slice of its
		// block, and L2 is never touched.
		return L1.simRead(addr);
	}
	
	public double simWrite(int addr) {
		return L1.simWrite(addr);
	}
	
	public Cache getL1Cache(){
		return L1;
	}
	
	public Cache getL2Cache(){
		return L2;
	}

	public void printAll(){
		L1.printAll();
		L2.printAll();
	}
}
