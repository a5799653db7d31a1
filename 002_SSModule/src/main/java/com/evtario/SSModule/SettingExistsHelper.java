/*
 * Marshals SettingExists exceptions. write puts the repository id followed by name and message,
 * and read expects that same id first and rejects any other with MARSHAL. type builds the
 * exception TypeCode once and caches it, and insert and extract move the same encoding through an
 * Any.
 */
package com.evtario.SSModule;

//	Helpers holder etc for SettingExists (IDL:n2bb.com/SSModule/SettingExists:1.0)

final public class SettingExistsHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type() {
		// Built on the first call and reused afterwards, with both members as unbounded strings
		// (bound 0).
		if (_type == null)
			{
				_type = org.omg.CORBA.ORB.init()
				.create_exception_tc( id()
						,"SettingExists"
						,new org.omg.CORBA.StructMember[]
						{
						new org.omg.CORBA.StructMember(
						/*name*/"name",org.omg.CORBA.ORB.init().create_string_tc(0),null),new org.omg.CORBA.StructMember(
						/*name*/"message",org.omg.CORBA.ORB.init().create_string_tc(0),null)});
			}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any a, SettingExists s) {
		a.type(type());
		write(a.create_output_stream(), s);
	}
	public static SettingExists extract(org.omg.CORBA.Any a) {
		return read(a.create_input_stream());
	}

	private static String _id = "IDL:n2bb.com/SSModule/SettingExists:1.0";

	public static String id() {
		return _id;
	}

	public static SettingExists read(org.omg.CORBA.portable.InputStream _in) {
		SettingExists _s = new SettingExists();
		// The id is checked before any field is read, so a stream carrying another exception stops
		// here instead of having its strings misread.
		if (!_in.read_string().equals(id())) throw new org.omg.CORBA.MARSHAL("wrong id");
		_s.name = _in.read_string();
		_s.message = _in.read_string();
		return _s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, SettingExists _s) {
		// Writing the id first matches what read checks, and it is what SSPOA's exception replies
		// carry.
		_out.write_string(id());
		_out.write_string(_s.name);
		_out.write_string(_s.message);
	}
}
