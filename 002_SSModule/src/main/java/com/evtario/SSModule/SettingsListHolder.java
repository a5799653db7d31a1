/*
 * Streamable wrapper for a whole Setting array passed as an out or inout value; _read replaces
 * value with a new array sized by the count in the stream.
 */
package com.evtario.SSModule;

final public class SettingsListHolder
	implements org.omg.CORBA.portable.Streamable
{
	public Setting[] value;
	public SettingsListHolder()
	{
	}
	public SettingsListHolder (final Setting[] initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return SettingsListHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = SettingsListHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		SettingsListHelper.write (out,value);
	}
}
