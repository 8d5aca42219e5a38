/*
 * Parse-tree node with no extra state; jjtAccept dispatches to the visitor's ASTShr overload.
 */
package CalroBex.Parser;

public class ASTShr extends SimpleNode {
  public ASTShr(int id) {
    super(id);
  }

  public ASTShr(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
