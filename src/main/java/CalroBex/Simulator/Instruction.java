package CalroBex.Simulator;

/**
 * Field decoders for a 32-bit instruction word, in the layout the assembler encodes:
 * op 31-27, ra 26-22, rb 21-17, rc 16-12, c1 21-0 and c2 16-0 (both sign-extended),
 * cond 2-0 and count 4-0.
 */
public class Instruction {

	public static int op(int instr) {
		return instr >>> 27;
	}

	public static int ra(int instr) {
		return (instr >>> 22) & 0x1F;
	}

	public static int rb(int instr) {
		return (instr >>> 17) & 0x1F;
	}

	public static int rc(int instr) {
		return (instr >>> 12) & 0x1F;
	}

	/**
	 * Shifting the field to the top and back copies bit 21 into the high bits.
	 */
	public static int c1(int instr) {
		return (instr << 10) >> 10;
	}

	public static int c2(int instr) {
		return (instr << 15) >> 15;
	}

	public static int cond(int instr) {
		return instr & 0x7;
	}

	public static int count(int instr) {
		return instr & 0x1F;
	}
}
