/*
 * Tree node whose two constructors just forward to SimpleNode; jjtAccept passes itself and data to
 * visitor.visit.
 */
package CalroBex.Parser;

public
class ASTBrnz extends SimpleNode {
  public ASTBrnz(int id) {
    super(id);
  }

  public ASTBrnz(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
