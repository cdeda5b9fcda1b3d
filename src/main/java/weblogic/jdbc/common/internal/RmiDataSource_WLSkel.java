/*
 * Receives remote data source calls on the server side and runs them against the local object.
 * invoke picks the operation by the numeric method ID the caller sends. It reads arguments from
 * the request in the order the stub wrote them, calls the matching RemoteDataSource method on the
 * implementation behind the object reference, and writes any return value into the response. Class
 * objects needed for object marshalling are loaded once and cached in static fields.
 */
package weblogic.jdbc.common.internal;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class RmiDataSource_WLSkel extends Skeleton
{
  private final static boolean verbose_methods = false;

  final static int WEBLOGIC_TEMPLATE_VERSION = 4;

  protected final int get_weblogic_template_version() 
  { 
    return WEBLOGIC_TEMPLATE_VERSION; 
  }


  /**
   * Exceptions thrown by the implementation itself are not caught here and leave through the
   * throws Throwable clause. Only stream failures are turned into MarshalException or
   * UnmarshalException. The void calls return the response with nothing written to it.
   */
  public OutgoingResponse invoke(ServerObjectReference sor, int methodID, IncomingRequest request, OutgoingResponse response0) throws Throwable
  {
    WRMIInputStream input;
    Object obj = sor.getImplementation();

    switch (methodID)
    {
    // IDs 0 to 5 are the same indices the stub passes to getRequest, in the order of its methods
    // array.
    case 0:
	{
	  // java.io.PrintWriter weblogic.jdbc.common.internal.RemoteDataSource.getLogWriter()
      java.io.PrintWriter ret_val = ((RemoteDataSource)obj).getLogWriter();

      // The PrintWriter Class is loaded on first use and reused from the static field afterwards.
      try 
      {
	((WRMIOutputStream) response0).writeObject(ret_val, printWriterClass != null ? printWriterClass : (printWriterClass = this.loadClass("java.io.PrintWriter")));
      }
      catch (IOException e) 
      {
	throw new MarshalException("error marshalling return", e);
      }

      return response0;
    }

    case 1:
	{
	  // int weblogic.jdbc.common.internal.RemoteDataSource.getLoginTimeout()
      int ret_val = ((RemoteDataSource)obj).getLoginTimeout();

      try 
      {
	((WRMIOutputStream) response0).writeInt(ret_val);
      }
      catch (IOException e) 
      {
	throw new MarshalException("error marshalling return", e);
      }

      return response0;
    }

    case 2:
	{
	  // java.sql.Connection weblogic.jdbc.common.internal.RemoteDataSource.getConnection(String username, String password)
      String arg1 = null ;
      String arg2 = null ;

      try 
      {
	input = (WRMIInputStream)request;
	// The username is read first and then the password, which must match the order of the stub's
	// two writeString calls.
	arg1 = input.readString();
	arg2 = input.readString();
      }
      catch (java.io.IOException e) 
      {
	throw new UnmarshalException("error unmarshalling arguments", e);
      }


      java.sql.Connection ret_val = ((RemoteDataSource)obj).getConnection(arg1,arg2);

      try 
      {
	((WRMIOutputStream) response0).writeObject(ret_val, connectionClass != null ? connectionClass : (connectionClass = this.loadClass("java.sql.Connection")));
      }
      catch (IOException e) 
      {
	throw new MarshalException("error marshalling return", e);
      }

      return response0;
    }

    case 3:
	{
	  // java.sql.Connection weblogic.jdbc.common.internal.RemoteDataSource.getConnection()
      java.sql.Connection ret_val = ((RemoteDataSource)obj).getConnection();

      try 
      {
	((WRMIOutputStream) response0).writeObject(ret_val, connectionClass != null ? connectionClass : (connectionClass = this.loadClass("java.sql.Connection")));
      }
      catch (IOException e) 
      {
	throw new MarshalException("error marshalling return", e);
      }

      return response0;
    }

    case 4:
	{
	  // void weblogic.jdbc.common.internal.RemoteDataSource.setLogWriter(java.io.PrintWriter out)
      java.io.PrintWriter arg1 = null ;

      try 
      {
	input = (WRMIInputStream)request;
	// readObject can also throw ClassNotFoundException, so this case needs a second catch that the
	// primitive and String cases do not.
	arg1 = (java.io.PrintWriter) input.readObject(printWriterClass != null ? printWriterClass : (printWriterClass = this.loadClass("java.io.PrintWriter")));
      }
      catch (java.io.IOException e) 
      {
	throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (java.lang.ClassNotFoundException e) 
      {
	throw new UnmarshalException("error unmarshalling arguments", e);
      }


      ((RemoteDataSource)obj).setLogWriter(arg1);

      return response0;
    }

    case 5:
	{
	  // void weblogic.jdbc.common.internal.RemoteDataSource.setLoginTimeout(int seconds)
      int arg1 = 0 ;

      try 
      {
	input = (WRMIInputStream)request;
	// The timeout arrives as a raw int with no class lookup, matching the stub's writeInt.
	arg1 = input.readInt();
      }
      catch (java.io.IOException e) 
      {
	throw new UnmarshalException("error unmarshalling arguments", e);
      }


      ((RemoteDataSource)obj).setLoginTimeout(arg1);

      return response0;
    }

      default:
      {
	// Reached for any ID outside 0 to 5, for example a caller sending 6.
	throw new UnmarshalException("Method identifier ["+methodInfo(methodID)+"] out of range");
      }
    }
  }


  /**
   * These fields are null until the first call that marshals that type, and are then shared by
   * every invoke.
   */
  static Class printWriterClass;
  static Class connectionClass;

  /**
   * Turns a missing class into the unchecked NoClassDefFoundError, so the lazy-loading expressions
   * need no checked catch. Only JDK class names are passed here.
   */
  static Class loadClass(String classname)
  {
    try
    {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
