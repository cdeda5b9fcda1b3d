/*
 * Prepared statement on the OCI connection that binds Blob, Clob and character-stream parameters
 * and rejects other JDBC 2.0 methods with an SQLException. Lob values are unwrapped to their
 * OciLob and bound by position on the inherited cursor while holding the ociconn lock. Character
 * streams are either handed to setReader in pieces or read fully into a string and bound with
 * setString.
 */
package weblogic.jdbc20.oci;

import java.sql.Array;
import java.sql.SQLException;
import java.sql.Types;

import weblogic.db.oci.OciLob;
import weblogic.jdbcbase.oci.Connection;

/**
 * Represents a JDBC 2.0 Prepared statement, and overrides
 * JDBC 2.0 specific methods.
 */

public class PreparedStatement extends Statement 
implements java.sql.PreparedStatement {
	  public void addBatch() throws SQLException
	  {
		throw new SQLException("This JDBC 2.0 method is not implemented for PreparedStatements");
	  }
	
       public java.sql.ResultSetMetaData getMetaData() throws SQLException {
           throw new SQLException("This JDBC 2.0 method is not implemented");
       }
       public void setArray(int i, Array x) throws SQLException {
           throw new SQLException("This JDBC 2.0 method is not implemented");
       }
       public void setBlob(int i, java.sql.Blob x) throws SQLException {
           checkIfClosed();
		   if (x != null){
			   // The argument must be this package's Blob; any other implementation fails the cast
			   // with a ClassCastException.
			   OciLob l = ((Blob) x).getOciLob();
			   // Binding runs under the ociconn monitor, the same lock Statement.setNull takes
			   // around its cursor binds.
			   synchronized(ociconn){
				    super.ocicursor.bindBlobVariableByPosition(i,l,false,-1,false,true);
		       } 
		   } else {	
			   super.setNull(i,Types.BLOB);
	       }   
       }
	   
       public void setCharacterStream(int parameterIndex, java.io.Reader x, int length) throws SQLException {
			checkIfClosed();

			if (x == null) {
				super.setNull(parameterIndex, Types.CLOB);
			} else {
				// A positive insPieceLength on the OCI connection selects piecewise streaming;
				// zero or less reads the whole value into memory.
				int l = ((Connection) connection).insPieceLength;

				// Stream the value in pieces when a piece length is configured.
				if (l > 0) {
					super.setReader(parameterIndex, x, length, l, 4);
				} else {
					// Read from the Reader
					char[] s = new char[length];
					int nbytesRead = 0; // define here so we can use it if IOException occurs
					try {
						// Read repeatedly until every requested char arrives or the stream ends;
						// a stream ending early is reported as an error.
						nbytesRead = x.read(s, 0, length);
						// Example with length 10: the first read returns 6, the loop reads the
						// remaining 4 and stops at 10; if the stream ends after 6, read returns
						// -1, the loop breaks and the check below reports 6 of 10.
						while (nbytesRead >= 0 && nbytesRead < length) {
							int n = x.read(s, nbytesRead, length - nbytesRead);
							if (n < 0) {
								break;
							}
							nbytesRead += n;
						}
					} catch (java.io.IOException e) {
						throw new SQLException("Read failed on input stream: " +
									    e.getMessage() + " Only " +
									    nbytesRead + " bytes could be read out of " +
									    length + " expected.");
					}
		   
					// A -1 here means the very first read hit end of stream; a length of 0 reads 0
					// chars and binds an empty string.
					if (nbytesRead < 0) {
						throw new SQLException("Unable to read from Reader");
					} else if (nbytesRead < length) {
						throw new SQLException("Only " + nbytesRead + " chars could be read out of " + length + " expected.");
					} else {
						String tempStr = null;
						if (nbytesRead == 0) {
							tempStr = new String("");	  	// zero-length string
						} else {
							tempStr = new String(s);
						}
		
						super.setString(parameterIndex, tempStr);
					}
				}
			}
		}
       public void setClob(int i, java.sql.Clob x) throws SQLException {
           checkIfClosed();
		   if (x != null){
			   // As in setBlob, the value must be this package's Clob so that its OciLob can be
			   // bound.
			   OciLob l = ((Clob) x).getOciLob();
			   synchronized(ociconn){
					super.ocicursor.bindClobVariableByPosition(i,l,false,-1,false,true);
		       }
		   } else {
                super.setNull(i,Types.CLOB);
           } 
       }
       public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
           throw new SQLException("This JDBC 2.0 method is not implemented");
       }
       public void setRef(int i, java.sql.Ref x) throws SQLException {
           throw new SQLException("This JDBC 2.0 method is not implemented");
       }
}
