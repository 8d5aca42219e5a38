/*
 * Second pass over the parsed assembly source, writing a listing line and binary output for each
 * source line from locations and symbol values gathered earlier. visit(ASTSourceFile) must run
 * first: it creates the location and word queues, prints the header, then drives every line. For
 * each line the child visits fill shared fields: the label, instruction and comment text, a
 * machine word built by OR-ing opcode, register and constant bit fields into longMachWord, and hex
 * digits for data constants in dcMachWord. Constants travel upward through constantValue and
 * constantText. ASTAsmLine then drains the queues into the listing and binary writers.
 */
package CalroBex.Parser;

import CalroBex.Simulator.BrCodes;
import CalroBex.Simulator.Message;
import CalroBex.Simulator.OpCodes;

import java.util.Vector;

/**
 * In this pass, the program visits each node again.  This time, it prints out some messages with more complete 
 * information having been collected in the first pass.  
 */

public class SecondVisitor implements SRCParserVisitor {
	// We hang an assortment of data we need onto the Visitor.

	private long asmLineNumber, dcNumBytes, registerNumber, longMachWord;
	/**
	 * Parallel queues of hex location, decimal location and hex machine word strings; each line
	 * prints the head of each on its listing row, and any further entries become extra rows.
	 */
	private Vector hexLoc, decLoc, machWord;
	/**
	 * Column text for the current line; instruction is grown by appending operand text, and
	 * dcMachWord collects the hex digits of a data pseudo before they are cut into 8-digit words.
	 */
	private String label, instruction, comment, dcMachWord;
	/**
	 * Last evaluated constant, handed from a child visit to its parent; it is stored masked, so it
	 * is never negative.
	 */
	private long constantValue;
	/**
	 * Source text of the last constant, used for the listing and for error messages.
	 */
	private String constantText;

	/**
	 * Masking keeps only the low 32 bits, so -1 is stored as 0xFFFFFFFF (4294967295); signed
	 * readers must sign-extend it again.
	 */
	private void setConstantValue(long intVal) {
		//Keeps the constant value within the low 32 bits.
		constantValue = intVal&(long)(java.lang.Math.pow(2,32)-1);
	}

	private long getConstantValue() {
		return constantValue; 
	}


	/**
	 * The lengths of these fillers set the column widths (8, 10, 8, 12 and 25), because padLeft
	 * and padRight pad to the length of the filler they are given.
	 */
	private final String noHexLoc = "        ";
	private final String noDecLoc = "          ";
	private final String noMachWord = "        ";
	/**
	 * Zero fillers used with padLeft to give leading zeros, e.g. "1f" becomes "0000001f".
	 */
	private final String hexLocZero = "00000000";
	private final String decLocZero = "0000000000";
	private final String machWordZero = "00000000";
	private final String noLabel = "            ";
	private final String noInstruction = "                         ";
	private final String noComment = "";

	/**
	 * A literal is accepted if it fits 32 bits either as unsigned or as signed; otherwise the line
	 * gets an error and the constant becomes 0, so output continues.
	 */
	private void boundsCheck(long intVal) {
		if (ParserSupport.withinBounds(intVal, 32, false) || ParserSupport.withinBounds(intVal, 32, true)) {
			setConstantValue(intVal);
		} else {
			ParserSupport.addLineError(asmLineNumber, "Constant "+constantText+" out of range.");
			setConstantValue(0);
		}
	}

	/**
	 * Reads the stored value back as a signed 32-bit number and requires it to fit width bits
	 * signed; e.g. 0xFFFFFFFB becomes -5, and with width 12 it is stored as -5 & 0xFFF = 0xFFB.
	 */
	private void signedBoundsCheck(long width) {
		//Use this when we have a width of something other than 32, and the number needs to be signed.
		long signExtendedInt = ParserSupport.signExtend (getConstantValue(), 32);

		if (ParserSupport.withinBounds(signExtendedInt,width, true)) {
			setConstantValue(signExtendedInt&(long)java.lang.Math.pow(2,width)-1);
		} else {
			ParserSupport.addLineError(asmLineNumber, "Constant "+constantText+" out of range.");
			setConstantValue(0);
		}
	}

	/**
	 * Always returns padStr's length: short input takes leading characters from padStr, and long
	 * input keeps only its rightmost characters, so "123456789" with an 8-digit pad gives
	 * "23456789".
	 */
	private String padLeft(String inStr, String padStr) {
		if (padStr.length() > inStr.length())
			return padStr.substring(inStr.length())+inStr;
		else if (padStr.length() < inStr.length())
			return inStr.substring(inStr.length()-padStr.length());
		else return inStr;
	}

	/**
	 * Unlike padLeft, longer input is returned whole, so a long label widens its row rather than
	 * being cut.
	 */
	private String padRight(String inStr, String padStr) {
		if (padStr.length() > inStr.length())
			return inStr+padStr.substring(inStr.length());
		else 
			return inStr;
	}

	public Object visit(SimpleNode node, Object data) {
		return null; //Generic SimpleNode, we don't do anything with this.
	}

	/**
	 * The start symbol goes to the binary output first, as 8 hex digits, ahead of any
	 * location/word pairs; the symbol table is printed only after all lines.
	 */
	public Object visit(ASTSourceFile node, Object data) {
		hexLoc = new Vector();
		decLoc = new Vector();
		machWord = new Vector();
		asmLineNumber = 0;
		dcNumBytes=0;

		ParserSupport.lstPrintln("(CalroBex Version 3.1.1)");
		ParserSupport.lstPrintln(" HexLoc     DecLoc    MachWord   Label        Instruction                Comment");
		ParserSupport.binPrintln(padLeft(Long.toHexString(ParserSupport.getStartSymbol()), hexLocZero));
		
		node.childrenAccept(this,null);
		ParserSupport.lstPrintSymTab();

		return null;
	}

	public Object visit(ASTtokenMgrError node, Object data) {
		//There was a token manager error (Presumably a blob of characters it couldn't handle)
		return null;
	}

	public Object visit(ASTAsmLine node, Object data) {
		// Incremented before the children run so that errors they report attach to this line.
		asmLineNumber++;
		node.childrenAccept(this,null);

		String hStr, dStr, mStr;
		if (hexLoc.isEmpty()) hStr = noHexLoc;
		else {	
			hStr = padLeft((String)hexLoc.elementAt(0), hexLocZero);
			hexLoc.removeElementAt(0);
		}
		if (decLoc.isEmpty()) dStr = noDecLoc;
		else {
			dStr = padLeft((String)decLoc.elementAt(0), decLocZero);
			decLoc.removeElementAt(0);
		}
		if (machWord.isEmpty()) mStr = noMachWord;
		else {
			mStr = padLeft((String)machWord.elementAt(0), machWordZero);
			machWord.removeElementAt(0);
		}

		// The label and instruction fields are filled by the child visits; the NoLabDef and
		// NoInstr visits blank them so a previous line's text is not reprinted.
		label = padRight(label, noLabel);
		instruction = padRight(instruction, noInstruction);
		
		ParserSupport.lstPrintln(hStr+"  "+dStr+"  "+mStr+"  "+ label+"  "+ instruction+"  "+ comment);
		// Errors collected for this line are printed directly under its listing row.
		ParserSupport.lstPrintLineErrors(asmLineNumber);

		// A binary entry needs both a location and a word, so a label-only line appears in the
		// listing but writes nothing to the binary.
		if (!hStr.equals(noHexLoc) && !mStr.equals(noMachWord))
			ParserSupport.binPrintln(hStr + "\t" + mStr);

		// Leftover entries come from data pseudos spanning several words; each becomes its own
		// listing row and binary entry, with no label, instruction or comment.
		if (!hexLoc.isEmpty() || !decLoc.isEmpty() || !machWord.isEmpty()) {
			for (;;) {
				if (!(hexLoc.size() == decLoc.size() && decLoc.size() == machWord.size()))
					Message.Out(0,"INTERNAL ERROR: Line "+asmLineNumber+" SecondVisitor vectors are different sizes!  Please report this bug, along with the .asm file that caused it.");
				hStr = (String)hexLoc.elementAt(0);
				hexLoc.removeElementAt(0);
				hStr = padLeft(hStr, hexLocZero);
				dStr = (String)decLoc.elementAt(0);
				decLoc.removeElementAt(0);
				dStr = padLeft(dStr, decLocZero);
				mStr = (String)machWord.elementAt(0);
				machWord.removeElementAt(0);
				mStr = padLeft(mStr, machWordZero);
				ParserSupport.binPrintln(hStr + "\t" + mStr);
				ParserSupport.lstPrintln(hStr+"  "+dStr+"  "+mStr);
			
				if (hexLoc.isEmpty() && decLoc.isEmpty() && machWord.isEmpty()) 
					break; //All done!
			}
		}

		return null;
	}

	/**
	 * Resetting these columns keeps text from the previous line out of this row.
	 */
	public Object visit(ASTNoLabDef node, Object data) {
		label = noLabel;
		return null;
	}

	public Object visit(ASTNoInstr node, Object data) {
		instruction = noInstruction;
		return null;
	}

	public Object visit(ASTNoComment node, Object data) {
		comment = noComment;
		return null;
	}

	public Object visit(ASTasmLineError node, Object data) {
		//There was an error recognizing the input line (Presumably a blob of characters it couldn't handle)
		return null;
	}

	/**
	 * Each instruction starts a fresh word; the opcode, register and constant visits below OR
	 * their fields into it.
	 */
	public Object visit(ASTInstr node, Object data) {
		longMachWord = 0;

		// If a label on this line has already queued a location, that entry serves for the
		// instruction too.
		if (hexLoc.isEmpty() && decLoc.isEmpty()) {
			hexLoc.addElement(Long.toHexString(node.getLocation()));
			decLoc.addElement(Long.toString(node.getLocation()));
		}
		
		// The opcode visit replaces instruction with the mnemonic, so it must run before any
		// operand text is appended.
		node.jjtGetChild(0).jjtAccept(this, null); //Opcodes

		// Operand text is joined as in the source: a space after the mnemonic, then ", " between
		// operands, e.g. "add r1, r2, r3".
		if (node.jjtGetNumChildren() > 1) {
			instruction = instruction + " ";
			node.jjtGetChild(1).jjtAccept(this, null);
		}

		for (int i = 2 ; i < node.jjtGetNumChildren() ; i++) {
			instruction = instruction + ", ";
			node.jjtGetChild(i).jjtAccept(this, null);
		}

		machWord.addElement(Long.toHexString(longMachWord));
	
		return null;
	}

	/**
	 * Replacing the location queues drops any label location queued on this line; the data's own
	 * locations are queued below, one per word.
	 */
	public Object visit(ASTDCPseudo node, Object data) {
		hexLoc = new Vector();
		decLoc = new Vector();
		dcMachWord= "";

		long location = node.getLocation();

		node.jjtGetChild(0).jjtAccept(this, null);//Pseudo

		if (node.jjtGetNumChildren() > 1){
			instruction = instruction + " ";
			node.jjtGetChild(1).jjtAccept(this, null);
		}

		for (int i = 2; i < node.jjtGetNumChildren(); i++) {
			instruction = instruction + ", ";
			node.jjtGetChild(i).jjtAccept(this, null);
		} //At this point, dcMachWord will contain the string to print, in words.  
	
		// Cuts the digits into 8-digit words at addresses 4 apart; e.g. .dc 1, 2 gives "00000001"
		// at L and "00000002" at L+4.
		while (dcMachWord.length()> 0) {
			String piece;
			int pieceLength = (dcMachWord.length() > 8)?8:dcMachWord.length();
			piece = dcMachWord.substring(0,pieceLength);
			dcMachWord = dcMachWord.substring(pieceLength);
			// A final piece shorter than 8 digits is left-padded with spaces, not zeros.
			piece = padLeft(piece, noMachWord);
			hexLoc.addElement(Long.toHexString(location));
			decLoc.addElement(Long.toString(location));
			machWord.addElement(piece);
			location += 4;
		}
			
		// Cleared so that constants met later, such as addresses, do not append digits to
		// dcMachWord.
		dcNumBytes = 0;

		return null;
	}

	/**
	 * The raw node text is shown as the instruction and no machine word is queued, so such lines
	 * write nothing to the binary.
	 */
	public Object visit(ASTNoBinPseudo node, Object data) {
		instruction = node.getText();
		//Some pseudos require something interesting happen here...
		String pseudo = node.jjtGetChild(0).toString();
		if (pseudo == "Org" || pseudo == "Equ") {
			hexLoc = new Vector();
			decLoc = new Vector();
		}

		return null;
	}

	/**
	 * The displacement is visited first, so its text comes before the register, as in "8(r2)".
	 */
	public Object visit(ASTMemoryAddressing node, Object data) {
		node.jjtGetChild(0).jjtAccept(this,null);

		if (!node.jjtGetChild(1).toString().equals("NoReg")) {
			instruction = instruction + "(";
			node.jjtGetChild(1).jjtAccept(this,null);
			instruction = instruction + ")";
		}

		return null;
	}

	public Object visit(ASTNoReg node, Object data) {
		//Nothing to do in this case
		return null;
	}

	public Object visit(ASTNoConst node, Object data) {
		//Nothing to do in this case
		return null;
	}

	/**
	 * PC-relative constant: subtracts the address after the enclosing instruction, masks to 32
	 * bits and stores 22 signed bits. E.g. target 0 from an instruction at 8 gives 0-12 = -12,
	 * masked to 0xFFFFFFF4, which is over 2^21-1 and so becomes -12, is stored as 0x3FFFF4 and is
	 * ORed into bits 0-21.
	 */
	public Object visit(ASTC1 node, Object data) {
		node.jjtGetChild(0).jjtAccept(this,null);
		// We'll need to use some bogus arithmetic for this one, because java's long is always 64 bits

		 //Subtract off from the known modulus.  Using PC value of next inst.  
		long intVal = getConstantValue()-(((SimpleNode)node.jjtGetParent()).getLocation()+4)&(long)(java.lang.Math.pow(2,32)-1);

		//P22 balance stuff
		if (intVal < -java.lang.Math.pow(2,21) || intVal > java.lang.Math.pow(2,21)-1)
			intVal = -( (long) java.lang.Math.pow(2,32)-intVal);

		setConstantValue(intVal);

		signedBoundsCheck(22);

		longMachWord |= getConstantValue()&(long)java.lang.Math.pow(2,22)-1;
		return null;
	}

	/**
	 * Constant stored as 17 signed bits in bits 0-16; out-of-range values are reported and give 0.
	 */
	public Object visit(ASTC2 node, Object data) {
		node.jjtGetChild(0).jjtAccept(this,null);
		signedBoundsCheck(17);

		longMachWord |= getConstantValue()&(long)java.lang.Math.pow(2,17)-1;
		return null;
	}

	/**
	 * Constant stored as 12 signed bits in bits 0-11; e.g. 5000 is outside -2048..2047, so it is
	 * reported and becomes 0.
	 */
	public Object visit(ASTC3 node, Object data) {
		node.jjtGetChild(0).jjtAccept(this,null);

		signedBoundsCheck(12);

		longMachWord |= getConstantValue()&(long)java.lang.Math.pow(2,12)-1;
		return null;
	}

	/**
	 * Sums ConstTerm children; the node text holds one operator character per extra child, in
	 * order, so "a + 4 - b" yields "+-".
	 */
	public Object visit(ASTConst node, Object data) {
		long prevDcNumBytes = dcNumBytes;
		// Nested constants inside parentheses must not append digits for a data pseudo; the outer
		// value is emitted once, after dcNumBytes is restored.
		dcNumBytes = 0; //Won't affect anything here, but will when we call ConstElement

		String ops = node.getText();
		long intVal;
		String constTxt;
		
		node.jjtGetChild(0).jjtAccept(this,null); 

		intVal= getConstantValue();
		constTxt = constantText;
		
		// intVal can go negative or past 32 bits here; setConstantValue masks it afterwards, so 1
		// - 2 is stored as 0xFFFFFFFF.
		for (int i = 1; i<node.jjtGetNumChildren(); i++) {
			node.jjtGetChild(i).jjtAccept(this,null);
			char op = ops.charAt(0); ops = ops.substring(1);
			switch (op) {
				case '+' : intVal += getConstantValue(); break;
				case '-' : intVal -= getConstantValue(); break;
				default: Message.Out(0,"Internal Error in parser.  character "+op+" encountered in Const node.");
			}
			constTxt += (" "+op+" "+constantText);
		}

		constantText = constTxt;
		setConstantValue(intVal);

		// A Const nested in a ConstElement leaves its text to the enclosing Const, which adds it
		// with parentheses.
		if (!node.jjtGetParent().toString().equals("ConstElement"))  
			instruction += constTxt;

		dcNumBytes = prevDcNumBytes;
		if (dcNumBytes > 0){ //This will only be true if we're doing a data constant, and not processing an address.  
			// The width is dcNumBytes*2 hex digits. A value that fits the width unsigned is kept, as
			// .dcb 255 gives "ff"; any other is checked against the signed width, so .dch -5 is stored
			// as 0xFFFB, giving "fffb".
			String padding = machWordZero.substring(0,(int)dcNumBytes*2); //8 bits => 2 hex digits
			if (!ParserSupport.withinBounds(getConstantValue(), dcNumBytes*8, false))
				signedBoundsCheck(dcNumBytes*8);
			dcMachWord += padLeft(Long.toHexString(getConstantValue()), padding);
		}
		
		return null;
	}

	/**
	 * Products and quotients of factors, evaluated left to right, with the result masked to 32
	 * bits like Const; e.g. 0xFFFFFFFF * 2 masks to 0xFFFFFFFE.
	 */
	public Object visit(ASTConstTerm node, Object data){
		String ops = node.getText();
		long intVal;
		String constTxt;
		node.jjtGetChild(0).jjtAccept(this,null); //First value of the ConstTerm Node.
		intVal = getConstantValue();
		constTxt = constantText;

		for (int i =1; i<node.jjtGetNumChildren(); i++) {
			node.jjtGetChild(i).jjtAccept(this,null);
			char op = ops.charAt(0); ops = ops.substring(1);
			switch (op) {
				case '*': intVal *= getConstantValue(); break;
				// Signed, truncating toward zero; a zero divisor is reported on the line and gives 0.
				case '/': intVal = ParserSupport.divide(intVal, getConstantValue(), asmLineNumber); break;
				default: Message.Out(0,"Internal Error in parser.  character "+op+" encountered in ConstTerm node.");
			}
			constTxt += (" "+op+" "+constantText);
		}

		constantText = constTxt;
		setConstantValue(intVal);
		// parent const node will take care of printing this; handling for ConstElement...
		return null;
	}

	/**
	 * Wraps a nested expression's text in parentheses so the listing reads like the source, e.g.
	 * "(a + 4)".
	 */
	public Object visit(ASTConstElement node, Object data) {
		node.childrenAccept(this,null);

		if (node.jjtGetChild(0).toString().equals("Const"))
			constantText = "("+constantText+")";
		return null;
	}

	/**
	 * Queues the label's location so even a label-only line shows an address.
	 */
	public Object visit(ASTLabDef node, Object data){
		hexLoc.addElement(Long.toHexString(node.getLocation()));
		decLoc.addElement(Long.toString(node.getLocation()));

		label = node.getText()+":";
		return null; 
	}

	/**
	 * The symbol's value comes from the symbol table; an undefined name evaluates to 0.
	 */
	public Object visit(ASTLabUse node, Object data) {
		String name = node.getText();
		
		constantText = name;
		
		if (ParserSupport.inSymTab(name)){ 
			setConstantValue(ParserSupport.getSymTabVal(name));
		} else {
			setConstantValue(0);
			if (!node.jjtGetParent().jjtGetParent().toString().equals("NoBinPseudo")) 
				//Generate error messages unless we're computing Equ or Org values...
				ParserSupport.addLineError(asmLineNumber,"Undefined label "+name+".");
		}
		return null;
	}

	public Object visit(ASTComment node, Object data) {
		comment = node.getText();
		return null;
	}

	/**
	 * Register number placed at bit 22.
	 */
	public Object visit(ASTRa node, Object data) {
		node.jjtGetChild(0).jjtAccept(this,null);
		longMachWord |= (registerNumber << 22); //Put the register number in the Ra spot of the machine word.
		return null;
	} 

	public Object visit(ASTRb node, Object data) {
		node.jjtGetChild(0).jjtAccept(this,null);
		longMachWord |= (registerNumber << 17); //Put the register number in the Rb spot of the machine word.
		return null;
	}

	public Object visit(ASTRc node, Object data) {
		node.jjtGetChild(0).jjtAccept(this,null);
		longMachWord |= (registerNumber << 12); //Put the register number in the Rc spot of the machine word.
		return null;
	}

	/**
	 * The register number is the text after its first character, e.g. "r12" gives 12; the
	 * enclosing Ra, Rb or Rc visit shifts it into place.
	 */
	public Object visit(ASTReg node, Object data) {
		String iRegStr = node.getText();
		instruction += iRegStr; //Just copy the raw text.

		registerNumber =Long.parseLong(iRegStr.substring(1));
		return null;
	}

	/**
	 * Each character between the quotes becomes its character code in hex, padded to dcNumBytes*2
	 * digits; e.g. .dcb "AB" appends "41" then "42".
	 */
	public Object visit(ASTTextLiteral node, Object data){
		String iTextStr;
		String padding = machWordZero.substring(0,(int)dcNumBytes*2); //8 bits => 2 hex digits
		String dcMachWordStr;

		iTextStr = node.getText();

		instruction += iTextStr;//Once again, we just copy the raw text
		iTextStr = iTextStr.substring(1,iTextStr.length()-1);
		
		for (int i = 0; i != iTextStr.length(); i++) {
			dcMachWordStr = padLeft(Integer.toHexString(iTextStr.charAt(i)), padding);
			dcMachWord += dcMachWordStr;
		}
		return null;
	}

	/**
	 * The last character is a suffix and is dropped before parsing in base 2.
	 */
	public Object visit(ASTBinaryLiteral node, Object data) {
		String intStr = node.getText();
		constantText = intStr;
		boundsCheck(Long.parseLong(intStr.substring(0,intStr.length()-1),2));
		return null;
	}

	public Object visit(ASTDecimalLiteral node,Object data) {
		String intStr = node.getText();
		constantText = intStr;
		boundsCheck(Long.parseLong(intStr));
		return null;
	}

	/**
	 * Hex accepts either a 0x/0X prefix or a one-character suffix, which is stripped before
	 * parsing in base 16.
	 */
	public Object visit(ASTHexLiteral node, Object data) {
		String intStr = node.getText();
		constantText = intStr;
		if (intStr.startsWith("0x") || intStr.startsWith("0X"))
			intStr = intStr.substring(2);
		else
			intStr = intStr.substring(0,intStr.length()-1);
		boundsCheck(Long.parseLong(intStr,16));
		return null;
	}

	/**
	 * Sets the instruction text to the lower-case mnemonic and ORs its opcode into bits 27 and up.
	 */
	private Object processOp(SimpleNode node) { 
		String opcodeSt = node.toString();
		opcodeSt = opcodeSt.toLowerCase();
		int opcodeInt = OpCodes.opcode(opcodeSt);

		instruction = opcodeSt; 
		longMachWord |= (opcodeInt << 27); 

		return null;
	}

	/**
	 * ORs the branch condition code for the mnemonic into the low bits of the word.
	 */
	private void processBrCode(SimpleNode node) {
		String brop = node.toString();
		brop = brop.toLowerCase();
		int branchCode = BrCodes.getBrCode(brop);

		longMachWord |= branchCode;
	}

	/**
	 * Each mnemonic visit only encodes its opcode; operands are visited by the enclosing Instr.
	 */
	public Object visit(ASTLd node,Object data) { return processOp(node); }
	public Object visit(ASTLdr node,Object data) { return processOp(node); }
	public Object visit(ASTSt node,Object data) { return processOp(node); }
	public Object visit(ASTStr node,Object data) { return processOp(node); }
	public Object visit(ASTLa node,Object data) { return processOp(node); }
	public Object visit(ASTLar node,Object data) { return processOp(node); }

	public Object visit(ASTAdd node, Object data) { return processOp(node); }
	public Object visit(ASTAddi node, Object data) { return processOp(node); }
	public Object visit(ASTSub node, Object data) { return processOp(node); }
	public Object visit(ASTNeg node, Object data) { return processOp(node); }
	public Object visit(ASTOr node, Object data) { return processOp(node); }
	public Object visit(ASTOri node, Object data) { return processOp(node); }
	public Object visit(ASTAnd node, Object data) { return processOp(node); }
	public Object visit(ASTAndi node, Object data) { return processOp(node); }
	public Object visit(ASTNot node, Object data) { return processOp(node); }

	public Object visit(ASTShr node, Object data) { return processOp(node); }
	public Object visit(ASTShra node, Object data) { return processOp(node); }
	public Object visit(ASTShl node, Object data) { return processOp(node); }
	public Object visit(ASTShc node, Object data) { return processOp(node); }

	/**
	 * Branch mnemonics add a condition code before the opcode; both are ORed, so the order affects
	 * only the instruction text.
	 */
	public Object visit(ASTBr node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrl node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrlnv node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrnv node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrzr node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrlzr node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrnz node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrlnz node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrpl node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrlpl node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrmi node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}
	public Object visit(ASTBrlmi node,Object data) { 
		processBrCode(node);
		return processOp(node); 
	}

	public Object visit(ASTNop node,Object data) { return processOp(node); }
	public Object visit(ASTStop node,Object data) { return processOp(node); }

	public Object visit(ASTEen node,Object data) { return processOp(node); }
	public Object visit(ASTEdi node,Object data) { return processOp(node); }
	public Object visit(ASTRfi node,Object data) { return processOp(node); }
	public Object visit(ASTSvi node,Object data) { return processOp(node); }
	public Object visit(ASTRi node,Object data) { return processOp(node); }

	public Object visit(ASTOrg node,Object data) {	return null;	}
	public Object visit(ASTEqu node,Object data) {	return null;	}
	/**
	 * The byte width per value drives padding and range checks in Const and TextLiteral: 4 bytes
	 * gives 8 hex digits per value, .dcb gives 2 and .dch gives 4.
	 */
	public Object visit(ASTDc node, Object data) {
		dcNumBytes=4;
		instruction = ".dc";
		return null;
	}
	public Object visit(ASTDcb node,Object data){
		dcNumBytes=1;
		instruction = ".dcb";
		return null;
	}
	public Object visit(ASTDch node,Object data){
		dcNumBytes=2;
		instruction = ".dch";
		return null;
	}
	public Object visit(ASTDb node,Object data){
		return null;
	}
	public Object visit(ASTDh node,Object data){
		return null;
	}
	public Object visit(ASTDw node,Object data){
		return null;
	}
}
