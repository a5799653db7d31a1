/*
 * Marshals WrongType for CORBA. write sends the repository id, then name, then message, and read
 * expects the same order, raising MARSHAL if the leading id differs. type() builds the exception
 * TypeCode on first use and caches it, and insert and extract move the exception into and out of
 * an Any through the same read and write.
 */
package com.evtario.SSModule;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class WrongTypeHelper
{
	private static TypeCode _type = null;

	public static TypeCode type()
	{
		if ( _type == null )
		{
			// A bound of 0 makes both members unbounded strings.
			_type = ORB.init().create_exception_tc(
				WrongTypeHelper.id(),
				"WrongType",
				new StructMember[]
				{
					new StructMember(
						"name",
						ORB.init().create_string_tc(0),
						null
					),
					new StructMember(
						"message",
						ORB.init().create_string_tc(0),
						null
					)
				}
			);
		}
		return _type;
	}

	public static void insert(Any any, WrongType s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static WrongType extract(Any any)
	{
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:n2bb.com/SSModule/WrongType:1.0";
	}

	public static WrongType read(InputStream in)
	{
		WrongType result = new WrongType();

		// read and discard the repository id
		if ( ! in.read_string().equals(id()) )
			throw new MARSHAL( "wrong id" );

		result.name = in.read_string();
		result.message = in.read_string();

		return result;
	}

	public static void write(OutputStream out, WrongType s)
	{
		out.write_string(id());
		out.write_string(s.name);
		out.write_string(s.message);
	}

} // class WrongTypeHelper
