package weblogic.t3.srvr;

import weblogic.logging.LogOutputStream;

/** A server thread in the server's thread group, with a log named after the thread. */
public class SrvrThread extends Thread {
  protected LogOutputStream log;

  public SrvrThread(ThreadGroup group, String name) {
    super(group, name);
    // The log takes the name given at construction, and a later setName does not change it.
    log = new LogOutputStream(name);
  }
}
