/*
 * Tree node with no fields of its own; both constructors defer to SimpleNode, and jjtAccept
 * returns the visitor's result.
 */
package CalroBex.Parser;

public
class ASTMemoryAddressing extends SimpleNode {
  public ASTMemoryAddressing(int id) {
    super(id);
  }

  public ASTMemoryAddressing(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
