/*
 * Checked exception with no message or cause, recognised only by its type.
 */
package CalroBex.Simulator;

public class PrinterInterrupt extends Exception {

	public PrinterInterrupt() {

		super();
	}
	
}
