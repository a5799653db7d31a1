/*
 * Wraps a SettingExists in a Streamable for out or inout use. _read and _write delegate to
 * SettingExistsHelper, and value stays null until it is set or read.
 */
package com.evtario.SSModule;

final public class SettingExistsHolder
	implements org.omg.CORBA.portable.Streamable
{
	public SettingExists value;
	public SettingExistsHolder()
	{
	}
	public SettingExistsHolder (final SettingExists initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return SettingExistsHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = SettingExistsHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		SettingExistsHelper.write (out,value);
	}
}
