package CalroBex.GUI;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * The interrupt lines and registers: the IReq and IAck lines (lit while high), the interrupt
 * enable bit IE, and the editable IPC (saved PC) and II (interrupt information) fields.
 */
public class InterruptPanel extends Panel {

	private static final Color HIGH = Color.orange;   // a low line takes the panel's colour

	private Label ireqLine = new Label("0", Label.CENTER);
	private Label iackLine = new Label("0", Label.CENTER);
	private Label ieField = new Label("0", Label.CENTER);
	private PCRegisterPanel ipcField = new PCRegisterPanel("IPC");
	private PCRegisterPanel iiField = new PCRegisterPanel("II");

	public InterruptPanel() {
		setLayout(new GridBagLayout());
		String[] names = { "IReq", "IAck", "IE" };
		Label[] values = { ireqLine, iackLine, ieField };
		for (int i = 0; i < names.length; i++) {
			Label name = new Label(names[i], Label.RIGHT);
			name.setFont(GUIConstants.BUTTON_FONT);
			values[i].setFont(PCRegisterPanel.VALUE_FONT);
			GridBagUtil.makeButton(this, name, 2 * i, 0, 1, 1, 0, 0);
			GridBagUtil.makeButton(this, values[i], 2 * i + 1, 0, 1, 1, 0, 0);
		}
		GridBagUtil.makeButton(this, ipcField, 6, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(this, iiField, 7, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(this, new Label(), 8, 0, 1, 1, 1, 0);   // keeps the fields left
	}

	public void setIreq(boolean b) {
		setLine(ireqLine, b);
	}

	public void setIack(boolean b) {
		setLine(iackLine, b);
	}

	public void setIEField(int v) {
		ieField.setText(Integer.toString(v));
	}

	public void setIPCField(int v) {
		ipcField.write(v);
	}

	public void setIIField(int v) {
		iiField.write(v);
	}

	public int readIPCField() {
		return ipcField.read();
	}

	public int readIIField() {
		return iiField.read();
	}

	public void clearAll() {
		setIreq(false);
		setIack(false);
		setIEField(0);
		setIPCField(0);
		setIIField(0);
	}

	public void displayChg(int radix) {
		ipcField.displayChg(radix);
		iiField.displayChg(radix);
	}

	private void setLine(Label line, boolean high) {
		line.setText(high ? "1" : "0");
		line.setBackground(high ? HIGH : null);
	}
}
