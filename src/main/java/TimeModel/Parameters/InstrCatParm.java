/*
 * Groups a named category of instructions with a category-level clock count and an ordered list of
 * InstrSingleParm entries. Lookups by name or opcode walk the list in insertion order and return
 * the first entry that matches, so with duplicate names or opcodes the earlier entry wins. The
 * clock count given at construction is remembered so defaultData can restore it, along with each
 * entry's own defaults.
 */
package TimeModel.Parameters;

import java.util.Vector;

public class InstrCatParm {
    private String name;
    private double clocks;
    private Vector instr;
    private double defaultClocks = 0.0;

    public InstrCatParm(String n, double c) {
	initData(n,c);
    }

    private void initData(String n, double c) {
	if (n == null) 
	    name = "";
	else
	    name = n;
	clocks = c;
	defaultClocks = c;
	instr = new Vector();
    }

    /**
     * Restores values but keeps the list, so instructions added after construction stay in place.
     */
    public void defaultData() {
	clocks = defaultClocks;
	for (int i=0; i<instr.size(); ++i) {
	    ((InstrSingleParm) instr.get(i)).defaultData();
	}
    } 

    // retrieve data used in the model

    public InstrSingleParm getInstr(int i) {
	return (InstrSingleParm) instr.get(i);
    }

    public InstrSingleParm getInstr(String i) {
	for (int j=0; j<instr.size(); ++j) {
	    InstrSingleParm p = (InstrSingleParm) instr.get(j);
	    if (p.getName().equals(i))
		return p;
	}
	return null;
    }

    public String getName() { return name; }

    public double getClocks() { return clocks; }

    // set data for building parameters

    public void setName(String n) { if (n == null) name = ""; else name = n; }

    public void setClocks(double c) { clocks = c; }

    public int getNumInstr() { return instr.size(); }

    public void addInstr(String n, int o, boolean c, double r, int t) {
	instr.add(new InstrSingleParm(n,o,c,r, t));
    }

    /**
     * Changes only the first instruction named i and reports whether one was found. This lets
     * InstrParm stop at the first category that owns the name.
     */
    public boolean updateInstr(String i, boolean c, double r) {
	InstrSingleParm p = getInstr(i);
	if (p != null) {
	    p.set(c,r);
	    return true;
	}
	return false;
    }

    public void updateCat(String c, double r) { 
	if (name.equals(c)) {
	    clocks = r;
	}
    }

    /**
     * InstrSingleParm answers -1.0 for a non-matching entry, so -1.0 here means no instruction
     * matched. An entry whose clocks really are -1.0 is passed over the same way.
     */
    public double getInstrClocks(String p) {
	double t;
	for (int i=0; i<instr.size(); i++) {
	    t = ((InstrSingleParm) instr.get(i)).getInstrClocks(p);
	    if (t != -1.0)
		return t;
	}
	return -1.0;
    }

    public double getInstrClocks(int c) {
	double t;
	for (int i=0; i<instr.size(); i++) {
	    t = ((InstrSingleParm) instr.get(i)).getInstrClocks(c);
	    if (t != -1.0)
		return t;
	}
	return -1.0;
    }

    public String getInstrString(int c) {
	for (int i=0; i<instr.size(); ++i) {
	    String t = ((InstrSingleParm) instr.get(i)).getInstrString(c);
	    if (t != "")
		return t;
	}
	return "";
    }

    public void printAll() {
	System.out.println("  "+getName()+" "+getClocks());
	printInstr();
    }

    public void printInstr() { 
	for (int i=0; i<instr.size(); ++i) {
	    ((InstrSingleParm) instr.get(i)).printAll();
	}
    }
}
