package CalroBex.GUI;

import java.awt.EventQueue;
import java.awt.Font;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fonts shared by the main window's panels, and the way they show what other threads write.
 */
public class GUIConstants {

	public static final Font BUTTON_FONT = new Font("Dialog", Font.BOLD, 12);

	/**
	 * Runs show holding lock: at once on the event thread, else there later, by one queued run
	 * that stands for every call made while pending is set, so show must show the latest state.
	 * The caller does not wait. Only the event thread sets the text of a field or area, which set
	 * from another thread can deadlock with the event thread painting its selection.
	 */
	public static void showOnEventThread(final Object lock, final AtomicBoolean pending,
			final Runnable show) {
		if (EventQueue.isDispatchThread()) {
			synchronized (lock) {
				show.run();
			}
		} else if (pending.compareAndSet(false, true)) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					pending.set(false);
					synchronized (lock) {
						show.run();
					}
				}
			});
		}
	}
}
