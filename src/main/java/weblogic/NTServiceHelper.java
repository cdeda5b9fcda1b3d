package weblogic;

/** Runs the server as a service would: Server.start hands it to the "Wait For Death" thread. */
class NTServiceHelper implements Runnable {
  /**
   * Passed unchanged to Server.main, the same arguments a command-line start gets.
   */
  private final String[] args;

  NTServiceHelper(String[] args) {
    this.args = args;
  }

  /** Starts the server and waits until it is shut down (Server.main exits the JVM then). */
  public void run() {
    // Blocks for the server's whole life.
    Server.main(args);
  }
}
