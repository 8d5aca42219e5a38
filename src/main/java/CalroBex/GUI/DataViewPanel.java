package CalroBex.GUI;

import CalroBex.FocusChanger;
import CalroBex.Simulator.MemoryModule;

import java.awt.Button;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A page of editable memory words from a first address, which can be typed in (FFFFF300 shows
 * the keyboard and printer registers) or moved a page back or forward. Memory is read without
 * device side effects.
 */
public class DataViewPanel extends Panel {

	static final int ROWS = 4;
	static final int COLUMNS = 4;
	static final int WORDS = ROWS * COLUMNS;

	private final Object lock = new Object();
	private MemoryCellView[] cells = new MemoryCellView[WORDS];
	private int firstAddress;
	private int radix = 16;
	private TextField addressField = new TextField(11);
	private Button prevButton = new Button("Prev");
	private Button nextButton = new Button("Next");
	private final AtomicBoolean updatePending = new AtomicBoolean();   // a refresh is queued
	private final Runnable showCells = new Runnable() {
		public void run() {
			for (int i = 0; i < WORDS; i++)
				cells[i].updateView();
		}
	};

	public DataViewPanel(MemoryModule memory, int first) {
		firstAddress = first & ~3;
		setLayout(new GridBagLayout());

		Panel top = new Panel(new GridBagLayout());
		Label title = new Label("Memory   Address:");
		title.setFont(GUIConstants.BUTTON_FONT);
		addressField.setFont(PCRegisterPanel.VALUE_FONT);
		prevButton.setFont(GUIConstants.BUTTON_FONT);
		nextButton.setFont(GUIConstants.BUTTON_FONT);
		GridBagUtil.makeButton(top, title, 0, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(top, addressField, 1, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(top, prevButton, 2, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(top, nextButton, 3, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(this, top, 0, 0, COLUMNS, 1, 0, 0);

		for (int i = 0; i < WORDS; i++) {
			cells[i] = new MemoryCellView(memory, firstAddress + 4 * i);
			GridBagUtil.makeButton(this, cells[i], i % COLUMNS, 1 + i / COLUMNS, 1, 1, 1, 0);
		}
		showAddress();

		addressField.addFocusListener(new FocusChanger(addressField));
		addressField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Integer v = PCRegisterPanel.parse(addressField.getText(), radix);
				synchronized (lock) {
					setPage((v == null) ? firstAddress : v.intValue() & ~3);
				}
			}
		});
		ActionListener pager = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int step = (e.getSource() == prevButton) ? -4 * WORDS : 4 * WORDS;
				synchronized (lock) {
					setPage(firstAddress + step);
				}
			}
		};
		prevButton.addActionListener(pager);
		nextButton.addActionListener(pager);
	}

	/**
	 * Every cell fires its ActionEvent, after an edit, at l.
	 */
	public void addActionListener(ActionListener l) {
		for (int i = 0; i < WORDS; i++)
			cells[i].addActionListener(l);
	}

	/**
	 * Refreshes the cells when one of them includes a byte of the word at addr: at once on the
	 * event thread, else by a refresh queued there.
	 */
	public void updateOneCell(int addr) {
		synchronized (lock) {
			int d = addr - firstAddress;
			if (d > -4 && d < 4 * WORDS)
				GUIConstants.showOnEventThread(lock, updatePending, showCells);
		}
	}

	public void updateAllView() {
		synchronized (lock) {
			showCells.run();
			showAddress();
		}
	}

	public void displayChg(int radix) {
		synchronized (lock) {
			this.radix = radix;
			for (int i = 0; i < WORDS; i++)
				cells[i].displayChg(radix);
			showAddress();
		}
	}

	private void setPage(int first) {
		firstAddress = first;
		for (int i = 0; i < WORDS; i++)
			cells[i].setAddress(first + 4 * i);
		showAddress();
	}

	private void showAddress() {
		addressField.setText(PCRegisterPanel.format(firstAddress, radix));
	}
}
