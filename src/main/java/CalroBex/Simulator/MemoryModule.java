package CalroBex.Simulator;

import CalroBex.SRCSim;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Byte-addressed, big-endian memory over the whole 32-bit address space, kept as 4K pages that
 * are made on first store, with breakpoints and the memory-mapped keyboard and printer:
 *
 *   FFFFF300 keyboard control/status: bit 31 ready, bit 30 interrupt enable, bit 29 request
 *            pending, bits 23-0 the word YYXXXX handed over at interrupt acknowledge
 *   FFFFF304 keyboard data: the character in bits 7-0; a load clears ready
 *   FFFFF310 printer control/status: bit 31 ready (always set), bit 30 interrupt enable,
 *            bits 23-0 as for the keyboard
 *   FFFFF314 printer data: a word store prints bits 7-0 on the console
 *
 * A store to a control register sets only bit 30 and bits 23-0; the other bits are the device's.
 */
public class MemoryModule {

	public static final int KBD_CONTROL = 0xFFFFF300;
	public static final int KBD_DATA    = 0xFFFFF304;
	public static final int PRT_CONTROL = 0xFFFFF310;
	public static final int PRT_DATA    = 0xFFFFF314;

	static final int READY   = 0x80000000;
	static final int ENABLE  = 0x40000000;
	static final int PENDING = 0x20000000;
	static final int IACK    = 0x00FFFFFF;

	private HashMap pages = new HashMap();
	private HashSet breakPoints = new HashSet();

	private static int kbdControl = 0;
	private static int kbdData = 0;
	private static int prtControl = READY;
	private static int prtData = 0;

	private byte[] page(int addr, boolean create) {
		Integer key = new Integer(addr >>> 12);
		byte[] p = (byte[]) pages.get(key);
		if (p == null && create) {
			p = new byte[4096];
			pages.put(key, p);
		}
		return p;
	}

	private int loadByte(int addr) {
		byte[] p = page(addr, false);
		return (p == null) ? 0 : p[addr & 0xFFF] & 0xFF;
	}

	private void storeByte(int addr, int b) {
		page(addr, true)[addr & 0xFFF] = (byte) b;
	}

	/**
	 * The word at addr..addr+3, with no side effect on the devices: the view panels read
	 * through this.
	 */
	public synchronized int read(int addr) {
		switch (addr) {
			case KBD_CONTROL: return kbdControl;
			case KBD_DATA:    return kbdData;
			case PRT_CONTROL: return prtControl;
			case PRT_DATA:    return prtData;
		}
		int word = 0;
		for (int i = 0; i < 4; i++)
			word = (word << 8) | loadByte(addr + i);
		return word;
	}

	/**
	 * The word at addr..addr+3, unaligned too. Loading the keyboard data register takes the
	 * character, which clears ready.
	 */
	public synchronized int load(int addr) {
		if (addr == KBD_DATA)
			kbdControl &= ~READY;
		return read(addr);
	}

	/**
	 * Stores a word. A store to the printer data register prints its low byte on the console
	 * and, with the printer's interrupts enabled, then throws PrinterInterrupt.
	 */
	public void store(int addr, int data) throws PrinterInterrupt {
		synchronized (this) {
			switch (addr) {
				case KBD_CONTROL:
					kbdControl = (kbdControl & (READY | PENDING)) | (data & (ENABLE | IACK));
					return;
				case KBD_DATA:
					kbdData = data;
					return;
				case PRT_CONTROL:
					prtControl = READY | (data & (ENABLE | IACK));
					return;
				case PRT_DATA:
					prtData = data;
					break;
				default:
					store(addr, data, 4);
					return;
			}
		}
		SRCSim.addMessage(String.valueOf((char) (data & 0xFF)));
		if ((prtControl & ENABLE) != 0)
			throw new PrinterInterrupt();
	}

	/**
	 * Stores the low size bytes of data, highest first, from addr on: size 3 and 0x414243 put
	 * 41 at addr, 42 at addr+1 and 43 at addr+2.
	 */
	public synchronized void store(int addr, int data, int size) {
		for (int i = 0; i < size; i++)
			storeByte(addr + i, data >>> (8 * (size - 1 - i)));
	}

	/**
	 * Zeroes every byte and resets the keyboard and printer registers.
	 */
	public synchronized void clearAll() {
		pages.clear();
		kbdControl = 0;
		kbdData = 0;
		initPrinter();
	}

	public synchronized boolean isBreakPoint(int addr) {
		return breakPoints.contains(new Integer(addr));
	}

	public synchronized void setBreakPoint(int addr, boolean set) {
		if (set)
			breakPoints.add(new Integer(addr));
		else
			breakPoints.remove(new Integer(addr));
	}

	public synchronized void clearAllBreakPoint() {
		breakPoints.clear();
	}

	/**
	 * Characters the console hands to the keyboard: 0x20 to 0x7E, and Enter.
	 */
	public boolean isPrintable(char c) {
		return (c >= 0x20 && c <= 0x7E) || c == '\n';
	}

	/**
	 * True when no character waits, so a typed key can be taken.
	 */
	public boolean isKeyBoardReady() {
		return (kbdControl & READY) == 0;
	}

	public synchronized void keyBoardInput(char c) {
		kbdData = c;
		kbdControl |= READY;
		if ((kbdControl & ENABLE) != 0)
			kbdControl |= PENDING;
	}

	public boolean isKeyBoardEnabled() {
		return (kbdControl & ENABLE) != 0;
	}

	public int getKeyBoardData() {
		return kbdControl & IACK;
	}

	public synchronized void resetKeyBoardIreq() {
		kbdControl &= ~PENDING;
	}

	public int getPrinterData() {
		return prtControl & IACK;
	}

	/**
	 * Printer ready, its interrupts off.
	 */
	public static void initPrinter() {
		prtControl = READY;
		prtData = 0;
	}
}
