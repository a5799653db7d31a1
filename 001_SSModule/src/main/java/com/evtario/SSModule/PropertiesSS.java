/*
 * In-memory implementation of the SS settings interface backed by a Properties table that holds
 * lowercased keys of the form instance/application/name. The table is filled at construction and
 * on reloadSettings from a file or classpath resource chosen by the CONFIG_INFO_SOURCE and
 * CONFIG_LOCATION system properties. Getters fall back from the most specific key to the bare
 * name. Setters and deleteSetting change only the table, so their changes are lost when it is
 * reloaded. The CORBA object methods at the end are stubs returning fixed defaults.
 */
package com.evtario.SSModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;

/**
 * An implementation of the SS interface that reads settings
 * out of a properties file or resource.
 */
public class PropertiesSS
	implements SS {

	private static final String CONFIG_FACADE = "PropertiesSS";
	
	/**
	 * Shared by every getter and setter; its keys are always lowercase, because both loading and
	 * key() lowercase them.
	 */
	private Properties props = new Properties();
	
	//--------------------------------
	// Constructors and Initializers
	//--------------------------------

	/**
	* Constructs a new instance of the SS object.
	* <br />Reads the configuration designated by the CONFIG_LOCATION system property.
	*
	*/
	public PropertiesSS() {

		// Load the component configuration file.
		loadConfigInfo();

	}

	//---------------
	// Private Methods
	//---------------

	/**
	 * Loads the configuration data from a file or a classpath resource,
	 * as selected by the CONFIG_INFO_SOURCE system property.
	 */
	private void loadConfigInfo() {

		// With the default memory, or any value other than file or resource, neither branch runs
		// and no settings are loaded.
		String configInfoSource = System.getProperty("CONFIG_INFO_SOURCE", "memory");

		Properties newProps = new Properties();
		// A file that cannot be opened or read is reported by a stack trace, and the remaining
		// steps run with newProps empty.
		if (configInfoSource.equalsIgnoreCase("file") ) {
			String configLocation = System.getProperty("CONFIG_LOCATION", "");
			File configurationFile = new File(configLocation); 
			try (FileInputStream fis = new FileInputStream(configurationFile)) { 
				newProps.load(fis);
				
			} catch (IOException ioe) { 
				ioe.printStackTrace();
			}	
		} else if (configInfoSource.equalsIgnoreCase("resource")) {
				String configLocation = System.getProperty("CONFIG_LOCATION");
				ClassLoader loader = this.getClass().getClassLoader();
				try (InputStream is = loader.getResourceAsStream(configLocation)) {
					// A resource that is not found is turned into a FileNotFoundException, so the
					// IOException handler below reports it and newProps stays empty.
					if (is == null) {
						throw new FileNotFoundException(configLocation);
					}
					newProps.load(is);
				} catch (IOException e) { 
					e.printStackTrace();
				}
				displayProperties(props, CONFIG_FACADE, "loadConfigInfo");
		}

		// Copy the loaded properties into the settings.
		// Properties are stored by key of lower case values.
		Enumeration keys = newProps.propertyNames();
		// Keys differing only in case, such as Url and url, collapse to one entry; whichever is
		// enumerated last wins. Nothing is removed here, so callers that need a fresh table must
		// clear props first.
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			String value = (String)newProps.get(key);
			// Keys are stored lowercased; getters lowercase the lookup key to match.
			props.put(key.toLowerCase(), value);
		}

		displayProperties(props, CONFIG_FACADE, "loadConfigInfo");
	}

	/**
	 * Builds the key that getString looks up: lowercased, with the empty parts left out as
	 * Settings_impl.setString leaves them out.
	 */
	private String key(String instance, String application, String settingName) {
		// Drops the instance when the application is empty: key("Prod","Billing","Url") gives
		// prod/billing/url, key("","Billing","Url") gives billing/url, and key("Prod","","Url")
		// gives url.
		String context = "";
		if (!application.equals("")) {
			context = application + "/";
			if (!instance.equals("")) {
				context = instance + "/" + context;
			}
		}
		return (context + settingName).toLowerCase();
	}

	////--------------------------
	//// Public Methods
	////--------------------------

	/**
	 * Walks the given properties in sorted key order; nothing is output.
	 */
	public void displayProperties(Properties properties, String className, String methodName) {
		// Sorting casts the keys to Comparable, so every key must be a String.
		ArrayList al = new ArrayList(properties.keySet());
		Collections.sort(al);
		for (int i = 0; i < al.size(); i++) {
			String key = (String)al.get(i);
			String value = (String)properties.get(key);
		}
	}
	
	//--------------------------------
	// Methods Inherited from SS
	//--------------------------------

	//------------
	// String Type
	//------------
    @Override
	public String getString ( String instance, String application, String settingName )
		throws NotFound, InvalidName {

		String value = null;
		String propertyName = null;

		// Tries each key in turn. With prod, billing and Url it looks up prod/billing/url, then
		// billing/url, then url. With an empty instance it starts at billing/url. With an empty
		// application only url is tried, and any instance is ignored.
		if (!instance.equals("") && !application.equals("")) {
			propertyName = instance + "/" + application + "/" + settingName;
			value = props.getProperty(propertyName.toLowerCase());
		}
		
		if ((value == null && !application.equals("")) ||
				(instance.equals("") && !application.equals(""))) {
			propertyName = application + "/" + settingName;
			value = props.getProperty(propertyName.toLowerCase());
		}
		
		if (value == null) {
			propertyName = settingName;
			value = props.getProperty(propertyName.toLowerCase());
		}

		// The NotFound names the last key tried, which is always the bare setting name as given.
		if (value == null) {
			throw new NotFound(propertyName, "Setting not found");
		}
		
		return value;
	}

    @Override
	public void setString (String instance, String application, String settingName, String settingValue )
		throws SettingExists, InvalidName {

		// Never throws SettingExists; an existing value is overwritten, exactly as resetString
		// does.
		props.put(key(instance, application, settingName), settingValue);
	}
    
    @Override
	public void resetString (String instance, String application, String settingName, String settingValue )
		throws InvalidName {

		props.put(key(instance, application, settingName), settingValue);
	}
	
	//----------------
	// Long Type
	//----------------
	@Override
    public int getLong (String instance, String application, String settingName )
		throws NotFound, InvalidName, WrongType {

		String longString = getString(instance, application, settingName);

		// Handle exception
		try {
			// The value must fit an int; one outside the int range, such as 4294967297, gives
			// WrongType.
			return Integer.parseInt(longString);
		} catch (NumberFormatException nfe) {
			// The exception names only the setting, not the full key that held the value.
			throw new WrongType(settingName, "Number format error encountered when retrieving setting");
		}
	}

    @Override
	public void setLong (String instance, String application, String settingName, int settingValue )
		throws SettingExists, InvalidName, WrongType {

		// Stored as a decimal string, so getLong parses it back to the same int.
		props.put(key(instance, application, settingName), String.valueOf(settingValue));
	}
    
    @Override
	public void resetLong (String instance, String application, String settingName, int settingValue )
		throws InvalidName, WrongType {

		props.put(key(instance, application, settingName), String.valueOf(settingValue));
	}
	
	//----------------
	// Boolean Type
	//----------------
    @Override
	public boolean getBoolean (String instance, String application, String settingName )
		throws NotFound, InvalidName {

		String value = null;
		String propertyName = null;

		if (!instance.equals("") && !application.equals("")) {
			propertyName = instance + "/" + application + "/" + settingName;
			value = props.getProperty(propertyName.toLowerCase());
		}
		
		if ((value == null && !application.equals("")) ||
				(instance.equals("") && !application.equals(""))) {
			propertyName = application + "/" + settingName;
			value = props.getProperty(propertyName.toLowerCase());
		}
		
		if (value == null) {
			propertyName = settingName;
			value = props.getProperty(propertyName.toLowerCase());
		}

		if (value == null) {
			throw new NotFound(propertyName, "Setting not found");
		}

		// Only "true" in any letter case gives true; any other stored value, such as yes or 1,
		// gives false rather than an error.
		return Boolean.valueOf(value).booleanValue();
	}

    @Override
	public void setBoolean (String instance, String application, String settingName, boolean settingValue )
		throws SettingExists, InvalidName {

		props.put(key(instance, application, settingName), String.valueOf(settingValue));
	}
    
    @Override
	public void resetBoolean (String instance, String application, String settingName, boolean settingValue )
		throws InvalidName {

		props.put(key(instance, application, settingName), String.valueOf(settingValue));
	}

	//------------------
	// Miscellaneous
	//------------------

    @Override
	public Setting[] getAllSettings() {
		// The array is sized from props and filled in sorted key order.
		Setting[] settings = new Setting[props.size()];
		// Names in the result are the stored lowercase full keys, such as prod/billing/url.
		ArrayList al = new ArrayList(props.keySet());
		Collections.sort(al);
		for (int i = 0; i < al.size(); i++) {
			String key = (String)al.get(i);
			String value = (String)props.get(key);
			settings[i] = new Setting(key, value);
		}
		return settings;
	}

    @Override
	public void reloadSettings() {
		// The clear is needed because loadConfigInfo only adds entries; without it, keys set or
		// left over since the last load would survive the reload.
		props.clear();
		loadConfigInfo();
	}

	@Override
    public void deleteSetting(String instance, String application, String settingName)
	throws NotFound, InvalidName
	{
		// Removes only the exact key, with no fallback as in getString: deleting prod/billing/url
		// leaves billing/url in place even though getString would then return it.
		String key = key(instance, application, settingName);
		if (props.remove(key) == null) {
			throw new NotFound(key, "Setting not found");
		}
	}
	
	public static void main(String args[]) {
	}

	///////////////////////////////
	// CORBA object stubs
	///////////////////////////////

	public void _release() {return;}
	/**
	 * Like _release above, these org.omg.CORBA.Object methods do no work and return false, 0 or
	 * null, including a null ORB from _get_orb.
	 */
	public boolean _non_existent(){return false;}
	public int _hash(int maximum){return 0;}
	public boolean _is_a(String repositoryIdentifier){return false;}
	public DomainManager[] _get_domain_managers(){return null;}
	public org.omg.CORBA.Object _duplicate(){return null;}
	public org.omg.CORBA.Object _get_interface_def(){return null;}
	public boolean _is_equivalent(org.omg.CORBA.Object other){return false;}
	public Policy _get_policy ( int policy_type ){return null;}
	public Request _request ( String operation ){return null;}
	public org.omg.CORBA.Object _set_policy_override ( Policy policies[], SetOverrideType set_add ){return null;}
	public Request _create_request ( Context ctx, String operation, NVList arg_list, NamedValue result ){return null;}
	public Request _create_request ( Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exclist, ContextList ctxlist ){return null;}
	public InterfaceDef _get_interface(){return null;}
	public String _repository_id(){return null;}
	public org.omg.CORBA.Object _set_policy_overrides ( Policy policies[], SetOverrideType set_add ){return null;}
	public Policy _get_client_policy ( int policy_type ){return null;}
	public Policy[] _get_policy_overrides ( int[] types ){return null;}
	public boolean _validate_connection ( PolicyListHolder inconsistent_policies ){return false;}
	public org.omg.CORBA.Object _get_component(){return null;}
	public ORB _get_orb(){return null;}

}
