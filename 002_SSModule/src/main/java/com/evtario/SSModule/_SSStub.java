/*
 * Marshals each SS operation over a CORBA request. The private _request writes the instance,
 * application and setting name, the operation adds its value, _invoke sends it, and the result is
 * read from the reply. Every operation runs in a loop that starts over on RemarshalException. It
 * maps declared user-exception ids to their Helper's read, turns any other id into UNKNOWN, and
 * releases the reply in finally. getAllSettings and reloadSettings take no arguments and call
 * ObjectImpl's own _request.
 */
package com.evtario.SSModule;

/**
 * Client stub for the SS interface: each operation writes its arguments in the order SSPOA._invoke
 * reads them, reads the reply as _invoke writes it, and turns a user exception in the reply back
 * into the exception its Helper reads.
 */
public class _SSStub extends org.omg.CORBA.portable.ObjectImpl implements SS {
	// Type strings for this class and its superclasses
	private static final String _type_ids[] = {
		"IDL:n2bb.com/SSModule/SS:1.0",
		"IDL:omg.org/CORBA/Object:1.0"
	};

	/**
	 * Returns the static array itself, so a caller that changes it changes the ids reported by
	 * every stub.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	// Starts a request that expects a reply and writes the three context strings
	private org.omg.CORBA.portable.OutputStream _request(String operation, String inst, String app, String settingName) {
		// Calls ObjectImpl's two-argument _request, where true asks for a reply, so _invoke waits
		// for one.
		org.omg.CORBA.portable.OutputStream _out = _request(operation, true);
		_out.write_string(inst);
		_out.write_string(app);
		_out.write_string(settingName);
		// Callers append their value after these three strings, so the receiver must read them in
		// the same order.
		return _out;
	}


	public void setString(String inst, String app, String settingName, String settingValue) throws SettingExists, InvalidName {
		// RemarshalException is caught and ignored, so the loop builds and sends the whole request
		// again; every other path out of the body returns or throws.
		while (true) {
			// Stays null until _invoke returns a reply, so finally passes null to _releaseReply
			// when the send fails or is retried.
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("setString", inst, app, settingName);
				// The value follows the three context strings, and writing it before them would
				// shift every field the receiver reads.
				_out.write_string(settingValue);
				_in = _invoke(_out);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				// The repository id chooses which Helper reads the exception body from its stream;
				// an id this operation does not declare becomes CORBA UNKNOWN carrying that id.
				String _id = _ax.getId();
				if (_id.equals(SettingExistsHelper.id())) throw SettingExistsHelper.read(_ax.getInputStream());
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				// Runs on return, throw and retry alike, handing the reply stream back to the ORB
				// before the next attempt or the exit.
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Sends only the three context strings, built inline, and rethrows a NotFound or InvalidName
	 * reply as that exception.
	 */
	public void deleteSetting(String inst, String app, String settingName) throws NotFound, InvalidName {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_in = _invoke(_request("deleteSetting", inst, app, settingName));
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(NotFoundHelper.id())) throw NotFoundHelper.read(_ax.getInputStream());
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Writes the int as a CORBA long after the three strings; unlike setLong, it does not map
	 * SettingExists.
	 */
	public void resetLong(String inst, String app, String settingName, int settingValue) throws InvalidName, WrongType {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("resetLong", inst, app, settingName);
				_out.write_long(settingValue);
				_in = _invoke(_out);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				if (_id.equals(WrongTypeHelper.id())) throw WrongTypeHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Reads the boolean inside try, so the value is taken before finally releases the reply
	 * stream.
	 */
	public boolean getBoolean(String inst, String app, String settingName) throws NotFound, InvalidName {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_in = _invoke(_request("getBoolean", inst, app, settingName));
				return _in.read_boolean();
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(NotFoundHelper.id())) throw NotFoundHelper.read(_ax.getInputStream());
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Only InvalidName is mapped, and the boolean follows the three strings.
	 */
	public void resetBoolean(String inst, String app, String settingName, boolean settingValue) throws InvalidName {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("resetBoolean", inst, app, settingName);
				_out.write_boolean(settingValue);
				_in = _invoke(_out);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Takes no arguments and declares no user exceptions, so any ApplicationException it receives
	 * becomes UNKNOWN.
	 */
	public void reloadSettings() {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_in = _invoke(_request("reloadSettings", true));
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _ax.getId());
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Maps three user exceptions, checked in the order SettingExists, InvalidName, WrongType; the
	 * int goes out as a CORBA long.
	 */
	public void setLong(String inst, String app, String settingName, int settingValue) throws SettingExists, InvalidName, WrongType {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("setLong", inst, app, settingName);
				_out.write_long(settingValue);
				_in = _invoke(_out);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(SettingExistsHelper.id())) throw SettingExistsHelper.read(_ax.getInputStream());
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				if (_id.equals(WrongTypeHelper.id())) throw WrongTypeHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Has the same shape as setString, but maps only InvalidName, so a SettingExists reply would
	 * surface as UNKNOWN.
	 */
	public void resetString(String inst, String app, String settingName, String settingValue) throws InvalidName {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("resetString", inst, app, settingName);
				_out.write_string(settingValue);
				_in = _invoke(_out);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * The reply carries a CORBA long that is read back into a Java int; NotFound, InvalidName and
	 * WrongType are mapped.
	 */
	public int getLong(String inst, String app, String settingName) throws NotFound, InvalidName, WrongType {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_in = _invoke(_request("getLong", inst, app, settingName));
				return _in.read_long();
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(NotFoundHelper.id())) throw NotFoundHelper.read(_ax.getInputStream());
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				if (_id.equals(WrongTypeHelper.id())) throw WrongTypeHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * SettingsListHelper reads the sequence of Setting structs straight from the reply before it
	 * is released.
	 */
	public Setting[] getAllSettings() {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_in = _invoke(_request("getAllSettings", true));
				return SettingsListHelper.read(_in);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _ax.getId());
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * Writes the boolean after the three strings, and maps SettingExists and InvalidName.
	 */
	public void setBoolean(String inst, String app, String settingName, boolean settingValue) throws SettingExists, InvalidName {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("setBoolean", inst, app, settingName);
				_out.write_boolean(settingValue);
				_in = _invoke(_out);
				return;
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(SettingExistsHelper.id())) throw SettingExistsHelper.read(_ax.getInputStream());
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}

	/**
	 * The string result is read before finally releases the reply; NotFound and InvalidName are
	 * rethrown as such.
	 */
	public String getString(String inst, String app, String settingName) throws NotFound, InvalidName {
		while (true) {
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_in = _invoke(_request("getString", inst, app, settingName));
				return _in.read_string();
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {
				String _id = _ax.getId();
				if (_id.equals(NotFoundHelper.id())) throw NotFoundHelper.read(_ax.getInputStream());
				if (_id.equals(InvalidNameHelper.id())) throw InvalidNameHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			} finally {
				_releaseReply(_in);
			}
		}
	}
}
