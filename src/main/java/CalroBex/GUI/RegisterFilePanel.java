package CalroBex.GUI;

/** STUB: to be written. */
public class RegisterFilePanel extends java.awt.Panel {
  public RegisterFilePanel() {}
  public int read(int i) { return 0; }
  public void write(int i, int v) {}
  public int getRegValue(int i) { return 0; }
  public void setRegValue(int i, int v) {}
  public void updateAllView() {}
  public void clearAll() {}
  public void displayChg(int radix) {}
}
