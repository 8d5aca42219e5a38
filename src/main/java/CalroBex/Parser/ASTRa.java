/*
 * Parse-tree node with no data of its own; jjtAccept hands the node to the visitor's ASTRa
 * overload.
 */
package CalroBex.Parser;

public class ASTRa extends SimpleNode {
  public ASTRa(int id) {
    super(id);
  }

  public ASTRa(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
