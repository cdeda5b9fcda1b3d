// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

public class JSAFE_InvalidParameterException extends JSAFE_Exception {
    public JSAFE_InvalidParameterException(String msg) { super(msg); }
}
