/*
 * Tree node whose two constructors just forward to SimpleNode; jjtAccept passes itself and data to
 * visitor.visit.
 */
package CalroBex.Parser;

public
class ASTC1 extends SimpleNode {
  public ASTC1(int id) {
    super(id);
  }

  public ASTC1(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
