/*
 * Shows three clock-count spinners, for memory read time, memory write time and CRT ready time,
 * and moves their values to and from a MemIOParm. setParms stores the parameter object and loads
 * it at once. After that, ParmsToGUI and GUIToParms copy the three values in either direction;
 * both need that object to be set first.
 */
package TimeModel.Specification;

import TimeModel.Parameters.MemIOParm;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 *
 * Purpose: Define the delays caused by memory and CRT.
 *
 */
public class MemIOUnit extends JPanel {

// Instance variables
	private MemIOParm memIOParms;

	public MemIOUnit() {
		initComponents();
	}

	public void setParms(MemIOParm memIOParms) {
		this.memIOParms = memIOParms;
		ParmsToGUI();
	}

// Initialization methods
	private void initComponents() {
		jpMain = new JPanel();
		jpMemPanel = new JPanel();
		jpMem1 = new JPanel();
		lblReadTime = new JLabel();
		jspinReadTime = new DoubleSpinner();
		lblReadClocks = new JLabel();
		jpMem2 = new JPanel();
		lblWriteTime = new JLabel();
		jspinWriteTime = new DoubleSpinner();
		lblWriteClocks = new JLabel();
		jpCRT = new JPanel();
		lblCRT = new JLabel();
		jspinCRTReadyTime = new DoubleSpinner();
		lblCRTClocks = new JLabel();
		GridBagConstraints gridBagConstraints1;

		// A left-aligned FlowLayout keeps jpMain at its preferred size at the top-left instead of
		// stretching it across the panel.
		setLayout(new FlowLayout(FlowLayout.LEFT));

		setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		jpMain.setLayout(new GridBagLayout());

		jpMemPanel.setLayout(new GridBagLayout());

		jpMemPanel.setBorder(new TitledBorder("Memory Configuration"));
		lblReadTime.setText("Read Time:");
		jpMem1.add(lblReadTime);

		jpMem1.add(jspinReadTime);

		lblReadClocks.setText("Clks");
		jpMem1.add(lblReadClocks);

		// A new GridBagConstraints is made for each add, so no setting from the previous cell
		// carries over; the WEST anchor pins the row to the left of its cell.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jpMemPanel.add(jpMem1, gridBagConstraints1);

		lblWriteTime.setText("Write Time:");
		jpMem2.add(lblWriteTime);

		jpMem2.add(jspinWriteTime);

		lblWriteClocks.setText("Clks");
		jpMem2.add(lblWriteClocks);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jpMemPanel.add(jpMem2, gridBagConstraints1);

		// These coordinates are in jpMain's own grid, separate from jpMemPanel's: the memory box
		// takes row 0 and the CRT box takes row 1 below it.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jpMain.add(jpMemPanel, gridBagConstraints1);

		jpCRT.setBorder(new TitledBorder("CRT"));
		lblCRT.setText("CRT Ready Time:");
		jpCRT.add(lblCRT);

		jpCRT.add(jspinCRTReadyTime);

		lblCRTClocks.setText("Clks");
		jpCRT.add(lblCRTClocks);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jpMain.add(jpCRT, gridBagConstraints1);

		add(jpMain);

	}

// Gray Functions
// Load the info from InternStore onto the GUI
	public void ParmsToGUI() {
		// Each spinner takes the value of one getter; nothing is range-checked or converted here.
		jspinReadTime.setValue(memIOParms.getMemRead());
		jspinWriteTime.setValue(memIOParms.getMemWrite());
		jspinCRTReadyTime.setValue(memIOParms.getCRTReady());
	}

// Gray Functions
// Accept the info on the GUI and place into InternStore
	public void GUIToParms() {
		// Writes straight into the MemIOParm passed to setParms, so the change is seen by anything
		// else holding that object.
		memIOParms.setMemRead(jspinReadTime.getDoubleValue());
		memIOParms.setMemWrite(jspinWriteTime.getDoubleValue());
		memIOParms.setCRTReady(jspinCRTReadyTime.getDoubleValue());
	}

	private JPanel jpMain;
	private JPanel jpMem1;
	private JLabel lblReadClocks;
	private JLabel lblReadTime;
	private DoubleSpinner jspinReadTime;
	private JPanel jpMem2;
	private JLabel lblWriteClocks;
	private JLabel lblWriteTime;
	private DoubleSpinner jspinWriteTime;
	private JPanel jpCRT;
	private JLabel lblCRTClocks;
	private JLabel lblCRT;
	private DoubleSpinner jspinCRTReadyTime;
	private JPanel jpMemPanel;

}
