/*
 * Holds the timing and organization settings of one cache level, loaded from the level-1 or
 * level-2 defaults in Parms according to the level given to the constructor. The level is fixed
 * for the object's life. It decides both which default set defaultData restores and which label
 * printAll writes. Every other field can be overwritten through its setter. Policy fields are
 * plain ints matched against the constants declared here, so a setter accepts any value without
 * checking it.
 */
package TimeModel.Parameters;

public class CacheParm {
    /**
     * Set once by the constructor and has no setter. Only 1 is treated as primary; any other
     * value, such as 0 or 3, falls through to the level-2 defaults.
     */
    private int level; // 1: primary, 2:secondary
    private boolean    enabled;
    private int      cacheSize;
    private int      blockSize;
    private int       busWidth;
    private int    associativity; // 1 : direct, 2/4/8/16...: set associative, -1:Full associative
    private int       replaceAlg; // 0 : LRU, 1 : LFU, 2 : random
    private double     readHit;
    private double    readMiss;
    private double   writeTime;
    private int    writePolicy; // 0 : Write through, 1 : Write back
    private int    writeAllocatePolicy; // 0 : Write Allocate, 1: No Allocate

    /**
     * Sentinel for the associativity field. Positive values give the number of ways, so the L2
     * default of 2 means 2-way.
     */
    public static final int FULLY_ASSOC = -1; // fully associative

    public static final int LRU = 0; // least recently used
    public static final int LFU = 1; // least frequently used
    public static final int RANDOM = 2;
    public static final int WRITE_THROUGH = 0;
    public static final int WRITE_BACK = 1;
    public static final int WRITE_ALLOCATE = 0;
    public static final int WRITE_NO_ALLOCATE = 1;

    public CacheParm(int l) {
        level = l;
        initData();
    }

    /**
     * Copies every field from the Parms constants for this level, so calling it again discards all
     * values set through the setters.
     */
    private void initData() {
	if (level == 1) {
	    enabled = Parms.DEFAULT_L1_ENABLE;
	    cacheSize = Parms.DEFAULT_L1_CACHE_SIZE;
	    blockSize = Parms.DEFAULT_L1_BLOCK_SIZE;
	    busWidth = Parms.DEFAULT_L1_BUS_WIDTH;
	    associativity = Parms.DEFAULT_L1_ASSOC;
	    replaceAlg = Parms.DEFAULT_L1_REPLACE_ALG;
	    readHit = Parms.DEFAULT_L1_READ_HIT;
            readMiss = Parms.DEFAULT_L1_READ_MISS;
	    writeTime = Parms.DEFAULT_L1_WRITE_TIME;
	    writePolicy = Parms.DEFAULT_L1_WRITE_POLICY;
	    writeAllocatePolicy = Parms.DEFAULT_L1_WRITE_ALLOCATE;
	} else {
	    enabled = Parms.DEFAULT_L2_ENABLE;
	    cacheSize = Parms.DEFAULT_L2_CACHE_SIZE;
	    blockSize = Parms.DEFAULT_L2_BLOCK_SIZE;
	    busWidth = Parms.DEFAULT_L2_BUS_WIDTH;
	    associativity = Parms.DEFAULT_L2_ASSOC;
	    replaceAlg = Parms.DEFAULT_L2_REPLACE_ALG;
	    readHit = Parms.DEFAULT_L2_READ_HIT;
            readMiss = Parms.DEFAULT_L2_READ_MISS;
	    writeTime = Parms.DEFAULT_L2_WRITE_TIME;
	    writePolicy = Parms.DEFAULT_L2_WRITE_POLICY;
	    writeAllocatePolicy = Parms.DEFAULT_L2_WRITE_ALLOCATE;
	}
    }

    /**
     * Resets in place rather than building a new object, so callers holding this reference see the
     * restored defaults.
     */
    public void defaultData() {
	initData();
    }

    public boolean getEnabled() { return enabled; }
    public int getCacheSize() { return cacheSize; }
    public int getBlockSize() { return blockSize; }
    public int getBusWidth() { return busWidth; }
    public int getAssociativity() { return associativity; }
    public int getReplaceAlg() { return replaceAlg; }
    public double getReadHit() { return readHit; }
    public double getReadMiss() { return readMiss; }
    public double getWriteTime() { return writeTime; }
    public int getWritePolicy() { return writePolicy; }
    public int getWriteAllocation() { return writeAllocatePolicy; }

    public void setEnabled(boolean e) { enabled = e; }
    public void setCacheSize(int s) { cacheSize = s; }
    public void setBlockSize(int s) { blockSize = s; }
    public void setBusWidth(int w) { busWidth = w; }
    public void setAssociativity(int a) { associativity = a; }
    public void setReplaceAlg(int r) { replaceAlg = r; }
    public void setReadHit(double t) { readHit = t; }
    public void setReadMiss(double t) { readMiss = t; }
    public void setWriteTime(double t) { writeTime = t; }
    public void setWritePolicy(int p) { writePolicy = p; }
    public void setWriteAllocation(int p) { writeAllocatePolicy = p; }

    /**
     * Writes a human-readable dump to standard output. Associativity is printed as the raw number,
     * so a fully associative cache shows -1.
     */
    public void printAll() {
	if (level == 1)
	    System.out.print("L1 Cache ");
	else
	    System.out.print("L2 Cache ");

	System.out.println("(enable = " + enabled + ")");
	System.out.println("  Size: " + cacheSize + " Block Size: " + blockSize + 
			   " Bus Width: " + busWidth);
	System.out.println("  Associativity: " + associativity);
	System.out.print("  Replacement Algorithm: ");
	// Any replaceAlg other than LFU or LRU, not only RANDOM, is printed as Random.
	if (replaceAlg == LFU)
	    System.out.println("LFU");
	else if (replaceAlg == LRU)
	    System.out.println("LRU");
	else
	    System.out.println("Random");
	System.out.println("  Read Hit: " + readHit);
	System.out.println("  Read Miss: " + readMiss);
	System.out.println("  Write Time: " + writeTime);
	System.out.print("  Write Policy: ");
	// Likewise, every writePolicy other than WRITE_THROUGH prints as Write Back, and every
	// allocation value other than WRITE_ALLOCATE prints as Write No-Allocate.
	if (writePolicy == WRITE_THROUGH)
	    System.out.println("Write Through");
	else
	    System.out.println("Write Back");
	System.out.print("  Write Allocation: ");
	if (writeAllocatePolicy == WRITE_ALLOCATE)
	    System.out.println("Write Allocate");
	else
	    System.out.println("Write No-Allocate");
    }
}
