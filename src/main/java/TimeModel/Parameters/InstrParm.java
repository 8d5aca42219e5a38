/*
 * Keeps the default instruction timing, the clock frequency and an ordered list of InstrCatParm
 * categories, and answers timing lookups by searching those categories in order. Building goes
 * category by category. addInstrCategory appends a category and makes it the target of later
 * addInstr calls, so instructions land in the most recently added category.
 */
package TimeModel.Parameters;

import TimeModel.Utility;

import java.util.Vector;

/**
 * Instruction category parameters. 
 */

public class InstrParm {
    private double clocks;
    private Vector cat;
    /**
     * Index of the last category added. addInstr calls made before any category exists fail on the
     * empty Vector.
     */
    private int buildCatIndex;          // to build the model
    private double frequency;           // of the clock in Hz 

    public InstrParm() {
	initData();
    }
	
    private void initData() {
	clocks = Parms.DEFAULT_INSTR_TIME;
	frequency = Parms.DEFAULT_FREQUENCY;
	cat = new Vector();
	buildCatIndex = 0;
    }

    /**
     * Unlike initData, this keeps the category list and only restores values inside it.
     */
    public void defaultData() {
	clocks = Parms.DEFAULT_INSTR_TIME;
	frequency = Parms.DEFAULT_FREQUENCY;
	for (int i=0; i<cat.size(); ++i) {
	    ((InstrCatParm) cat.get(i)).defaultData();
	}
    }
  
    // retrieve model data

    public double getClocks() { return clocks; }
    public void setClocks(double c) { clocks = c; }


    public double getFrequency() { return frequency; }
    public void setFrequency(double f) { frequency = f; }

    
    public void addInstrCategory(String n, double c) {
	cat.add(new InstrCatParm(n,c));
	buildCatIndex = cat.size() - 1;
    }

    public void addInstr(String n, int o, boolean c, double r, int t) {
	((InstrCatParm) cat.get(buildCatIndex)).addInstr(n,o,c,r, t);
    }

    public int getNumCategory () { return cat.size(); }

    public InstrCatParm getCatParm(int c) { return (InstrCatParm) cat.get(c); }

    /**
     * Returns 0 rather than -1.0 when no category knows the instruction, so callers of this class
     * never see the -1.0 sentinel.
     */
    public double getInstrClocks(String p) {
	double t;
	for (int i=0; i<cat.size(); i++) {
	    t = ((InstrCatParm) cat.get(i)).getInstrClocks(p);
	    if (t != -1.0)
		return t;
	}
	return 0;
    }

    public double getInstrClocks(int c) {
	double t;
	for (int i=0; i<cat.size(); i++) {
	    t = ((InstrCatParm) cat.get(i)).getInstrClocks(c);
	    if (t != -1.0)
		return t;
	}
	return 0;
    }
    
    public String getInstrString(int c) {
	for (int i=0; i<cat.size(); ++i) {
	    String t = ((InstrCatParm) cat.get(i)).getInstrString(c);
	    if (t != "")
		return t;
	}
	return "";
    }

    // update parameters by name
    public void updateInstr(String i, boolean c, double r) {
	// Stops at the first category that reports an update, whereas updateCat below touches every
	// category with a matching name.
	for (int j=0; j<cat.size(); ++j) {
	    if (((InstrCatParm) cat.get(j)).updateInstr(i,c,r))
		break;
	}
    }

    public void updateCat(String c, double r) {
	for (int i=0; i<cat.size(); ++i) {
	    ((InstrCatParm) cat.get(i)).updateCat(c,r);
	}
    }

    public void printAll() { 
	// With the default 2.0E9 Hz, the period is 1/2.0E9 = 5.0E-10 before rounding.
	double period = Utility.round(1.0/getFrequency(), 20);
	
	System.out.println("Clock Frequency "+getFrequency());
	System.out.println("Period "+period);
	System.out.println("Default Instr Timing "+getClocks());
	for (int i=0; i<cat.size(); ++i) { 
	    ((InstrCatParm) cat.get(i)).printAll();
	}
    }
    
}
