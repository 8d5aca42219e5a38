package TimeModel.Specification;

import javax.swing.JComboBox;

/**
 *
 * Purpose: Displays a ComboBox allowing the user to select various values in powers of 2.
 *
 */
public class IntPow2ComboBox extends JComboBox {

	public IntPow2ComboBox() {
		super();
		initComponents(1, 128);
	}

	public IntPow2ComboBox(int maxInt) {
		super();
		initComponents(1, maxInt);
	}

	public IntPow2ComboBox(int minInt, int maxInt) {
		super();
		initComponents(minInt, maxInt);
	}

// Initialization methods
	private void initComponents(int min, int max) {
		// Items are min doubled until past max; (1, 128) gives 1, 2, 4, ..., 128, which is 8
		// items. min must be positive, because 0 never grows.
		int i = min;
		int j = 0;
		while (i <= max) {
			insertItemAt(new Integer(i), j);
			i = i << 1;
			j++;
		}

		// This throws if min > max, since no items were inserted.
		setSelectedIndex(0);
	}

// Get the value from IntPow2ComboBox
	public int getInt() {
		int j = getSelectedIndex();
		return (j > -1) ? (Integer)getItemAt(j) : 0;
	}

// Set the value of the IntPow2ComboBox
	public void setValue(int value) {
		// If the value is not in the list, the selection is left unchanged.
		for (int i = 0; i < getItemCount(); i++) {
			int j = ((Integer)getItemAt(i));
			if (j == value)
				setSelectedIndex(i);
		}
	}

}
