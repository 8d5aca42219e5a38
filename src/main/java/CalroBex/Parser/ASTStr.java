/*
 * Parse-tree node that adds nothing to SimpleNode; jjtAccept dispatches to the visitor's ASTStr
 * overload.
 */
package CalroBex.Parser;

public class ASTStr extends SimpleNode {
  public ASTStr(int id) {
    super(id);
  }

  public ASTStr(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
