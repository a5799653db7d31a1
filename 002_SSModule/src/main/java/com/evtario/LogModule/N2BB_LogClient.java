package com.evtario.LogModule;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log client of the settings programs, written on java.util.logging: debug messages at FINE,
 * hidden by default, and an invalid licence key at WARNING.
 */
public class N2BB_LogClient {

	/**
	 * The constructor is private, so this one shared instance, reached through instance(), is the
	 * only logger client.
	 */
	private static final N2BB_LogClient logClient = new N2BB_LogClient();

	private final Logger logger = Logger.getLogger("com.evtario");

	private N2BB_LogClient() {
	}

	public static N2BB_LogClient instance() {
		return logClient;
	}

	public void debug(String className, String methodName, String message) {
		// FINE is below the default INFO threshold of java.util.logging, so these messages stay
		// hidden unless the level is lowered.
		logger.logp(Level.FINE, className, methodName, message);
	}

	public void LogInvalidLicenseKey(String className, String methodName) {
		// Tests count WARNING records on the com.evtario logger, so changing this level or the
		// logger name breaks them.
		logger.logp(Level.WARNING, className, methodName, "Invalid license key");
	}
}
