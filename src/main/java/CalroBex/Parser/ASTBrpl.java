/*
 * Visitor-dispatched tree node: constructors defer to SimpleNode, and jjtAccept returns
 * visitor.visit(this, data) unchanged.
 */
package CalroBex.Parser;

public
class ASTBrpl extends SimpleNode {
  public ASTBrpl(int id) {
    super(id);
  }

  public ASTBrpl(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
