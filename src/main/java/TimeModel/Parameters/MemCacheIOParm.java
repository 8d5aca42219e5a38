/*
 * Bundles the memory timing settings with one cache settings object for level 1 and one for level
 * 2. defaultData resets all three in place, so references obtained from the getters stay valid
 * afterwards.
 */
package TimeModel.Parameters;

public class MemCacheIOParm {
    private MemIOParm memIOParm;
    private CacheParm L1Parm;
    private CacheParm L2Parm;

    public MemCacheIOParm() {
	initData();
    }

    private void initData() {
	memIOParm = new MemIOParm();
	L1Parm = new CacheParm(1);
	L2Parm = new CacheParm(2);
    }

    public void defaultData() {
	memIOParm.defaultData();
	L1Parm.defaultData();
	L2Parm.defaultData();
    }

    public MemIOParm getMemIOParm() { return memIOParm; }
    public CacheParm getL1Parm() { return L1Parm; }
    public CacheParm getL2Parm() { return L2Parm; }

    public void printAll() {
	memIOParm.printAll();
	L1Parm.printAll();
	L2Parm.printAll();
    }
}
