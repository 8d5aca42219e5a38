/*
 * Shows and edits one memory word. updateView reads memory under lock and sets the address label
 * and the field, skipping setText when the text is already right. setAddress and displayChg change
 * the location or radix, then redraw. On Enter, storeTyped parses the field, stores the word and
 * records whether memory changed, and only then do the listeners get an event carrying the field's
 * text.
 */
package CalroBex.GUI;

import CalroBex.FocusChanger;
import CalroBex.Simulator.MemoryModule;
import CalroBex.Simulator.PrinterInterrupt;

import java.awt.AWTEventMulticaster;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One editable memory word: its address and its value. Enter stores the typed value into memory
 * and fires an ActionEvent whose source is this cell.
 */
public class MemoryCellView extends Panel {

	private final Object lock = new Object();
	private MemoryModule memory;
	private int location;
	private int radix = 16;
	private boolean changed = false;
	private Label addressLabel = new Label("", Label.RIGHT);
	private TextField field = new TextField(11);
	/**
	 * Listeners chained by AWTEventMulticaster; null until the first addActionListener.
	 */
	private ActionListener listeners = null;

	MemoryCellView(MemoryModule memory, int location) {
		this.memory = memory;
		this.location = location;
		setLayout(new GridBagLayout());
		PCRegisterPanel.fixWidth(addressLabel, "-2147483648");
		field.setFont(PCRegisterPanel.VALUE_FONT);
		GridBagUtil.makeButton(this, addressLabel, 0, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(this, field, 1, 0, 1, 1, 1, 0);
		updateView();

		field.addFocusListener(new FocusChanger(field));
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Storing comes before the listeners run, so a listener calling isChanged sees
				// this Enter's result.
				storeTyped();
				ActionListener l = listeners;
				if (l != null)
					l.actionPerformed(new ActionEvent(MemoryCellView.this,
							ActionEvent.ACTION_PERFORMED, field.getText()));
			}
		});
	}

	/**
	 * Whether the last Enter changed the word in memory.
	 */
	public boolean isChanged() {
		return changed;
	}

	public int getAddress() {
		return location;
	}

	void setAddress(int location) {
		synchronized (lock) {
			this.location = location;
			updateView();
		}
	}

	void addActionListener(ActionListener l) {
		listeners = AWTEventMulticaster.add(listeners, l);
	}

	/**
	 * Shows the address and the word as memory holds it, read without device side effects.
	 */
	void updateView() {
		synchronized (lock) {
			setText(addressLabel, PCRegisterPanel.format(location, radix));
			String word = PCRegisterPanel.format(memory.read(location), radix);
			if (!word.equals(field.getText()))
				field.setText(word);
		}
	}

	void displayChg(int radix) {
		synchronized (lock) {
			this.radix = radix;
			updateView();
		}
	}

	private void storeTyped() {
		synchronized (lock) {
			// Reset first, so text that does not parse reports no change; updateView then puts
			// memory's word back over the typed text.
			changed = false;
			Integer v = PCRegisterPanel.parse(field.getText(), radix);
			if (v != null) {
				int old = memory.read(location);
				try {
					memory.store(location, v.intValue());
				} catch (PrinterInterrupt e) { }
				// Judged by rereading memory, not by v, so typing the value already held gives
				// false.
				changed = memory.read(location) != old;
			}
			updateView();
		}
	}

	static void setText(Label label, String text) {
		if (!text.equals(label.getText()))
			label.setText(text);
	}
}
