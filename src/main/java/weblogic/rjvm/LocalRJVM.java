package weblogic.rjvm;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

import weblogic.rmi.RemoteException;
import weblogic.rmi.internal.OIDManager;
import weblogic.rmi.extensions.InitialReferenceConstants;

/** This JVM as an RJVM: calls to objects that live here are dispatched on the calling thread. */
public final class LocalRJVM extends RJVMImpl {
  private static final LocalRJVM local = new LocalRJVM();
  private byte[] publicKey;

  private LocalRJVM() {
    // No id, socket or streams: the identity comes from JVMID.localID(), and the null socket makes
    // RJVMImpl serve calls on the calling thread.
    super(null, null, null, null);
    // Set after super() because the manager is built around this object.
    setConnectionManager(ConnectionManagerLocal.getLocalConMan(this));
  }

  public static LocalRJVM getLocalRJVM() { return local; }

  private static weblogic.security.MD5RandomBitsSource secureRandom;

  /** The process's one seeded random source (session ids, cookies, SSL keys). */
  public static synchronized weblogic.security.RandomBitsSource getSecureRandom() {
    // Made and seeded once under the class lock, so every caller shares the same seeded source.
    if (secureRandom == null) {
      secureRandom = new weblogic.security.MD5RandomBitsSource();
      secureRandom.seed();
    }
    return secureRandom;
  }

  /** The identity may be set after this object is made (the server sets its ports at start). */
  public JVMID getID() { return JVMID.localID(); }

  /**
   * This JVM cannot be gone while code in it runs.
   */
  public boolean isDead() { return false; }

  public Object getColocatedServices() throws RemoteException {
    OIDManager m = OIDManager.getOIDManager();
    // Null until the boot services object has been exported here.
    return m.isExported(InitialReferenceConstants.BOOT_SERVICES_ID)
      ? m.getServerObjectReference(InitialReferenceConstants.BOOT_SERVICES_ID).getImplementation() : null;
  }

  /** The public half of a key pair made for this JVM on first use. */
  public synchronized byte[] getPublicKey() {
    // The pair is generated only once. Later calls return the same encoded (X.509) public key.
    if (publicKey == null) {
      try {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(512);
        publicKey = g.generateKeyPair().getPublic().getEncoded();
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException("No RSA: " + e);
      }
    }
    return publicKey;
  }

  public String toString() { return "LocalRJVM[" + getID() + "]"; }
}
