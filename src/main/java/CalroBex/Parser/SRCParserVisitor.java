/*
 * Declares one visit operation per syntax-tree node type, so that a walk over the tree can handle
 * each node type in its own method. Each method takes a node and an untyped data argument and
 * returns an untyped result, and each implementing class decides what these mean. The methods
 * follow the order of jjtNodeName in SRCParserTreeConstants, with an extra overload for SimpleNode
 * first.
 */
package CalroBex.Parser;

/* Visitor over the nodes of the parser's syntax tree. */
public interface SRCParserVisitor
{
  /**
   * Java chooses among these overloads by the compile-time type of the argument. A call that
   * passes a reference declared as SimpleNode therefore lands here rather than in a more specific
   * method.
   */
  public Object visit(SimpleNode node, Object data);
  public Object visit(ASTSourceFile node, Object data);
  /**
   * Lower-case node names such as ASTtokenMgrError and ASTasmLineError match the spelling in
   * jjtNodeName.
   */
  public Object visit(ASTtokenMgrError node, Object data);
  public Object visit(ASTAsmLine node, Object data);
  public Object visit(ASTNoLabDef node, Object data);
  public Object visit(ASTNoInstr node, Object data);
  public Object visit(ASTNoComment node, Object data);
  public Object visit(ASTasmLineError node, Object data);
  public Object visit(ASTInstr node, Object data);
  public Object visit(ASTDCPseudo node, Object data);
  public Object visit(ASTNoBinPseudo node, Object data);
  public Object visit(ASTMemoryAddressing node, Object data);
  public Object visit(ASTNoReg node, Object data);
  public Object visit(ASTNoConst node, Object data);
  public Object visit(ASTC1 node, Object data);
  public Object visit(ASTC2 node, Object data);
  public Object visit(ASTC3 node, Object data);
  public Object visit(ASTConst node, Object data);
  public Object visit(ASTConstTerm node, Object data);
  public Object visit(ASTConstElement node, Object data);
  public Object visit(ASTLabDef node, Object data);
  public Object visit(ASTLabUse node, Object data);
  public Object visit(ASTComment node, Object data);
  public Object visit(ASTRa node, Object data);
  public Object visit(ASTRb node, Object data);
  public Object visit(ASTRc node, Object data);
  public Object visit(ASTReg node, Object data);
  public Object visit(ASTTextLiteral node, Object data);
  public Object visit(ASTBinaryLiteral node, Object data);
  public Object visit(ASTDecimalLiteral node, Object data);
  public Object visit(ASTHexLiteral node, Object data);
  /**
   * Instruction nodes run from Ld to Ri and directive nodes from Org to Dw, in the order of their
   * token kinds and node ids.
   */
  public Object visit(ASTLd node, Object data);
  public Object visit(ASTLdr node, Object data);
  public Object visit(ASTSt node, Object data);
  public Object visit(ASTStr node, Object data);
  public Object visit(ASTLa node, Object data);
  public Object visit(ASTLar node, Object data);
  public Object visit(ASTAdd node, Object data);
  public Object visit(ASTAddi node, Object data);
  public Object visit(ASTSub node, Object data);
  public Object visit(ASTNeg node, Object data);
  public Object visit(ASTOr node, Object data);
  public Object visit(ASTOri node, Object data);
  public Object visit(ASTAnd node, Object data);
  public Object visit(ASTAndi node, Object data);
  public Object visit(ASTNot node, Object data);
  public Object visit(ASTShr node, Object data);
  public Object visit(ASTShra node, Object data);
  public Object visit(ASTShl node, Object data);
  public Object visit(ASTShc node, Object data);
  public Object visit(ASTBr node, Object data);
  public Object visit(ASTBrl node, Object data);
  public Object visit(ASTBrlnv node, Object data);
  public Object visit(ASTBrnv node, Object data);
  public Object visit(ASTBrzr node, Object data);
  public Object visit(ASTBrlzr node, Object data);
  public Object visit(ASTBrnz node, Object data);
  public Object visit(ASTBrlnz node, Object data);
  public Object visit(ASTBrpl node, Object data);
  public Object visit(ASTBrlpl node, Object data);
  public Object visit(ASTBrmi node, Object data);
  public Object visit(ASTBrlmi node, Object data);
  public Object visit(ASTNop node, Object data);
  public Object visit(ASTStop node, Object data);
  public Object visit(ASTEen node, Object data);
  public Object visit(ASTEdi node, Object data);
  public Object visit(ASTRfi node, Object data);
  public Object visit(ASTSvi node, Object data);
  public Object visit(ASTRi node, Object data);
  /**
   * Every method here is abstract, so every class that implements this interface must handle any
   * newly added node type before it compiles.
   */
  public Object visit(ASTOrg node, Object data);
  public Object visit(ASTEqu node, Object data);
  public Object visit(ASTDc node, Object data);
  public Object visit(ASTDcb node, Object data);
  public Object visit(ASTDch node, Object data);
  public Object visit(ASTDb node, Object data);
  public Object visit(ASTDh node, Object data);
  /**
   * Dw is the last node type, matching JJTDW at 75.
   */
  public Object visit(ASTDw node, Object data);
}
