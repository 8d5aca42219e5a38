package TimeModel;

import TimeModel.SimView.StatsWindow;
import TimeModel.Specification.TimeEditWin;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Run in a JVM of its own by StandaloneStartTest: starts the timing model as
 * {@code java TimeModel.TimingModel} does, then reports on standard output the windows it shows
 * and any exception thrown meanwhile, and exits 0 when the editor and the statistics window are
 * both showing and nothing was thrown.
 */
public class StandaloneProbe {

	public static void main(String[] args) throws Exception {
		final List<Throwable> thrown = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));

		TimingModel.main(args);

		final String[] found = new String[2];
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && (found[0] == null || found[1] == null)) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames()) {
					if (!f.isShowing())
						continue;
					if (f instanceof TimeEditWin)
						found[0] = f.getTitle();
					else if (f instanceof StatsWindow)
						found[1] = f.getTitle();
				}
			});
		}
		// Let the start finish (beginProgram refreshes the statistics window) and paint.
		Thread.sleep(500);
		EventQueue.invokeAndWait(() -> { });

		System.out.println("editor: " + found[0]);
		System.out.println("stats: " + found[1]);
		synchronized (thrown) {
			for (Throwable t : thrown) {
				System.out.print("thrown: ");
				t.printStackTrace(System.out);
			}
		}
		System.out.flush();
		System.exit(found[0] != null && found[1] != null && thrown.isEmpty() ? 0 : 1);
	}
}
