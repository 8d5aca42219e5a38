package TimeModel.Specification;

import TimeModel.Parameters.MemCacheIOParm;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 *
 * Purpose: Provides a configuration screen for the Memory, I/O and Cache simulation.
 *
 */
public class MemoryIOTiming extends JPanel {

// Instance Variables
	private MemCacheIOParm memParms;

	public MemoryIOTiming() {
		initComponents();
	}

	public void setParms(MemCacheIOParm memParms) {
		this.memParms = memParms;
		memIOUnit.setParms(this.memParms.getMemIOParm());
		// Level numbers 1 and 2 match the L values that validateEnables tests.
		L1Cache.setParms(1, this.memParms.getL1Parm(), this);
		L2Cache.setParms(2, this.memParms.getL2Parm(), this);
		ParmsToGUI();
	}

// Initialization methods
	private void initComponents() {
		jTabMem = new JTabbedPane();
		memIOUnit = new MemIOUnit();
		L1Cache = new CacheUnit();
		L2Cache = new CacheUnit();

		setLayout(new BorderLayout());

		setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		jTabMem.addTab("Memory and I/O", memIOUnit);

		jTabMem.addTab("L1 Cache", L1Cache);

		jTabMem.addTab("L2 Cache", L2Cache);

		add(jTabMem, BorderLayout.CENTER);

	}

// Gray Functions
// Load the info from InternStore onto the GUI
	public void ParmsToGUI() {
		L1Cache.disableValidation();
		L2Cache.disableValidation();
		// Disable the cards
		L2Cache.setEnabled(false);
		Thread.yield();
		L1Cache.setEnabled(false);
		Thread.yield();
		memIOUnit.ParmsToGUI();
		L1Cache.ParmsToGUI();
		L2Cache.ParmsToGUI();
	}

// Gray Functions
// Accept the info on the GUI and place into InternStore
	public void GUIToParms() {
		memIOUnit.GUIToParms();
		L1Cache.GUIToParms();
		L2Cache.GUIToParms();
	}
// Keep L2 enabled only while L1 is enabled
	public void validateEnables(int L) {
		// Any L other than 1 counts as an L2 change. Turning L1 off forces L2 off, and turning L2
		// on while L1 is off turns L1 on.
		boolean en1 = L1Cache.getEnabled(), en2 = L2Cache.getEnabled();
		if (L == 1) { // L1 has been changed
			if (!en1 && en2) // L1 off
				L2Cache.setEnabled(false); // Force L2 off
		} else // L2 has been changed
		if ((!en1) && en2) // L1 off and L2 on
			L1Cache.setEnabled(true); // Turn on L1
	}

	private JTabbedPane jTabMem;
	private MemIOUnit memIOUnit;
	private CacheUnit L1Cache;
	private CacheUnit L2Cache;

}
