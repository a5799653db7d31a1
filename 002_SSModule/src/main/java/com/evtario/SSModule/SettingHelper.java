/*
 * Marshals the Setting struct as its name string followed by its value string, with no repository
 * id. type caches a struct TypeCode with two unbounded string members. insert and extract carry
 * the same encoding in an Any, and SettingsListHelper reuses read and write for each element.
 */
package com.evtario.SSModule;

//	Helpers holder etc for Setting (IDL:n2bb.com/SSModule/Setting:1.0)

final public class SettingHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type() {
		if (_type == null)
			{
				_type = org.omg.CORBA.ORB.init()
				.create_struct_tc( id()
						,"Setting"
						,new org.omg.CORBA.StructMember[]
						{
						new org.omg.CORBA.StructMember(
						/*name*/"name",org.omg.CORBA.ORB.init().create_string_tc(0),null),new org.omg.CORBA.StructMember(
						/*name*/"value",org.omg.CORBA.ORB.init().create_string_tc(0),null)});
			}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any a, Setting s) {
		a.type(type());
		write(a.create_output_stream(), s);
	}
	public static Setting extract(org.omg.CORBA.Any a) {
		return read(a.create_input_stream());
	}

	private static String _id = "IDL:n2bb.com/SSModule/Setting:1.0";

	public static String id() {
		return _id;
	}

	public static Setting read(org.omg.CORBA.portable.InputStream _in) {
		Setting _s = new Setting();
		// The order must mirror write, name then value; swapping either side would exchange the
		// two fields.
		_s.name = _in.read_string();
		_s.value = _in.read_string();
		return _s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, Setting _s) {
		_out.write_string(_s.name);
		_out.write_string(_s.value);
	}
}
