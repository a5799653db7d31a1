/*
 * Streamable wrapper for a single Setting passed as an out or inout value; _read replaces value
 * with a new Setting from SettingHelper.
 */
package com.evtario.SSModule;

final public class SettingHolder
	implements org.omg.CORBA.portable.Streamable
{
	public Setting value;
	public SettingHolder()
	{
	}
	public SettingHolder (final Setting initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return SettingHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = SettingHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		SettingHelper.write (out,value);
	}
}
