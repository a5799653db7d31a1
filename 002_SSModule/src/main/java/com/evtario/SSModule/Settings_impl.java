/*
 * Serves get, set, reset and delete requests over an ordered list of settings maps. Keys take the
 * form "instance/application/name", "application/name" or a bare "name". Lookups walk the list
 * from last to first and stop at the first hit, so later maps override earlier ones, and new
 * values are written into the last map. getString and getAllSettings expand $(...) references
 * through findValue and expandSetting, carrying a set of in-progress keys that breaks cycles. The
 * typed accessors convert to and from the string methods, and the methods that change maps are
 * synchronized on the servant.
 */
package com.evtario.SSModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.omg.PortableServer.POA;

public class Settings_impl extends SSPOA {

    private POA poa_;
    private ArrayList m_settings = null;
    /**
     * Static, so every instance shares it. The list constructor overwrites it, and the POA
     * constructor passes its current value to the local file map.
     */
    private static boolean caseSensitive_ = false;

    public Settings_impl(POA poa) {
        poa_ = poa;
        // With no list handed in, the local file is the only map and takes the writes.
        m_settings = new ArrayList();
        m_settings.add(new FileSettings(SettingsServer.LOCALFILE, caseSensitive_));
    }

    /**
     * The list is kept as passed, not copied, and its order is the lookup precedence.
     */
    public Settings_impl(ArrayList settings, boolean caseSensitive) {
        m_settings = settings;
        caseSensitive_ = caseSensitive;
    }

    public void setPOA(POA poa) {
        poa_ = poa;
    }

    /**
     * Returns the POA set by the constructor or setPOA, falling back to the inherited default
     * while none has been set.
     */
    public POA _default_POA() {
        if (poa_ != null) {
            return poa_;
        } else {
            return super._default_POA();
        }
    }

/**
 * This method retrieves a single setting.
*/
    public String getString(String instance, String application, String settingName) throws NotFound, InvalidName {
        String anyValue = findValue(instance, application, settingName);
/**
 * If no value has been found throw an exception else expand the settings value in case
 * it references other settings.
*/
        String settingValue = null;
        if (anyValue == null) {
            throw new NotFound(settingName, "Setting not found");
        } else {
            // Seeds the cycle guard with this setting's own key, so a value that refers to itself
            // expands to empty. For application "app" and setting "a" with value "$(a)", the guard
            // holds "/app/a", the reference builds the same key, and the result is "".
            Set expanding = new HashSet();
            expanding.add(instance + "/" + application + "/" + settingName);
            settingValue = expandSetting(instance, application, anyValue, expanding);
        }

        return settingValue;
    }

/**
 * This method looks up the unexpanded value of a single setting.
*/
    private String findValue(String instance, String application, String settingName) {
        String anyValue = null;
/**
 * First look for instance/application/setting
*/
        if (!instance.equals("")) {
            // For instance "i1", application "app" and setting "port", the keys tried are
            // "i1/app/port", then "app/port", then "port", each across all maps from last to
            // first. An empty instance skips the first key and an empty application skips the
            // second.
            String propertyName = instance + "/" + application + "/" + settingName;
            // Walking from the end makes later maps win. After the break, anyValue is non-null, so
            // the less specific tiers below are skipped.
            for (int i = m_settings.size()-1; i >= 0; i--) {
                Settings settings = (Settings)m_settings.get(i);
                anyValue = settings.get(propertyName);
                if (anyValue != null) {
                    break;
                }
            }
        }
/**
 * If the application and setting are specified look for application/setting
*/
        if ((anyValue == null) && (!application.equals(""))) {
            String propertyName;
            propertyName = application + "/" + settingName;
            for (int i = m_settings.size()-1; i >= 0; i--) {
                Settings settings = (Settings)m_settings.get(i);
                anyValue = settings.get(propertyName);
                if (anyValue != null) {
                    break;
                }
            }
        }
/**
 * If we have not yet found a value look for just the specified setting name.
*/
        if (anyValue == null) {
            String propertyName;
            propertyName = settingName;
            for (int i = m_settings.size()-1; i >= 0; i--) {
                Settings settings = (Settings)m_settings.get(i);
                anyValue = settings.get(propertyName);
                if (anyValue != null) {
                    break;
                }
            }
        }
        return anyValue;
    }

/**
 * This method creates a new setting, throwing an exception if the setting
 * already exists in any Settings Map.
*/
    public synchronized void setString(String instance, String application, String settingName, String settingValue) throws InvalidName, SettingExists {
        String result = null;
        // Builds the key. Instance "i1" with application "app" gives "i1/app/name", an empty
        // instance gives "app/name", and an empty application gives "name" with the instance
        // dropped.
        StringBuffer context = new StringBuffer (application);
        if (application.compareTo("") != 0) {
            context.append("/");
            if (instance.compareTo("") != 0) {
                context.insert(0, instance + "/");
            }
        }
        String propertyName = context.toString() + settingName;
        // Only the exact key is checked, not the fallback keys getString would use, so "i1/app/x"
        // can be created while "app/x" exists. When no map holds the key, the value goes into the
        // last map.
        for (int i = m_settings.size()-1; i >= 0; i--) {
            Settings settings = (Settings)m_settings.get(i);
            result = settings.get(propertyName);
            if (result != null) {
                throw new SettingExists(propertyName, result);
            }
        }
        ((Settings)m_settings.get(m_settings.size()-1)).put(propertyName, settingValue);
    }

/**
 * This method resets an existing value, or creates the setting if it doesn't yet exist.
*/
    public synchronized void resetString(String instance, String application, String settingName, String settingValue) throws InvalidName {
        StringBuffer context = new StringBuffer (application);
        if (application.compareTo("") !=0 ) {
            context.append("/");
            if (instance.compareTo("") != 0) {
                context.insert(0, instance + "/");
            }
        }
        // The value goes into the last map without checking the others. A copy of the key in an
        // earlier map stays there but is shadowed, because lookups start from the last map.
        String propertyName = context.toString() + settingName;
        ((Settings)m_settings.get(m_settings.size()-1)).put(propertyName, settingValue);
    }

/**
 * These methods retrieve settings by type.
*/
    public int getLong(String instance, String application, String settingName) throws NotFound,InvalidName, WrongType {
        try {
            // Parses into a Java int, so an out-of-range value such as "3000000000" fails just
            // like "80x". Both raise WrongType with an empty name and message.
            return Integer.parseInt (getString(instance, application, settingName));
        } catch (java.lang.NumberFormatException ex) {
            throw new WrongType ();
        }
    }

    public synchronized void setLong(String instance, String application, String settingName, int settingValue) throws InvalidName, SettingExists, WrongType {
        setString(instance, application, settingName, Integer.toString(settingValue));
    }

    public synchronized void resetLong(String instance, String application, String settingName, int settingValue) throws InvalidName, WrongType {
        resetString(instance, application, settingName, Integer.toString(settingValue));
    }

    public boolean getBoolean(String instance, String application, String settingName) throws NotFound,InvalidName {
        // Boolean.valueOf returns true only for "true" in any letter case. Every other value,
        // including "yes" or "1", reads as false rather than raising WrongType.
        return Boolean.valueOf(getString(instance, application, settingName)).booleanValue();
    }

    public synchronized void setBoolean(String instance, String application, String settingName, boolean settingValue) throws InvalidName, SettingExists {
        setString(instance, application, settingName, Boolean.toString(settingValue));
    }

    public synchronized void resetBoolean(String instance, String application, String settingName, boolean settingValue) throws InvalidName {
        resetString(instance, application, settingName, Boolean.toString(settingValue));
    }


/**
 * This method returns a list of all settings
*/
    public Setting[] getAllSettings() {
        Setting[] retval = new Setting[0];
        if (m_settings.size() > 0) {
            Settings settings = (Settings)m_settings.get(0);
            Map settingsMap = settings.getSettings();
            // Each later map's entries are put over those gathered so far, so a key held in
            // several maps keeps the last map's value, matching findValue's precedence.
            for (int i = 1; i < m_settings.size(); i++) {
                Settings nextSettings = (Settings)m_settings.get(i);
                Map nextSettingsMap = nextSettings.getSettings();
                Set nextEntries = nextSettingsMap.keySet();
                String nextEntry = null;
                for (Iterator iter = nextEntries.iterator(); iter.hasNext();) {
                    nextEntry = (String)iter.next();
                    settingsMap.put(nextEntry, nextSettings.get(nextEntry));
                }
            }
            Set entries = settingsMap.keySet();
            retval = new Setting[settingsMap.size()];
            int i = 0;
            for (Iterator iter = entries.iterator(); iter.hasNext();) {
                String entry = (String)iter.next();
                Setting s = new Setting();
                s.name = entry;
                String[] context = new String[3];
                // Splits the stored key back into its parts so each value is expanded in its own
                // context. For example, "app/x" gives "", "app", "x" and the guard key "/app/x".
                parseContext(entry, context);
                Set expanding = new HashSet();
                expanding.add(context[0] + "/" + context[1] + "/" + context[2]);
                s.value = expandSetting(context[0], context[1], (String)settingsMap.get(entry), expanding);
                retval[i++] = s;
            }
        }
        return retval;
    }

/**
 * This method reloads the settings from the persistent store.
*/
    public synchronized void reloadSettings() {
        for (int i = 0; i < m_settings.size(); i++) {
            Settings settings = (Settings)m_settings.get(i);
            settings.reload();
        }
    }

/**
 * This method deletes the specific application setting
*/
    public synchronized void deleteSetting(String instance, String application, String settingName) throws NotFound, InvalidName {
        StringBuffer context = new StringBuffer (application);
        if (application.compareTo("") != 0) {
            context.append("/");
            if (instance.compareTo("") != 0) {
                context.insert(0, instance + "/");
            }
        }
        String propertyName = context.toString() + settingName;
        boolean found = false;
        // Removes the exact key from every map that holds it, not only the last, so no copy in an
        // earlier map resurfaces. NotFound is raised only when no map held it.
        for (int i = 0; i < m_settings.size(); i++) {
            Settings settings = (Settings)m_settings.get(i);
            if (settings.get(propertyName) != null) {
                settings.remove(propertyName);
                found = true;
            }
        }
        if (!found) {
            throw new NotFound(propertyName, "Setting not found");
        }
    }

/**
 * This method is used to parse a raw setting. That is, retrieve
 * the instance, application and setting name from the raw String.
*/
    private void parseContext(String origSetting, String[] context) {
        String instance = null;
        String application = null;
        String setting = null;
/**
 * First separate the trailing setting name.
*/
        int sep = origSetting.lastIndexOf('/');
        if (sep == -1) {
            setting = origSetting;
            application = "";
            instance = "";
        } else {
            String embContext = origSetting.substring(0, sep);
            setting = origSetting.substring(sep + 1);
/**
 * Now parse out the instance name and application name.
*/
            int contextsep = embContext.indexOf('/');
            if (contextsep == -1) {
                instance = "";
                application = embContext;
            } else {
                instance = embContext.substring(0, contextsep);
                application = embContext.substring(contextsep + 1);
            }
        }
        context[0] = instance;
        context[1] = application;
        context[2] = setting;
    }

/**
 * This method recursively expands the description of a setting
 * containing references to other settings. The reference format is:
* $(<instance>/<application>/<setting>)
*/
    private String expandSetting(String instance, String application, String settingValue) {
        return expandSetting(instance, application, settingValue, new HashSet());
    }

    private String expandSetting(String instance, String application, String settingValue, Set expanding) {
        int index = 0;
        StringBuffer settingValueBuf = new StringBuffer(settingValue);
        // The search resumes at index, which after a substitution points just past the inserted
        // text, so already expanded text is not scanned again.
        while ((index = settingValueBuf.toString().indexOf("$(", index)) != -1) {
            int endex = settingValueBuf.toString().indexOf(")", index);
            // A "$(" with no later ")" ends expansion, and the rest of the value stays as written.
            if (endex == -1) {
                break;
            }
            String in = settingValueBuf.substring(index + 2, endex);
/**
 * Parse the instance, application and setting name out of the reference.
*/
            String[] context = new String[3];
            parseContext(in, context);
/**
 * If the reference didn't specify an application, assume that the parent
 * setting's application is being referenced.
*/
            String refInstance = context[0];
            String refApplication = context[1];
            // A reference with no application also has no instance after parseContext, so both are
            // taken from the setting being expanded. For example, "$(port)" inside "i1/app/host"
            // looks up "i1/app/port" with findValue's usual fallback.
            if (context[1].compareTo("") == 0) {
                refInstance = instance;
                refApplication = application;
            }
            String reference = refInstance + "/" + refApplication + "/" + context[2];
            String insertee = "";
            // A key already in the guard set, or one with no value, is replaced by an empty
            // string. For a = "$(b)" and b = "$(a)" under application "app", reading a expands b,
            // meets "/app/a" in the guard, and yields "".
            if (!expanding.contains(reference)) {
                String anyValue = findValue(refInstance, refApplication, context[2]);
                if (anyValue != null) {
                    expanding.add(reference);
                    try {
                        insertee = expandSetting(refInstance, refApplication, anyValue, expanding);
                    } finally {
                        // Removing the key after its own expansion limits the guard to the current
                        // chain, so "$(p):$(p)" expands both references.
                        expanding.remove(reference);
                    }
                }
            }
            settingValueBuf.delete(index, endex+1);
            settingValueBuf.insert(index,insertee);
            index += insertee.length();
        }
        return settingValueBuf.toString();
    }
}
