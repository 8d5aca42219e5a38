/*
 * Parse-tree node with no data of its own; jjtAccept hands it to the visitor's ASTSub overload.
 */
package CalroBex.Parser;

public class ASTSub extends SimpleNode {
  public ASTSub(int id) {
    super(id);
  }

  public ASTSub(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
