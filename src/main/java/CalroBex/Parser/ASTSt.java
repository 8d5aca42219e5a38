/*
 * Parse-tree node with no fields of its own; jjtAccept calls the visitor's ASTSt overload.
 */
package CalroBex.Parser;

public class ASTSt extends SimpleNode {
  public ASTSt(int id) {
    super(id);
  }

  public ASTSt(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
