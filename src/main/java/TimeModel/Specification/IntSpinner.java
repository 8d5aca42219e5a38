package TimeModel.Specification;

import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 *
 * Purpose: Displays an integer spinner for user editing.
 *
 */
public class IntSpinner extends JSpinner {

	public IntSpinner() {
		super();
		initComponents(1);
	}

	public IntSpinner(int initVal) {
		super();
		initComponents(initVal);
	}

// Initialization methods
	private void initComponents(int initVal) {
		Integer minInt = new Integer(0);
		Integer maxInt = null;
		Integer stepInt = new Integer(1);
		// The model starts at 1, the step value, with a minimum of 0 and no maximum.
		SpinnerNumberModel snm = new SpinnerNumberModel(stepInt, minInt, maxInt, stepInt);
		setModel(snm);

		JSpinner.DefaultEditor ed = (JSpinner.DefaultEditor)getEditor();
		JFormattedTextField tf = ed.getTextField();
		DefaultFormatterFactory dff = (DefaultFormatterFactory)tf.getFormatterFactory();
		// The formatter is set to zero fraction digits so the text field shows whole numbers only.
		NumberFormatter nf = (NumberFormatter)dff.getDefaultFormatter();
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(0);
		format.setMaximumFractionDigits(0);
		nf.setFormat(format);
		tf.setColumns(4);
		invalidate();
		setValue(new Integer(initVal+1));  // Set a different value first so setting initVal is always a change
		setValue(new Integer(initVal));
		validate();
	}

// Set the value of the IntSpinner
	public void setValue(int value) {
		setValue(new Integer(value));
	}

// Get the value from IntSpinner
	public int getIntValue() {
		// The cast holds because every value this class stores is an Integer.
		return ((Integer)getValue()).intValue();
	}

}
