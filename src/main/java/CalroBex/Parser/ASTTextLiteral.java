/*
 * Parse-tree node for a quoted literal; jjtAccept dispatches to the visitor's ASTTextLiteral
 * overload, which reads its text.
 */
package CalroBex.Parser;

public class ASTTextLiteral extends SimpleNode {
  public ASTTextLiteral(int id) {
    super(id);
  }

  public ASTTextLiteral(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
