package weblogic.rmi.server;

import java.io.PrintStream;

/** Where the remote runtime logs calls: System.err unless set. */
public final class LogStream {
  /**
   * Reads and writes are synchronized so a new stream is seen by all threads.
   */
  private static PrintStream defaultStream = System.err;

  private LogStream() {}

  public static synchronized PrintStream getDefaultStream() { return defaultStream; }

  public static synchronized void setDefaultStream(PrintStream ps) { defaultStream = ps; }
}
