/*
 * Tree node whose two constructors just forward to SimpleNode; jjtAccept passes itself and the
 * caller's data to visitor.visit.
 */
package CalroBex.Parser;

public
class ASTDecimalLiteral extends SimpleNode {
  public ASTDecimalLiteral(int id) {
    super(id);
  }

  public ASTDecimalLiteral(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
