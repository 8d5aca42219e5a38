/*
 * Parse-tree node with no extra state; jjtAccept dispatches to the visitor's ASTRfi overload.
 */
package CalroBex.Parser;

public class ASTRfi extends SimpleNode {
  public ASTRfi(int id) {
    super(id);
  }

  public ASTRfi(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
