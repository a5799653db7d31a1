/*
 * Serves a PropertiesSS that reads a temporary file through an SSPOATie on the root POA of an
 * in-process JacORB ORB, then calls it back through the narrowed reference.
 */
package com.evtario.SSModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evtario.corba.orb.OrbFactory;

import java.util.Properties;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class SSPOATieTest {

	@Test
	public void aTieServesAPropertiesSSThroughTheStub() throws Exception {
		System.setProperty("CONFIG_INFO_SOURCE", "file");
		System.setProperty("CONFIG_LOCATION", Servers.file("tie", "app/name=value").getPath());
		Properties props = new Properties();
		props.setProperty("OAIAddr", "127.0.0.1");
		ORB orb = OrbFactory.getOrbFactory("JacORB").createOrb(new String[0], props);
		try {
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			// The POA manager must be active before requests are dispatched to the servant.
			poa.the_POAManager().activate();
			SS ss = SSHelper.narrow(poa.servant_to_reference(new SSPOATie(new PropertiesSS(), poa)));
			// Narrowing yields the generated stub, so these calls go through _SSStub's request and
			// reply handling.
			assertEquals(_SSStub.class, ss.getClass());
			assertEquals("value", ss.getString("i", "app", "name"));
			try {
				ss.getString("i", "app", "other");
				fail("found a missing setting");
			} catch (NotFound e) {
			}
		} finally {
			orb.destroy();
			System.clearProperty("CONFIG_INFO_SOURCE");
			System.clearProperty("CONFIG_LOCATION");
		}
	}
}
