package weblogic.security.SSL;

/**
 * A caller's own trust policy, carried with the SSL settings (SSLParams, SSLClientInfo)
 * for code that wants to consult it. The handshake here decides trust by the root CA
 * fingerprints and expected name of SSLParams.
 */
public interface TrustManager {
}
