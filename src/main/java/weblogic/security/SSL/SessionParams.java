package weblogic.security.SSL;

/** What a resumable session keeps: its id, the peer's certificate, the cipher suite and master secret. */
public class SessionParams implements java.io.Serializable {
    public SessionID sessionID;
    public SSLCertificate peerCertificate;
    public short cipherSuite;
    public byte[] masterSecret;

    public String toString() {
        // The master secret is left out of the text.
        return "session " + sessionID + ", cipher suite " + (cipherSuite & 0xffff) + ", peer " + peerCertificate;
    }
}
