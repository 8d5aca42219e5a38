/*
 * Parse-tree node with no fields of its own; jjtAccept calls the visitor's ASTShl overload.
 */
package CalroBex.Parser;

public class ASTShl extends SimpleNode {
  public ASTShl(int id) {
    super(id);
  }

  public ASTShl(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
