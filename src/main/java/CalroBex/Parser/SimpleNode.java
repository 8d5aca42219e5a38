package CalroBex.Parser;

/**
 * Base of every parse-tree node. Besides the tree links, a node carries the text the visitors
 * print (a token image, or the operators of a Const) and the location FirstVisitor assigns.
 */
public class SimpleNode implements Node {
  protected Node parent;
  protected Node[] children;
  protected int id;
  protected SRCParser parser;

  private String text = "";
  private long location;

  public SimpleNode(int i) {
    id = i;
  }

  public SimpleNode(SRCParser p, int i) {
    this(i);
    parser = p;
  }

  public void jjtOpen() {
  }

  public void jjtClose() {
  }

  public void jjtSetParent(Node n) { parent = n; }
  public Node jjtGetParent() { return parent; }

  public void jjtAddChild(Node n, int i) {
    if (children == null) {
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    return (children == null) ? 0 : children.length;
  }

  public int getId() { return id; }

  /** Accept the visitor. **/
  public Object jjtAccept(SRCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  /** Accept the visitor. **/
  public Object childrenAccept(SRCParserVisitor visitor, Object data) {
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        children[i].jjtAccept(visitor, data);
      }
    }
    return data;
  }

  /**
   * The name is the interned constant itself, so callers may compare it with ==.
   */
  public String toString() { return SRCParserTreeConstants.jjtNodeName[id]; }

  public String getText() { return text; }
  public void setText(String s) { text = s; }

  public long getLocation() { return location; }
  public void setLocation(long l) { location = l; }
}
