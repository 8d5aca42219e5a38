package CalroBex.GUI;

import java.awt.EventQueue;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;

/**
 * Fonts shared by the main window's panels, and the way their text is set from other threads.
 */
public class GUIConstants {

	public static final Font BUTTON_FONT = new Font("Dialog", Font.BOLD, 12);

	/**
	 * Runs r on the event thread and returns when it is done: a text field or area set from
	 * another thread can deadlock with the event thread painting its selection. The caller must
	 * hold no lock that an event handler takes.
	 */
	public static void onEventThread(Runnable r) {
		if (EventQueue.isDispatchThread()) {
			r.run();
			return;
		}
		try {
			EventQueue.invokeAndWait(r);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}
