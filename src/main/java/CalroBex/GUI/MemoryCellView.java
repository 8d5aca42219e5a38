package CalroBex.GUI;

/** STUB: to be written. */
public class MemoryCellView extends java.awt.Panel {
  public MemoryCellView() {}
  public boolean isChanged() { return false; }
  public int getLocationn() { return 0; }
}
