/*
 * Describes one instruction: its name, opcode, a checked flag, a clock count and a type that Parms
 * labels as normal or shift. The checked flag and clock count given at construction are kept as
 * defaults that defaultData restores. set and the setters change only the current values.
 */
package TimeModel.Parameters;

public class InstrSingleParm {
    private boolean checked;
    private String name;
    private double clocks;
    private int opCode;
    private double defaultClocks = 0.0;
    private boolean defaultChecked = true;
    // 0 -- normal instruction, 1 -- shift instruction (has Shift operator)
    private int type;

    public InstrSingleParm(String n, int o, boolean c, double r, int t) {
	initData(n,o,c,r, t);
    }

    private void initData(String n, int o, boolean c, double r, int t) {
	if (n == null) {
	    name = "";
	} else {
	    name = n;
	}
	opCode = o;
	checked = c;
	defaultChecked = c;
	clocks = r;
	defaultClocks = r;
	type = t;
    }

    public void defaultData() {
	clocks = defaultClocks;
	checked = defaultChecked;
    }
    
    public String getName() { return name; }
    public boolean getChecked() { return checked; }
    public double getClocks() { return clocks; }
    public int getOpCode() { return opCode; }
    public int getType() { return type; }

    public void setName(String n) { if (n == null) name = ""; else name = n; }
    public void setChecked(boolean c) { checked = c; }
    public void setClocks(double c) { clocks = c; }
    public void setOpCode(int o) { opCode = o; }

    public void set(boolean c, double r) { checked = c; clocks = r; }


    public double getInstrClocks(String p) {
	if (name.equals(p))
	    return clocks;
	return -1.0;
    }

    /**
     * Returns -1.0 when the opcode differs. InstrCatParm treats that value as no match and moves
     * on to the next entry.
     */
    public double getInstrClocks(int c) {
	if (c == opCode)
	    return clocks;
	return -1.0;
    }

    /**
     * The empty string plays the same no-match role for name lookups by opcode.
     */
    public String getInstrString(int c) {
	if (c == opCode)
	    return name;
	return "";
    }

    void printAll() {
	System.out.println("    "+getName()+" (op="+getOpCode()+") "+getChecked()
			   +" "+getClocks());
    }

}
