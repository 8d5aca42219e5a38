/*
 * Parse-tree node marking a token-manager failure; jjtAccept dispatches to the visitor's
 * ASTtokenMgrError overload, adding no data of its own.
 */
package CalroBex.Parser;

public class ASTtokenMgrError extends SimpleNode {
  public ASTtokenMgrError(int id) {
    super(id);
  }

  public ASTtokenMgrError(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
