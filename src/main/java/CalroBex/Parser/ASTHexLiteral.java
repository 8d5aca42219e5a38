/*
 * Tree node whose two constructors just forward to SimpleNode; jjtAccept passes itself and the
 * data to visitor.visit.
 */
package CalroBex.Parser;

public
class ASTHexLiteral extends SimpleNode {
  public ASTHexLiteral(int id) {
    super(id);
  }

  public ASTHexLiteral(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
