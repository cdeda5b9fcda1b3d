package weblogic.jms.common;

import javax.jms.JMSException;
import javax.jms.TemporaryQueue;

/**
 * Equality is inherited, so this equals a QueueImpl with the same name.
 */
public class TemporaryQueueImpl extends QueueImpl implements TemporaryQueue, TemporaryDestination {
  // the creating session; not sent along, the client sets its own reference
  private transient JMSQueueSessionRemote session;

  public TemporaryQueueImpl(String name, JMSQueueSessionRemote session) {
    super(name);
    this.session = session;
  }

  public JMSSessionRemote getSession() { return session; }

  public void setSession(JMSQueueSessionRemote session) { this.session = session; }

  public void delete() throws JMSException {
    // A deserialised copy has no session until setSession is called.
    if (session == null) throw new javax.jms.IllegalStateException("No session for " + name);
    session.deleteTemporaryQueue(this);
  }
}
