/*
 * Parse-tree node with no extra state; jjtAccept dispatches to the visitor's ASTStop overload.
 */
package CalroBex.Parser;

public class ASTStop extends SimpleNode {
  public ASTStop(int id) {
    super(id);
  }

  public ASTStop(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
