/*
 * Drives an SClient built without an ORB through set, get, list and delete against a temporary
 * properties file named by the CONFIG_* system properties.
 */
package com.evtario.SSModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * What SClient without an ORB sets, PropertiesSS reads back. 001 runs this class again on its own
 * copy of PropertiesSS.
 */
public class PropertiesSSTest {

	/**
	 * Clears the properties after each test so the file source does not leak into other tests in
	 * the same JVM.
	 */
	@After
	public void clear() {
		System.clearProperty("CONFIG_INFO_SOURCE");
		System.clearProperty("CONFIG_LOCATION");
	}

	@Test
	public void settersStoreWhatTheGettersRead() throws Exception {
		System.setProperty("CONFIG_INFO_SOURCE", "file");
		System.setProperty("CONFIG_LOCATION", Servers.file("props", "Flag=true").getPath());
		// Setters use mixed-case names and getters lowercase ones, so these lookups rely on names
		// matching regardless of case.
		SClient client = new SClient("", "App");
		assertTrue(client.getBoolean("flag"));
		client.setString("Name", "value");
		assertEquals("value", client.getString("name"));
		client.setLong("Count", 42);
		assertEquals(42, client.getLong("count"));
		client.setBoolean("On", true);
		assertTrue(client.getBoolean("on"));
		Map<String, String> all = new HashMap<String, String>();
		for (Setting s : client.getAllSettings()) {
			all.put(s.name, s.value);
		}
		// Listed names carry the lowercase application, and values are strings, so Count set to 42
		// lists as app/count with "42".
		assertEquals("42", all.get("app/count"));
		client.deleteSetting("Name");
		try {
			client.getString("name");
			fail("a deleted setting was found");
		} catch (NotFound e) {
		}
		try {
			client.deleteSetting("Name");
			fail("deleted a missing setting");
		} catch (NotFound e) {
		}
	}
}
