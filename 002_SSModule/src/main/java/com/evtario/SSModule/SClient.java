package com.evtario.SSModule;

import com.evtario.LogModule.N2BB_LogClient;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;

/**
 * A base client class for accessing the settings service.
 * 
 */
public class SClient {
	/** Class ID for logging */
	private static final String myclass = "SClient";

	/** String constant for the settings service name */
	protected static final String SETTINGSSERVICE = "SettingsService";

	/** String constant for the naming service name */
	protected static final String NAMESERVICE = "NameService";

	/** String constant for the default naming service string */
	protected static final String DEFAULTNAMESERVICE = "corbaloc::NameServer:5000/NameService";

	/** String constant for a global setting (i.e. not instance or app specific) */
	protected static final String GLOBAL = "";

	/** The currently connected application name */
	protected String application = null;

	/** The currently connected instance name */
	protected String instance = null;

	/** The settings object */
	protected SS ss = null;

	/**
	 * Constructor for the base client
	 * 
	 * @param instName
	 *            the instance name
	 * @param appName
	 *            the application name
	 * 
	 * @exception org.omg.CosNaming.NamingContextPackage.NotFound
	 *                if the naming service cannot find the settings service
	 * 
	 * @exception org.omg.CORBA.ORBPackage.InvalidName
	 *                if the naming service cannot understand the name
	 */
	public SClient(String instName, String appName)
			throws org.omg.CosNaming.NamingContextPackage.NotFound,
			org.omg.CORBA.ORBPackage.InvalidName {
		this(instName, appName, null);
	}

	/**
	 * Constructor for the base client
	 * 
	 * @param instName
	 *            the instance name
	 * @param appName
	 *            the application name
	 * @param orb
	 *            the ORB
	 * 
	 * @exception org.omg.CosNaming.NamingContextPackage.NotFound
	 *                if the naming service cannot find the settings service
	 * 
	 * @exception org.omg.CORBA.ORBPackage.InvalidName
	 *                if the naming service cannot understand the name
	 */
	public SClient(String instName, String appName, ORB orb)
			throws org.omg.CosNaming.NamingContextPackage.NotFound,
			org.omg.CORBA.ORBPackage.InvalidName {
		instance = instName;
		application = appName;
		ss = manufactureSS(orb);
	}

	/**
	 * Get the SS object.
	 * 
	 * @param orb
	 *            the ORB
	 * 
	 * @exception org.omg.CosNaming.NamingContextPackage.NotFound
	 *                if the naming service cannot find the settings service
	 * 
	 * @exception org.omg.CORBA.ORBPackage.InvalidName
	 *                if the naming service cannot understand the name
	 */
	private SS manufactureSS(ORB orb)
			throws org.omg.CosNaming.NamingContextPackage.NotFound,
			org.omg.CORBA.ORBPackage.InvalidName {
		// Without an ORB, a local PropertiesSS is used and no naming lookup happens. With an ORB,
		// InvalidName is thrown when no name service can be reached.
		SS ss = null;

		if (null != orb) {
			NamingContextExt nc = null;

			try {
				// The configured initial reference is tried first. Its InvalidName and
				// CannotProceed are swallowed so that the fallback below can still run.
				nc = NamingContextExtHelper.narrow(orb
						.resolve_initial_references(NAMESERVICE));

				if (nc != null) {
					try {
						ss = SSHelper.narrow(nc.resolve(nc
								.to_name(SETTINGSSERVICE)));

						// A reference found through the initial name service is returned at once.
						// Otherwise the code continues, but the fallback address is tried only if
						// no naming context was obtained at all.
						if (ss != null) {
							return ss;
						}
					} catch (org.omg.CosNaming.NamingContextPackage.InvalidName in) {
					} catch (CannotProceed cp) {
					}
				}
			} catch (org.omg.CORBA.ORBPackage.InvalidName in) {
				// Don't do anything, just catch the exception
			}

			// The initial reference could not be resolved; fall back to the
			// default name service location.
			if (nc == null) {
				// Any failure to reach the fixed default address is swallowed. It leaves nc null,
				// so the error message below is printed and InvalidName is thrown.
				try {
					nc = NamingContextExtHelper.narrow(orb
							.string_to_object(DEFAULTNAMESERVICE));
				} catch (Exception e) {
				}
			}

			if (nc != null) {
				try {
					// NotFound from this second resolve is not caught and propagates out of the
					// constructor. InvalidName and CannotProceed leave ss null.
					ss = SSHelper.narrow(nc.resolve(nc
							.to_name(SETTINGSSERVICE)));
				} catch (org.omg.CosNaming.NamingContextPackage.InvalidName in) {
				} catch (CannotProceed cp) {
				}
			} else {
				System.err.println("Unable to connect to Name Service");
				throw new org.omg.CORBA.ORBPackage.InvalidName("Unable to connect to Name Service");
			}
		} else {
			ss = new PropertiesSS();
		}

		return ss;
	}

	/**
	 * Method to get the SS object.
	 */
	public SS getSS() {
		return ss;
	}

	/**
	 * Switch the application name used by the following lookups.
	 * 
	 * @param appName
	 *            the application name
	 */
	public void updateApplication(String appName) {
		application = appName;
	}

	/**
	 * Switch the instance name used by the following lookups.
	 * 
	 * @param instName
	 *            the instance name
	 */
	public void updateInstance(String instName) {
		instance = instName;
	}

	/**
	 * Get a comma-separated list embedded in a setting.
	 * 
	 * @param key
	 *            the setting name
	 * 
	 * @return a list containing the trimmed list entries.
	 */
	public ArrayList getEmbeddedList(String key) throws NotFound, InvalidName {
		ArrayList al = new ArrayList();

		String propList = getString(key);

		if (propList == null) {
			return al;
		}

		StringTokenizer st = new StringTokenizer(propList, ",", false);

		while (st.hasMoreTokens()) {
			String property = st.nextToken().trim();
			al.add(property);
		}

		return al;
	}

	/**
	 * Get a comma-separated list of integers embedded in a setting. Entries
	 * that are not integers are skipped.
	 * 
	 * @param key
	 *            the setting name
	 * 
	 * @return a list containing the integer entries.
	 */
	public ArrayList getIntList(String key) throws NotFound, InvalidName {
		ArrayList al = new ArrayList();

		String propList = getString(key);

		if (propList == null) {
			return al;
		}

		StringTokenizer st = new StringTokenizer(propList, ",", false);

		while (st.hasMoreTokens()) {
			String property = st.nextToken().trim();
			try {
				al.add(Integer.valueOf(property));
			} catch (Throwable e) {
				e.printStackTrace(System.err);
			}
		}

		return al;
	}

	/**
	 * Get a setting value using the default instance and application this
	 * SettingsService instance was initialised with.
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @return the String value for that setting.
	 */
	public String getString(String settingName) throws NotFound, InvalidName {
		String mymethod = "getString";
		// NotFound and InvalidName are logged and rethrown unchanged. The "" initial value is
		// never returned on failure.
		String settingValue = "";

		try {
			settingValue = ss.getString(instance, application, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ settingValue + "'");
		} catch (NotFound e) {

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not found.  Throwing NotFound exception");

			throw e;
		} catch (InvalidName e) {

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' invalid name.  Throwing InvalidName exception");

			throw e;
		}

		return settingValue;
	}

	/**
	 * Get a setting value using the default instance and application this
	 * SettingsService instance was initialised with. If this setting exists in
	 * the settings service, return the value in the settings service. If this
	 * setting does not exist, return the application default value passed.
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param defaultValue
	 *            the application default value
	 * 
	 * @return the String value for that setting.
	 */
	public String getString(String settingName, String defaultValue) {
		String mymethod = "getString";
		// Any exception, including a null ss or a remote failure, yields defaultValue. This
		// differs from the single-argument form, which rethrows.
		String retval = defaultValue;

		try {
			retval = ss.getString(instance, application, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");
		} catch (Exception ex) {
			N2BB_LogClient.instance().debug(
					SClient.myclass,
					mymethod,
					"Unable to retrieve setting '" + settingName
							+ "', returning application default '" + defaultValue
							+ "'");
		}

		return retval;
	}

	/**
	 * Get a setting value given the instance and application names.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @return the String value for that setting.
	 */
	public String getString(String inst, String app, String settingName)
			throws NotFound, InvalidName {
		String mymethod = "getString";

		try {
			String retval = ss.getString(inst, app, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");

			return retval;
		} catch (NotFound e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not found.  Throwing NotFound exception");

			throw e;
		} catch (InvalidName e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' invalid name.  Throwing InvalidName exception");

			throw e;
		}
	}

	/**
	 * Get a setting value given the instance and application names. If this
	 * setting does not exist, return the application default value passed.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param defaultValue
	 *            the application default value
	 * 
	 * @return the String value for that setting.
	 */
	public String getString(String inst, String app, String settingName,
			String defaultValue) {
		String mymethod = "getString";
		String retval = defaultValue;

		try {
			retval = ss.getString(inst, app, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");
		} catch (Exception ex) {
			N2BB_LogClient.instance().debug(
					SClient.myclass,
					mymethod,
					"Unable to retrieve setting '" + settingName
							+ "', returning application default '" + defaultValue
							+ "'");
		}

		return retval;
	}

	/**
	 * Set a setting value using the default instance and application specified
	 * in the connection to the settings service.
	 * 
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void setString(String settingName, String settingValue)
			throws NotFound, InvalidName, SettingExists {
		ss.setString(instance, application, settingName, settingValue);
	}

	/**
	 * Set a setting value.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void setString(String inst, String app, String settingName,
			String settingValue) throws NotFound, InvalidName, SettingExists {
		ss.setString(inst, app, settingName, settingValue);
	}

	/**
	 * Reset a setting value using the default instance and application
	 * specified in the connection to the settings service.
	 * 
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void resetString(String settingName, String settingValue)
			throws InvalidName {
		ss.resetString(instance, application, settingName, settingValue);
	}

	/**
	 * Reset a setting value.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void resetString(String inst, String app, String settingName,
			String settingValue) throws InvalidName {
		ss.resetString(inst, app, settingName, settingValue);
	}

	/**
	 * Get a setting value using the default instance and application this
	 * SettingsService instance was initialised with.
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @return the integer value for that setting.
	 */
	public int getLong(String settingName) throws NotFound, InvalidName,
			WrongType {
		String mymethod = "getLong";

		try {
			int settingValue = ss.getLong(instance, application, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ settingValue + "'");

			return settingValue;
		} catch (NotFound e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not found.  Throwing NotFound exception");

			throw e;
		} catch (InvalidName e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' invalid name.  Throwing InvalidName exception");

			throw e;
		} catch (WrongType e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not a long.  Throwing WrongType exception");

			throw e;
		}
	}

	/**
	 * Get a setting value using the default instance and application this
	 * SettingsService instance was initialised with. If this setting does not
	 * exist, return the application default value passed.
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param defaultValue
	 *            the application default value
	 * 
	 * @return the integer value for that setting.
	 */
	public int getLong(String settingName, int defaultValue) {
		String mymethod = "getLong";
		int retval = defaultValue;

		try {
			retval = ss.getLong(instance, application, settingName);
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");
		} catch (Exception ex) {
			N2BB_LogClient.instance().debug(
					SClient.myclass,
					mymethod,
					"Unable to retrieve setting '" + settingName
							+ "', returning application default '" + defaultValue
							+ "'");

		}

		return retval;
	}

	/**
	 * Get a setting value given the instance and application names.
	 * 
	 * @param inst
	 *            the instance name
	 * @param app
	 *            the application name
	 * @param settingName
	 *            the setting name
	 */
	public int getLong(String inst, String app, String settingName)
			throws NotFound, InvalidName, WrongType {
		String mymethod = "getLong";
		// The 0 is never returned, because every path either returns the fetched value or
		// rethrows.
		int retval = 0;

		try {
			retval = ss.getLong(inst, app, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");

			return retval;
		} catch (NotFound e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not found.  Throwing NotFound exception");

			throw e;
		} catch (InvalidName e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' invalid name.  Throwing InvalidName exception");

			throw e;
		} catch (WrongType e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not a long.  Throwing WrongType exception");

			throw e;
		}
	}

	/**
	 * Get a setting value given the instance and application names. If this
	 * setting does not exist, return the application default value passed.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param defaultValue
	 *            the application default value
	 */
	public int getLong(String inst, String app, String settingName,
			int defaultValue) {
		String mymethod = "getLong";
		int retval = defaultValue;

		try {
			retval = ss.getLong(inst, app, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");
		} catch (Exception ex) {
			N2BB_LogClient.instance().debug(
					SClient.myclass,
					mymethod,
					"Unable to retrieve setting '" + settingName
							+ "', returning application default '" + defaultValue
							+ "'");

		}

		return retval;
	}

	/**
	 * Set a setting value using the default instance and application specified
	 * in the connection to the settings service.
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param settingValue
	 *            the new setting value
	 */
	public void setLong(String settingName, int settingValue)
			throws InvalidName, SettingExists, WrongType {
		ss.setLong(instance, application, settingName, settingValue);
	}

	/**
	 * Set a setting value.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param settingValue
	 *            the new setting value
	 */
	public void setLong(String inst, String app, String settingName,
			int settingValue) throws InvalidName, SettingExists, WrongType {
		ss.setLong(inst, app, settingName, settingValue);
	}

	/**
	 * Reset a setting value using the default instance and application
	 * specified in the connection to the settings service.
	 * 
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void resetLong(String settingName, int settingValue)
			throws InvalidName, WrongType {
		ss.resetLong(instance, application, settingName, settingValue);
	}

	/**
	 * Reset a setting value.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param settingValue
	 *            the new setting value
	 */
	public void resetLong(String inst, String app, String settingName,
			int settingValue) throws InvalidName, WrongType {
		ss.resetLong(inst, app, settingName, settingValue);
	}

	/**
	 * Get a setting value using the default instance and application this
	 * SettingsService instance was initialised with.
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @return the boolean value for that setting.
	 */
	public boolean getBoolean(String settingName) throws NotFound, InvalidName {
		String mymethod = "getBoolean";

		try {
			boolean settingValue = ss.getBoolean(instance, application,
					settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ settingValue + "'");

			return settingValue;
		} catch (NotFound e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not found.  Throwing NotFound exception");

			throw e;
		} catch (InvalidName e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' invalid name.  Throwing InvalidName exception");

			throw e;
		}
	}

	/**
	 * Get a setting value using the default instance and application this
	 * SettingsService instance was initialised with. If this setting does not
	 * exist, return the application default value passed.
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param defaultValue
	 *            the application default value
	 * 
	 * @return the boolean value for that setting.
	 */
	public boolean getBoolean(String settingName, boolean defaultValue) {
		String mymethod = "getBoolean";
		boolean retval = defaultValue;

		try {
			retval = ss.getBoolean(instance, application, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");
		} catch (Exception ex) {
			N2BB_LogClient.instance().debug(
					SClient.myclass,
					mymethod,
					"Unable to retrieve setting '" + settingName
							+ "', returning application default '" + defaultValue
							+ "'");
		}

		return retval;
	}

	/**
	 * Get a setting value given the instance and application names.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @return the boolean value for that setting.
	 */
	public boolean getBoolean(String inst, String app, String settingName)
			throws NotFound, InvalidName {
		String mymethod = "getBoolean";

		try {
			boolean settingValue = ss.getBoolean(inst, app, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ settingValue + "'");

			return settingValue;
		} catch (NotFound e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' not found.  Throwing NotFound exception");

			throw e;
		} catch (InvalidName e) {
			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Setting '" + settingName
							+ "' invalid name.  Throwing InvalidName exception");

			throw e;
		}
	}

	/**
	 * Get a setting value given the instance and application names. If this
	 * setting does not exist, return the application default value passed.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param defaultValue
	 *            the application default value
	 * 
	 * @return the boolean value for that setting.
	 */
	public boolean getBoolean(String inst, String app, String settingName,
			boolean defaultValue) {
		String mymethod = "getBoolean";
		boolean retval = defaultValue;

		try {
			retval = ss.getBoolean(inst, app, settingName);

			N2BB_LogClient.instance().debug(SClient.myclass, mymethod,
					"Successfully retrieved setting '" + settingName + "="
							+ retval + "'");
		} catch (Exception ex) {
			N2BB_LogClient.instance().debug(
					SClient.myclass,
					mymethod,
					"Unable to retrieve setting '" + settingName
							+ "', returning application default '" + defaultValue
							+ "'");
		}

		return retval;
	}

	/**
	 * Set a setting value using the default instance and application specified
	 * in the connection to the settings service.
	 * 
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void setBoolean(String settingName, boolean settingValue)
			throws InvalidName, SettingExists {
		ss.setBoolean(instance, application, settingName, settingValue);
	}

	/**
	 * Set a setting value.
	 * 
	 * @param inst
	 *            the instance name
	 * @param app
	 *            the application name
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void setBoolean(String inst, String app, String settingName,
			boolean settingValue) throws InvalidName, SettingExists {
		ss.setBoolean(inst, app, settingName, settingValue);
	}

	/**
	 * Reset a setting value using the default instance and application
	 * specified in the connection to the settings service.
	 * 
	 * @param settingName
	 *            the setting name
	 * @param settingValue
	 *            the new setting value
	 */
	public void resetBoolean(String settingName, boolean settingValue)
			throws InvalidName {
		ss.resetBoolean(instance, application, settingName, settingValue);
	}

	/**
	 * Reset a setting value.
	 * 
	 * @param inst
	 *            the instance name
	 * 
	 * @param app
	 *            the application name
	 * 
	 * @param settingName
	 *            the setting name
	 * 
	 * @param settingValue
	 *            the new setting value
	 */
	public void resetBoolean(String inst, String app, String settingName,
			boolean settingValue) throws InvalidName {
		ss.resetBoolean(inst, app, settingName, settingValue);
	}

	/**
	 * Get all the settings set by all instances and all applications.
	 * 
	 * @return a list containing all the settings.
	 */
	public Setting[] getAllSettings() {
		// Returns settings for every instance and application, not only the ones this client was
		// built with.
		return ss.getAllSettings();
	}

	/**
	 * Get the app license
	 * 
	 * @param licenseKey
	 *            the key of the license in the settings service
	 * @return the max number of sessions assigned to the client
	 */
	public int getLicense(String licenseKey) {
		String mymethod = "getLicense";

		int retval = 0;

		// A null default lets a missing or unreadable setting be told apart from a present one. In
		// that case no license is parsed and 0 is returned without logging.
		String licenseStr = getString(licenseKey, null);

		if (licenseStr != null) {
			try {
				// The license string holds four groups of one checksum digit
				// followed by two session limit digits, then a final digit
				// that must equal the sum of the checksum digits modulo 10.
				StringBuilder sessionLimit = new StringBuilder(9);
				int checksum = 0;
				int index = 0;

				// Exactly thirteen characters are read. A shorter string throws
				// StringIndexOutOfBoundsException, which the catch below turns into a logged
				// invalid key and a result of 0. Characters after the thirteenth are ignored.
				for (int i = 0; i < 4; i++) {
					// A non-digit here throws NumberFormatException, which also ends in the catch
					// and a result of 0.
					checksum += Integer.parseInt("" + licenseStr.charAt(index++));
					sessionLimit.append(licenseStr.charAt(index++));
					sessionLimit.append(licenseStr.charAt(index++));
				}
	
				// Only the single character right after the four groups is compared. A mismatch
				// logs an invalid key and leaves the result at 0.
				if ((checksum % 10) == Integer.parseInt(""
						+ licenseStr.charAt(index))) {
					retval = Integer.parseInt(sessionLimit.toString());
				} else {
					N2BB_LogClient.instance().LogInvalidLicenseKey(SClient.myclass, mymethod);
				}
			} catch (Exception e) {
				N2BB_LogClient.instance().LogInvalidLicenseKey(SClient.myclass, mymethod);
			}
		}
				
		return retval;
	}

	public void deleteSetting(String inst, String app, String settingName)
			throws NotFound, InvalidName {
		ss.deleteSetting(inst, app, settingName);
	}

	public void deleteSetting(String settingName) throws NotFound, InvalidName {
		ss.deleteSetting(instance, application, settingName);
	}

	public void reloadSettings() {
		ss.reloadSettings();
	}
}
