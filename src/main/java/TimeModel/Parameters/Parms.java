/*
 * Top-level parameter object that owns the instruction, memory and cache, and window settings, and
 * holds the constants their defaults are drawn from. The constructor builds fresh children.
 * defaultData instead asks each child to restore its own defaults in place, so instruction
 * categories already added survive a reset. Instruction building and timing lookups are forwarded
 * to the instruction settings.
 */
package TimeModel.Parameters;

/**
 * This class encapsulates all parameters for the simulator.  Default
 * values for the parameters are defined in this class as well.
 */

public class Parms {
    private InstrParm instrParm;
    private MemCacheIOParm memParm;
    private WindowParm winParm;

    public static final int INSTR_TYPE_NORMAL = 0; 
    public static final int INSTR_TYPE_SHIFT = 1; 

    public static final double DEFAULT_INSTR_TIME = 3;
    public static final double DEFAULT_FREQUENCY = 2.0E9;

    public static final double DEFAULT_MEM_READ = 20;
    public static final double DEFAULT_MEM_WRITE = 40;
    public static final double DEFAULT_CRT_READY = 50;

    public static final boolean DEFAULT_L1_ENABLE = true;
    /**
     * With these defaults the L1 cache holds 4*1024 / 32 = 128 blocks, one per set since it is
     * direct mapped.
     */
    public static final int DEFAULT_L1_CACHE_SIZE = 4*1024;
    public static final int DEFAULT_L1_BLOCK_SIZE = 32;
    public static final int DEFAULT_L1_BUS_WIDTH = 32;
    public static final int DEFAULT_L1_ASSOC = 1; // direct
    public static final int DEFAULT_L1_REPLACE_ALG = CacheParm.LRU; // LRU
    public static final double DEFAULT_L1_READ_HIT = 1;
    public static final double DEFAULT_L1_READ_MISS = 1;
    public static final double DEFAULT_L1_WRITE_TIME = 1;
    public static final int DEFAULT_L1_WRITE_POLICY = CacheParm.WRITE_THROUGH; // write through
    public static final int DEFAULT_L1_WRITE_ALLOCATE = CacheParm.WRITE_NO_ALLOCATE;

    public static final boolean DEFAULT_L2_ENABLE = true;
    /**
     * The L2 cache holds 64*1024 / 32 = 2048 blocks, which at 2 ways gives 1024 sets.
     */
    public static final int DEFAULT_L2_CACHE_SIZE = 64*1024; 
    public static final int DEFAULT_L2_BLOCK_SIZE = 32; 
    public static final int DEFAULT_L2_BUS_WIDTH = 32; 
    public static final int DEFAULT_L2_ASSOC = 2; // 2-way set associative
    public static final int DEFAULT_L2_REPLACE_ALG = CacheParm.LRU; // LRU
    public static final double DEFAULT_L2_READ_HIT = 5;
    public static final double DEFAULT_L2_READ_MISS = 5;
    public static final double DEFAULT_L2_WRITE_TIME = 5;
    public static final int DEFAULT_L2_WRITE_POLICY = CacheParm.WRITE_THROUGH; // write through
    public static final int DEFAULT_L2_WRITE_ALLOCATE = CacheParm.WRITE_NO_ALLOCATE;

    public Parms() {
	initData();
    }
	
    private void initData() {
	instrParm = new InstrParm();
	memParm = new MemCacheIOParm();
	winParm = new WindowParm();
    }

    public void defaultData() {
	instrParm.defaultData();
	memParm.defaultData();
	winParm.defaultData();
    }

    public void addInstrCategory(String n, double c) {
	instrParm.addInstrCategory(n,c);
    }

    /**
     * Adds to the most recently added category, so addInstrCategory must have been called first.
     */
    public void addInstr(String n, int o, boolean c, double r, int t) {
	instrParm.addInstr(n,o,c,r,t);
    }
	
    /**
     * Yields 0 when no instruction matches, as decided by InstrParm.
     */
    public double getInstrClocks(String p) {
	return instrParm.getInstrClocks(p);
    }

    public double getInstrClocks(int c) {
	return instrParm.getInstrClocks(c);
    }

    public InstrParm getInstrParms() { return instrParm; }
    public MemCacheIOParm getMemCacheIOParm() { return memParm; }
    public WindowParm getWinParm() { return winParm; }
	
    public double getFrequency() { return instrParm.getFrequency(); }

    /**
     * Window settings are not printed. The output is the instruction settings, then memory and
     * caches, then a blank line.
     */
    public void printAll() {
	instrParm.printAll();
	memParm.printAll();
	System.out.println("");
    }
}
