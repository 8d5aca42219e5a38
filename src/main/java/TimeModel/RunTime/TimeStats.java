/*
 * Holds the running clock and time totals and the last simulated instruction's record. TimeSim
 * writes these public fields on each instruction and resets them at the start of each program.
 * Clock counts are kept as doubles so they can be multiplied by the clock period.
 */
package TimeModel.RunTime;

import TimeModel.Const;

public class TimeStats {
    public double totalTime;
    public double totalClocks;
    public String instrName;
    public double totalInstrClocks;
    public double instrExecClocks;
    public double instrFetchClocks;
    public int instrAddr;
    public int memOp;
    public int memAddr;
    public double memOpClocks;
    public int opCode;
    /**
     * Total clock count at which a CRT stall began. TimeSim compares the current total with it to
     * decide when the CRT is ready.
     */
    public double CRTClocks;
    
    
    
    /**
     * Starts with every field cleared and memOp set to no memory operation.
     */
    public TimeStats() {
        resetStats();
    }
    
    public void resetStats(){
        totalTime = 0;
        totalClocks = 0;
        instrName = "";
        totalInstrClocks = 0;
        instrExecClocks = 0 ;
        instrFetchClocks = 0;
        instrAddr = 0 ;
        memOp = Const.MEM_OP_NONE ;
        memAddr = 0 ;
        memOpClocks = 0 ;
        opCode = 0 ;
        CRTClocks = 0;
        
        
                
    }
}
