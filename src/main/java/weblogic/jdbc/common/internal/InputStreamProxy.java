package weblogic.jdbc.common.internal;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Bound in JNDI as JdbcInputStreamProxy: t3 clients push the data of their stream parameters
 * through it into the server's InputStreamHandlers, known by the ids register hands out.
 */
public class InputStreamProxy implements InputStreamSink {
  private final Hashtable handlers = new Hashtable();
  private int next;

  public synchronized String register(InputStreamHandler h) {
    String id = "is" + (++next);
    handlers.put(id, h);
    return id;
  }

  public void free(String id) {
    InputStreamHandler h = (InputStreamHandler) handlers.remove(id);
    if (h != null) h.end();
  }

  private InputStreamHandler handler(String id) throws SQLException {
    InputStreamHandler h = (InputStreamHandler) handlers.get(id);
    if (h == null) throw new SQLException("No input stream " + id);
    return h;
  }

  public void write(String id, byte[] data) throws SQLException { handler(id).write(data); }

  public void close(String id) throws SQLException { handler(id).end(); }
}
