/*
 * Tree node with no fields of its own; jjtAccept sends this node and data to the visitor,
 * returning its result.
 */
package CalroBex.Parser;

public
class ASTNoComment extends SimpleNode {
  public ASTNoComment(int id) {
    super(id);
  }

  public ASTNoComment(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
