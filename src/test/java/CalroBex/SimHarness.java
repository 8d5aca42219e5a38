package CalroBex;

import CalroBex.Parser.ASTSourceFile;
import CalroBex.Parser.FirstVisitor;
import CalroBex.Parser.SRCParser;
import CalroBex.Parser.SecondVisitor;
import CalroBex.Simulator.OutputWriter;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * One simulator per test JVM, built as main builds it, with its runner thread; tests drive it
 * through its buttons' action events.
 */
public class SimHarness {

	private static SRCSim sim;

	public static synchronized SRCSim sim() {
		if (sim == null) {
			sim = new SRCSim(null);
			Thread t = new Thread(sim);
			t.setDaemon(true);
			t.start();
		}
		return sim;
	}

	/** Assembles source as the assembler window does; the .bin and .lst land in OutputWriter. */
	public static void assemble(String source) throws Exception {
		OutputWriter.clearAllFiles();
		OutputWriter.writeAsmBuffer(source);
		ASTSourceFile root = new SRCParser(new StringReader(source)).SourceFile();
		root.jjtAccept(new FirstVisitor(), null);
		root.jjtAccept(new SecondVisitor(), null);
		shown();
	}

	/** Assembles source and loads it into the simulator, PC at its start. */
	public static SRCSim load(String source) throws Exception {
		sim();
		assemble(source);
		SRCSim.loadFromBuffer();
		shown();
		return sim;
	}

	/** Fires the component's action event at the simulator. */
	public static void press(Component c) {
		sim().actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
	}

	/** Presses c, then waits until the runner has stopped. */
	public static void pressAndWait(Component c) throws InterruptedException {
		press(c);
		waitIdle();
	}

	public static void waitIdle() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (sim.running_flag && System.currentTimeMillis() < end)
			Thread.sleep(10);
		shown();
	}

	/** Waits until the event thread has shown what other threads wrote to the window so far. */
	public static void shown() throws InterruptedException {
		try {
			EventQueue.invokeAndWait(new Runnable() { public void run() { } });
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	public static int reg(int i) {
		return SRCSim.regFilePanel.getRegValue(i);
	}

	public static int pc() {
		return SRCSim.pcPanel.read();
	}

	/** The components of the given kind inside c, at any depth, in order. */
	public static List<Component> all(Container c, Class<?> kind) {
		List<Component> l = new ArrayList<Component>();
		for (Component child : c.getComponents()) {
			if (kind.isInstance(child))
				l.add(child);
			if (child instanceof Container)
				l.addAll(all((Container) child, kind));
		}
		return l;
	}
}
