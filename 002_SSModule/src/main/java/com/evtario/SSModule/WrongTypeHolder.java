/*
 * Holds a WrongType for CORBA streaming. It delegates its TypeCode, reading and writing to
 * WrongTypeHelper, so it marshals exactly as the helper does.
 */
package com.evtario.SSModule;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class WrongTypeHolder
	implements Streamable
{
	public	WrongType	value;

	public WrongTypeHolder()
	{
	}

	public WrongTypeHolder(WrongType initial)
	{
		value = initial;
	}

	public TypeCode _type()
	{
		return WrongTypeHelper.type();
	}

	public void _read(InputStream _in)
	{
		value = WrongTypeHelper.read(_in);
	}

	public void _write(OutputStream _out)
	{
		WrongTypeHelper.write(_out, value);
	}

} // class WrongTypeHolder
