/*
 * Tree node whose two constructors just forward to SimpleNode; jjtAccept passes itself and data to
 * visitor.visit.
 */
package CalroBex.Parser;

public
class ASTBr extends SimpleNode {
  public ASTBr(int id) {
    super(id);
  }

  public ASTBr(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
