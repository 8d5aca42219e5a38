/*
 * Translates between assembler mnemonics and 5-bit opcode numbers 0 to 31 using two parallel
 * tables. opcode scans the name/number pairs for an exact, case-sensitive match, instr indexes the
 * mnemonic array by number, and isValidOp screens numbers. Each name in instrlist must sit at the
 * index equal to its constant, or instr returns the wrong mnemonic.
 */
package CalroBex.Simulator;

public class OpCodes {

	public static final int	NOP	 = 0;
	public static final int	LD	 = 1;
	public static final int	LDR	 = 2;
	public static final int	ST	 = 3;
	public static final int	STR	 = 4;
	public static final int	LA	 = 5;
	public static final int	LAR	 = 6;
	public static final int OP7  = 7;
	public static final int	BR	 = 8;
	public static final int	BRL	 = 9;
	public static final int	EEN	 = 10;
	public static final int	EDI	 = 11;
	public static final int	ADD	 = 12;
	public static final int	ADDI = 13;
	public static final int	SUB	 = 14;
	public static final int NEG  = 15;
	public static final int	SVI	 = 16;
	public static final int	RI	 = 17;
	public static final int	OP18 = 18;
	public static final int	OP19 = 19;
	public static final int	AND	 = 20;
	public static final int	ANDI = 21;
	public static final int	OR	 = 22;
	public static final int	ORI	 = 23;
	public static final int	NOT	 = 24;
	public static final int	OP25 = 25;
	public static final int	SHR	 = 26;
	public static final int	SHRA = 27;
	public static final int	SHL	 = 28;
	public static final int	SHC	 = 29;
	public static final int	RFI	 = 30;
	public static final int	STOP = 31;
	
	/**
	 * Indexed by opcode: entry i is the mnemonic for code i, 32 entries in all.
	 */
	private static final String[] instrlist = {
		"nop", "ld", "ldr", "st", "str", "la", "lar", "op7", "br", "brl",
		"een", "edi", "add", "addi", "sub", "neg", "svi", "ri", "op18", "op19",
		"and", "andi", "or", "ori", "not", "op25", "shr", "shra", "shl", "shc",
		"rfi", "stop" };
	
	/**
	 * The first 32 pairs repeat instrlist; the aliases after them share a number, so
	 * opcode("brzr") gives 8 but instr(8) gives "br" and the condition is lost.
	 */
	private static final StringIntPair[] list = {
		new StringIntPair("nop",   NOP),
		new StringIntPair("ld",    LD),
		new StringIntPair("ldr",   LDR),
		new StringIntPair("st",    ST),
		new StringIntPair("str",   STR),
		new StringIntPair("la",    LA),
		new StringIntPair("lar",   LAR),
		new StringIntPair("op7",   OP7),
		new StringIntPair("br",    BR),
		new StringIntPair("brl",   BRL),
		new StringIntPair("een",   EEN),
		new StringIntPair("edi",   EDI),
		new StringIntPair("add",   ADD),
		new StringIntPair("addi",  ADDI),
		new StringIntPair("sub",   SUB),
		new StringIntPair("neg",   NEG),
		new StringIntPair("svi",   SVI),
		new StringIntPair("ri",    RI),
		new StringIntPair("op18",  OP18),
		new StringIntPair("op19",  OP19),
		new StringIntPair("and",   AND),
		new StringIntPair("andi",  ANDI),
		new StringIntPair("or",    OR),
		new StringIntPair("ori",   ORI),
		new StringIntPair("not",   NOT),
		new StringIntPair("op25",  OP25),
		new StringIntPair("shr",   SHR),
		new StringIntPair("shra",  SHRA),
		new StringIntPair("shl",   SHL),
		new StringIntPair("shc",   SHC),
		new StringIntPair("rfi",   RFI),
		new StringIntPair("stop",  STOP),
		
		//Conditional branch mnemonics map onto BR and BRL
		new StringIntPair("brzr", BR),
		new StringIntPair("brnz", BR),
		new StringIntPair("brpl", BR),
		new StringIntPair("brmi", BR),
		new StringIntPair("brnv", BR),
		new StringIntPair("brlzr", BRL),
		new StringIntPair("brlnz", BRL),
		new StringIntPair("brlpl", BRL),
		new StringIntPair("brlmi", BRL),
		new StringIntPair("brlnv", BRL),
		
	};
	
	/**
	 * Linear search over list; the first pair whose name matches wins.
	 */
	public static int opcode(String name){
		for (int i=0; i< list.length; i++)
			if (list[i].getName().equals(name))
				return list[i].getNumber();
		// Unknown names, including ones that differ only in case such as "ADD", fall through to 0,
		// the same value as "nop".
		return 0;
	}
	
	/**
	 * A number of 32 or more is not in the table and yields "nop", for example instr(40).
	 */
	public static String instr(int op){
		if (op < instrlist.length) 
			return instrlist[op];
		return instrlist[0];
	}
	
	/**
	 * Rejects codes 7, 10, 11 and 17 and anything from 32 up; codes 18, 19 and 25 still pass.
	 */
	public static boolean isValidOp(int op){
		return ((op != OP7) && (op != EEN) && (op != EDI) && (op != RI) && ( op < 32));
	}
}
