package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Client-side stub for the JDBC 2.0 "ResultSet" interface.
 */
public class ResultSet_WLStub extends Stub
  implements ResultSet,  Remote,  Externalizable {


  // Method descriptors for method updateBigDecimal
  private static Method $method_95;
  /**
   * This is the descriptor for the String-column overload of updateBigDecimal, sent as operation
   * 96. Odd numbers in this range serve the int-index overloads and even numbers the column-name
   * overloads.
   */
  private static Method $method_96;
  // Method descriptors for method updateBinaryStream
  private static Method $method_97;
  /**
   * This descriptor is for updateBinaryStream by column name, sent as operation 98.
   */
  private static Method $method_98;
  // Method descriptors for method updateBoolean
  private static Method $method_99;
  /**
   * This descriptor is for updateBoolean by column name, sent as operation 100.
   */
  private static Method $method_100;
  // Method descriptors for method updateByte
  private static Method $method_101;
  /**
   * This descriptor is for updateByte by column name, sent as operation 102.
   */
  private static Method $method_102;
  // Method descriptors for method updateBytes
  private static Method $method_103;
  /**
   * This descriptor is for updateBytes by column name, sent as operation 104.
   */
  private static Method $method_104;
  // Method descriptors for method updateCharacterStream
  private static Method $method_105;
  /**
   * This descriptor is for updateCharacterStream by column name, sent as operation 106.
   */
  private static Method $method_106;
  // Method descriptors for method updateDate
  private static Method $method_107;
  /**
   * This descriptor is for updateDate by column name, sent as operation 108.
   */
  private static Method $method_108;
  // Method descriptors for method updateDouble
  private static Method $method_109;
  /**
   * This descriptor is for updateDouble by column name, sent as operation 110.
   */
  private static Method $method_110;
  // Method descriptors for method updateFloat
  private static Method $method_111;
  /**
   * This descriptor is for updateFloat by column name, sent as operation 112.
   */
  private static Method $method_112;
  // Method descriptors for method updateInt
  private static Method $method_113;
  /**
   * These Class fields start as null and are filled by name through class$ the first time a method
   * needs them, then reused. A null field only means it has not been resolved yet, and each use
   * site checks for that before calling class$.
   */
  static Class class$java$io$InputStream;
  static Class class$java$math$BigDecimal;
  /**
   * This holds the class for byte[]. It is looked up under the JVM array name "[B", not a dotted
   * class name.
   */
  static Class array$B;
  static Class class$java$io$Reader;
  static Class class$java$sql$Date;

/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBigDecimal.
 *
 */
  public void updateBigDecimal(int parm1,  java.math.BigDecimal parm2) throws  java.sql.SQLException
  {
  // Request stays null if getRequest throws. It is not used after that point, because the
  // exception leaves the method.
  Request request = null;
  try {


    try {
      // The number passed here must match the descriptor suffix (95 pairs with $method_95). The
      // server uses it to pick the operation, so a mismatched pair runs a different update method
      // with these arguments.
      request = super.ror.getRequest($method_95,95);

    // Arguments are written in declaration order: column index first, then the value. The
    // receiving side must read them in exactly this order and with the same types, or every later
    // field is misread.
    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal")));
    } catch (RemoteException e) {
      // This clause is kept ahead of the IOException clause so that a RemoteException raised while
      // writing passes through unchanged. If RemoteException is an IOException subtype, it would
      // otherwise be rewrapped as a marshalling error.
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      // Failures from getRequest take this outer path. Both the outer and inner blocks turn plain
      // IOExceptions into MarshalException with the same message, so a caller cannot tell from the
      // message whether getting the request or writing to it failed.
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  // This sends the marshalled arguments and blocks until the reply arrives. A server-side
  // SQLException surfaces here and reaches the caller through the catch below.
  request.sendReceive();
  // The operation returns void, so nothing is read back from the reply after sendReceive
  // completes.
  return;
  } catch (Throwable t) {
  // Only SQLException is declared. Errors and runtime exceptions are rethrown as they are. Every
  // other checked throwable, including RemoteException and MarshalException from above, is wrapped
  // in the unchecked RemoteRuntimeException so the signature stays unchanged.
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    // This is reached only for checked throwables that are not SQLException. The original is kept
    // as the cause.
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBigDecimal.
 *
 */
  public void updateBigDecimal(String parm1,  java.math.BigDecimal parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // The String-column overload uses the next number, 96. Each overload needs its own number
      // because the server tells overloads apart only by it.
      request = super.ror.getRequest($method_96,96);

    // The column name goes out with writeString rather than writeInt. The server must read a
    // string in this slot for request 96.
    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal")));
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBinaryStream.
 *
 */
  public void updateBinaryStream(int parm1,  java.io.InputStream parm2, int parm3) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // The stream is written as an object, typed as InputStream. The length argument parm3
      // follows it, so the reader must take the object before the int.
      request = super.ror.getRequest($method_97,97);

    // Order here is index, stream, then length. Moving the length ahead of the stream breaks
    // decoding on the receiving side.
    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream")));
    ((WRMIOutputStream)request).writeInt(parm3);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBinaryStream.
 *
 */
  public void updateBinaryStream(String parm1,  java.io.InputStream parm2, int parm3) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // This is the String-named column variant of updateBinaryStream and must keep number 98.
      request = super.ror.getRequest($method_98,98);

    // The order is name, stream, then length, matching the int-index overload except for the first
    // field.
    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream")));
    ((WRMIOutputStream)request).writeInt(parm3);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBoolean.
 *
 */
  public void updateBoolean(int parm1, boolean parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateBoolean by column index uses number 99.
      request = super.ror.getRequest($method_99,99);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeBoolean(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBoolean.
 *
 */
  public void updateBoolean(String parm1, boolean parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateBoolean by column name uses number 100.
      request = super.ror.getRequest($method_100,100);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeBoolean(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateByte.
 *
 */
  public void updateByte(int parm1, byte parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateByte by column index uses number 101. The value goes out as a single byte.
      request = super.ror.getRequest($method_101,101);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeByte(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateByte.
 *
 */
  public void updateByte(String parm1, byte parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateByte by column name uses number 102.
      request = super.ror.getRequest($method_102,102);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeByte(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBytes.
 *
 */
  public void updateBytes(int parm1,  byte[] parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateBytes by column index uses number 103.
      request = super.ror.getRequest($method_103,103);

    // The byte array is written as an object typed by the "[B" class, so a null array is passed to
    // writeObject as is rather than rejected here.
    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, array$B != null ? array$B : (array$B = class$("[B")));
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBytes.
 *
 */
  public void updateBytes(String parm1,  byte[] parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateBytes by column name uses number 104.
      request = super.ror.getRequest($method_104,104);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, array$B != null ? array$B : (array$B = class$("[B")));
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateCharacterStream.
 *
 */
  public void updateCharacterStream(int parm1,  java.io.Reader parm2, int parm3) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateCharacterStream by column index uses number 105.
      request = super.ror.getRequest($method_105,105);

    // The order is index, Reader, then length. The Reader is sent through writeObject, typed as
    // java.io.Reader.
    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader")));
    ((WRMIOutputStream)request).writeInt(parm3);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateCharacterStream.
 *
 */
  public void updateCharacterStream(String parm1,  java.io.Reader parm2, int parm3) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateCharacterStream by column name uses number 106.
      request = super.ror.getRequest($method_106,106);

    // The order is name, Reader, then length, the same as the index form apart from the first
    // field.
    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader")));
    ((WRMIOutputStream)request).writeInt(parm3);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDate.
 *
 */
  public void updateDate(int parm1,  java.sql.Date parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateDate by column index uses number 107.
      request = super.ror.getRequest($method_107,107);

    // The date is written as an object typed as java.sql.Date, not as a primitive time value.
    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDate.
 *
 */
  public void updateDate(String parm1,  java.sql.Date parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateDate by column name uses number 108.
      request = super.ror.getRequest($method_108,108);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDouble.
 *
 */
  public void updateDouble(int parm1, double parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateDouble by column index uses number 109.
      request = super.ror.getRequest($method_109,109);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeDouble(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDouble.
 *
 */
  public void updateDouble(String parm1, double parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateDouble by column name uses number 110.
      request = super.ror.getRequest($method_110,110);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeDouble(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateFloat.
 *
 */
  public void updateFloat(int parm1, float parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateFloat by column index uses number 111.
      request = super.ror.getRequest($method_111,111);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeFloat(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateFloat.
 *
 */
  public void updateFloat(String parm1, float parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateFloat by column name uses number 112.
      request = super.ror.getRequest($method_112,112);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeFloat(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateInt.
 *
 */
  public void updateInt(int parm1, int parm2) throws  java.sql.SQLException
  {
  Request request = null;
  try {


    try {
      // updateInt uses number 113. Both the column index and the value are ints, so the server
      // must read two ints in this order; swapping them silently updates the wrong column.
      request = super.ror.getRequest($method_113,113);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeInt(parm2);
    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }

    } catch (RemoteException e) {
      throw e;

    } catch (IOException e) {
      throw new MarshalException("error marshalling arguments", e);
    }
  request.sendReceive();
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


}
