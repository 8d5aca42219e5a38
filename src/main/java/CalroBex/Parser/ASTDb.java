/*
 * Tree node with no fields of its own; jjtAccept sends this node to the visitor, returning its
 * result.
 */
package CalroBex.Parser;

public
class ASTDb extends SimpleNode {
  public ASTDb(int id) {
    super(id);
  }

  public ASTDb(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
