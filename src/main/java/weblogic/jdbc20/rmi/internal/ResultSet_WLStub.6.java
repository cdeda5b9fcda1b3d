package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.lang.reflect.Method;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

// Client stub for a remote JDBC result set: each call marshals its arguments,
// sends the request and unmarshals the reply.
public class ResultSet_WLStub extends Stub implements ResultSet,Remote,Externalizable 
{
  /**
   * Each Method field pairs with the request number given by its suffix. These fields are static,
   * so one value is shared by every instance of this stub.
   */
  private static Method $method_24;
  private static Method $method_25;
  private static Method $method_33;
  private static Method $method_34;
  private static Method $method_44;
  private static Method $method_45;
  private static Method $method_46;
  private static Method $method_47;
  private static Method $method_48;
  private static Method $method_49;
  private static Method $method_50;
  private static Method $method_51;
  private static Method $method_63;
  private static Method $method_75;
  private static Method $method_79;
  private static Method $method_80;
  /**
   * These fields cache Class objects used as declared types for writeObject and readObject. Each
   * is filled the first time it is needed and then reused.
   */
  static Class class$java$util$Calendar;
  static Class class$java$io$InputStream;
  static Class class$java$sql$Time;
  static Class class$java$sql$Timestamp;
  static Class class$java$sql$Statement;

  public short getShort(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        // The number passed to getRequest always equals the suffix of the Method field handed in
        // with it ($method_79 with 79). Every method in this stub keeps that pairing, so a changed
        // number must also change the field, or the call is sent as a different operation.
        request=super.ror.getRequest($method_79,79);
        try {
          // The request itself serves as the argument stream, so writes go directly into the call
          // being built.
          WRMIOutputStream out=(WRMIOutputStream)request;
          // Arguments are written in declaration order, and the receiving side has to read them in
          // the same order and with the same types. Here the column index goes out as a plain int.
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          // RemoteException is caught before the broader IOException handler. That way it passes
          // through as is instead of being rewrapped as a marshalling error.
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        // The outer pair repeats the inner handlers so that failures from getRequest itself are
        // sorted the same way as failures from writing the arguments.
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      // The send happens outside the marshalling handlers. A failure here skips the "error
      // marshalling arguments" wrapping and goes straight to the outer Throwable handler.
      in=request.sendReceive();
      try {
        // The reply must hold exactly one short. A reply written with another width would be
        // misread, because no type tag is checked here.
        return (short)in.readShort();
      }
       catch (java.io.IOException ex) 
      {
        // A failure while reading the reply is reported as an unmarshalling error, which keeps it
        // separate from errors raised while sending the arguments.
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      // Only Error, RuntimeException and SQLException leave this method unchanged. Any other
      // checked Throwable is wrapped in RemoteRuntimeException, because the signature declares
      // only SQLException. That includes a MarshalException or UnmarshalException raised above,
      // unless those are unchecked, and any checked failure from sendReceive. Callers therefore
      // see transport failures as an unchecked exception, not as SQLException. Changing the order
      // of these tests changes what callers receive, since the first matching branch wins. The
      // same rule appears in every method of this stub.
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  public short getShort(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_80,80);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          // The column name goes out through writeString rather than writeObject, so the receiver
          // must read it with the matching string read.
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (short)in.readShort();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * This method takes no arguments, so nothing is written after the request is obtained. The reply
   * is read as an object of the Statement class.
   */
  public java.sql.Statement getStatement() throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_75,75);
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        // The Class for Statement is resolved by name on first use and then cached in the static
        // field. Later calls reuse it. Two threads racing here may both resolve it, which only
        // repeats the same lookup.
        return (java.sql.Statement)in.readObject((class$java$sql$Statement!=null)?class$java$sql$Statement:(class$java$sql$Statement=class$("java.sql.Statement")));
      }
       catch (java.io.IOException ex) 
      {
        // Both a stream failure and an unknown class in the reply end up as UnmarshalException, so
        // callers cannot tell those two causes apart by exception type.
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Column values cross the wire as a string read with readString. How a null column value is
   * encoded depends on that stream pair.
   */
  public String getString(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_33,33);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return in.readString();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  public String getString(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_34,34);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return in.readString();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * The time value comes back as a java.sql.Time object read through readObject, checked against
   * the cached Time class.
   */
  public java.sql.Time getTime(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_44,44);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        // If the reply object is not a Time, the cast fails with a ClassCastException. As a
        // RuntimeException it is passed on unchanged by the handler below.
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * The Calendar follows the column index in the request. The receiver must read the int first and
   * then the object.
   */
  public java.sql.Time getTime(int p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_45,45);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
          // The Calendar is written as an object, with the Calendar class passed as its declared
          // type. That Class is resolved once and cached, like the reply classes.
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * This is the same call as getTime(int) but keyed by column name. It uses its own method number,
   * 46, so the two overloads stay separate on the wire.
   */
  public java.sql.Time getTime(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_46,46);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * The column name is written first and the Calendar second. This order has to match the
   * receiver's read order for method 47.
   */
  public java.sql.Time getTime(String p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_47,47);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Timestamp replies follow the same pattern as Time. They are read as objects and checked
   * against the cached Timestamp class.
   */
  public java.sql.Timestamp getTimestamp(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_48,48);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * The int index goes first and then the Calendar object, under method number 49.
   */
  public java.sql.Timestamp getTimestamp(int p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_49,49);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * This is the by-name form of getTimestamp, sent under number 50.
   */
  public java.sql.Timestamp getTimestamp(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_50,50);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * The name is written first and then the Calendar, under number 51.
   */
  public java.sql.Timestamp getTimestamp(String p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_51,51);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * The result is read as a raw int with no range check. Whatever value the remote side sends is
   * returned as is.
   */
  public int getType() throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_63,63);
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return in.readInt();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * The stream is returned as a deserialized object of type InputStream. Reading from it depends
   * on the class that actually arrives in the reply.
   */
  public java.io.InputStream getUnicodeStream(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_24,24);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.io.InputStream)in.readObject((class$java$io$InputStream!=null)?class$java$io$InputStream:(class$java$io$InputStream=class$("java.io.InputStream")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * This is the by-name form of getUnicodeStream, sent under number 25, while the int form uses
   * 24.
   */
  public java.io.InputStream getUnicodeStream(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_25,25);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.io.InputStream)in.readObject((class$java$io$InputStream!=null)?class$java$io$InputStream:(class$java$io$InputStream=class$("java.io.InputStream")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

}
