package CalroBex;

import java.awt.Component;
import java.awt.TextComponent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Makes its text component the target of the Edit menu's Cut, Copy and Paste when it gains
 * focus from a component of its own window, or is pressed with the mouse; Cut and Paste are
 * enabled only for an editable component. A focus gain that only gives the component its focus
 * back as its window is activated (by opening the menu, say) leaves the target as it is.
 */
public class FocusChanger extends MouseAdapter implements FocusListener {

	private TextComponent component;

	public FocusChanger(TextComponent component) {
		this.component = component;
		component.addMouseListener(this);
	}

	public void focusGained(FocusEvent e) {
		Component opposite = e.getOppositeComponent();
		// The first focus gain of all sets a target, as the window first shows.
		if (SRCSim.focusedComponent == null || (opposite != null
				&& SwingUtilities.getWindowAncestor(opposite)
						== SwingUtilities.getWindowAncestor(component)))
			makeTarget();
	}

	public void mousePressed(MouseEvent e) {
		makeTarget();
	}

	private void makeTarget() {
		SRCSim.focusedComponent = component;
		SRCSim.setFocusedCompEdit(component.isEditable());
	}

	public void focusLost(FocusEvent e) { }
}
