/*
 * CORBA user exception carrying a name and a message. The three-argument form appends the reason
 * to the repository id as the exception message; the two-argument form sets no message.
 */
package com.evtario.SSModule;

import org.omg.CORBA.UserException;

public final class InvalidName extends UserException
{
  public InvalidName()
  {
    super(InvalidNameHelper.id());
  }

  public String name = "";
  public String message  = "";
  public InvalidName(String _reason, String name, String message)
  {
    super(InvalidNameHelper.id() + "" + _reason);
    this.name = name;
    this.message = message;
  }
  public InvalidName(String name, String message)
  {
    this.name = name;
    this.message = message;
  }
} // class InvalidName
