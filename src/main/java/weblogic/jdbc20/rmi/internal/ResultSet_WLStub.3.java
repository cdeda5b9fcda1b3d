package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.SQLException;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Client-side stub for a remote ResultSet. Each method sends one request and blocks on the reply.
 * Arguments go out as primitives or strings, and the result is read back in a form that matches
 * the declared return type. Every method funnels failures through the same rethrow ladder, so
 * callers only see Error, RuntimeException, SQLException or RemoteRuntimeException.
 */
public class ResultSet_WLStub extends Stub implements ResultSet, Remote, Externalizable {

   /**
    * Each Method field pairs with the numeric id passed next to it in getRequest, for example
    * $method_56 with 56 in findColumn. Changing one without the other would send the call under a
    * different identity than the one described by the Method.
    */
   private static Method $method_1;
   private static Method $method_20;
   private static Method $method_21;
   private static Method $method_22;
   private static Method $method_23;
   private static Method $method_35;
   private static Method $method_36;
   private static Method $method_37;
   private static Method $method_38;
   private static Method $method_56;
   private static Method $method_66;
   private static Method $method_67;
   private static Method $method_68;
   private static Method $method_69;
   private static Method $method_76;
   /**
    * These Class fields cache a class lookup by name. Each starts null and is filled on first use
    * by the ternary at the readObject call. Later calls reuse the cached value instead of
    * resolving the name again.
    */
   static Class class$java$io$InputStream;
   static Class class$java$math$BigDecimal;
   static Class class$java$sql$Array;
   static Class class$java$sql$Blob;
   static Class class$weblogic$jdbc$common$internal$BlockGetter;

   /**
    * Resolves a column label on the remote side. The label is sent as a string and the column
    * index comes back as an int.
    */
   public int findColumn(String s) throws SQLException {
      Request request = null;

      try {
         try {
            // The id 56 and $method_56 must stay paired. If getRequest throws, request stays null
            // and sendReceive is never reached.
            request = super.ror.getRequest($method_56, 56);

            try {
               // The request object doubles as the argument stream. If it is not a
               // WRMIOutputStream, the resulting ClassCastException is a RuntimeException and
               // passes through the final handler unchanged.
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         // Blocks until the reply arrives. Anything it throws skips the unmarshalling handler
         // below and goes straight to the final handler.
         WRMIInputStream wrmiInputStream = request.sendReceive();

         int value;
         try {
            value = wrmiInputStream.readInt();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Sends no arguments, only the request id 1, and reads back a single boolean.
    */
   public boolean first() throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_1, 1);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream wrmiInputStream = request.sendReceive();

         boolean value;
         try {
            value = wrmiInputStream.readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * The column index is written as one int. The server must read it in the same position and
    * width.
    */
   public Array getArray(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_66, 66);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Array value;
         try {
            // The reply is read as an object of the expected type. A class that cannot be loaded
            // on this side raises ClassNotFoundException, which is reported as UnmarshalException
            // like an IO failure. A null reply passes the cast and is returned as null.
            value = (Array)wrmiInputStream.readObject(class$java$sql$Array != null?class$java$sql$Array:(class$java$sql$Array = class$("java.sql.Array")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Same wire shape as getArray(int) except that the column label is written as a string, and it
    * uses the separate id 67.
    */
   public Array getArray(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_67, 67);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Array value;
         try {
            value = (Array)wrmiInputStream.readObject(class$java$sql$Array != null?class$java$sql$Array:(class$java$sql$Array = class$("java.sql.Array")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * The stream comes back as whatever object the reply carries. Reading from it after this call
    * depends on that returned object, not on this stub.
    */
   public InputStream getAsciiStream(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_20, 20);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Label form of getAsciiStream, using id 21. Only the argument encoding differs from the index
    * form.
    */
   public InputStream getAsciiStream(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_21, 21);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Index form of getBigDecimal, using id 35. The result is read back as a BigDecimal object.
    */
   public BigDecimal getBigDecimal(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_35, 35);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Two ints are written in order, column first and then i1. Swapping the writes would make the
    * server read them the wrong way round, because the stream carries no field names.
    */
   public BigDecimal getBigDecimal(int i, int i1) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_36, 36);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
               // Must follow the column index. The wire order is index, then i1.
               out.writeInt(i1);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Label form of getBigDecimal, using id 37, with a single string argument.
    */
   public BigDecimal getBigDecimal(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_37, 37);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * The string is written before the int. The server side has to read in this same order.
    */
   public BigDecimal getBigDecimal(String s, int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_38, 38);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
               // Second argument, written after the label.
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Index form of getBinaryStream, using id 22. It shares its reply handling with getAsciiStream.
    */
   public InputStream getBinaryStream(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_22, 22);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Label form of getBinaryStream, using id 23.
    */
   public InputStream getBinaryStream(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_23, 23);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Index form of getBlob, using id 68. The reply is read as a java.sql.Blob.
    */
   public Blob getBlob(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_68, 68);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Blob value;
         try {
            value = (Blob)wrmiInputStream.readObject(class$java$sql$Blob != null?class$java$sql$Blob:(class$java$sql$Blob = class$("java.sql.Blob")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Label form of getBlob, using id 69.
    */
   public Blob getBlob(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_69, 69);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Blob value;
         try {
            value = (Blob)wrmiInputStream.readObject(class$java$sql$Blob != null?class$java$sql$Blob:(class$java$sql$Blob = class$("java.sql.Blob")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Takes no arguments, so there is no argument-writing block. Only an IOException from
    * getRequest is mapped to MarshalException.
    */
   public BlockGetter getBlockGetter() throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_76, 76);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BlockGetter value;
         try {
            // The reply must load as weblogic.jdbc.common.internal.BlockGetter on this side.
            // Otherwise the ClassNotFoundException surfaces as UnmarshalException.
            value = (BlockGetter)wrmiInputStream.readObject(class$weblogic$jdbc$common$internal$BlockGetter != null?class$weblogic$jdbc$common$internal$BlockGetter:(class$weblogic$jdbc$common$internal$BlockGetter = class$("weblogic.jdbc.common.internal.BlockGetter")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

}
