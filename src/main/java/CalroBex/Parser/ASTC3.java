/*
 * Tree node with no fields of its own; jjtAccept sends this node to the visitor, returning its
 * result.
 */
package CalroBex.Parser;

public
class ASTC3 extends SimpleNode {
  public ASTC3(int id) {
    super(id);
  }

  public ASTC3(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
