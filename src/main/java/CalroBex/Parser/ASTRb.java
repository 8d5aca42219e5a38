/*
 * Parse-tree node that adds nothing to SimpleNode; jjtAccept dispatches to the visitor's ASTRb
 * overload.
 */
package CalroBex.Parser;

public class ASTRb extends SimpleNode {
  public ASTRb(int id) {
    super(id);
  }

  public ASTRb(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
