/*
 * Parse-tree node that adds nothing to SimpleNode; jjtAccept dispatches to the visitor's ASTRi
 * overload.
 */
package CalroBex.Parser;

public class ASTRi extends SimpleNode {
  public ASTRi(int id) {
    super(id);
  }

  public ASTRi(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
