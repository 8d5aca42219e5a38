/*
 * Holds the memory read time, memory write time and a CRT ready time, starting from the Parms
 * defaults of 20, 40 and 50. defaultData reloads those same constants, overwriting any values set
 * through the setters.
 */
package TimeModel.Parameters;

public class MemIOParm {
    private double memReadTime;
    private double memWriteTime;
    private double CRTReadyTime;

    public MemIOParm() {
	initData();
    }

    private void initData() {
	memReadTime = Parms.DEFAULT_MEM_READ;
	memWriteTime = Parms.DEFAULT_MEM_WRITE;
	CRTReadyTime = Parms.DEFAULT_CRT_READY;
    }

    public void defaultData() {
	initData();
    }

    public double getMemRead() { return memReadTime; }
    public double getMemWrite() { return memWriteTime; }
    public double getCRTReady() { return CRTReadyTime; }

    public void setMemRead(double t) { memReadTime = t; }
    public void setMemWrite(double t) { memWriteTime = t; }
    public void setCRTReady(double t) { CRTReadyTime = t; }

    /**
     * Prints to standard output in two lines: the memory timings, then the CRT ready time.
     */
    public void printAll() {
	System.out.println("Memory (RT: "+memReadTime+", WT: "+memWriteTime+")");
        System.out.println("CRT Ready Time "+CRTReadyTime);

    }

}
