/*
 * Tree node with no fields of its own; both constructors defer to SimpleNode, and jjtAccept
 * returns the visitor's result.
 */
package CalroBex.Parser;

public
class ASTBinaryLiteral extends SimpleNode {
  public ASTBinaryLiteral(int id) {
    super(id);
  }

  public ASTBinaryLiteral(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
