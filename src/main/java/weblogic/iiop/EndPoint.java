package weblogic.iiop;

import java.io.IOException;

/** One IIOP connection, as the messages on it see it. */
public interface EndPoint {
    void send(byte[] msg, int len) throws IOException;

    void close();
}
