/*
 * Assembles small programs through SimHarness, which runs the parser and both visitors. Each test
 * checks the words in OutputWriter's .bin buffer and the errors in its listing buffer or the
 * simulator console. Expected .bin text is a start-address line, then one address and word per
 * line. errorAfter finds a listing line and returns the line after it, where the assembler writes
 * the error.
 */
package CalroBex.Parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CalroBex.SRCSim;
import CalroBex.SimHarness;
import CalroBex.Simulator.OutputWriter;

import org.junit.Test;

public class AssemblerTest {

	/**
	 * Each instruction and directive appears once, with register, displacement, relative and
	 * expression operands and hex (0x and h), binary (b), character and string constants. With n =
	 * 8, 2+n*3 is 26 (0x1a) while (2+n)*3 is 30 (0x1e), so the data words check precedence.
	 */
	private static final String SOURCE =
		"n:      .equ 8\n" +
		"        .org 0x100\n" +
		"data:   .dc 5, 2+n*3, (2+n)*3\n" +
		"        .dch -2, 0FFh\n" +
		"        .dcb \"AB\", 'C', 44h\n" +
		"main:   ld r1, data\n" +
		"        ld r2, 4(r1)\n" +
		"        ld r3, (r1)\n" +
		"        st r1, n+2*(3-1)(r2)\n" +
		"        la r4, -4\n" +
		"        ldr r5, data\n" +
		"        str r5, main\n" +
		"        lar r6, loop\n" +
		"loop:   add r7, r1, r2\n" +
		"        sub r7, r1, r2\n" +
		"        and r7, r1, r2\n" +
		"        or r7, r1, r2\n" +
		"        addi r8, r1, -1\n" +
		"        andi r8, r1, 0x1F\n" +
		"        ori r8, r1, 1010b\n" +
		"        neg r9, r1\n" +
		"        not r9, r1\n" +
		"        shr r10, r1, 4\n" +
		"        shra r10, r1, r2\n" +
		"        shl r10, r1, 31\n" +
		"        shc r10, r1, r2\n" +
		"        br r11\n" +
		"        brzr r11, r12\n" +
		"        brnz r11, r12\n" +
		"        brpl r11, r12\n" +
		"        brmi r11, r12\n" +
		"        brnv\n" +
		"        brl r13, r11\n" +
		"        brlzr r13, r11, r12\n" +
		"        brlnz r13, r11, r12\n" +
		"        brlpl r13, r11, r12\n" +
		"        brlmi r13, r11, r12\n" +
		"        brlnv r13\n" +
		"        svi r14, r15\n" +
		"        ri r14, r15\n" +
		"        nop\n" +
		"        een\n" +
		"        edi\n" +
		"        rfi\n" +
		"        stop    ; done";

	/** Words computed by hand from the instruction layout, starting with the start address. */
	private static final String[] BIN = {
		"00000114",
		"00000100 00000005", "00000104 0000001a", "00000108 0000001e",
		"0000010c fffe00ff", "00000110 41424344",
		"00000114 08400100", "00000118 08820004", "0000011c 08c20000", "00000120 1844000c",
		"00000124 2901fffc", "00000128 117fffd4", "0000012c 217fffe4", "00000130 31800000",
		"00000134 61c22000", "00000138 71c22000", "0000013c a1c22000", "00000140 b1c22000",
		"00000144 6a03ffff", "00000148 aa02001f", "0000014c ba02000a", "00000150 7a401000",
		"00000154 c2401000", "00000158 d2820004", "0000015c da822000", "00000160 e282001f",
		"00000164 ea822000", "00000168 40160001", "0000016c 4016c002", "00000170 4016c003",
		"00000174 4016c004", "00000178 4016c005", "0000017c 40000000", "00000180 4b560001",
		"00000184 4b56c002", "00000188 4b56c003", "0000018c 4b56c004", "00000190 4b56c005",
		"00000194 4b400000", "00000198 839e0000", "0000019c 8b9e0000", "000001a0 00000000",
		"000001a4 50000000", "000001a8 58000000", "000001ac f0000000", "000001b0 f8000000",
	};

	@Test
	public void assemblesEveryOperandForm() throws Exception {
		SimHarness.assemble(SOURCE);
		// The first .bin line is the start address, the label main. Three words from 0x100, two
		// half words at 0x10c and four bytes at 0x110 put main at 0x114.
		String[] lines = OutputWriter.binBuffer.toString().split("\n");
		assertEquals(BIN.length, lines.length);
		// The .bin separates address and word with a tab; the table uses a space.
		for (int i = 0; i < BIN.length; i++)
			assertEquals("line " + i, BIN[i], lines[i].replace('\t', ' '));
		assertTrue(OutputWriter.lstBuffer.indexOf("ERROR") < 0);
	}

	@Test
	public void divisionKeepsTheSign() throws Exception {
		// -6/3 is -2 in .equ, an operand and .dc; -7/2 truncates toward zero, to -3.
		SimHarness.assemble("n: .equ -6/3\naddi r1, r0, -6/3\nla r2, n\n.dc -7/2\n");
		// The first line is start address 0. addi and la keep -2 in their low 16 bits (fffe), and
		// the .dc word holds -3 as fffffffd.
		assertEquals("00000000\n00000000\t6841fffe\n00000004\t2881fffe\n00000008\tfffffffd\n",
			OutputWriter.binBuffer.toString());
		assertTrue(OutputWriter.lstBuffer.indexOf("ERROR") < 0);
	}

	@Test
	public void bytesAndHalfWordsTakeUnsignedValues() throws Exception {
		// Each value is cut to its width and packed from the high end: 255, 80h, -1 and 200 give
		// ff 80 ff c8 in one word, and 0FFFFh and -2 give ffff and fffe.
		SimHarness.assemble(".dcb 255, 80h, -1, 200\n.dch 0FFFFh, -2\n");
		assertEquals("00000000\n00000000\tff80ffc8\n00000004\tfffffffe\n", OutputWriter.binBuffer.toString());
		assertTrue(OutputWriter.lstBuffer.indexOf("ERROR") < 0);
	}

	/** The listing line after the one at the error, and the error itself. */
	private static String errorAfter(String source, String line) throws Exception {
		SimHarness.assemble(source);
		String lst = OutputWriter.lstBuffer.toString();
		// Only the first occurrence counts, and the text must match the listing, which writes
		// expressions with spaces, as in 1 / 0. A missing line fails with the whole listing as the
		// message.
		int at = lst.indexOf(line);
		assertTrue(lst, at >= 0);
		String next = lst.substring(lst.indexOf('\n', at) + 1);
		return next.substring(0, next.indexOf('\n'));
	}

	@Test
	public void errorsStandUnderTheirLine() throws Exception {
		assertEquals("ERROR on line above: Undefined label nowhere.",
			errorAfter("add r1, r2, r3\nld r1, nowhere\nstop\n", "ld r1, nowhere").trim());
		assertEquals("ERROR on line above: Constant 70000 out of range.",
			errorAfter("addi r1, r2, 70000\nstop\n", "addi r1, r2, 70000").trim());
		// The error stands under the second definition, the first listing line containing stop.
		assertEquals("ERROR on line above: Multiple definitions of label a.",
			errorAfter("a: nop\na: stop\n", "stop").trim());
		assertEquals("ERROR on line above: Division by zero.",
			errorAfter("la r1, 1/0\nstop\n", "la r1, 1 / 0").trim());
		assertEquals("ERROR on line above: Division by zero.",
			errorAfter("n: .equ 4/0\nstop\n", ".equ 4 / 0").trim());
	}

	@Test
	public void badLineIsReportedAndSkipped() throws Exception {
		// Console messages go to the simulator's message area, so the simulator is built before
		// that area is cleared.
		SimHarness.sim();
		SRCSim.msgArea.setText("");
		SimHarness.assemble("nop\nadd r1, , r3\nld r2, 8 @ r3\nstop\n");
		String console = SRCSim.msgArea.getText();
		assertTrue(console, console.contains("Line 2:"));
		assertTrue(console, console.contains("Line 3:"));
		assertEquals("00000000\n00000000\t00000000\n00000004\tf8000000\n",
			OutputWriter.binBuffer.toString());
	}
}
