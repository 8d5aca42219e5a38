package TimeModel.Cache;

import TimeModel.Parameters.CacheParm;
import TimeModel.TimingModel;

/**
 * One simulated cache level. Reads and writes return simulated time. Misses go to levelDown, or to
 * the main memory timings when levelDown is null.
 */
public class Cache {

	private TimingModel timingModel;
	
	private Cache levelDown;
	private CacheStats stats;
	private int level;
	private boolean enabled;
	
	private int cache_size;
	private int block_size;
	private int bus_width;
	private int assoc;
	private int replace_alg;
	private double read_hit_time;
	private double read_miss_time;
	private double write_time;
	private int write_policy;
	private int write_allocation;

	private double mem_read_time;
	private double mem_write_time;
	
	private int offsetBits;
	private int setBits;
	private int tagBits;
	private int set_mask;
	private int tag_mask;
	private int numSets; //# of rows in cache
	
	
	//arrays for cache
	private int[][] tagArray; 
	private boolean[][] valid;
	private boolean[][] dirty;
	private int[][] LRU_LFU;
	private int accessCount = 0;   // accesses that updated LRU_LFU, the clock of LRU's times
	
	//cache position information for simRead(int) and simWrite(int)
	private int addr; 
	/**
	 * Scratch state set by calcSetTagAssoc and reused by every later step of the same access, so
	 * all those steps must run against one address.
	 */
	private int tag;
	private int set_i;
	private int assoc_i;
	
	public Cache(TimingModel timingModel,
			int level,
			boolean enabled,
			int cache_size,
			int block_size,
			int bus_width,
			int assoc,
			int replace_alg,
			double read_hit_time,
			double read_miss_time,
			double write_time,
			int write_policy,
			int write_allocation,
			double mem_read_time,
			double mem_write_time) {

		this.timingModel = timingModel;
		this.level = level;
		this.enabled = enabled;
		
		this.cache_size = cache_size;
		this.block_size = block_size;
		this.bus_width = bus_width;
		this.assoc = assoc;
		this.replace_alg = replace_alg;
		this.read_hit_time = read_hit_time;
		this.read_miss_time = read_miss_time;
		this.write_time = write_time;
		this.write_policy = write_policy;
		this.write_allocation = write_allocation;
		
		this.mem_read_time = mem_read_time;
		this.mem_write_time = mem_write_time;
		
		stats = new CacheStats();
		
		initData_CacheSpace();
		resetStats();
	}
	
	//This function is called at construction by the CacheSystem
	public void setCacheLevel(Cache levelDown){
		this.levelDown = levelDown;
	}
	
	/**
	 * An assoc of -1 means fully associative: one set holding every block. For example, cache_size
	 * 1024 and block_size 16 give assoc 64, setBits 0 and numSets 1. More ways than blocks, such as
	 * 16 ways of 64 bytes in 512, also make one set of every block.
	 */
	private void initData_CacheSpace(){
		//fully associative cache check
		if (assoc == CacheParm.FULLY_ASSOC || assoc > cache_size / block_size)
			assoc = cache_size / block_size;
		
		// For example, cache_size 1024, block_size 16 and assoc 2 give offsetBits 4, setBits 5,
		// tagBits 23 and numSets 32.
		offsetBits = (int)Math.ceil(Math.log(block_size) / Math.log(2));
		setBits    = (int)Math.ceil(Math.log(cache_size / (assoc * block_size)) / Math.log(2));
		tagBits    = 32 - offsetBits - setBits;
		// Keeps the low setBits bits, e.g. 0x1F for setBits 5. It is 0 when setBits is 0.
		set_mask   = ~(0xFFFFFFFF << setBits);
		// Clears only the offset bits, so a stored tag still includes the set bits and equals the
		// block's start address. kickOutData relies on this to write back at the tag.
		tag_mask   = 0xFFFFFFFF << offsetBits;
		numSets    = (int)Math.pow(2, setBits);
		
		// A disabled level allocates no arrays. simRead and simWrite return before they would
		// touch them.
		if (enabled) {
			tagArray = new int[numSets][assoc];
			valid    = new boolean[numSets][assoc];
			dirty    = new boolean[numSets][assoc];
			LRU_LFU  = new int[numSets][assoc];
			
			for(int i = 0; i < dirty.length; i++)
				for(int j = 0; j< dirty[i].length; j++) {
					dirty[i][j] = false;
					valid[i][j] = false;
					LRU_LFU[i][j] = 0;
					tagArray[i][j] = 0;
				}
					
		}
		else{
			tagArray = null;
			valid    = null;
			dirty    = null;
			LRU_LFU  = null;
		}
	}
	
	private void resetStats(){
		//reset stats
		stats.resetStats();
	}
	
	/**
	 * Leaves assoc_i at the matching valid way on a hit, or -1 on a miss.
	 */
	private void calcSetTagAssoc(int addr){
		this.addr = addr;
		
		set_i = this.addr >> offsetBits;
		set_i = set_i & set_mask;
		
		tag   = this.addr & tag_mask;
		
		assoc_i = -1;
		for(int i = 0; i < assoc; i++){
			if(tag == tagArray[set_i][i] && valid[set_i][i] == true){
				assoc_i = i;
				break;
			}
		}
	}
	
	/**
	 * Picks the first invalid way in set_i, or -1 when the set is full.
	 */
	private void findUnusedLocation(){
		for(int i = 0; i < assoc; i++){
			if(valid[set_i][i] == false){
				assoc_i = i;
				return;
			}
		}

		assoc_i = -1;
	}
	
	private boolean isAvailable(){
		return assoc_i != -1;
	}
	
	private boolean isDataHit() {
		return assoc_i != -1;
	}
	
	private boolean isDataMiss() {
		return assoc_i == -1;
	}
	
	/**
	 * write_allocation 0 means allocate on a write miss and 1 means no allocate. write_policy 0
	 * means write-through and 1 means write-back.
	 */
	private boolean isWriteAllocation() {
		return write_allocation == CacheParm.WRITE_ALLOCATE;
	}
	
	private boolean isWriteNoAllocate() {
		return write_allocation == CacheParm.WRITE_NO_ALLOCATE;
	}
	
	private boolean isWriteThrough() {
		return write_policy == CacheParm.WRITE_THROUGH;
	}
	
	private boolean isWriteBack() {
		return write_policy == CacheParm.WRITE_BACK;
	}
	
	/**
	 * A disabled level forwards to the lower level without counting. On a miss, the time is
	 * read_miss_time plus the lower-level block fetch plus any dirty eviction.
	 */
	public double simRead(int addr) {
		if (!enabled) {
			this.addr = addr;
			return readLowerLevel();
		}
		
		double time = 0;

		stats.statNumReadReq++;
		
		//identify what cache component contains the address	
		calcSetTagAssoc(addr);		

		if(isDataHit()) {
			stats.statNumReadHit++;
			time += read_hit_time;
		}
		else{ //data miss
			stats.statNumReadMiss++;
			time += read_miss_time + readLowerLevel();
			
			findUnusedLocation();
			
			// kickOutData leaves assoc_i on the victim way, so the fill below always has a slot.
			if (!isAvailable())
				time += kickOutData();
			
			// bring data to cache
			tagArray[set_i][assoc_i] = tag;
			valid[set_i][assoc_i] = true;
			dirty[set_i][assoc_i] = false;
		}
			
		updateReplaceAlg();
		
		return time;
	}

	/**
	 * The cache is written on a hit, or on a miss with write allocation. The written line is
	 * marked dirty.
	 */
	public double simWrite(int addr) {
		if (!enabled) {
			this.addr = addr;
			return writeLowerLevel();
		}
		
		double time = 0;
		boolean hasWritten = false;
		
		stats.statNumWriteReq += 1;
		
		//identify what cache component contains the address
		calcSetTagAssoc(addr);
		
		//write into cache
		if(isDataHit() || isWriteAllocation()){
		
			if (isDataMiss()) {
				//check if there's a free location
				//if not, throw out data from another location
				findUnusedLocation();
				
				if (!isAvailable()) 
					time += kickOutData();
					
				//tagArray
				tagArray[set_i][assoc_i] = tag;
				
				//valid[][]
				valid[set_i][assoc_i] = true;
			}
			
			//write data into cache
			time += write_time;
			
			//dirty[][] = true (write back)
			dirty[set_i][assoc_i] = true;
			hasWritten = true;
			
			updateReplaceAlg();
		}
		
		//write into memory
		if (isWriteThrough() || (isDataMiss() && isWriteNoAllocate() && isWriteBack())) {

			time += writeLowerLevel();
			if (hasWritten)
				dirty[set_i][assoc_i] = false;
		
		}
		
		return time;
	}
	
	private double readLowerLevel(){
		double time = 0;
		
		// One lower-level access per bus_width bytes, from the start of the block. For example,
		// addr 0x401C, block_size 32 and bus_width 8 give 4 accesses at 0x4000, 0x4008, 0x4010 and
		// 0x4018.
		for(int i = 0; i < block_size; i+=bus_width){
			if (levelDown == null)
				time += mem_read_time;
			else
				time += levelDown.simRead((addr & tag_mask) + i);
		}
		
		return time;
	}
	
	private double writeLowerLevel(){
		double time = 0;
		
		for(int i = 0; i < block_size; i+=bus_width){
			if (levelDown == null)
				time += mem_write_time;
			else
				time += levelDown.simWrite((addr & tag_mask) + i);
		}
		
		return time;
	}
	
	/**
	 * Counts every eviction. Only a dirty victim costs time, and it is written back at the address
	 * held in its tag.
	 */
	private double kickOutData(){
		stats.statNumEvicted++;
		
		//choose the location to evict
		findKickOutLocation();
		
		if (!dirty[set_i][assoc_i])
			return 0;
		
		//data has been modified since last read/write
		stats.statNumEvictedDirty++;
		
		//write back
		double time = 0;
		int evictedTag =tagArray[set_i][assoc_i];
		
		for(int i = 0; i < block_size; i+=bus_width){
			if (levelDown == null)
				time += mem_write_time;
			else
				time += levelDown.simWrite(evictedTag + i);
		}
		
		return time;
		
	}
	
	/**
	 * Values other than 0, 1 and 2 are treated as LRU. Random keeps no counts.
	 */
	public void updateReplaceAlg() {
		//0 = LRU, 1 = LFU, 2 = random
		switch(replace_alg){
			case CacheParm.LRU:
				updateLRU();
				break;
			case CacheParm.LFU:
				updateLFU();
    			break;
			case CacheParm.RANDOM:
				break; //do nothing to update
			default:
				updateLRU();
		}
	}
	
	//desc.: record in LRU_LFU when the way was last used, as a count of this cache's accesses
	//note:  under LRU, LRU_LFU holds that time for all the components (corresponding to tagArray and valid[][])
	public void updateLRU() {
		
		LRU_LFU[set_i][assoc_i] = ++accessCount;
	}
	
	//desc.: update LRU_LFU count array for future potential kick-out
	//note:  LRU_LFU array contains the count for all the components (corresponding to tagArray and valid[][])
	public void updateLFU() {
		LRU_LFU[set_i][assoc_i] += 1;
	}

	//desc.: find the location for kick out using the configured replacement algorithm
	public void findKickOutLocation() {
		
		switch(replace_alg){
			case CacheParm.LRU:
				findLRU();
				break;
			case CacheParm.LFU:
				findLFU();
    			break;
			case CacheParm.RANDOM:
				findRandom();
				break;
			default:
				findLRU();
		}
	}

	//desc.: get location to evict using LRU algorithm
	//picks the way of the set that was used least recently (the oldest time)
	public void findLRU() {
		
		int min = LRU_LFU[set_i][0];
		assoc_i = 0;
		
		for(int i = 0; i < assoc; i++) {
			if (min > LRU_LFU[set_i][i])
				{ assoc_i = i; min = LRU_LFU[set_i][i]; }
		}
	}

	//desc.: get location to evict using LFU algorithm
	//picks the first way with the lowest count; the other ways keep theirs, and the new line starts at 0
	public void findLFU() {
		
		int min = LRU_LFU[set_i][0];
		assoc_i = 0;
		
		for(int i = 0; i < assoc; i++) {
			if (min > LRU_LFU[set_i][i])
				{ assoc_i = i; min = LRU_LFU[set_i][i]; }
		}
		
		LRU_LFU[set_i][assoc_i] = 0;
	}

	//desc.: get location to evict using Random algorithm
	private void findRandom() {
		// Picks a uniform way in [0, assoc) without touching the counts.
		assoc_i = (int)(Math.random() * assoc);
	}
	
	public CacheStats getCacheStats(){
		return stats;
	}
	
	public int getCacheSize(){
		return cache_size;
	}
	
	public int getBlockSize(){
		return block_size;
	}
	
	public int getNumSets(){
		return numSets;
	}
	
	public int getNumAssoc(){
		return assoc;
	}
	
	public boolean isEnabled(){
		return enabled;
	}
	
	public boolean isValid(int set, int way){
		return valid[set][way];
	}
	
	public boolean isDirty(int set, int way){
		return dirty[set][way];
	}

	public void printAll(){
		System.out.println("");

		System.out.println("L" + level);
		
		int reads = stats.statNumReadReq;
		int hits = stats.statNumReadHit;
		int miss = stats.statNumReadMiss;
		int wri = stats.statNumWriteReq;
		int evict = stats.statNumEvicted;
		int evictDir = stats.statNumEvictedDirty;
		
		System.out.println("   Reads: " + reads + ", Hits: " + hits + ", Misses: " + miss);
		System.out.println("   Writes: " + wri + ", Kick outs: " + evict + ", Kick out dirty: " + evictDir);
	}
}
