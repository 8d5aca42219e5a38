package TimeModel;

/****************************************************************
 * 																*
 * This is the Const class. It enumerates the many types of		*
 * constants used within the TimingModel application			*
 * 																*
 ****************************************************************/
public class Const {

	public static final String versionStamp = "TimeModel Version 1.0";
	
	//Integer values for the memory operation types
    public static final int MEM_OP_NONE		= 0;
    /**
     * These codes are compared by value, so none, read and write must keep distinct numbers.
     */
    public static final int MEM_OP_READ		= 1;
    public static final int MEM_OP_WRITE	= 2;
    
}
