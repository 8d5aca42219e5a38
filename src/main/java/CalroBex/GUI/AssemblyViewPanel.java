package CalroBex.GUI;

/** STUB: to be written. */
public class AssemblyViewPanel extends java.awt.Panel {
  public AssemblyViewPanel(CalroBex.Simulator.MemoryModule m, int rows) {}
  public void setStartLocation(int a) {}
  public void highLight(int pc) {}
  public void updateOneCell(int a) {}
  public void updateAllView() {}
  public void displayChg(int radix) {}
}
