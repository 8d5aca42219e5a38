/*
 * Parse-tree node marking a line that failed to parse; jjtAccept dispatches to the visitor's
 * ASTasmLineError overload.
 */
package CalroBex.Parser;

public class ASTasmLineError extends SimpleNode {
  public ASTasmLineError(int id) {
    super(id);
  }

  public ASTasmLineError(SRCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
