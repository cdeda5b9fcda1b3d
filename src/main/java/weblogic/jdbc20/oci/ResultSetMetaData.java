/*
 * Result set metadata that maps each column's internal type code to a java.sql.Types constant and
 * leaves getColumnClassName unsupported.
 */
package weblogic.jdbc20.oci;

import java.sql.SQLException;

public class ResultSetMetaData  extends weblogic.jdbcbase.oci.ResultSetMetaData {
	/**
	 * JDBC 2.0
	 */	
    public String getColumnClassName(int columnIndex) throws SQLException {
	    throw new SQLException("This JDBC 2.0 method is not implemented");
    }

  //
  // JDBC 2.0 METHODS
  //
  /**
   * Maps the Oracle internal type of the column to a java.sql.Types code.
   */
  public int getColumnType(int column) throws SQLException {
	int iOtype, precision, scale;

	// Column lookup is delegated to the base class, which decides how an out-of-range index is
	// handled.
	iOtype = super.getColumn(column).internalType();

    switch (iOtype) {
      case 1:  return java.sql.Types.VARCHAR;
      case 8:  return java.sql.Types.LONGVARCHAR;
      case 11: return java.sql.Types.VARCHAR;
      case 12: return java.sql.Types.TIMESTAMP;
      case 96: return java.sql.Types.CHAR;
      case 105:return java.sql.Types.VARCHAR;
      case 112:return java.sql.Types.CLOB;
      case 113:return java.sql.Types.BLOB;
      case 23: return java.sql.Types.VARBINARY;
      case 24: return java.sql.Types.LONGVARBINARY;
      // Code 2 is split by precision and scale: scale 0 with precision 0 gives NUMERIC; scale 0
      // with precision 5 gives INTEGER, and with 12 gives BIGINT; scale -127 with precision 20
      // gives FLOAT, but with 30 gives DOUBLE; scale 2 with precision 7 gives FLOAT, and with 10
      // gives DOUBLE.
      case 2:  
        // Get precision
	      precision = getPrecision(column);
	      // Get scale
	      scale = getScale(column);
  
        if ((scale==0) && (precision==0))
		      return java.sql.Types.NUMERIC;
        else if (scale==0) { 
          // Carefully pick correct JDBC type
          if (precision <= 2) return java.sql.Types.TINYINT;
          if (precision <= 4) return java.sql.Types.SMALLINT;
		  if (precision <= 9) return java.sql.Types.INTEGER;
          return java.sql.Types.BIGINT;
        } else if ((scale == -127) && (precision < 24)) {
          return java.sql.Types.FLOAT;
        } else if ((scale != -127) && (precision < 8)) {
          return java.sql.Types.FLOAT;
        } else
          return java.sql.Types.DOUBLE;

      // Any code not listed maps to OTHER rather than throwing.
      default: return java.sql.Types.OTHER;
    }
  }
}
