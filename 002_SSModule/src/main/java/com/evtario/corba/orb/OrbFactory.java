package com.evtario.corba.orb;

import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * Creates and destroys the ORBs of the settings programs. JacORB is the only vendor: its API
 * jar makes ORB.init create a JacORB ORB.
 */
public class OrbFactory {

	private OrbFactory() {
	}

	/**
	 * Returns the factory for the named ORB vendor.
	 */
	public static OrbFactory getOrbFactory(String orbVendor) {
		// orbVendor is never consulted; every name gives the same factory.
		return new OrbFactory();
	}

	/**
	 * Creates an ORB from the command line arguments (for example -ORBInitRef) and the
	 * properties, which may be null.
	 */
	public ORB createOrb(String[] args, Properties props) {
		// ORB.init also scans args for -ORB options such as -ORBInitRef. props may be null.
		return ORB.init(args, props);
	}

	/**
	 * Shuts the ORB down and releases its resources.
	 */
	public void destroyOrb(ORB orb) {
		// The ORB cannot be used after this call.
		orb.destroy();
	}
}
