package weblogic.jms.common;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;

/**
 * A topic tied to the session that created it; delete() goes back through that session.
 */
public class TemporaryTopicImpl extends TopicImpl implements TemporaryTopic, TemporaryDestination {
  // the creating session; not sent along, the client sets its own reference
  private transient JMSTopicSessionRemote session;

  public TemporaryTopicImpl(String name, JMSTopicSessionRemote session) {
    super(name);
    this.session = session;
  }

  public JMSSessionRemote getSession() { return session; }

  public void setSession(JMSTopicSessionRemote session) { this.session = session; }

  public void delete() throws JMSException {
    // session is transient, so after deserialisation it stays null until setSession is called, and
    // delete then fails here.
    if (session == null) throw new javax.jms.IllegalStateException("No session for " + name);
    session.deleteTemporaryTopic(this);
  }
}
