package CalroBex.GUI;

/** STUB: to be written. */
public class InterruptPanel extends java.awt.Panel {
  public InterruptPanel() {}
  public void setIreq(boolean b) {}
  public void setIack(boolean b) {}
  public void setIEField(int v) {}
  public void setIPCField(int v) {}
  public void setIIField(int v) {}
  public int readIPCField() { return 0; }
  public int readIIField() { return 0; }
  public void clearAll() {}
  public void displayChg(int radix) {}
}
