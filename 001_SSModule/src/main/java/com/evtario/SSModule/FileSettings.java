package com.evtario.SSModule;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
* An implementation of the Settings interface that reads and writes from the filesystem.
*/
class FileSettings implements Settings {

	private String configFile = "";
	private boolean m_caseSensitive = false;
	private Hashtable m_hashtable = new Hashtable();
	private Vector m_vector = new Vector();

	/**
	 * Constructs a new File-based settings instance. The settings will be read from the 
	 * file specified.
	 * @param settingsFile The settings file to be used.
	 * @param caseSensitive Whether or not the settings should be case sensitive.
	 */
	public FileSettings(String settingsFile, boolean caseSensitive) {

		// An empty filename leaves configFile empty. readFile then fails with FileNotFoundException,
		// which it ignores.
		if (settingsFile.compareTo("") != 0) { configFile = settingsFile; }

		m_caseSensitive = caseSensitive;

		// Initialize the hash table with the config file data.
		readFile();
	}

	/**
	 * Returns a Map of all the settings. Implemented partially to meet the Settings interface requirement.
	 * @return Map containing settings.
	 */
	public synchronized Map getSettings() {

		// Returns a new table of parsed values rather than the raw line buffers.
		Hashtable retval = new Hashtable();

		Set entries = m_hashtable.keySet();
		Iterator iter = entries.iterator();

		while (iter.hasNext()) {
			String entry = (String)iter.next();
			retval.put(entry, get(entry));
		}

		return retval;
	}

	/**
	 * Puts a number of settings. Implemented partially to meet the Settings interface requirement.
	 * @param settingsMap Map containing settings to put.
	 * @return boolean indicates if operation was successful.
	 */
	public boolean putSettings(Map settingsMap) {

		return true; // no-op
	}

	/**
	 * Returns the value of a setting.
	 * @param name The name of the setting whose value is to be returned.
	 * @return The value of the requested setting.
	 */
	public synchronized String get(String name) {

		StringBuffer line = null;
		String retval = null;

		if (m_caseSensitive) {
			line = (StringBuffer)m_hashtable.get(name);
		} else {
			line = (StringBuffer)m_hashtable.get(name.toLowerCase());
		}

		if (line != null) {
			retval = getValue(line.toString());
		}

		return retval;
	}

	/**
	 * Sets the value for a setting.
	 * @param name The name of the setting to have its value set.
	 * @param value The new value for the setting.
	 * @return A boolean indicating if the request was successful.
	 */
	public synchronized boolean put(String name, String value) {

		StringBuffer line = null;

		if (m_caseSensitive) {
			line = (StringBuffer)m_hashtable.get(name);
		} else {
			line = (StringBuffer)m_hashtable.get(name.toLowerCase());
		}

		if (line != null) { // replace the value for an existing key
			// Edits the shared buffer in place, which updates the line in both the hashtable and
			// the vector. Everything after the first '=' is replaced.
			line.replace(line.toString().indexOf('=') + 1, line.toString().length(), value);
		} else { // create a new key/value pair
			// A name not yet in the table is stored as a new line at the end of the file, and
			// every put rewrites the whole file.
			line = new StringBuffer(name + "=" + value);

			// add the new key/value pair to the end of the vector
			m_vector.add(line);

			// index the new line in the hashtable
			if (m_caseSensitive) {
				m_hashtable.put(name, line);
			} else {
				m_hashtable.put(name.toLowerCase(), line);
			}
		}

		// now write the vector back to the config
		return writeFile();
	}

	/**
	 * Removes the setting represented by the given name.
	 * @param name The name of the setting to be removed.
	 * @return A boolean indicating if the request was successful.
	 */
	public synchronized boolean remove(String name) {
		boolean retval = true;
		String newname = null;
		StringBuffer line = null;
	
		if (m_caseSensitive) {
			newname = name;
		} else {
			newname = name.toLowerCase();
		}
	
		// The buffer is removed from the vector by equals. StringBuffer does not override equals,
		// so only this exact line object is removed. The result is true when the name is absent,
		// and false when the file could not be written.
		if ((line = (StringBuffer)m_hashtable.get(newname)) != null) {
			m_hashtable.remove(newname);
			m_vector.remove(line);
			retval = writeFile();
		}	
	
	return retval;
	}

	/**
	 * Causes the settings to be reloaded from disk.
	 */
	public synchronized void reload() {

		// Clear the hash table and the list of lines.
		m_hashtable = new Hashtable(1000);
		m_vector = new Vector();

		// Initialize the hash table with the config file data.
		readFile();
	}

	/**
	 * Returns the filename associated with these settings.
	 */
	public String getFilename() {
		return configFile;
	}

	//------------------------
	// Private Methods
	//------------------------

	/**
	 * This method returns the name of the setting present in the
	 * specified line.
	 */
	private String getName(String line) {

		String retval = null;

		int separator = line.indexOf('=');
		if (separator != -1) {
			retval = line.substring(0,separator).trim();
		}
	
		return retval;
	}

	/**
	 * This method returns the value of the setting present in the
	 * specified line.
	 */
	private String getValue(String line) {

		String retval = null;

		int separator = line.indexOf('=');
		if (separator != -1) {
			retval = line.substring(separator+1).trim();
		}

		return retval;
	}

	/**
	 * Does the work of reading in the configuration file
	 * and populating the settings Hashtable.
	 */
	private synchronized Map readFile() {

		try (BufferedReader configReader = new BufferedReader(new FileReader(configFile))) {
			String line;
 
			// Every line, including comments and blank lines, is added to m_vector before
			// filtering, so writeFile reproduces them.
			while ((line = configReader.readLine()) != null) { //read file into hashtable
				StringBuffer sb = new StringBuffer(line);
				m_vector.add(sb);
				String name = getName(line);
				String value = getValue(line);
	
				// A line is indexed only if it has an '=' and a non-empty trimmed name that does
				// not start with '#'.
				if (name == null || name.length() <= 0 || name.charAt(0) == '#' || value == null) {
					continue; // line is a comment, blank line, or null name/value
				}

				if (m_caseSensitive == false) {
					name = name.toLowerCase();
				}
				StringBuffer existingValue;
				// With duplicate names, the later line wins the index, but both lines stay in the
				// vector and are written back.
				if ((existingValue = (StringBuffer)m_hashtable.get(name)) != null) {
                    System.err.println("Duplicate value for "+name+". Replacing " + existingValue + " with " + line);
				}
				m_hashtable.put(name, sb);
			}
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
			System.err.println("Caught IOException in readFile");
			ex.printStackTrace(System.err);
		}
	
		return m_hashtable;
	}

	/**
	 * Does the work of writing out the configuration file.
	 */
	private synchronized boolean writeFile() {
		boolean written = true;
		// Truncates and rewrites the whole file from m_vector, and closes it.
		try (FileWriter configWriter = new FileWriter(configFile)) {
			for (int i = 0; i < m_vector.size(); i++) {
				try {
					StringBuffer sb = (StringBuffer)m_vector.elementAt(i);
					configWriter.write(sb.toString() + System.getProperty("line.separator","\n"));
				} catch (java.lang.ClassCastException cce) {
                    System.err.println("Caught ClassCastException in writeFile");
					cce.printStackTrace(System.err);
                } catch (IOException ex) {
                    System.err.println("Caught IOException in writeFile inner loop");
                    ex.printStackTrace(System.err);
                    written = false;
                }
			}
			configWriter.flush();
		} catch (IOException ex) {
            System.err.println("Caught IOException in writeFile");
			ex.printStackTrace(System.err);
			written = false;
		}
		return written;
	}

}
