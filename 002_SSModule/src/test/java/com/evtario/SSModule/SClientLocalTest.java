/*
 * Before each test, writes a properties file, points SClient at it through CONFIG_INFO_SOURCE and
 * CONFIG_LOCATION, and builds a client for instance i1 and application app; after each test, the
 * properties are cleared.
 */
package com.evtario.SSModule;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * SClient without an ORB, on PropertiesSS.
 */
public class SClientLocalTest {
	private SClient client;

	@Before
	public void load() throws Exception {
		File props = Servers.file("local", "App/Host=apphost", "host=globalhost",
				"bad.key=1231231231239", "short.key=12");
		System.setProperty("CONFIG_INFO_SOURCE", "file");
		System.setProperty("CONFIG_LOCATION", props.getPath());
		client = new SClient("i1", "app");
	}

	@After
	public void clear() {
		System.clearProperty("CONFIG_INFO_SOURCE");
		System.clearProperty("CONFIG_LOCATION");
	}

	@Test
	public void readsAPropertiesFile() throws Exception {
		// The file has no i1 entry, so host resolves to App/Host despite the difference in case.
		assertEquals("apphost", client.getString("host"));
		// With an empty instance and application other, no other/HOST entry exists, so HOST falls
		// back to the global host line.
		assertEquals("globalhost", client.getString("", "other", "HOST"));
	}

	@Test
	public void aLicenseKeyThatFailsItsCheckGivesZeroAndIsLogged() {
		final List<LogRecord> warnings = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				if (record.getLevel() == Level.WARNING) {
					warnings.add(record);
				}
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// Hooks the handler onto com.evtario, the logger that N2BB_LogClient writes to, and keeps
		// only WARNING records.
		Logger.getLogger("com.evtario").addHandler(handler);
		assertEquals(0, client.getLicense("bad.key"));
		assertEquals(0, client.getLicense("short.key"));
		assertEquals(0, client.getLicense("no.key"));
		Logger.getLogger("com.evtario").removeHandler(handler);
		assertEquals(2, warnings.size());
	}
}
