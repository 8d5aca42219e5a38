/*
 * Parse-tree node with no data of its own; jjtAccept hands it to the visitor's ASTShc overload.
 */
package CalroBex.Parser;

public class ASTShc extends SimpleNode {
  public ASTShc(int id) {
    super(id);
  }

  public ASTShc(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
