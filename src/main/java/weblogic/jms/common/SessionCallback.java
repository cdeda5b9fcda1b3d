/*
 * Remote callback a session implements to accept delivered messages or errors and roll back
 * consumers.
 */
package weblogic.jms.common;

import javax.jms.JMSException;

import weblogic.rmi.Remote;

public interface SessionCallback extends Remote {
  boolean deliver(MessageImpl msg, int code, boolean redelivered) throws JMSException;
  boolean deliver(JMSException e, int code) throws JMSException;
  void rollbackConsumers() throws JMSException;
}
