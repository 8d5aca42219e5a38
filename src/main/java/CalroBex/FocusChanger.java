package CalroBex;

import java.awt.TextComponent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Makes its text component the target of the Edit menu's Cut, Copy and Paste when it gains
 * focus; Cut and Paste are enabled only for an editable component.
 */
public class FocusChanger implements FocusListener {

	private TextComponent component;

	public FocusChanger(TextComponent component) {
		this.component = component;
	}

	public void focusGained(FocusEvent e) {
		SRCSim.focusedComponent = component;
		SRCSim.setFocusedCompEdit(component.isEditable());
	}

	public void focusLost(FocusEvent e) { }
}
