package CalroBex.GUI;

/** STUB: to be written. */
public class PCRegisterPanel extends java.awt.Panel {
  public PCRegisterPanel(String name) {}
  public int read() { return 0; }
  public void write(int v) {}
  public void displayChg(int radix) {}
  public void addActionListener(java.awt.event.ActionListener l) {}
}
