/*
 * Parse-tree node with no fields of its own; jjtAccept calls the visitor's ASTSvi overload.
 */
package CalroBex.Parser;

public class ASTSvi extends SimpleNode {
  public ASTSvi(int id) {
    super(id);
  }

  public ASTSvi(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
