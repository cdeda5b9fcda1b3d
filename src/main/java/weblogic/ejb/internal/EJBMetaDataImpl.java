package weblogic.ejb.internal;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

import weblogic.ejb.utils.StubUtils;

/** A bean's metadata as sent to clients: its home (a stub unless called by reference) and interface classes, by name. */
public final class EJBMetaDataImpl implements EJBMetaData, Serializable {
  /**
   * Changing this breaks reading instances serialized with the old value.
   */
  private static final long serialVersionUID = 8462734501213436091L;
  private final EJBHome home;
  /**
   * Interface classes are kept by name and loaded on the receiving side when asked for.
   */
  private final String homeInterfaceName, primaryKeyClassName, remoteInterfaceName;
  private final boolean session, statelessSession;

  public EJBMetaDataImpl(EJBHomeImpl home, boolean callByReference, String homeInterfaceName,
                         String primaryKeyClassName, String remoteInterfaceName, boolean session, boolean statelessSession) {
    // By reference it holds the home object itself; otherwise it holds what
    // StubUtils.getStubForObject returns for it.
    this.home = callByReference ? (EJBHome) home : (EJBHome) StubUtils.getStubForObject(home);
    this.homeInterfaceName = homeInterfaceName;
    this.primaryKeyClassName = primaryKeyClassName;
    this.remoteInterfaceName = remoteInterfaceName;
    this.session = session;
    this.statelessSession = statelessSession;
  }

  public EJBHome getEJBHome() { return home; }
  public Class getHomeInterfaceClass() { return load(homeInterfaceName); }
  public Class getRemoteInterfaceClass() { return load(remoteInterfaceName); }

  public Class getPrimaryKeyClass() {
    // Session beans have no primary key, so this never loads a class for them.
    if (session) throw new RuntimeException("Session beans have no primary key class");
    return load(primaryKeyClassName);
  }

  public boolean isSession() { return session; }
  public boolean isStatelessSession() { return statelessSession; }

  private static Class load(String name) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      // Prefers the thread's context loader; with none, Class.forName uses this class's loader.
      return cl == null ? Class.forName(name) : Class.forName(name, true, cl);
    } catch (ClassNotFoundException e) {
      // Unchecked, because the EJBMetaData methods declare no checked exceptions.
      throw new RuntimeException("Class not found: " + name);
    }
  }
}
