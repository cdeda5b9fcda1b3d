package weblogic.beans.t3client.internal;

import weblogic.beans.common.internal.Server;

/** Client-side bean proxies reach the server's bean end through this (set by T3Srvr at start). */
public class BeanProxy {
  /**
   * Null until assigned, and shared by every proxy in this JVM.
   */
  public static Server server;
}
