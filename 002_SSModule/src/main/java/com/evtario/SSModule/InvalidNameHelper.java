/*
 * Converts InvalidName to and from CORBA streams and Any values, and supplies its TypeCode. On the
 * wire it is three strings in order: the repository id from id(), then name, then message. read
 * checks the id first and throws MARSHAL when it differs, so read and write must keep this order.
 */
package com.evtario.SSModule;

public final class InvalidNameHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type()
  {
    // Built on the first call and cached; string TypeCodes with bound 0 are unbounded strings.
    if (_type == null)
    {
      _type = org.omg.CORBA.ORB.init().create_exception_tc(InvalidNameHelper.id(),
        "InvalidName",
        new org.omg.CORBA.StructMember[]
        {
          new org.omg.CORBA.StructMember("name",
          org.omg.CORBA.ORB.init().create_string_tc(0),
          null),
          new org.omg.CORBA.StructMember("message",
          org.omg.CORBA.ORB.init().create_string_tc(0),
          null),
      });
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, com.evtario.SSModule.InvalidName s)
  {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static com.evtario.SSModule.InvalidName extract(org.omg.CORBA.Any any)
  {
    return read(any.create_input_stream());
  }

  public static String id()
  {
    return "IDL:n2bb.com/SSModule/InvalidName:1.0";
  }

  public static com.evtario.SSModule.InvalidName read(org.omg.CORBA.portable.InputStream in)
  {
    com.evtario.SSModule.InvalidName result = new com.evtario.SSModule.InvalidName();
    if (!in.read_string().equals(id()))
      throw new org.omg.CORBA.MARSHAL("wrong id");
    result.name = in.read_string();
    result.message = in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.evtario.SSModule.InvalidName s)
  {
    out.write_string(id());
    out.write_string(s.name);
    out.write_string(s.message);
  }

}
