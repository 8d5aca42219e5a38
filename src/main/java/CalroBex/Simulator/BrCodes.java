package CalroBex.Simulator;

/**
 * Branch condition codes, kept in the low three bits of br and brl words. SRCSim decodes them
 * as: 0 never, 1 always, 2 zero, 3 nonzero, 4 plus (>= 0), 5 minus (< 0).
 */
public class BrCodes {

	private static final StringIntPair[] list = {
		new StringIntPair("brnv",  0),
		new StringIntPair("brlnv", 0),
		new StringIntPair("br",    1),
		new StringIntPair("brl",   1),
		new StringIntPair("brzr",  2),
		new StringIntPair("brlzr", 2),
		new StringIntPair("brnz",  3),
		new StringIntPair("brlnz", 3),
		new StringIntPair("brpl",  4),
		new StringIntPair("brlpl", 4),
		new StringIntPair("brmi",  5),
		new StringIntPair("brlmi", 5),
	};

	/**
	 * Same search as OpCodes.opcode: an unknown name returns 0, the never condition.
	 */
	public static int getBrCode(String name) {
		for (int i = 0; i < list.length; i++)
			if (list[i].getName().equals(name))
				return list[i].getNumber();
		return 0;
	}

	/**
	 * The mnemonic of a br (op 8) or brl (op 9) word with condition cond, as the assembler
	 * writes it; a condition above 5 gives the plain br or brl.
	 */
	public static String getBrName(int op, int cond) {
		for (int i = 0; i < list.length; i++)
			if (list[i].getNumber() == cond && list[i].getName().startsWith("brl") == (op == OpCodes.BRL))
				return list[i].getName();
		return OpCodes.instr(op);
	}
}
