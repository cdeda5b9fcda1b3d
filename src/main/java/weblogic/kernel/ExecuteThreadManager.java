package weblogic.kernel;

import java.util.Vector;

import weblogic.common.internal.LogOutputStream;

/**
 * A pool of execute threads fed by a FIFO queue. While disabled, requests queue up but no thread
 * takes them. After shutdown the threads end once they finish their request; requests still
 * queued or arriving later are dropped.
 */
public class ExecuteThreadManager {
  private final LogOutputStream log;
  private final ThreadGroup group;
  private final ExecuteThread[] threads;
  private final Vector queue = new Vector();
  private boolean enabled = true;
  private boolean shutdown = false;
  private int departures;

  public ExecuteThreadManager(LogOutputStream log, String groupName, String threadName, int count) {
    this.log = log;
    this.group = new ThreadGroup(groupName);
    threads = new ExecuteThread[count];
    for (int i = 0; i < count; i++) {
      threads[i] = new ExecuteThread(this, group, threadName + "-" + i);
      threads[i].start();
    }
  }

  LogOutputStream getLog() { return log; }

  public synchronized void execute(ExecuteRequest request) {
    if (shutdown) {
      if (log != null) log.warning("Execute request " + request + " dropped: " + group.getName() + " is shut down");
      return;
    }
    queue.addElement(request);
    // One request needs one thread, so notify rather than notifyAll.
    notify();
  }

  /** Next request for a pool thread; null tells the thread to end. */
  synchronized ExecuteRequest take() {
    // Disabled threads wait here even with work queued; shutdown wakes them whatever enabled says.
    while (!shutdown && (!enabled || queue.isEmpty())) {
      try {
        wait();
      } catch (InterruptedException ie) {
        // An interrupt ends the thread, as shutdown does.
        return null;
      }
    }
    if (shutdown) return null;
    ExecuteRequest r = (ExecuteRequest) queue.elementAt(0);
    queue.removeElementAt(0);
    // Counts every request handed out, including ones that later fail.
    departures++;
    return r;
  }

  /**
   * No notify needed: waiting threads keep waiting, and busy ones see enabled on their next take.
   */
  public synchronized void disable() { enabled = false; }

  public synchronized void enable() {
    enabled = true;
    notifyAll();
  }

  public synchronized void shutdown() {
    shutdown = true;
    // Queued requests are dropped without a log line; later ones are logged by execute.
    queue.removeAllElements();
    notifyAll();
  }

  public synchronized int getExecuteQueueDepth() { return queue.size(); }

  /** Requests taken off the queue so far. */
  public synchronized int getExecuteQueueDepartures() { return departures; }

  public int getThreadCount() { return threads.length; }
}
