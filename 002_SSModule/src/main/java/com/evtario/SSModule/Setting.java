package com.evtario.SSModule;

//	file Setting.java
//	IDL : IDL:n2bb.com/SSModule/Setting:1.0
//		name IDL:n2bb.com/SSModule/Setting/name:1.0
//			name = name
//		size 0
//		case 
//		label IDL:n2bb.com/SSModule/Setting/name:1.0
//		value IDL:n2bb.com/SSModule/Setting/value:1.0
//			value = value
//		size 0
//		case 
//		label IDL:n2bb.com/SSModule/Setting/value:1.0
//		base_name = Setting
//		base_name_mangled = Setting
public final class Setting 	implements org.omg.CORBA.portable.IDLEntity
{
	// public IDL fields
	public String	name = "";
	/**
	 * Both fields start as empty strings, not null, because the string writes in SettingHelper
	 * cannot marshal a null.
	 */
	public String	value = "";

	// constructors
	public Setting ()
	{
	}
	public Setting ( String name, String value )
	{
		// The values are stored as given; passing null brings back the null that the defaults
		// avoid.
		this.name = name;
		this.value = value;
	}
}
