package com.evtario.SSModule;

import java.util.Map;

/**
 * A plain key-value settings store with String keys and values; put, remove and putSettings report
 * success as a boolean.
 */
public interface Settings {
	
	/**
	 * Gets the settings.
	 *
	 * @return the settings
	 */
	Map getSettings();
	
	/**
	 * Puts the settings.
	 *
	 * @param settings the settings
	 * @return true, if successful
	 */
	public boolean putSettings(Map settings);
	
	/**
	 * Gets an object by key.
	 *
	 * @param key the key
	 * @return the object
	 */
	String get(String key);
	
	/**
	 * Puts an object using the key.
	 *
	 * @param key the key
	 * @param value the value
	 */
	boolean put(String key, String value);
	
	/**
	 * Removes the object using the specified key.
	 *
	 * @param key the key
	 */
	boolean remove(String key);
	
	/**
	 * Reload.
	 */
	void reload();
}
