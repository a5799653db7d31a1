/*
 * Adapts any SSOperations object to the POA servant. SSPOA._invoke unmarshals each request and
 * calls the operation methods here, and each one forwards unchanged to the held delegate. The
 * delegate's result is returned, and any SettingExists, NotFound, InvalidName or WrongType it
 * throws propagates back to _invoke, which writes the exception reply. The delegate can be
 * replaced at runtime, and an optional POA chosen at construction overrides the inherited default.
 */
package com.evtario.SSModule;

// Tie servant that forwards every operation to an SSOperations delegate
public class SSPOATie extends SSPOA {
	// Constructors accepting delegate objects
	public SSPOATie(com.evtario.SSModule.SSOperations delegate) {
		// The POA stays null here, so _default_POA falls back to the superclass choice.
		this._delegate = delegate;
	}
	/**
	 * Keeps the POA as well, which _default_POA returns; the one-argument constructor leaves it null.
	 */
	public SSPOATie(com.evtario.SSModule.SSOperations delegate, org.omg.PortableServer.POA poa) {
		this._delegate = delegate;
		this._poa = poa;
	}

	@Override
	public org.omg.PortableServer.POA _default_POA() {
		// Returns the POA given to the two-argument constructor when there is one, otherwise the
		// inherited default.
		if (_poa != null) {
			return _poa;
		}
		return super._default_POA();
	}

	// Stub retrieval method and setup
	@Override
	public SS _this() {
		// Same body as SSPOA's _this: it narrows the object reference of this tie, not of the
		// delegate, to SS.
		return SSHelper.narrow(_this_object());
	}

	@Override
	public SS _this(org.omg.CORBA.ORB orb) {
		return SSHelper.narrow(_this_object(orb));
	}

	// Delegate accessors
	public SSOperations _delegate() {
		// Returns the current delegate, which differs from the constructor's argument after a call
		// to the setter below.
		return _delegate;
	}

	public void _delegate(com.evtario.SSModule.SSOperations delegate) {
		// Every later forwarded call on this servant goes to the new delegate, while the tie
		// itself, and so its activation, stays the same.
		this._delegate = delegate;
	}
	// Delegate to a com.evtario.SSModule.SSOperations object
	public void setString(String instance, String application, String settingName, String settingValue) throws com.evtario.SSModule.SettingExists, com.evtario.SSModule.InvalidName {
		// Each method below passes its arguments in the same order and adds no checks or
		// translation, so validation and the choice of exception are left to the delegate.
		_delegate.setString(instance, application, settingName, settingValue);
	}

	public void deleteSetting(String instance, String application, String settingName) throws com.evtario.SSModule.NotFound, com.evtario.SSModule.InvalidName {
		_delegate.deleteSetting(instance, application, settingName);
	}

	public void resetLong(String instance, String application, String settingName, int settingValue) throws com.evtario.SSModule.InvalidName, com.evtario.SSModule.WrongType {
		_delegate.resetLong(instance, application, settingName, settingValue);
	}

	public boolean getBoolean(String instance, String application, String settingName) throws com.evtario.SSModule.NotFound, com.evtario.SSModule.InvalidName {
		// Results are returned as they are, and SSPOA._invoke writes them into the reply.
		return _delegate.getBoolean(instance, application, settingName);
	}

	public void resetBoolean(String instance, String application, String settingName, boolean settingValue) throws com.evtario.SSModule.InvalidName {
		_delegate.resetBoolean(instance, application, settingName, settingValue);
	}

	public void reloadSettings() {
		// reloadSettings and getAllSettings declare no user exceptions, so SSPOA dispatches them
		// without exception handlers.
		_delegate.reloadSettings();
	}

	public void setLong(String instance, String application, String settingName, int settingValue) throws com.evtario.SSModule.SettingExists, com.evtario.SSModule.InvalidName, com.evtario.SSModule.WrongType {
		_delegate.setLong(instance, application, settingName, settingValue);
	}

	public void resetString(String instance, String application, String settingName, String settingValue) throws com.evtario.SSModule.InvalidName {
		_delegate.resetString(instance, application, settingName, settingValue);
	}

	public int getLong(String instance, String application, String settingName) throws com.evtario.SSModule.NotFound, com.evtario.SSModule.InvalidName, com.evtario.SSModule.WrongType {
		return _delegate.getLong(instance, application, settingName);
	}

	public com.evtario.SSModule.Setting[] getAllSettings() {
		// The array is returned as it is and written element by element by SettingsListHelper.
		return _delegate.getAllSettings();
	}

	public void setBoolean(String instance, String application, String settingName, boolean settingValue) throws com.evtario.SSModule.SettingExists, com.evtario.SSModule.InvalidName {
		_delegate.setBoolean(instance, application, settingName, settingValue);
	}

	public String getString(String instance, String application, String settingName) throws com.evtario.SSModule.NotFound, com.evtario.SSModule.InvalidName {
		return _delegate.getString(instance, application, settingName);
	}

	// Data members
	private com.evtario.SSModule.SSOperations _delegate;
	/**
	 * Null unless the two-argument constructor was used.
	 */
	private org.omg.PortableServer.POA _poa;
}
