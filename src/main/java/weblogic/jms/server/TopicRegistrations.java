/*
 * Fans published messages out to a topic's subscribers and tracks who can receive them. Durable
 * subscriptions and connection-consumer pool registrations are each kept as a linked chain whose
 * head is held in a field, while ordinary subscriptions live in the inherited sessionRegistrations
 * table. deliver hands each message to both chains and then to every table entry, sharing
 * resultCache with getConsumerSet. Every method that touches the chains or the cache holds the
 * object's monitor, except getConnectionConsumerSelector, messagesPublished and subscriberCount.
 */
package weblogic.jms.server;

import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Set;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.TopicImpl;
import weblogic.utils.UnsyncHashtable;

final class TopicRegistrations extends Registrations {
  private TopicImpl topic;
  private static final boolean verbose = false;

  public TopicRegistrations(Destination impl, JMSPersistentStore store) {
    super(impl, store);
  }

  private UnsyncHashtable      resultCache = new UnsyncHashtable();
  private DurableRegistration durableSubscribers;
  private TopicPoolRegistration     connectionConsumers;
  private long                      publishCounter;

  /**
   * The result comes from the connection-consumer chain's deliverAll when that chain exists, else
   * from the durable chain's, plus one for each table subscription whose deliverOne returns true;
   * for example, 2 pool deliveries and 3 accepting subscriptions return 5.
   */
  public synchronized int deliver(MessageWrapper wrapper)
    throws JMSException {
    MessageImpl 				message = wrapper.getMessage();
    message.setState((byte) 4);
    Enumeration                         enumeration = sessionRegistrations.elements();
    SessionRegistration                 subscription = null;
    int                                 count = 0;

    if (durableSubscribers != null)
      count = durableSubscribers.deliverAll(message, resultCache, 0);
    if (connectionConsumers != null)
      count = connectionConsumers.deliverAll(message, resultCache, 0);

    while (enumeration.hasMoreElements()) {
      subscription = (SessionRegistration) enumeration.nextElement();
      if (subscription.deliverOne(message, resultCache)) {
        ++count;
      }
    }
 
    // Stabilization runs only after every registration has seen the message, and setStable is
    // called only when stabilize() returns true.
    message.setState((byte) 5);
    if (message.stabilize()) {
       store.setStable(message);
    }
    // Counts completed deliver calls, not recipients; an exception from any delivery step leaves
    // the counter unchanged.
    ++publishCounter;
    return count;
  }

  /**
   * Synchronized like deliver, since it reads the same result cache and registration table.
   */
  public synchronized Set getConsumerSet(MessageImpl message) {
    // Each table subscription adds its matching consumers into one set, so a consumer reached
    // twice appears once; the durable and pool chains are not consulted.
    HashSet result = new HashSet();
    Enumeration enumeration = sessionRegistrations.elements();
    while (enumeration.hasMoreElements()) {
      SessionRegistration subscription = (SessionRegistration) enumeration.nextElement();
      subscription.addConsumers(message, resultCache, result);
    }
    return result;
  }

  synchronized void addRegistration(SessionState session, SessionRegistration registration) throws JMSException, InvalidSelectorException {
    // Durable subscriptions never enter the inherited table: the first becomes the chain head and
    // later ones are appended through it.
    if (registration instanceof DurableRegistration) {
        if (durableSubscribers == null) {
            durableSubscribers = (DurableRegistration) registration;
        } 
        else {
            durableSubscribers.addRegistration(registration);
        }
    } else {
        super.addRegistration(session, registration);
    }
  }

  public synchronized void removeRegistration(SessionState session, SessionRegistration registration) throws JMSException {
     if (registration instanceof DurableRegistration) {
         // Removing the head promotes its successor, which is null when it was the only durable
         // subscription; other entries are unlinked through the head, and nothing happens when the
         // chain is empty.
         if (registration == durableSubscribers) {
             durableSubscribers = (DurableRegistration) registration.getNext();
         }
         else {
             if (durableSubscribers != null) {
                 durableSubscribers.removeRegistration(registration);
             }
         }
     } else {
         super.removeRegistration(session, registration);
     }
  }

  public void addConnectionConsumer(JMSConnectionConsumer consumer, String selector) throws InvalidSelectorException {
      // The registration is built before the lock is taken; if its constructor throws, the chain
      // is left unchanged.
      TopicPoolRegistration reg = new TopicPoolRegistration(selector, consumer);
      synchronized(this) {
          if (connectionConsumers == null) {
              connectionConsumers = reg;
          }
          else {
              connectionConsumers.addRegistration(reg);
          }
      }
  }

  public synchronized void removeConnectionConsumer(JMSConnectionConsumer consumer) throws JMSException {
      if (connectionConsumers == null) {
          throw new JMSException("No ConnectionConsumers");
      }

      // The pool registration lookup and the head update run under the same lock that
      // addConnectionConsumer takes.
      SessionRegistration target = connectionConsumers.getPoolRegistration(consumer);

      // If the consumer's registration is the head, the head moves to its successor; otherwise the
      // head unlinks it.
      if (connectionConsumers == target) {
          connectionConsumers = (TopicPoolRegistration) target.getNext();
      } 
      else {
          connectionConsumers.removeRegistration(target);
      }
  }

  /**
   * Reads the chain without the object's monitor, and throws when no pool registration exists.
   */
  public String getConnectionConsumerSelector(JMSConnectionConsumer consumer) throws JMSException {
      if (connectionConsumers == null) {
          throw new JMSException("No ConnectionConsumers");
      }

      SessionRegistration target = connectionConsumers.getPoolRegistration(consumer);
      return target.getSelector();
  }

  public long messagesPublished() {
     return publishCounter;
  }

  /**
   * Counts only the inherited table, so durable subscriptions and connection consumers, held in
   * their own chains, are not included.
   */
  public int subscriberCount() {
     return sessionRegistrations.size();
  }
}
