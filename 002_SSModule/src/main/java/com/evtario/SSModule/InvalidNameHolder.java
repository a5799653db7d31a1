/*
 * Wraps one InvalidName in value so it can travel as a CORBA Streamable. It hands the TypeCode and
 * stream reading and writing to InvalidNameHelper, and _read replaces value with a freshly read
 * exception.
 */
package com.evtario.SSModule;

public final class InvalidNameHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.evtario.SSModule.InvalidName value;
  public InvalidNameHolder()
  {
  }
  public InvalidNameHolder(com.evtario.SSModule.InvalidName initial)
  {
    value = initial;
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return com.evtario.SSModule.InvalidNameHelper.type();
  }
  public void _read(org.omg.CORBA.portable.InputStream _in)
  {
    value = com.evtario.SSModule.InvalidNameHelper.read(_in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream _out)
  {
    com.evtario.SSModule.InvalidNameHelper.write(_out, value);
  }

}
