package com.evtario.SSModule;

/**
 * Every setting is addressed by instance, application and setting name. The set methods declare
 * SettingExists, while the reset methods do not, so reset is the path for overwriting a value.
 * Both "long" accessors carry int values. getAllSettings spans all instances and applications.
 * reloadSettings makes the service reload its stored settings. deleteSetting reports NotFound for
 * a missing setting.
 */
public interface SSOperations {

	/**
	 * Get a string value from the settings service.
	 * 
	 * @param inst
	 *            the instance name
	 * @param app
	 *            the application name
	 * @param settingName
	 *            the setting name
	 */
	public String getString(String inst, String app, String settingName)
			throws NotFound, InvalidName;

	/**
	 * Set a setting with a string value in the settings service.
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
	public void setString(String inst, String app, String settingName,
			String settingValue) throws SettingExists, InvalidName;

	/**
	 * Reset a setting with a string value in the settings service.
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
	public void resetString(String inst, String app, String settingName,
			String settingValue) throws InvalidName;

	/**
	 * Get a long integer value from the settings service.
	 * 
	 * @param inst
	 *            the instance name
	 * @param app
	 *            the application name
	 * @param settingName
	 *            the setting name
	 */
	public int getLong(String inst, String app, String settingName)
			throws NotFound, InvalidName, WrongType;

	/**
	 * Set a setting in the settings service with a long integer value.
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
	public void setLong(String inst, String app, String settingName,
			int settingValue) throws SettingExists, InvalidName, WrongType;

	/**
	 * Reset a setting in the settings service with a long integer value.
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
	public void resetLong(String inst, String app, String settingName,
			int settingValue) throws InvalidName, WrongType;

	/**
	 * Get a setting with a boolean value from the settings service.
	 * 
	 * @param inst
	 *            the instance name
	 * @param app
	 *            the application name
	 * @param settingName
	 *            the setting name
	 */
	public boolean getBoolean(String inst, String app, String settingName)
			throws NotFound, InvalidName;

	/**
	 * Set a setting in the settings service with a boolean value.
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
			boolean settingValue) throws SettingExists, InvalidName;

	/**
	 * Reset a setting in the settings service with a boolean value.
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
	public void resetBoolean(String inst, String app, String settingName,
			boolean settingValue) throws InvalidName;

	/**
	 * Get all the settings set by all instances and all applications.
	 */
	public Setting[] getAllSettings();

	/**
	 * Force settings service to reload all its settings.
	 */
	public void reloadSettings();

	/**
	 * Remove the specified setting from the settings service.
	 * 
	 * @param inst
	 *            the instance name
	 * @param app
	 *            the application name
	 * @param settingName
	 *            the setting name
	 */
	public void deleteSetting(String inst, String app, String settingName)
			throws NotFound, InvalidName;
}
