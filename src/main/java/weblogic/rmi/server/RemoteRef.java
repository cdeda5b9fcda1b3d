package weblogic.rmi.server;

import java.io.Serializable;

/** The reference a RemoteObject is reached through. */
public interface RemoteRef extends Serializable {
  /**
   * Supplies the bracketed part of RemoteObject.toString.
   */
  public String remoteToString();
}
