package bea.jolt;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Plays two roles. With a non-zero msgid it is the dispatcher that receives events. With msgid 0
 * it is a handler thread that delivers one event to the session. Both roles share one pool of idle
 * handlers.
 */
class EventDispatcher extends Thread {
  private byte[]  e_ackid;
  private int      e_msgid;
  private JoltMessage  e_msg;
  private JoltSession  e_session;
  private Stack  e_pool;
  private boolean e_done = false;
  /**
   * At most this many idle handlers are kept. A handler that finds the pool full exits after its
   * delivery.
   */
  private static final int MAXPOOLSZ = 5;

  EventDispatcher(JoltSession js, int msgid) {
    super("AsyncDispatcher");
    e_session = js;
    e_pool = new Stack();
    e_msgid = msgid;
    e_ackid = null;
    e_msg = null;
    try {
      setDaemon(true);
    }
    catch (SecurityException se) {
    }
  }

  private EventDispatcher(EventDispatcher ed, JoltMessage msg, byte[] ackid) {
    super("AsyncHandler");
    e_session = ed.e_session;
    e_pool = ed.e_pool;
    e_msgid = 0;
    e_msg = msg;
    e_ackid = ackid; 
    try {
      setDaemon(true);
    }
    catch (SecurityException se) {
    }
  }

  void done() {
    // Only the dispatcher shuts down; calling this on a handler does nothing.
    if (e_msgid == 0)
       return;

    e_done = true;
    try {
      e_session.cancel(e_msgid);
    } catch (Exception e) {}
    try {
      for (;;) {
        // Drains the pool until the stack is empty. Each idle handler is marked done and woken, so
        // its wait loop exits.
        EventDispatcher ed = (EventDispatcher)e_pool.pop();
        ed.e_done = true;
        ed.e_session = null;
        ed.e_pool = null;
        synchronized (ed) {
          ed.notify();
        }
      }
    } catch (EmptyStackException ese) {
    }
  }

  public void run() {
    if (e_msgid == 0) {
      // handler thread: delivers each message handed over by the
      // dispatcher, then returns itself to the pool and waits
      //
      while (!e_done) {
        if (e_msg != null) {
          e_session.onReply(new JoltReply(e_msg));
          e_msg = null;

          // The acknowledgement is sent only when the event carried a handle, and only after
          // onReply returns.
          if (e_ackid != null) {
            sendNotifyAck(e_session);
          }

          synchronized (e_pool) {
            if (e_pool.size() >= MAXPOOLSZ) {
              break;
            }
            e_pool.push(this);
          }
        }

        synchronized (this) {
          try {
            while (e_msg == null && !e_done) {
              wait();
            }
          } catch (InterruptedException e) {}
        }
      }
      return;
    }
    try {
      // dispatcher thread: receives async messages and hands them
      // to handler threads
      //
      for (;;) {
        if (e_done) return;
        byte[] recvb = e_session.recv(e_msgid, 0);
        // A null receive ends the dispatcher.
        if (recvb == null) return;
        JoInMsg b = new JoInMsg(recvb);
        
        int opcode = b.getOpCode();
        // Only opcode 308 is handled; other messages are dropped without notice.
        if(opcode == 308) {
          String eventName;
          if ((eventName = b.getString(JMsgParm.PARM_REPVALUE, null)) == null) {
            System.err.println(Jolt.getString("ERROR__invalid_async_msg"));
          } 
          else {
            byte[] ackhandle =
              b.getBytes(JMsgParm.PARM_MSGID, null);
            SInputBuffer args =
              b.getStruct(JMsgParm.PARM_DATA, null);
            JoltMessage jm = new JoltMessage(new JoltDefinition(eventName));
            jm.unserialize(args, null);
            try {
              // run-time branch taken this way: handler thread available
              EventDispatcher lh = (EventDispatcher) e_pool.pop();
              // The message and handle are set before notify, so the woken handler sees them.
              lh.e_msg = jm;
              lh.e_ackid = ackhandle;
              synchronized (lh) {
                lh.notify();
              }
            } catch (EmptyStackException ese) {
              // run-time branch taken this way: no handler thread available
              (new EventDispatcher(this, jm, ackhandle)).start();
            }
          }
        }
      } 
    } catch (Exception e) {
      if (!e_done) {
        System.err.println(Jolt.getString("System_err_println") + "\n" + e);
      }
    }
  }

  private void sendNotifyAck(JoltSession js) {
    SOutputBuffer ob = new JoOutMsg ((short)js.getSessionID(),
              (short) 309);
    ob.add(JMsgParm.PARM_MSGID, e_ackid);
    try {
      js.send(ob.getBuf(), ob.getLength());
    } catch(Exception e) {
    }
    return;
  }
}
