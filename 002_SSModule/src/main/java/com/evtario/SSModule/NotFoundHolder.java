/*
 * Streamable wrapper around a single NotFound in value, for passing it as a CORBA out or inout
 * value; its TypeCode and marshalling all come from NotFoundHelper.
 */
package com.evtario.SSModule;

public final class NotFoundHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.evtario.SSModule.NotFound value;
  public NotFoundHolder()
  {
  }
  public NotFoundHolder(com.evtario.SSModule.NotFound initial)
  {
    value = initial;
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return com.evtario.SSModule.NotFoundHelper.type();
  }
  public void _read(org.omg.CORBA.portable.InputStream _in)
  {
    value = com.evtario.SSModule.NotFoundHelper.read(_in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream _out)
  {
    com.evtario.SSModule.NotFoundHelper.write(_out, value);
  }

}
