package weblogic.security.SSL;

import weblogic.security.Streamable;

/**
 * The body of one handshake message. Each body writes and reads its own 24-bit length
 * first; length() counts those 3 bytes too.
 */
abstract class HandshakeMessage implements Streamable {
}
