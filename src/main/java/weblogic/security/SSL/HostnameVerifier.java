package weblogic.security.SSL;

import java.net.InetAddress;

import weblogic.security.Certificate;

/** Decides whether the server certificate received belongs to the server connected to. */
public interface HostnameVerifier {
    /** @param server the address connected to; @param cert the server's own (leaf) certificate */
    boolean verify(InetAddress server, Certificate cert);
}
