package CalroBex.GUI;

import CalroBex.FocusChanger;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A named register shown in one editable field, in hex (the default) or decimal. Pressing Enter
 * in the field fires an ActionEvent whose source is this panel.
 */
public class PCRegisterPanel extends Panel {

	/** Font of the value fields and memory words of every panel. */
	static final Font VALUE_FONT = new Font("Monospaced", Font.PLAIN, 12);

	private final Object lock = new Object();
	private TextField field = new TextField(11);
	private int value = 0;
	private int radix = 16;
	private String shown;          // the text this panel last put in the field
	private final AtomicBoolean updatePending = new AtomicBoolean();   // an update is queued
	private final Runnable showLatest = new Runnable() {
		public void run() {
			showValue();
		}
	};
	private ActionListener listeners = null;

	public PCRegisterPanel(String name) {
		setLayout(new GridBagLayout());
		Label nameLabel = new Label(name, Label.RIGHT);
		nameLabel.setFont(GUIConstants.BUTTON_FONT);
		field.setFont(VALUE_FONT);
		GridBagUtil.makeButton(this, nameLabel, 0, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(this, field, 1, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(this, new Label(), 2, 0, 1, 1, 1, 0);   // keeps the field at its width
		showValue();

		field.addFocusListener(new FocusChanger(field));
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ActionListener l = listeners;
				if (l != null)
					l.actionPerformed(new ActionEvent(PCRegisterPanel.this,
							ActionEvent.ACTION_PERFORMED, field.getText()));
			}
		});
	}

	/**
	 * The field's text in the current radix, which becomes the value. Text that does not parse
	 * reads as the last value, which is shown again. While an update of the field is queued, the
	 * value is read as stored, since the field is about to show it.
	 */
	public int read() {
		synchronized (lock) {
			if (updatePending.get())
				return value;
			String text = field.getText();
			if (!text.equals(shown)) {
				Integer v = parse(text, radix);
				if (v == null) {
					write(value);
				} else {
					value = v.intValue();
					shown = text;
				}
			}
			return value;
		}
	}

	/**
	 * Stores v and shows it: at once on the event thread, else by an update queued there.
	 */
	public void write(int v) {
		synchronized (lock) {
			value = v;
			GUIConstants.showOnEventThread(lock, updatePending, showLatest);
		}
	}

	/**
	 * The stored value, without reading the field.
	 */
	int getValue() {
		synchronized (lock) {
			return value;
		}
	}

	/**
	 * Stores v without showing it.
	 */
	void setValue(int v) {
		synchronized (lock) {
			value = v;
		}
	}

	/**
	 * Keeps the value the field holds, typed or written, and shows it in radix 10 or 16.
	 */
	public void displayChg(int radix) {
		synchronized (lock) {
			read();
			this.radix = radix;
			showValue();
		}
	}

	public void addActionListener(ActionListener l) {
		listeners = AWTEventMulticaster.add(listeners, l);
	}

	private void showValue() {
		shown = format(value, radix);
		if (!shown.equals(field.getText()))
			field.setText(shown);
	}

	/**
	 * Hex as 8 unsigned digits, decimal signed.
	 */
	static String format(int v, int radix) {
		if (radix != 16)
			return Integer.toString(v);
		String s = Integer.toHexString(v);
		return "00000000".substring(s.length()) + s;
	}

	/**
	 * The text as a number in radix, narrowed to 32 bits so hex FFFFF300 is accepted; null when
	 * it does not parse.
	 */
	static Integer parse(String text, int radix) {
		try {
			return Integer.valueOf((int) Long.parseLong(text.trim(), radix));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Sizes a label in VALUE_FONT for text, so that its column keeps one width whatever the
	 * label shows later.
	 */
	static void fixWidth(Label label, String text) {
		label.setFont(VALUE_FONT);
		FontMetrics fm = label.getFontMetrics(VALUE_FONT);
		label.setPreferredSize(new Dimension(fm.stringWidth(text) + 12, fm.getHeight() + 6));
	}
}
