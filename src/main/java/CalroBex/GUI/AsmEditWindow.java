package CalroBex.GUI;

/** STUB: to be written. */
public class AsmEditWindow extends java.awt.Frame implements Runnable {
  public AsmEditWindow(String asmFile) throws java.io.IOException {}
  public void run() {}
  public boolean isClosed() { return true; }
  public void exitSimulator() { System.exit(0); }
}
