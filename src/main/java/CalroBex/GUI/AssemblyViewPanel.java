/*
 * Lists consecutive memory words and keeps the PC's row highlighted. Every public method takes
 * lock, so start, pc, radix and the highlight state change together. showRow refreshes one row's
 * checkbox and three labels from memory. markRow hands the highlight to the event thread, which
 * rereads pc and start under the same lock. highLight and the Prev/Next buttons move the listing
 * only through setStartLocation, which redraws every row, and each breakpoint checkbox writes
 * straight to memory at its row's address.
 */
package CalroBex.GUI;

import CalroBex.Simulator.BrCodes;
import CalroBex.Simulator.Instruction;
import CalroBex.Simulator.MemoryModule;
import CalroBex.Simulator.OpCodes;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The program listing: consecutive words from a start location, each row a breakpoint checkbox,
 * the address, the word and the word disassembled as the assembler writes it. The row at the PC
 * is highlighted. Memory is read without device side effects.
 */
public class AssemblyViewPanel extends Panel {

	private static final Color HIGHLIGHT = Color.yellow;

	private final Object lock = new Object();
	private MemoryModule memory;
	private int rows;
	private int start = 0;
	private int pc = 0;
	private int highlighted = -1;   // the highlighted row, -1 for none
	/**
	 * Set while a markRow request waits in the event queue; that request clears it under lock
	 * before painting.
	 */
	private boolean markPending = false;
	private int radix = 16;
	/**
	 * Row i of each array shows the word at start + 4 * i.
	 */
	private Checkbox[] breakBoxes;
	private Label[] addressLabels;
	private Label[] wordLabels;
	private Label[] instrLabels;
	private Button prevButton = new Button("Prev");
	private Button nextButton = new Button("Next");

	public AssemblyViewPanel(MemoryModule memory, int rows) {
		this.memory = memory;
		this.rows = rows;
		breakBoxes = new Checkbox[rows];
		addressLabels = new Label[rows];
		wordLabels = new Label[rows];
		instrLabels = new Label[rows];
		setLayout(new GridBagLayout());

		Panel top = new Panel(new GridBagLayout());
		Label title = new Label("Program");
		title.setFont(GUIConstants.BUTTON_FONT);
		prevButton.setFont(GUIConstants.BUTTON_FONT);
		nextButton.setFont(GUIConstants.BUTTON_FONT);
		GridBagUtil.makeButton(top, title, 0, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(top, prevButton, 1, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(top, nextButton, 2, 0, 1, 1, 0, 0);
		GridBagUtil.makeButton(this, top, 0, 0, 4, 1, 0, 0);

		String[] headers = { "Break", "Address", "Word", "Instruction" };
		for (int i = 0; i < headers.length; i++) {
			Label header = new Label(headers[i]);
			header.setFont(GUIConstants.BUTTON_FONT);
			GridBagUtil.makeButton(this, header, i, 1, 1, 1, 0, 0);
		}

		ItemListener breakListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				synchronized (lock) {
					// The box is found by identity, and its row's address gets its new state, e.g.
					// the box in row 2 with start 0x100 sets the breakpoint at 0x108.
					for (int i = 0; i < AssemblyViewPanel.this.rows; i++)
						if (e.getSource() == breakBoxes[i])
							AssemblyViewPanel.this.memory.setBreakPoint(start + 4 * i,
									breakBoxes[i].getState());
				}
			}
		};
		for (int i = 0; i < rows; i++) {
			breakBoxes[i] = new Checkbox();
			breakBoxes[i].addItemListener(breakListener);
			addressLabels[i] = new Label("", Label.CENTER);
			// Sized for the longest decimal int, so the column keeps its width when the radix
			// changes.
			PCRegisterPanel.fixWidth(addressLabels[i], "-2147483648");
			wordLabels[i] = new Label("", Label.CENTER);
			PCRegisterPanel.fixWidth(wordLabels[i], "-2147483648");
			instrLabels[i] = new Label();
			PCRegisterPanel.fixWidth(instrLabels[i], "brlzr r31, r31, r31 ....");
			GridBagUtil.makeButton(this, breakBoxes[i], 0, i + 2, 1, 1, 0, 0);
			GridBagUtil.makeButton(this, addressLabels[i], 1, i + 2, 1, 1, 0, 0);
			GridBagUtil.makeButton(this, wordLabels[i], 2, i + 2, 1, 1, 0, 0);
			GridBagUtil.makeButton(this, instrLabels[i], 3, i + 2, 1, 1, 1, 0);
		}
		// start is still 0 here, so the first fill lists from address 0.
		updateAllView();

		ActionListener pager = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A page is rows words, so with 16 rows Prev moves start back 64 bytes.
				int step = (e.getSource() == prevButton) ? -4 : 4;
				synchronized (lock) {
					setStartLocation(start + step * AssemblyViewPanel.this.rows);
				}
			}
		};
		prevButton.addActionListener(pager);
		nextButton.addActionListener(pager);
	}

	public void setStartLocation(int addr) {
		synchronized (lock) {
			// addr is used as given, unaligned too; highLight relies on this to put an unaligned
			// pc on row 0.
			start = addr;
			updateAllView();
		}
	}

	/**
	 * Highlights pc's row, first making pc the start location when no row shows it.
	 */
	public void highLight(int pc) {
		synchronized (lock) {
			this.pc = pc;
			int d = pc - start;
			// pc is shown only where it falls on a row: with start 0x100 and 8 rows, pc 0x11C
			// gives d 28 and is marked on row 7, while pc 0x120 or 0x102 restarts the listing at
			// pc.
			if (d < 0 || d >= 4 * rows || (d & 3) != 0)
				setStartLocation(pc);
			else
				markRow();
		}
	}

	/**
	 * Refreshes the row or rows whose word includes a byte of the word at addr, if shown.
	 */
	public void updateOneCell(int addr) {
		synchronized (lock) {
			for (int i = 0; i < rows; i++) {
				// The row's word and the word at addr overlap when their starts differ by less
				// than 4, so an unaligned start or addr refreshes two rows, e.g. start 0x100 and
				// addr 0x106 refresh rows 1 and 2.
				int d = start + 4 * i - addr;
				if (d > -4 && d < 4)
					showRow(i);
			}
		}
	}

	public void updateAllView() {
		synchronized (lock) {
			for (int i = 0; i < rows; i++)
				showRow(i);
			// start may have moved, so the highlight is recomputed after the rows.
			markRow();
		}
	}

	public void displayChg(int radix) {
		synchronized (lock) {
			this.radix = radix;
			updateAllView();
		}
	}

	private void showRow(int i) {
		int addr = start + 4 * i;
		int word = memory.read(addr);
		breakBoxes[i].setState(memory.isBreakPoint(addr));
		MemoryCellView.setText(addressLabels[i], PCRegisterPanel.format(addr, radix));
		MemoryCellView.setText(wordLabels[i], PCRegisterPanel.format(word, radix));
		MemoryCellView.setText(instrLabels[i], disassemble(word, addr));
	}

	/**
	 * Colours pc's row on the event thread. A running program moves the PC faster than rows can
	 * be repainted, so one pending request stands for all moves made before it runs.
	 */
	private void markRow() {
		// A request already queued reads the latest pc and start when it runs, so a second one
		// would only repeat it.
		if (markPending)
			return;
		markPending = true;
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				synchronized (lock) {
					markPending = false;
					int d = pc - start;
					// The same test as highLight: -1 when pc lies off the listing or between rows.
					int row = (d >= 0 && d < 4 * rows && (d & 3) == 0) ? d / 4 : -1;
					// An unchanged row needs no repaint, which keeps a running program from
					// repainting the same row over and over.
					if (row == highlighted)
						return;
					if (highlighted >= 0)
						paintRow(highlighted, null);
					if (row >= 0)
						paintRow(row, HIGHLIGHT);
					highlighted = row;
				}
			}
		});
	}

	private void paintRow(int i, Color c) {
		Component[] row = { breakBoxes[i], addressLabels[i], wordLabels[i], instrLabels[i] };
		for (int j = 0; j < row.length; j++) {
			// A null background makes the component take its parent's colour again.
			row[j].setBackground(c);
			row[j].repaint();
		}
	}

	/**
	 * The word at addr as the assembler's source writes it; constants are decimal, and the
	 * operand of ldr, str and lar is its target address, addr + 4 + c1.
	 */
	static String disassemble(int word, int addr) {
		// Each case below chooses which decoded fields the mnemonic prints with.
		int op = Instruction.op(word);
		String name = OpCodes.instr(op);
		String ra = "r" + Instruction.ra(word);
		String rb = "r" + Instruction.rb(word);
		String rc = "r" + Instruction.rc(word);
		int c2 = Instruction.c2(word);
		int cond = Instruction.cond(word);
		switch (op) {
			case OpCodes.LD:
			case OpCodes.ST:
			case OpCodes.LA:
				// With rb 0 the operand prints as the bare constant, e.g. ld r1, 8; otherwise as
				// 8(r2).
				if (Instruction.rb(word) == 0)
					return name + " " + ra + ", " + c2;
				return name + " " + ra + ", " + c2 + "(" + rb + ")";
			case OpCodes.LDR:
			case OpCodes.STR:
			case OpCodes.LAR:
				// For example, an ldr at 256 with c1 of 12 shows 272, which is 256 + 4 + 12.
				return name + " " + ra + ", " + (addr + 4 + Instruction.c1(word));
			case OpCodes.ADD:
			case OpCodes.SUB:
			case OpCodes.AND:
			case OpCodes.OR:
				return name + " " + ra + ", " + rb + ", " + rc;
			case OpCodes.ADDI:
			case OpCodes.ANDI:
			case OpCodes.ORI:
				return name + " " + ra + ", " + rb + ", " + c2;
			case OpCodes.NEG:
			case OpCodes.NOT:
				return name + " " + ra + ", " + rc;
			case OpCodes.SHR:
			case OpCodes.SHRA:
			case OpCodes.SHL:
			case OpCodes.SHC:
				// A count of 0 prints the rc form, the shift amount coming from a register;
				// otherwise the count is printed.
				if (Instruction.count(word) == 0)
					return name + " " + ra + ", " + rb + ", " + rc;
				return name + " " + ra + ", " + rb + ", " + Instruction.count(word);
			case OpCodes.BR:
				name = BrCodes.getBrName(op, cond);
				if (cond == 0)
					return name;
				if (cond >= 2 && cond <= 5)
					return name + " " + rb + ", " + rc;
				return name + " " + rb;
			case OpCodes.BRL:
				name = BrCodes.getBrName(op, cond);
				// brl prints ra ahead of the operands br prints for the same cond.
				if (cond == 0)
					return name + " " + ra;
				if (cond >= 2 && cond <= 5)
					return name + " " + ra + ", " + rb + ", " + rc;
				return name + " " + ra + ", " + rb;
			case OpCodes.SVI:
			case OpCodes.RI:
				return name + " " + ra + ", " + rb;
			default:
				// Any opcode not listed above prints its mnemonic alone.
				return name;
		}
	}
}
