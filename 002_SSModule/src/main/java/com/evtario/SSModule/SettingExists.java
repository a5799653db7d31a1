package com.evtario.SSModule;

// file SettingExists.java
//	IDL : IDL:n2bb.com/SSModule/SettingExists:1.0
//		repositoryID = IDL:n2bb.com/SSModule/SettingExists:1.0
//		name IDL:n2bb.com/SSModule/SettingExists/name:1.0
//			name = name
//		size 0
//		case 0
//		label IDL:n2bb.com/SSModule/SettingExists/name:1.0
//		message IDL:n2bb.com/SSModule/SettingExists/message:1.0
//			message = message
//		size 0
//		case 1
//		label IDL:n2bb.com/SSModule/SettingExists/message:1.0
//		base_name = SettingExists
//		base_name_mangled = SettingExists
public final class SettingExists extends org.omg.CORBA.UserException
{
	// public IDL fields
	public String	name = "";
	public String	message = "";

	// constructors
	public SettingExists()
	{
		// The repository id becomes the exception message.
		super (SettingExistsHelper.id());
	}
	public SettingExists(String __reason, String name, String message)
	{
		// The message is the repository id with the reason appended directly, with no separator.
		super(SettingExistsHelper.id() + "" + __reason);
		this.name = name;
		this.message = message;
	}

	/**
	 * Calls the implicit no-argument super constructor, so the message carries no repository id.
	 */
	public SettingExists(String name, String message)
	{
		this.name = name;
		this.message = message;
	}
}
