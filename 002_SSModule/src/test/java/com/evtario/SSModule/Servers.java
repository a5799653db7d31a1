package com.evtario.SSModule;

import com.evtario.corba.orb.OrbFactory;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.omg.CORBA.ORB;

/**
 * Test helper: starts JacORB's naming service and a SettingsServer, each in its own JVM on
 * loopback, runs the command-line tools against them, and stops them.
 */
public class Servers {
	public final File dir;
	public final String nameService;
	private final List<Process> processes = new ArrayList<Process>();

	/**
	 * Starts both servers; the server gets the options and an XML config (-config) listing the
	 * given files in order.
	 */
	public Servers(String[] serverOptions, File... settingsFiles) throws Exception {
		// Keeping it under target puts the logs and config with the build output.
		dir = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "servers").toFile();
		int port;
		// Port 0 lets the OS pick a free port. The socket is closed again so the naming service
		// can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		nameService = "NameService=corbaloc::127.0.0.1:" + port + "/NameService";
		StringBuilder xml = new StringBuilder("<SettingsServer>\n");
		// The order of the files is kept, and later files override earlier ones, as the
		// shared=second check in SettingsServiceTest relies on.
		for (File f : settingsFiles) {
			xml.append("  <application file=\"" + f.getPath() + "\"/>\n");
		}
		File config = new File(dir, "SettingsServer.xml");
		Files.write(config.toPath(), (xml + "</SettingsServer>\n").getBytes());
		// OAPort pins the naming service to the port named in the corbaloc URL above.
		start("-DOAPort=" + port, "org.jacorb.naming.NameServer");
		List<String> args = new ArrayList<String>(Arrays.asList(serverOptions));
		args.addAll(Arrays.asList("-config", config.getPath(), "-ORBInitRef", nameService));
		start("-Djacorb.implname=SettingsServer", "com.evtario.SSModule.SettingsServer",
				args.toArray(new String[0]));
		// This waits until an SClient can be built against the naming service: up to 101 tries,
		// 300 ms apart (about 30 s), then the last failure is rethrown.
		for (int i = 0; ; i++) {
			try {
				new SClient("", "", orb());
				return;
			} catch (Exception e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(300);
			}
		}
	}

	/** Writes a settings file under target. */
	public static File file(String name, String... lines) throws Exception {
		File f = File.createTempFile(name, ".conf", new File("target").getAbsoluteFile());
		Files.write(f.toPath(), Arrays.asList(lines));
		return f;
	}

	/** The file the server writes to: local.conf when it could create it, else the last listed. */
	public static File written(File lastListed) {
		File local = new File(SettingsServer.LOCALFILE);
		return local.exists() ? local : lastListed;
	}

	/** An ORB created as the tools create theirs, pointed at the test's naming service. */
	public ORB orb() {
		return OrbFactory.getOrbFactory("JacORB").createOrb(new String[] {"-ORBInitRef", nameService}, null);
	}

	/** Runs a tool's main class to its end and returns its exit status, stdout and stderr. */
	public String[] run(String mainClass, String... args) throws Exception {
		List<String> command = javaCommand("", mainClass);
		command.addAll(Arrays.asList(args));
		File out = new File(dir, "out"), err = new File(dir, "err");
		// Output goes to fixed files in dir, so each run overwrites the last, and runs on one
		// Servers must not overlap.
		Process p = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start();
		int status = p.waitFor();
		return new String[] {String.valueOf(status), new String(Files.readAllBytes(out.toPath())),
				new String(Files.readAllBytes(err.toPath()))};
	}

	public void stop() throws Exception {
		for (Process p : processes) {
			p.destroy();
			// Waiting for each process to end means its port and files are released before the
			// next Servers starts.
			p.waitFor();
		}
	}

	private void start(String property, String mainClass, String... args) throws Exception {
		List<String> command = javaCommand(property, mainClass);
		command.addAll(Arrays.asList(args));
		// the naming service keeps its bindings in its working folder, here the test's own
		processes.add(new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, mainClass + ".log")).start());
	}

	private static List<String> javaCommand(String property, String mainClass) {
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-DOAIAddr=127.0.0.1",
				"-cp", System.getProperty("java.class.path")));
		// An empty property means no extra -D option.
		if (!property.isEmpty()) {
			command.add(property);
		}
		command.add(mainClass);
		return command;
	}
}
