/*
 * Parse-tree node with no fields of its own; jjtAccept calls the visitor's ASTReg overload.
 */
package CalroBex.Parser;

public class ASTReg extends SimpleNode {
  public ASTReg(int id) {
    super(id);
  }

  public ASTReg(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
