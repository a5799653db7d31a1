/*
 * Starts one naming service and SettingsServer for the whole class, listing two settings files,
 * and shares one ORB across the tests. Tests that set settings through the client use
 * nanoTime-based names so they do not clash with server state that other tests leave behind. The
 * command-line tools run as child JVMs against these servers, and one test starts its own
 * case-sensitive pair.
 */
package com.evtario.SSModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * SClient and the command-line tools against a running naming service and SettingsServer.
 */
public class SettingsServiceTest {
	private static Servers servers;
	private static ORB orb;
	private static File base, top;

	@BeforeClass
	public static void start() throws Exception {
		// Covers each lookup level for host and an app/url value that refers to other settings
		// with $(...).
		base = Servers.file("base", "# settings", "host=globalhost", "app/host=apphost",
				"i1/app/host=i1host", "app/url=http://$(host):$(port)/$(other/path)", "app/port=8080",
				"other/path=index", "count=42", "text=abc", "flag=TRUE", "shared=first");
		// Listed after base, so its shared=second wins when getAllSettings merges the files.
		top = Servers.file("top", "shared=second");
		servers = new Servers(new String[0], base, top);
		orb = servers.orb();
	}

	@AfterClass
	public static void stop() throws Exception {
		orb.destroy();
		servers.stop();
	}

	@Test
	public void getStringFallsBackAndExpandsReferences() throws Exception {
		// Lookup goes from instance/application/name to application/name to the bare name: i1
		// finds i1/app/host, i2 falls back to app/host, and application other falls back to host.
		assertEquals("i1host", new SClient("i1", "app", orb).getString("host"));
		assertEquals("apphost", new SClient("i2", "app", orb).getString("host"));
		assertEquals("globalhost", new SClient("i1", "other", orb).getString("host"));
		// $(host) and $(port) resolve in the app context to apphost and 8080 rather than
		// globalhost, and $(other/path) names its own application, giving index.
		assertEquals("http://apphost:8080/index", new SClient("", "app", orb).getString("url"));
		assertEquals("none", new SClient("", "app", orb).getString("missing", "none"));
	}

	@Test
	public void aServantBuiltOnAPoaAloneLooksUpItsLocalFile() throws Exception {
		try {
			// A Settings_impl built from a POA alone, null here, still answers a lookup, with
			// NotFound for a name made unique by nanoTime.
			new Settings_impl((POA) null).getString("", "", "missing" + System.nanoTime());
			fail("found a missing setting");
		} catch (NotFound e) {
		}
	}

	@Test
	public void typedGetters() throws Exception {
		SClient client = new SClient("", "app", orb);
		assertEquals(42, client.getLong("count"));
		assertEquals(7, client.getLong("missing", 7));
		assertTrue(client.getBoolean("flag"));
		try {
			// text=abc cannot be read as a number, so getLong reports WrongType.
			client.getLong("text");
			fail("text read as a number");
		} catch (WrongType e) {
		}
	}

	@Test
	public void setRefusesAnExistingSettingAndResetWritesTheLastFile() throws Exception {
		SClient client = new SClient("i1", "app", orb);
		String name = "added" + System.nanoTime();
		client.setString(name, "one");
		assertEquals("one", client.getString(name));
		try {
			client.setString(name, "two");
			fail("set twice");
		} catch (SettingExists e) {
		}
		client.resetString(name, "three");
		// resetString overwrites an existing setting, and the new line lands in local.conf if the
		// server created it, otherwise in top, the last listed file.
		assertTrue(new String(Files.readAllBytes(Servers.written(top).toPath()))
				.contains("i1/app/" + name + "=three"));
	}

	@Test
	public void deleteSettingRemovesItFromTheFileOrReportsNotFound() throws Exception {
		SClient client = new SClient("", "app", orb);
		String name = "deleted" + System.nanoTime();
		client.setString(name, "gone");
		client.deleteSetting(name);
		assertFalse(new String(Files.readAllBytes(Servers.written(top).toPath())).contains(name));
		try {
			client.getString(name);
			fail("a deleted setting was found");
		} catch (NotFound e) {
		}
		try {
			client.deleteSetting(name);
			fail("deleted a missing setting");
		} catch (NotFound e) {
		}
	}

	@Test
	public void getAllSettingsMergesTheFilesAndExpands() throws Exception {
		Map<String, String> all = new HashMap<String, String>();
		for (Setting s : new SClient("", "", orb).getAllSettings()) {
			all.put(s.name, s.value);
		}
		assertEquals("second", all.get("shared"));
		assertEquals("http://apphost:8080/index", all.get("app/url"));
	}

	@Test
	public void caseSensitiveServerKeepsNamesApart() throws Exception {
		// A second server pair started with -case keeps Name and name apart; it is stopped in
		// finally so its JVMs end even when an assertion fails.
		Servers caseServers = new Servers(new String[] {"-case"}, Servers.file("case", "Name=upper", "name=lower"));
		ORB caseOrb = caseServers.orb();
		try {
			SClient client = new SClient("", "", caseOrb);
			assertEquals("upper", client.getString("Name"));
			assertEquals("lower", client.getString("name"));
		} finally {
			caseOrb.destroy();
			caseServers.stop();
		}
	}

	@Test
	public void reloadSettingsPicksUpAnEditedFile() throws Exception {
		Files.write(base.toPath(), "reloaded=yes\n".getBytes(), StandardOpenOption.APPEND);
		// Appends to base on disk, then runs the ReloadSettings tool, which exits with 0 and makes
		// the running server read the edit.
		assertEquals("0", servers.run("ReloadSettings", "-ORBInitRef", servers.nameService)[0]);
		assertEquals("yes", new SClient("", "", orb).getString("reloaded"));
	}

	@Test
	public void getSettingPrintsTheValueOrReportsItMissing() throws Exception {
		assertEquals("apphost\n", servers.run("GetSetting", "app/host", "-ORBInitRef", servers.nameService)[1]);
		String[] missing = servers.run("GetSetting", "app/nothing", "-ORBInitRef", servers.nameService);
		// A missing setting still prints an empty line on stdout, while the message goes to
		// stderr.
		assertEquals("\n", missing[1]);
		assertTrue(missing[2].contains("Property not found: app/nothing"));
	}
}
