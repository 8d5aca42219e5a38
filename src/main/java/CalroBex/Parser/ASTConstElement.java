/*
 * Tree node with no fields of its own; both constructors defer to SimpleNode, and jjtAccept
 * returns the visitor's result.
 */
package CalroBex.Parser;

public
class ASTConstElement extends SimpleNode {
  public ASTConstElement(int id) {
    super(id);
  }

  public ASTConstElement(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
