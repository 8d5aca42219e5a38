/*
 * Visitor-dispatched tree node: both constructors defer to SimpleNode, and jjtAccept returns
 * visitor.visit(this, data) unchanged.
 */
package CalroBex.Parser;

public
class ASTBrlnz extends SimpleNode {
  public ASTBrlnz(int id) {
    super(id);
  }

  public ASTBrlnz(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
