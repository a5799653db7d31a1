/*
 * CORBA user exception holding a setting name and a message; only the three-argument constructor
 * puts a reason, after the repository id, into the exception message.
 */
package com.evtario.SSModule;

import org.omg.CORBA.UserException;

public final class NotFound extends UserException
{
  public NotFound()
  {
    super(NotFoundHelper.id());
  }

  public String name = "";
  public String message  = "";
  public NotFound(String _reason, String name, String message)
  {
    super(NotFoundHelper.id() + "" + _reason);
    this.name = name;
    this.message = message;
  }
  public NotFound(String name, String message)
  {
    this.name = name;
    this.message = message;
  }
} // class NotFound
