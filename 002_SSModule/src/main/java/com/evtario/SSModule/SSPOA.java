package com.evtario.SSModule;

/**
 * Skeleton servant for the SS interface: the ORB calls _invoke with an operation name, and a
 * subclass or tie supplies the SSOperations methods.
 */
public abstract class SSPOA extends org.omg.PortableServer.Servant
		 implements org.omg.CORBA.portable.InvokeHandler, com.evtario.SSModule.SSOperations {
	// Narrows the activated servant to an SS reference
	public SS _this() {
		return SSHelper.narrow(_this_object());
	}

	// Narrows the servant activated on the given ORB to an SS reference
	public SS _this(org.omg.CORBA.ORB orb) {
		return SSHelper.narrow(_this_object(orb));
	}

	// Static table to hold operation names
	private static final java.util.Hashtable m_opsHash = new java.util.Hashtable();

	static {
		// Each index must match its case label in _invoke; renumbering one side alone sends a call
		// to the wrong operation.
		m_opsHash.put("setString", new java.lang.Integer(0));
		m_opsHash.put("deleteSetting", new java.lang.Integer(1));
		m_opsHash.put("resetLong", new java.lang.Integer(2));
		m_opsHash.put("getBoolean", new java.lang.Integer(3));
		m_opsHash.put("resetBoolean", new java.lang.Integer(4));
		m_opsHash.put("reloadSettings", new java.lang.Integer(5));
		m_opsHash.put("setLong", new java.lang.Integer(6));
		m_opsHash.put("resetString", new java.lang.Integer(7));
		m_opsHash.put("getLong", new java.lang.Integer(8));
		m_opsHash.put("getAllSettings", new java.lang.Integer(9));
		m_opsHash.put("setBoolean", new java.lang.Integer(10));
		m_opsHash.put("getString", new java.lang.Integer(11));
	}

	// Operations dispatch method
	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException {
		// Stays null only when no case runs, which the unknown-name check before the switch rules
		// out.
		org.omg.CORBA.portable.OutputStream _out = null;
		// Check whether the method name is in this interface
		java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get(method);
		// An unknown operation name becomes BAD_OPERATION, which the ORB returns to the caller as
		// a system exception.
		if ( null == opsIndex)
			throw new org.omg.CORBA.BAD_OPERATION(method + " not found");
		switch (opsIndex.intValue()) {
		case 0: // setString
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					// Arguments must be read in the IDL parameter order; swapping two reads gives
					// the implementation the wrong strings without any error.
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					String _arg3 = _input.read_string();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					setString(_arg0, _arg1, _arg2, _arg3);
				}
				catch (com.evtario.SSModule.SettingExists _ex0) {
					// The normal reply was already created before the call, so an exception reply
					// replaces it and the user exception is marshalled in its place.
					_out = handler.createExceptionReply();
					com.evtario.SSModule.SettingExistsHelper.write(_out, _ex0);
					// Ends the switch here so the exception reply is returned, not the normal
					// reply.
					break;
				}
				catch (com.evtario.SSModule.InvalidName _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex1);
					break;
				}
			}
			break;

		case 1: // deleteSetting
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					deleteSetting(_arg0, _arg1, _arg2);
				}
				catch (com.evtario.SSModule.NotFound _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.NotFoundHelper.write(_out, _ex0);
					break;
				}
				catch (com.evtario.SSModule.InvalidName _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex1);
					break;
				}
			}
			break;

		case 2: // resetLong
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					// An IDL long is 32 bits, so it maps to a Java int, not a Java long.
					int _arg3 = _input.read_long();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					resetLong(_arg0, _arg1, _arg2, _arg3);
				}
				catch (com.evtario.SSModule.InvalidName _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex0);
					break;
				}
				catch (com.evtario.SSModule.WrongType _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.WrongTypeHelper.write(_out, _ex1);
					break;
				}
			}
			break;

		case 3: // getBoolean
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					_out.write_boolean(getBoolean(_arg0, _arg1, _arg2));
				}
				catch (com.evtario.SSModule.NotFound _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.NotFoundHelper.write(_out, _ex0);
					break;
				}
				catch (com.evtario.SSModule.InvalidName _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex1);
					break;
				}
			}
			break;

		case 4: // resetBoolean
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					boolean _arg3 = _input.read_boolean();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					resetBoolean(_arg0, _arg1, _arg2, _arg3);
				}
				catch (com.evtario.SSModule.InvalidName _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex0);
					break;
				}
			}
			break;

		// Takes no arguments and declares no user exceptions, so there is no try block; a runtime
		// failure reaches the ORB as a system exception.
		case 5: // reloadSettings
			{
				// Create reply header
				_out = handler.createReply();
				// invoke the real implementation and get reply
				reloadSettings();
			}
			break;

		case 6: // setLong
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					int _arg3 = _input.read_long();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					setLong(_arg0, _arg1, _arg2, _arg3);
				}
				catch (com.evtario.SSModule.SettingExists _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.SettingExistsHelper.write(_out, _ex0);
					break;
				}
				catch (com.evtario.SSModule.InvalidName _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex1);
					break;
				}
				catch (com.evtario.SSModule.WrongType _ex2) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.WrongTypeHelper.write(_out, _ex2);
					break;
				}
			}
			break;

		case 7: // resetString
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					String _arg3 = _input.read_string();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					resetString(_arg0, _arg1, _arg2, _arg3);
				}
				catch (com.evtario.SSModule.InvalidName _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex0);
					break;
				}
			}
			break;

		case 8: // getLong
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					_out.write_long(getLong(_arg0, _arg1, _arg2));
				}
				catch (com.evtario.SSModule.NotFound _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.NotFoundHelper.write(_out, _ex0);
					break;
				}
				catch (com.evtario.SSModule.InvalidName _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex1);
					break;
				}
				catch (com.evtario.SSModule.WrongType _ex2) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.WrongTypeHelper.write(_out, _ex2);
					break;
				}
			}
			break;

		// The list is written with a length prefix and then each Setting in order; see
		// SettingsListHelper.write.
		case 9: // getAllSettings
			{
				// Create reply header
				_out = handler.createReply();
				// invoke the real implementation and get reply
				com.evtario.SSModule.SettingsListHelper.write(_out, getAllSettings());
			}
			break;

		case 10: // setBoolean
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					boolean _arg3 = _input.read_boolean();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					setBoolean(_arg0, _arg1, _arg2, _arg3);
				}
				catch (com.evtario.SSModule.SettingExists _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.SettingExistsHelper.write(_out, _ex0);
					break;
				}
				catch (com.evtario.SSModule.InvalidName _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex1);
					break;
				}
			}
			break;

		case 11: // getString
			{
				try {
					// Read arguments
					String _arg0 = _input.read_string();
					String _arg1 = _input.read_string();
					String _arg2 = _input.read_string();
					// Create reply header
					_out = handler.createReply();
					// invoke the real implementation and get reply
					_out.write_string(getString(_arg0, _arg1, _arg2));
				}
				catch (com.evtario.SSModule.NotFound _ex0) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.NotFoundHelper.write(_out, _ex0);
					break;
				}
				catch (com.evtario.SSModule.InvalidName _ex1) {
					_out = handler.createExceptionReply();
					com.evtario.SSModule.InvalidNameHelper.write(_out, _ex1);
					break;
				}
			}
			break;

		}
		// Either the normal reply holding any return value, or an exception reply holding the
		// marshalled user exception.
		return _out;
	}

	// Type strings for this class and its superclases
	private String _type_ids[] = {
		"IDL:n2bb.com/SSModule/SS:1.0", 
		"IDL:omg.org/CORBA/Object:1.0"
	};

	/**
	 * Same array for any POA or object id: the SS repository id first, then the base CORBA Object
	 * id.
	 */
	@Override
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
		return _type_ids;
	}

}
