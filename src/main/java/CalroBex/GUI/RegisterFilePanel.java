package CalroBex.GUI;

import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registers r0 to r31, each a PCRegisterPanel. The stored values are what getRegValue and
 * setRegValue use; read and write go through the fields. Enter in a field stores the value typed
 * there.
 */
public class RegisterFilePanel extends Panel {

	static final int NUM_REGS = 32;
	static final int COLUMNS = 4;

	private PCRegisterPanel[] regs = new PCRegisterPanel[NUM_REGS];

	public RegisterFilePanel() {
		setLayout(new GridBagLayout());
		ActionListener enter = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PCRegisterPanel reg = (PCRegisterPanel) e.getSource();
				reg.write(reg.read());   // shows the typed value in the panel's form
			}
		};
		for (int i = 0; i < NUM_REGS; i++) {
			regs[i] = new PCRegisterPanel("r" + i);
			regs[i].addActionListener(enter);
			GridBagUtil.makeButton(this, regs[i], i % COLUMNS, i / COLUMNS, 1, 1, 1, 0);
		}
	}

	/**
	 * Register i as its field holds it, in the current radix, which becomes the stored value.
	 * Text that does not parse reads as the stored value, which is shown again.
	 */
	public int read(int i) {
		return regs[i].read();
	}

	public void write(int i, int v) {
		regs[i].write(v);
	}

	public int getRegValue(int i) {
		return regs[i].getValue();
	}

	public void setRegValue(int i, int v) {
		regs[i].setValue(v);
	}

	public void updateAllView() {
		for (int i = 0; i < NUM_REGS; i++)
			regs[i].write(regs[i].getValue());
	}

	public void clearAll() {
		for (int i = 0; i < NUM_REGS; i++)
			regs[i].write(0);
	}

	/**
	 * Keeps each value a field holds, typed or stored, and shows it in radix 10 or 16.
	 */
	public void displayChg(int radix) {
		for (int i = 0; i < NUM_REGS; i++)
			regs[i].displayChg(radix);
	}
}
