/*
 * Parse-tree node that adds nothing to SimpleNode; jjtAccept dispatches to the visitor's ASTShra
 * overload.
 */
package CalroBex.Parser;

public class ASTShra extends SimpleNode {
  public ASTShra(int id) {
    super(id);
  }

  public ASTShra(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
