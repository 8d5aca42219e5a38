/*
 * Parse-tree node that adds nothing to SimpleNode; jjtAccept dispatches to the visitor's ASTRc
 * overload.
 */
package CalroBex.Parser;

public class ASTRc extends SimpleNode {
  public ASTRc(int id) {
    super(id);
  }

  public ASTRc(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
