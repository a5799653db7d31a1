/*
 * CORBA user exception raised by getLong when a stored value cannot be parsed as an int; it
 * carries name and message fields that WrongTypeHelper marshals.
 */
package com.evtario.SSModule;

import org.omg.CORBA.UserException;

public final class WrongType
	extends UserException
{
	public WrongType()
	{
		super(WrongTypeHelper.id());
	}

	// instance variables
	public String name = "";
	public String message = "";

	public WrongType(String _reason, String name, String message)
	{
		super(WrongTypeHelper.id() + "" + _reason);
		this.name = name;
		this.message = message;
	}

public WrongType(String name, String message)
	{
		this.name = name;
		this.message = message;
	}

} // class WrongType
