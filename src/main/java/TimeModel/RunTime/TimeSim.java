/*
 * Simulates the clock cost of each executed instruction and keeps running totals for display.
 * Callers must call beginProgram before the first simInstr: it sets the clock period and display
 * precision, resets the TimeStats totals and builds a fresh CacheSystem whose L1 and L2 caches and
 * stats the getters return. simInstr then adds the clocks for the instruction fetch, the
 * instruction's execution and any data read or write through the cache system, converts the total
 * clocks into time and asks the stats window to update. A CRT stall flag set by simInstr is later
 * cleared and reported once by didCRTBecomeReady.
 */
package TimeModel.RunTime;

import TimeModel.Cache.Cache;
import TimeModel.Cache.CacheStats;
import TimeModel.Cache.CacheSystem;
import TimeModel.Const;
import TimeModel.Parameters.CacheParm;
import TimeModel.Parameters.InstrParm;
import TimeModel.Parameters.Parms;
import TimeModel.SimView.StatsWindow;
import TimeModel.TimingModel;
import TimeModel.Utility;

public class TimeSim {
    private Parms parms;
    private TimingModel timingModel;
    private StatsWindow statsWin;
    private CacheSystem cacheSim;
    private InstrParm instrParms;
    private Cache L1Cache, L2Cache;
    private CacheParm L1Parms, L2Parms;
    private CacheStats L1Stats, L2Stats;
    private double period;
    public int decimalPlaces;
    private TimeStats timeStats;
    private boolean CRTProcessing;

    /**
     * The L1/L2 cache and stats fields stay null until beginProgram runs setReferences, so the
     * getters return null before then.
     */
    public TimeSim(TimingModel timingModel) {
        this.timingModel = timingModel;
        parms = timingModel.getParms();
        instrParms = parms.getInstrParms();
        L1Parms = parms.getMemCacheIOParm().getL1Parm();
        L2Parms = parms.getMemCacheIOParm().getL2Parm();
        cacheSim = new CacheSystem(this.timingModel, parms);
        statsWin = this.timingModel.getStatsWin();
        timeStats = new TimeStats();
        CRTProcessing = false;
    }
    
    private void setReferences(){
        // A new CacheSystem is built for each program, so no cache contents or statistics carry
        // over from the previous run.
        cacheSim = new CacheSystem(timingModel, parms);
        statsWin = timingModel.getStatsWin();
        
        L1Cache = cacheSim.getL1Cache();
        L2Cache = cacheSim.getL2Cache();
        L1Stats = L1Cache.getCacheStats();
        L2Stats = L2Cache.getCacheStats();
    }
    
    public Cache getL1Cache() {
        return L1Cache;
    }
    
    public Cache getL2Cache() {
        return L2Cache;
    }
    
    public TimeStats getTimeStats() {
        return timeStats;
    }
    
    public CacheStats getL1CacheStats() {
        return L1Stats;
    }
    
    public CacheStats getL2CacheStats() {
        return L2Stats;
    }
    
    public void beginProgram() {
        // With a frequency of 100 the period is 0.01 time units per clock.
        period = 1.0 / parms.getFrequency();
        CRTProcessing = false;
        calDecimalPlaces();
        timeStats.resetStats();
        setReferences();
        refreshStatsWin();
        clearTimeTrace();
    }
    
    /**
     * Adds one decimal place for each power of ten the period falls below 0.1, starting from 3. A
     * period of 1.0 keeps 3 places and a period of 0.01 gives 4, because the loop stops once digit
     * equals the period.
     */
    private void calDecimalPlaces() {
        double digit = 0.1;
        decimalPlaces = 3;
        while (period < digit) {
            digit /= 10;
            decimalPlaces++;
        }
    }
    
    private void setCRTProcessingChar() {
        CRTProcessing = true;
        // totalClocks has not yet been updated for the current instruction, so adding its fetch,
        // execution and memory clocks marks the point where this instruction ends. The CRT wait is
        // measured from there.
        timeStats.CRTClocks = timeStats.totalClocks + timeStats.instrFetchClocks +
                timeStats.instrExecClocks + timeStats.memOpClocks;
    }
    
    /**
     * Returns true only once per stall: the first call made after the ready clock count has passed
     * clears the flag. For example, with CRTClocks at 100 and a CRT ready time of 20, the first
     * call made at 120 or more total clocks returns true.
     */
    public boolean didCRTBecomeReady(){
        if ( !CRTProcessing)
            return false;
        if ( (timeStats.totalClocks - timeStats.CRTClocks) >= parms.getMemCacheIOParm().getMemIOParm().getCRTReady()){
            CRTProcessing = false;
            return true;
        }
        return false;
    }
    
    /**
     * A negative WBNum means no write-buffer adjustment. Any memOp other than read or write counts
     * as zero memory clocks.
     */
    public void simInstr (int instrAddr, int opCode, int memOp, int memAddr, int WBNum, boolean stallCPUforCRT){
        timeStats.memOp = memOp;
        timeStats.memAddr = memAddr;
        
        // Calculate Total Instruction Clocks
        timeStats.totalInstrClocks = 0;
        
        // get the Instruction Fetch
        // and get the time to fetch the instr (timeStat.instrFetchClocks)
        timeStats.instrFetchClocks = cacheSim.simRead(instrAddr);
        
        // Get the Exec for the given instruction (timeStats.instrExecClocks)
        timeStats.instrExecClocks = parms.getInstrClocks(opCode);
        
        // Add the write buffer cycles to the instructions whose execution may
        // need a buffer empty
        if (WBNum >= 0) timeStats.instrExecClocks += WBNum - 1;
        
        // if the instr has a memory op (1 = read, 2 = write), its clocks will be stored in
        // memOpClocks
        if (memOp == Const.MEM_OP_READ) {
            // The data access runs after the instruction fetch, so it sees the cache state that
            // the fetch left behind.
            timeStats.memOpClocks = cacheSim.simRead(memAddr);
        }
        else if (memOp == Const.MEM_OP_WRITE) {
            timeStats.memOpClocks = cacheSim.simWrite(memAddr);
        } else {
            timeStats.memOpClocks = 0;
        }
        
        // If the CPU has to stall for the CRT, set a flag and record the clock count
        // from which the CRT ready time is measured
        
        if( stallCPUforCRT) setCRTProcessingChar();
        
        // The stall flag has already been set above, using the three component clocks rather than
        // this sum. Both give the same value.
        timeStats.totalInstrClocks += timeStats.instrExecClocks;
        timeStats.totalInstrClocks += timeStats.instrFetchClocks;
        timeStats.totalInstrClocks += timeStats.memOpClocks;
        
        
        // Calculate Total Clocks using the results of the previous step
        timeStats.totalClocks += timeStats.totalInstrClocks;
        
        // Calculate Total Time
        timeStats.totalTime = Utility.round(timeStats.totalClocks * period, decimalPlaces);
        // The instruction name, opcode and address are stored after the time so that the whole
        // record is complete before the stats window updates.
        timeStats.instrName = instrParms.getInstrString( opCode );
        timeStats.opCode =  opCode;
        timeStats.instrAddr = instrAddr;
        
        // Update
        updateStatsWindow();
        
    }
    
    /**
     * The stats window is looked up again on each call because the timing model may not have one,
     * or may gain one later. Every window call is skipped while it is null.
     */
    private void clearTimeTrace(){
        statsWin = timingModel.getStatsWin();
        if ( statsWin != null)
            statsWin.clearConsole();
    }
    
    
    public void refreshStatsWin() {
        statsWin = timingModel.getStatsWin();
        if ( statsWin != null)
            statsWin.refreshStatsWin();
    }
    
    public void updateStatsWindow() {
        statsWin = timingModel.getStatsWin();
        if ( statsWin != null)
            statsWin.updateStatsWin();
    }
    
    /**
     * Prints the last instruction's record and then the cache system's own dump to standard
     * output.
     */
    public void printAll(){
        System.out.println("Total Clocks: " + timeStats.totalClocks);
        System.out.println("Total Time:   " + timeStats.totalTime);
        System.out.println(timeStats.instrName + " (op = 0x" + Integer.toHexString(timeStats.opCode)+ ") addr = "
        + "0x" + Integer.toHexString(timeStats.instrAddr) + " : " + timeStats.instrExecClocks + " Clocks");
        System.out.println("Instr Fetch: " + timeStats.instrFetchClocks);
        System.out.println("Memory Op: " + timeStats.memOpClocks);
        cacheSim.printAll();
        System.out.println("");
    }
    
}
