/*
 * Walks the parse tree once, giving each instruction and data directive an address, binding labels
 * in ParserSupport's symbol table, and evaluating constant expressions. Results pass between
 * visits through fields rather than return values: literal, label-use and expression visits leave
 * their value in constantValue and constantText, and directive visits then read them, so an
 * operand must be visited before the directive that consumes it. The location counter stays within
 * 32 bits and advances by 4 per instruction or by directive sizes. Visiting ASTSourceFile resets
 * ParserSupport and the counters, so the walk must start there. Problems are recorded as per-line
 * errors, not thrown.
 */
package CalroBex.Parser;

import CalroBex.Simulator.Message;

/**
 *  The FirstVisitor class is a Visitor (in the parlance of the JavaCC manual)
 *  that walks an abstract syntax tree to determine 
 *  the values of assembler constants, the location of both instructions 
 *  and labels, to calculate the symbol table for the assembler file, and 
 *  to recognize possible errors.  These activities are viewed as
 *  phase one of the assembler.
 */
public class FirstVisitor implements SRCParserVisitor {
  /***
   *  Inter-node value holders
   ***/
  private long asmLineNumber;
  /**
   * Element size in bytes (4, 1 or 2) set by Dc, Dcb or Dch for the current .dc directive; while
   * it is nonzero, Const nodes only reserve space instead of being evaluated.
   */
  private long dcNumBytes;
  /**
   * Label defined on the current line, or the empty string after NoLabDef; Org and Equ read it to
   * bind the label.
   */
  private String currentLabel;
  /**
   * Value of the most recently visited literal, label use or expression, always masked to the low
   * 32 bits by setConstantValue.
   */
  private long constantValue;
  /**
   * Source text of that same constant, rebuilt with operators and parentheses for expressions;
   * used in range errors and in NoBinPseudo's text.
   */
  private String constantText;
  /**
   * Directive name left by Org, Equ, Db, Dh or Dw for NoBinPseudo to put in front of the operand
   * text.
   */
  private String opText;
  /**
   * Address of the next instruction or datum.
   */
  private long locationCounter;


  /***
   *  value setters and getters and location counter setters
   ***/
  private void setConstantValue(long value) 
    { constantValue = value & (long) (Math.pow(2,32) - 1); }

  private long getConstantValue()
    { return constantValue; }

  /**
   * 2^32 − 1 is exact as a double, so the cast gives 0xFFFFFFFF; masking keeps the low 32 bits, so
   * −4 would become 0xFFFFFFFC.
   */
  private final long locationMask = (long) (Math.pow(2,32) - 1);
  private void setLC(long value)
    { locationCounter = value & locationMask; }

  /**
   * Wraps at 32 bits, e.g. LC 0xFFFFFFFC plus 8 gives 4.
   */
  private void incLC(long value)
    { locationCounter = (locationCounter + value) & locationMask;}

  private long getLC()
    { return locationCounter; }


  /***
   *  Bounds checking
   ***/
  private void boundsCheck(long value) {
    // A value passes if ParserSupport.withinBounds accepts it as 32 bits under either setting of
    // its flag, so both readings of the width are tried.
    if (ParserSupport.withinBounds(value,32,false) ||
        ParserSupport.withinBounds(value,32,true))
      setConstantValue(value);
    else {
      // Out-of-range input is reported on the current line and replaced by 0, so the expression
      // and directive that follow still get a value.
      ParserSupport.addLineError(asmLineNumber,
        "Constant " + constantText + " out of range.");
      setConstantValue(0);
    }
  }

  /*** 
   *  The visit methods 
   ***/
  public Object visit(SimpleNode node, Object data) { return null; }

  /**
   * The entry point of the walk: clears ParserSupport's state, the line count and the location
   * counter, so reusing the visitor for another tree starts fresh.
   */
  public Object visit(ASTSourceFile node, Object data) {
    ParserSupport.initialize();
    asmLineNumber = 0;
    dcNumBytes = 0;
    setLC(0);
    node.childrenAccept(this, null);
    return null;
  }

  public Object visit(ASTtokenMgrError node, Object data) { return null; }
  public Object visit(ASTAsmLine node, Object data) { 
    // Incremented before the children are visited, so every error raised on this line carries its
    // 1-based line number.
    asmLineNumber++;
    node.childrenAccept(this, null);
    return null;
  }

  public Object visit(ASTNoLabDef node, Object data) { 
    // Cleared so an .org or .equ on a line with no label does not bind the previous line's label.
    currentLabel = "";
    return null; 
  }
  public Object visit(ASTNoInstr node, Object data) { return null; }
  public Object visit(ASTNoComment node, Object data) { return null; }
  public Object visit(ASTasmLineError node, Object data) { return null; }

  public Object visit(ASTInstr node, Object data) {
    // The first instruction's address becomes the start symbol unless one is already set; a later
    // "main" label overrides it in LabDef.
    if (ParserSupport.startSymbolIsUnset())
      ParserSupport.setStartSymbol(getLC());
    node.setLocation(getLC());
    incLC(4);
    return null;
  }

  public Object visit(ASTDCPseudo node, Object data) {
    // The address is recorded before the children run. The values advance the LC only if a Dc, Dcb
    // or Dch child has set dcNumBytes first: .dcb with three values takes 3 bytes, .dc with three
    // takes 12.
    node.setLocation(getLC());
    node.childrenAccept(this, null);
    // Reset so Const nodes outside a .dc are evaluated normally again.
    dcNumBytes = 0;
    return null;
  }

  public Object visit(ASTNoBinPseudo node, Object data) {
    // Child 1 is the operand and is visited first so constantValue is ready when the directive in
    // child 0 reads it; the text then becomes, e.g., ".org 0x100".
    node.jjtGetChild(1).jjtAccept(this, null);
    node.jjtGetChild(0).jjtAccept(this, null);
    node.setText(opText + " " + constantText);
    return null;
  }

  public Object visit(ASTMemoryAddressing node, Object data) { return null; }

  public Object visit(ASTNoReg node, Object data) { return null; } 

  public Object visit(ASTNoConst node, Object data) { return null; }
  public Object visit(ASTC1 node, Object data) { return null; }
  public Object visit(ASTC2 node, Object data) { return null; }
  public Object visit(ASTC3 node, Object data) { return null; }

  public Object visit(ASTConst node, Object data) { 
    // Inside a .dc each value only reserves its element size and is not evaluated, so labels
    // inside it are not looked up in this pass.
    if (dcNumBytes > 0) {
      incLC(dcNumBytes);
      return null;
    }
    // The node text holds one operator per child after the first, in order: text "+-" with
    // children 5, 3, 2 gives 5+3=8, then 8−2=6, and the text "5 + 3 - 2".
    String ops = node.getText();
    node.jjtGetChild(0).jjtAccept(this, null);
    long sum = getConstantValue();
    String text = constantText;
    for (int i = 1; i < node.jjtGetNumChildren(); i++) {
      node.jjtGetChild(i).jjtAccept(this, null);
      char op = ops.charAt(0);
      ops = ops.substring(1);
      switch (op) {
        case '+': sum+=getConstantValue();break;
        case '-': sum-=getConstantValue();break;
        default: Message.Out(0,
          "Internal Error in parser.  character " + op +
          " encountered in Const node.");
      }
      text += " " + op + " " + constantText;
    }  
    constantText = text;
    // The sum is accumulated in a long and masked to 32 bits only here, at the end.
    setConstantValue(sum);
    return null;
  }

  public Object visit(ASTConstTerm node, Object data) {
    String ops = node.getText();
    node.jjtGetChild(0).jjtAccept(this, null);
    long product = getConstantValue();
    String text = constantText;
    // Operators pair with children as in Const; ParserSupport.divide divides as signed values and
    // reports a zero divisor.
    for (int i = 1; i < node.jjtGetNumChildren(); i++) {
      node.jjtGetChild(i).jjtAccept(this, null);
      char op = ops.charAt(0);
      ops = ops.substring(1);
      switch (op) {
        case '*': product*=getConstantValue();break;
        case '/': product=ParserSupport.divide(product,getConstantValue(),asmLineNumber);break;
        default: Message.Out(0,
          "Internal Error in parser.  character " + op +
          " encountered in ConstTerm node.");
      }
      text += " " + op + " " + constantText;
    }
    constantText = text;
    setConstantValue(product);
    return null;
  }

  public Object visit(ASTConstElement node, Object data) {
    node.childrenAccept(this, null);
    // A parenthesised subexpression, detected by its child's toString name, gets its text wrapped
    // in parentheses; the value passes through unchanged.
    if (node.jjtGetChild(0).toString().equals("Const"))
      constantText = "(" + constantText + ")";
    return null;
  }

  public Object visit(ASTLabDef node, Object data) { 
    // A label takes the current address; .org and .equ may bind it again later on the same line.
    node.setLocation(getLC());
    currentLabel = node.getText();
    //check for entry label
    if (currentLabel.equals("main"))
      ParserSupport.setStartSymbol(getLC());
    //check for label uniqueness
    if (ParserSupport.inSymTab(currentLabel))
      ParserSupport.addLineError(asmLineNumber,
        "Multiple definitions of label " + currentLabel + ".");
    // Called even after the duplicate error, so the table still receives this line's address.
    ParserSupport.addToSymTab(currentLabel,getLC());
    return null; 
  }

  public Object visit(ASTLabUse node, Object data) { 
    String text = node.getText();
    // Only labels defined earlier can resolve in this single pass; a reference to a later label
    // yields 0 plus an error.
    constantText = text;
    //check that label is in table
    if (ParserSupport.inSymTab(text))
      setConstantValue(ParserSupport.getSymTabVal(text));
    else {
      // 0 keeps the enclosing expression evaluable after the error.
      setConstantValue(0);
      ParserSupport.addLineError(asmLineNumber,
        "Undefined or forward label reference to " + text + ".");
    }
    return null; 
  }

  public Object visit(ASTComment node, Object data){return null;}
  public Object visit(ASTRa node, Object data) { return null; }
  public Object visit(ASTRb node, Object data) { return null; }
  public Object visit(ASTRc node, Object data) { return null; }
  public Object visit(ASTReg node, Object data) { return null; }

  public Object visit(ASTTextLiteral node, Object data) { 
    // literal text includes its two quote characters
    incLC(dcNumBytes * (node.getText().length() - 2));
    return null;
  }

  public Object visit(ASTBinaryLiteral node, Object data) {
    // The last character is a suffix and is dropped before parsing in base 2: "1010" followed by
    // the suffix gives 10.
    String text = node.getText();
    constantText = text;
    boundsCheck(Long.parseLong(text.substring(0, text.length() - 1), 2));
    return null;
  } 

  public Object visit(ASTDecimalLiteral node, Object data) {
    String text = node.getText();
    constantText = text;
    // If a negative value reaches boundsCheck, it is stored as its 32-bit two's complement, e.g.
    // −1 as 0xFFFFFFFF.
    boundsCheck(Long.parseLong(text));
    return null;
  } 

  public Object visit(ASTHexLiteral node, Object data) { 
    String text = node.getText();
    constantText = text;
    // Either a 0x/0X prefix or a one-character suffix is stripped: "0x1F" becomes "1F", which
    // parses as 31.
    if (text.startsWith("0x") || text.startsWith("0X"))
      text = text.substring(2);
    else
      text = text.substring(0, text.length() - 1);
    boundsCheck(Long.parseLong(text, 16));
    return null;
  }

  /**
   * Opcode nodes need nothing in this pass; ASTInstr alone places each instruction, 4 bytes
   * apiece.
   */
  public Object visit(ASTLd node, Object data) { return null; }
  public Object visit(ASTLdr node, Object data) { return null; }
  public Object visit(ASTSt node, Object data) { return null; }
  public Object visit(ASTStr node, Object data) { return null; }

  public Object visit(ASTLa node, Object data) { return null; }
  public Object visit(ASTLar node, Object data) { return null; }

  public Object visit(ASTAdd node, Object data) { return null; }
  public Object visit(ASTAddi node, Object data) { return null; }
  public Object visit(ASTSub node, Object data) { return null; }
  public Object visit(ASTNeg node, Object data) { return null; }
  public Object visit(ASTOr node, Object data) { return null; }
  public Object visit(ASTOri node, Object data) { return null; }
  public Object visit(ASTAnd node, Object data) { return null; }
  public Object visit(ASTAndi node, Object data) { return null; }
  public Object visit(ASTNot node, Object data) { return null; }

  public Object visit(ASTShr node, Object data) { return null; }
  public Object visit(ASTShra node, Object data) { return null; }
  public Object visit(ASTShl node, Object data) { return null; }
  public Object visit(ASTShc node, Object data) { return null; }
  public Object visit(ASTBr node, Object data) { return null; }
  public Object visit(ASTBrl node, Object data) { return null; }
  public Object visit(ASTBrlnv node, Object data) { return null; }
  public Object visit(ASTBrnv node, Object data) { return null; }
  public Object visit(ASTBrzr node, Object data) { return null; }
  public Object visit(ASTBrlzr node, Object data) { return null; }
  public Object visit(ASTBrnz node, Object data) { return null; }
  public Object visit(ASTBrlnz node, Object data) { return null; }
  public Object visit(ASTBrpl node, Object data) { return null; }
  public Object visit(ASTBrlpl node, Object data) { return null; }
  public Object visit(ASTBrmi node, Object data) { return null; }
  public Object visit(ASTBrlmi node, Object data) { return null; }

  public Object visit(ASTNop node, Object data) { return null; }
  public Object visit(ASTStop node, Object data) { return null; }
  public Object visit(ASTEen node, Object data) { return null; }
  public Object visit(ASTEdi node, Object data) { return null; }
  public Object visit(ASTRfi node, Object data) { return null; }
  public Object visit(ASTSvi node, Object data) { return null; }
  public Object visit(ASTRi node, Object data) { return null; }

  public Object visit(ASTOrg node, Object data) {
    // The operand is already in constantValue because NoBinPseudo visited it first; the line's
    // label is bound to the new origin, not to the old location counter.
    if (!currentLabel.equals(""))
      ParserSupport.addToSymTab(currentLabel, getConstantValue());
    setLC(getConstantValue());
    opText = ".org";
    return null;
  }

  public Object visit(ASTEqu node, Object data) {
    // .equ binds its label to the operand's value rather than to an address and leaves the
    // location counter alone.
    if (currentLabel.equals(""))
      ParserSupport.addLineError(asmLineNumber,
        "Required label missing from .equ pseudo-operation.");
    else
      ParserSupport.addToSymTab(currentLabel, getConstantValue());
    opText = ".equ";
    return null;
  }

  public Object visit(ASTDc node, Object data) { 
    // Element sizes: .dc 4 bytes, .dcb 1, .dch 2; DCPseudo's value visits use this to advance the
    // LC.
    dcNumBytes = 4;
    return null; 
  }

  public Object visit(ASTDcb node, Object data) { 
    dcNumBytes = 1;
    return null; 
  }

  public Object visit(ASTDch node, Object data) { 
    dcNumBytes = 2;
    return null; 
  }
  
  public Object visit(ASTDb node, Object data) { 
    // The operand counts elements: .db reserves that many bytes, .dh twice as many and .dw four
    // times, so .dw 3 advances the LC by 12.
    incLC(getConstantValue());
    opText = ".db";
    return null; 
  }
  
  public Object visit(ASTDh node, Object data) { 
    incLC(getConstantValue() * 2);
    opText = ".dh";
    return null; 
  }
  
  public Object visit(ASTDw node, Object data) { 
    incLC(getConstantValue() * 4);
    opText = ".dw";
    return null; 
  }

}
