package weblogic.socket;

import java.io.IOException;
import java.io.OutputStream;

/** A message that writes itself, framing included, onto a connection. */
public interface OutgoingMessage {
  /**
   * Writes all the bytes for the wire, so one call sends one whole message.
   */
  void writeTo(OutputStream os) throws IOException;
}
