package CalroBex.GUI;

import CalroBex.FocusChanger;

import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registers r0 to r31, each in an editable field. The stored values are what getRegValue and
 * setRegValue use; read and write go through the fields as PCRegisterPanel does. Enter in a
 * field stores the value typed there.
 */
public class RegisterFilePanel extends Panel {

	static final int NUM_REGS = 32;
	static final int COLUMNS = 4;

	private final Object lock = new Object();
	private TextField[] fields = new TextField[NUM_REGS];
	private int[] values = new int[NUM_REGS];
	private String[] shown = new String[NUM_REGS];   // the text this panel last put in each field
	private int radix = 16;

	public RegisterFilePanel() {
		setLayout(new GridBagLayout());
		for (int i = 0; i < NUM_REGS; i++) {
			Label name = new Label("r" + i, Label.RIGHT);
			name.setFont(GUIConstants.BUTTON_FONT);
			fields[i] = new TextField(11);
			fields[i].setFont(PCRegisterPanel.VALUE_FONT);
			GridBagUtil.makeButton(this, name, 2 * (i % COLUMNS), i / COLUMNS, 1, 1, 0, 0);
			GridBagUtil.makeButton(this, fields[i], 2 * (i % COLUMNS) + 1, i / COLUMNS, 1, 1, 1, 0);
			showValue(i);

			final int reg = i;
			fields[i].addFocusListener(new FocusChanger(fields[i]));
			fields[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					write(reg, read(reg));   // shows the typed value in the panel's form
				}
			});
		}
	}

	/**
	 * Register i as its field holds it, in the current radix, which becomes the stored value.
	 * Text that does not parse reads as the stored value, which is shown again.
	 */
	public int read(int i) {
		synchronized (lock) {
			String text = fields[i].getText();
			if (!text.equals(shown[i])) {
				Integer v = PCRegisterPanel.parse(text, radix);
				if (v == null) {
					showValue(i);
				} else {
					values[i] = v.intValue();
					shown[i] = text;
				}
			}
			return values[i];
		}
	}

	public void write(int i, int v) {
		synchronized (lock) {
			values[i] = v;
			showValue(i);
		}
	}

	public int getRegValue(int i) {
		synchronized (lock) {
			return values[i];
		}
	}

	public void setRegValue(int i, int v) {
		synchronized (lock) {
			values[i] = v;
		}
	}

	public void updateAllView() {
		synchronized (lock) {
			for (int i = 0; i < NUM_REGS; i++)
				showValue(i);
		}
	}

	public void clearAll() {
		synchronized (lock) {
			for (int i = 0; i < NUM_REGS; i++) {
				values[i] = 0;
				showValue(i);
			}
		}
	}

	/**
	 * Keeps each value a field holds, typed or stored, and shows it in radix 10 or 16.
	 */
	public void displayChg(int radix) {
		synchronized (lock) {
			for (int i = 0; i < NUM_REGS; i++)
				read(i);
			this.radix = radix;
			updateAllView();
		}
	}

	private void showValue(int i) {
		shown[i] = PCRegisterPanel.format(values[i], radix);
		if (!shown[i].equals(fields[i].getText()))
			fields[i].setText(shown[i]);
	}
}
