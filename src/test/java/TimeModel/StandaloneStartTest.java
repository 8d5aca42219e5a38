package TimeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The standalone start, {@code java -cp target/srcsim.jar TimeModel.TimingModel}: in a JVM of its
 * own, on the classes the jar is made of, it opens the timing editor and the statistics window.
 */
public class StandaloneStartTest {

	private static String location(Class<?> c) throws Exception {
		return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@Test
	public void opensEditorAndStatisticsWindows() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The application's classes, and the probe that starts TimingModel.main and looks at its windows.
		String cp = location(TimingModel.class) + File.pathSeparator + location(StandaloneProbe.class);
		ProcessBuilder pb = new ProcessBuilder(java, "-cp", cp, "TimeModel.StandaloneProbe");
		pb.redirectErrorStream(true);
		Process p = pb.start();
		p.getOutputStream().close();
		try {
			assertTrue("the start did not finish in 60 s", p.waitFor(60, TimeUnit.SECONDS));
			String out = read(p.getInputStream());
			assertTrue(out, out.contains("editor: TimeModel Version 1.0 - [Untitled]"));
			assertTrue(out, out.contains("stats: TimeModel Version 1.0 - Statistics Window"));
			assertEquals(out, 0, p.exitValue());
		} finally {
			p.destroyForcibly();
		}
	}

	private static String read(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0)
			buf.write(b, 0, n);
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}
