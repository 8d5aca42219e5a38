/*
 * Builds the instruction timing editor: a clock panel on top, a default clock-count spinner with
 * Apply to Checked and Apply All buttons, an Expand/Collapse All button, and a scrolling list of
 * instruction categories. setParms must run before any button or transfer method is used, since it
 * stores the InstrParm object and builds one InstrCategory per category. ParmsToGUI copies values
 * from that object into the widgets and GUIToParms copies them back. Each passes the call on to
 * the clock panel and then to every category in index order.
 */
package TimeModel.Specification;

import TimeModel.Parameters.InstrParm;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 *
 * Purpose: To allow the users to set timing parameters for the differnt type of TMI instructions.
 *
 */
public class InstructionTiming extends JPanel {
	/**
	 * Holds one InstrCategory per parameter category, at the same index as
	 * instrParms.getCatParm(i); it stays null until setParms runs.
	 */
	private Vector instrCatVec;
	private InstrParm instrParms;

	public InstructionTiming() {
		initComponents();
	}

	/**
	 * The clock panel gets its parameters before ParmsToGUI asks it to load them, and makeCat must
	 * fill instrCatVec before ParmsToGUI indexes into it.
	 */
	public void setParms(InstrParm instrParms) {
		this.instrParms = instrParms;
		clockPanel.setParms(this.instrParms);
		makeCat();
		ParmsToGUI();
	}

// Initialization methods
	private void initComponents() {
		clockPanel = new ClockPanel();
		jpMainPanel = new JPanel();
		jpTop = new JPanel();
		defaultInstrPanel = new JPanel();
		lblDefaultInstrTime = new JLabel();
		jspinClocks = new DoubleSpinner();
		lblClocks = new JLabel();
		jbApplySome = new JButton();
		jbApplyAll = new JButton();
		jpExpand = new JPanel();
		jbExpand = new JButton();
		jScrollPane = new JScrollPane();
		jpNorth = new JPanel();
		jpWest = new JPanel();
		instrListPanel = new InstrListPanel();

		setLayout(new BorderLayout());

		setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		add(clockPanel, BorderLayout.NORTH);

		jpMainPanel.setLayout(new BorderLayout());

		jpMainPanel.setBorder(new TitledBorder("Instructions"));
		jpTop.setLayout(new BorderLayout());

		defaultInstrPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		lblDefaultInstrTime.setText("Default Instruction Time:");
		defaultInstrPanel.add(lblDefaultInstrTime);
		defaultInstrPanel.add(jspinClocks);

		lblClocks.setText("Clks");
		lblClocks.setBorder(new EmptyBorder(new Insets(0, 0, 0, 20)));
		defaultInstrPanel.add(lblClocks);

		jbApplySome.setText("Apply to Checked");
		jbApplySome.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jbApplySomeMouseClicked(evt);
			}
		});
		defaultInstrPanel.add(jbApplySome);

		jbApplyAll.setText("Apply All");
		jbApplyAll.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jbApplyAllMouseClicked(evt);
			}
		});
		defaultInstrPanel.add(jbApplyAll);

		jpTop.add(defaultInstrPanel, BorderLayout.NORTH);

		jpExpand.setLayout(new FlowLayout(FlowLayout.LEFT));

		jbExpand.setText("Expand/Collapse All");
		jbExpand.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jbExpandMouseClicked(evt);
			}
		});
		jpExpand.add(jbExpand);

		jpTop.add(jpExpand, BorderLayout.SOUTH);

		jpMainPanel.add(jpTop, BorderLayout.NORTH);

		jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jpNorth.setLayout(new BorderLayout());

		jpWest.setLayout(new BorderLayout());

		// Placing the list at WEST inside a NORTH slot keeps it at its preferred size at the
		// top-left of the scroll view, rather than stretched across the viewport.
		jpWest.add(instrListPanel, BorderLayout.WEST);

		jpNorth.add(jpWest, BorderLayout.NORTH);

		jScrollPane.setViewportView(jpNorth);

		jpMainPanel.add(jScrollPane, BorderLayout.CENTER);

		add(jpMainPanel, BorderLayout.CENTER);

	}

// Action methods
	final void jbExpandMouseClicked(MouseEvent evt) {
		jbExpand_MouseClicked();
	}

// Action methods
	final void jbApplySomeMouseClicked(MouseEvent evt) {
		jbApplySome_MouseClicked();
	}

// Action methods
	final void jbApplyAllMouseClicked(MouseEvent evt) {
		jbApplyAll_MouseClicked();
	}

// Action methods
// Either expand or collapse all the categories
	private void jbExpand_MouseClicked() {
		// If any category is expanded, all of them collapse; only when none is expanded do all of
		// them expand. Example: with three categories and one open, expand becomes false and all
		// three close; the next click opens all three.
		boolean expand = true;
		for (int i = 0; i < instrCatVec.size(); i++) {
			if (((InstrCategory)instrCatVec.get(i)).isExpanded())
				expand = false;
		}

		for (int i = 0; i < instrCatVec.size(); i++)
			((InstrCategory)instrCatVec.get(i)).setExpansion(expand);
	}

// Action methods
// Set the checked boxes to the amount of clocks specified in the clocks selected text box
	private void jbApplySome_MouseClicked() {
		// The spinner is read once per click and the same value goes to every category; it reaches
		// instrParms only when GUIToParms runs.
		double time = jspinClocks.getDoubleValue();

		for (int i = 0; i < instrCatVec.size(); i++) {
			((InstrCategory)instrCatVec.get(i)).applyChecked(time);
		}
	}

// Action methods
// Set all timing to the same length of time specified in the clocks selected text box
	private void jbApplyAll_MouseClicked() {
		double time = jspinClocks.getDoubleValue();

		for (int i = 0; i < instrCatVec.size(); i++) {
			((InstrCategory)instrCatVec.get(i)).applyAll(time);
		}
	}

// Gray Functions
// Accept the info on the GUI and place into InternStore
	public void GUIToParms() {
		clockPanel.GUIToParms();
		instrParms.setClocks(jspinClocks.getDoubleValue());
		// The loop bound comes from instrParms but the elements come from instrCatVec; they agree
		// because makeCat built exactly getNumCategory() entries.
		for (int i = 0; i < instrParms.getNumCategory(); i++) {
			((InstrCategory) instrCatVec.get(i)).GUIToParms();
		}
	}

	// Gray Functions
	// Load the info from InternStore onto the GUI
	public void ParmsToGUI() {
		jspinClocks.setValue(instrParms.getClocks());
		clockPanel.ParmsToGUI();
		for (int i = 0; i < instrParms.getNumCategory(); i++) {
			((InstrCategory) instrCatVec.get(i)).ParmsToGUI();
		}
	}

	private void makeCat() {
		instrCatVec = new Vector();

		for (int i = 0; i < instrParms.getNumCategory(); i++) {
			InstrCategory ic = new InstrCategory();
			ic.setParms(instrParms.getCatParm(i));
			// Each category is laid into instrListPanel as it is built, so rows appear in category
			// index order.
			ic.catToGridBag(instrListPanel);
			instrCatVec.add(ic);
		}

	}

	private InstrListPanel instrListPanel;
	private ClockPanel clockPanel;
	private JButton jbApplyAll;
	private JButton jbApplySome;
	private JButton jbExpand;
	private JLabel lblClocks;
	private JLabel lblDefaultInstrTime;
	private JPanel defaultInstrPanel;
	private JPanel jpExpand;
	private JPanel jpMainPanel;
	private JPanel jpNorth;
	private JPanel jpTop;
	private JPanel jpWest;
	private DoubleSpinner jspinClocks;
	private JScrollPane jScrollPane;

}
