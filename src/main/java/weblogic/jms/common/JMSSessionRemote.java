/*
 * Remote interface for a JMS session. Producers and consumers are registered through it and get
 * int ids back. Later calls such as sendMessage, removeProducer, acknowledge and requestDelivery
 * refer to them by those ids.
 */
package weblogic.jms.common;

import javax.jms.Destination;
import javax.jms.JMSException;

import weblogic.rmi.Remote;

/**
 * Extends weblogic.rmi.Remote so that implementations can be reached through remote calls.
 */
public interface JMSSessionRemote extends Remote {
   void commitSession(boolean flag) throws JMSException;

   void rollbackSession(boolean flag) throws JMSException;

   void setSessionCallback(SessionCallback callback);

   int addConsumer(Destination destination, String selector, boolean noLocal) throws JMSException;

   int addProducer(Destination destination) throws JMSException;

   void removeProducer(int producerId) throws JMSException;

   void removeSubscriber(int consumerId) throws JMSException;

   long sendMessage(int producerId, MessageImpl message) throws JMSException;

   void acknowledge(int consumerId, long sequenceNumber) throws JMSException;

   void recover() throws JMSException;

   void close() throws JMSException;

   boolean requestDelivery(int consumerId, long sequenceNumber) throws JMSException;

   void hasListener(int consumerId, boolean hasListener) throws JMSException;

   void putMessageForAck(MessageWrapper wrapper);

   void setDelivered(MessageWrapper wrapper);
}
