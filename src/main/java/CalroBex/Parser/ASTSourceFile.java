/*
 * Root parse-tree node, with no data of its own; jjtAccept dispatches to the visitor's
 * ASTSourceFile overload.
 */
package CalroBex.Parser;

public class ASTSourceFile extends SimpleNode {
  public ASTSourceFile(int id) {
    super(id);
  }

  public ASTSourceFile(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
