/*
 * Remote-callable form of a JMS ConnectionConsumer, used by the skeleton and stub.
 */
package weblogic.jms.server;

import javax.jms.ConnectionConsumer;

import weblogic.rmi.Remote;

public interface JMSConnectionConsumerRemote extends ConnectionConsumer, Remote {
}
