package CalroBex.GUI;

/** STUB: to be written. */
public class DataViewPanel extends java.awt.Panel {
  public DataViewPanel(CalroBex.Simulator.MemoryModule m, int a) {}
  public void addActionListener(java.awt.event.ActionListener l) {}
  public void updateOneCell(int a) {}
  public void updateAllView() {}
  public void displayChg(int radix) {}
}
