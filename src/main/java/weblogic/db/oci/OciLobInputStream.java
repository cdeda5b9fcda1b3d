package weblogic.db.oci;

import java.sql.SQLException;

/** Streams a CLOB / BLOB from its locator (the select value), kinds as OciInputStream. */
public class OciLobInputStream extends OciInputStream {
  public OciLob lob;

  public OciLobInputStream(OciCursor cursor, int kind, String codeset, OciValue val, int extType)
    throws java.io.UnsupportedEncodingException
  {
    // Column 0 is not used, because pieces come from the locator rather than the cursor.
    super(cursor, 0, kind, codeset);
    lob = new OciLob(cursor.conn, val.asBytes(0), extType);
  }

  protected int readPiece(byte[] piece) throws SQLException {
    // No lock is taken here, because OciLob.read locks the connection itself.
    return lob.read(offset, piece, piece.length);
  }
}
