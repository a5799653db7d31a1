/*
 * Marshals a Setting array as a sequence: a long element count followed by each Setting's name and
 * value. type caches an alias TypeCode named SettingsList over an unbounded sequence of Setting.
 */
package com.evtario.SSModule;

final public class SettingsListHelper
{
	public static void insert(org.omg.CORBA.Any a, Setting[] t)
	{
		a.type(type());
		write(a.create_output_stream(), t);
	}

	public static Setting[] extract(final org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_alias_tc(SettingsListHelper.id(), "SettingsList", org.omg.CORBA.ORB.init().create_sequence_tc(0, SettingHelper.type()));
		return _type;
	}

	public static String id()
	{
		return "IDL:n2bb.com/SSModule/SettingsList:1.0";
	}

	public static Setting[] read(final org.omg.CORBA.portable.InputStream _in)
	{
		Setting _result[];
		// The count comes from the stream. For example, 2 followed by name1, value1, name2, value2
		// yields a two-element array. A negative count makes the allocation throw
		// NegativeArraySizeException.
		int _l_result0 = _in.read_long();
		_result = new Setting[_l_result0];
		for (int i = 0; i < _result.length; i++)
		{
			_result[i] = SettingHelper.read(_in);
		}
		return _result;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _out, final Setting[] _s)
	{
		_out.write_long(_s.length);
		for (int i = 0; i < _s.length; i++)  {
			SettingHelper.write(_out, _s[i]);
		}
	}
}
