package TimeModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.Timer;

/**
 * Swing helpers for the timing-model tests: run code on the event thread with a time limit, find
 * components, click buttons, and answer modal dialogs from a Swing timer, so no test needs a person
 * and none can block for ever.
 */
final class Gui {

	static final long LIMIT_SECONDS = 30;

	private Gui() {
	}

	/** Runs c on the event thread and returns its result; fails after LIMIT_SECONDS. */
	static <T> T onEdt(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<T>(c);
		EventQueue.invokeLater(task);
		try {
			return task.get(LIMIT_SECONDS, TimeUnit.SECONDS);
		} catch (TimeoutException e) {
			// A modal dialog nobody answered: close every dialog so the event thread goes on.
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog)
							w.dispose();
				}
			});
			throw new AssertionError("the event thread did not finish in " + LIMIT_SECONDS + " s", e);
		} catch (java.util.concurrent.ExecutionException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Exception)
				throw (Exception) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw e;
		}
	}

	static void onEdt(final Runnable r) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				r.run();
				return null;
			}
		});
	}

	/** Depth-first search of root for a component of class cls that matches p. */
	static <T extends Component> T find(Container root, Class<T> cls, Predicate<T> p) {
		for (Component c : root.getComponents()) {
			if (cls.isInstance(c) && p.test(cls.cast(c)))
				return cls.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, cls, p);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static <T extends Component> T find(Container root, Class<T> cls) {
		return find(root, cls, x -> true);
	}

	static AbstractButton button(Container root, final String text) {
		AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
		if (b == null)
			throw new AssertionError("no button \"" + text + "\"");
		return b;
	}

	/** Delivers a mouse click to c, as the editor's buttons listen for mouseClicked. */
	static void click(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1,
				false, MouseEvent.BUTTON1));
	}

	/** A handler for one kind of dialog: returns true when it has answered the dialog. */
	interface Answer {
		boolean answer(JDialog dialog);
	}

	/**
	 * Answers each showing dialog once, with the first answer that accepts it, from a Swing timer:
	 * the timer runs inside the dialog's own modal event loop. seen() lists the dialogs answered.
	 */
	static final class Answerer implements AutoCloseable {
		private final Timer timer;
		private final Set<Window> done = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

		Answerer(final Answer... answers) {
			timer = new Timer(50, e -> {
				for (Window w : Window.getWindows()) {
					if (!(w instanceof JDialog) || !w.isShowing() || done.contains(w))
						continue;
					for (Answer a : answers) {
						String title = ((JDialog) w).getTitle();
						if (a.answer((JDialog) w)) {
							done.add(w);
							seen.add(w.getClass().getSimpleName() + ": " + title);
							break;
						}
					}
				}
			});
			timer.start();
		}

		List<String> seen() {
			synchronized (seen) {
				return new ArrayList<String>(seen);
			}
		}

		public void close() {
			timer.stop();
		}
	}

	static JFileChooser chooserIn(JDialog d) {
		return find(d.getContentPane(), JFileChooser.class);
	}

	/** Cancels a file chooser through its own API, as the Cancel button does. */
	static final Answer CANCEL_CHOOSER = d -> {
		JFileChooser fc = chooserIn(d);
		if (fc == null)
			return false;
		fc.cancelSelection();
		return true;
	};

	/** Picks file in a file chooser and approves it, as typing its name and pressing Open/Save does. */
	static Answer chooseFile(final java.io.File file) {
		return d -> {
			JFileChooser fc = chooserIn(d);
			if (fc == null)
				return false;
			fc.setSelectedFile(file);
			fc.approveSelection();
			return true;
		};
	}

	/** Presses the button labelled text in a dialog of class cls, as its action listeners need. */
	static Answer clickIn(final Class<? extends JDialog> cls, final String text) {
		return d -> {
			if (!cls.isInstance(d))
				return false;
			button(d.getContentPane(), text).doClick();
			return true;
		};
	}
}
