/*
 * Dispatches remote calls on a JMS connection factory: invoke picks one of eight factory methods
 * by numeric index, reads that method's arguments from the request in a fixed order, calls the
 * real factory obtained from the server object reference, and writes the returned connection to
 * the response. Argument and result classes are looked up by name through class$ and cached in
 * static fields on first use. Read failures become UnmarshalException, write failures
 * MarshalException, and an unknown index is rejected with UnmarshalException. Exceptions thrown by
 * the factory itself leave invoke unchanged.
 */
package weblogic.jms.common;

import java.io.IOException;

import javax.jms.QueueConnection;
import javax.jms.TopicConnection;

import weblogic.rjvm.JVMID;
import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class JMSConnectionFactoryRemote_WLSkel extends Skeleton {
	private static final boolean verbose_methods = false;
	/**
	 * get_weblogic_template_version returns the same value, 4.
	 */
	static final int WEBLOGIC_TEMPLATE_VERSION = 4;
	/**
	 * Class caches start null and are filled through class$ by the first call that needs each
	 * type.
	 */
	static Class class$javax$jms$QueueConnection;
	static Class class$weblogic$rjvm$JVMID;
	static Class class$javax$jms$TopicConnection;

	protected final int get_weblogic_template_version() {
		return 4;
	}

	/**
	 * The index numbering must match the caller's: 0 to 3 create queue connections (credentials,
	 * JVMID, JVMID plus credentials, no arguments) and 4 to 7 are the same four topic variants.
	 * The same outgoingResponse that was passed in is returned once the result is written.
	 */
	public OutgoingResponse invoke(ServerObjectReference serverObjectReference, int methodIndex,
			IncomingRequest incomingRequest, OutgoingResponse outgoingResponse) throws Throwable {
		switch (methodIndex) {
		case 0: {
			String username;
			String password;
			try {
				// Username is read before password, so the caller must write them in that order.
				username = ((WRMIInputStream) incomingRequest).readString();
				password = ((WRMIInputStream) incomingRequest).readString();
			} catch (IOException ioex) {
				throw new UnmarshalException("error unmarshalling arguments", ioex);
			}
			QueueConnection queueConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createQueueConnection(username, password);
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(queueConnection,
						(class$javax$jms$QueueConnection != null) ? class$javax$jms$QueueConnection
								: (class$javax$jms$QueueConnection = class$("javax.jms.QueueConnection")));
			} catch (IOException ioex) {
				// A marshalling failure happens after the factory has already created the
				// connection, so that connection never reaches the caller.
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		case 1: {
			JVMID jvmid;
			try {
				// A JVMID class that cannot be found surfaces as UnmarshalException, the same as
				// an I/O error.
				jvmid = (JVMID) ((WRMIInputStream) incomingRequest).readObject(
						(class$weblogic$rjvm$JVMID != null) ? class$weblogic$rjvm$JVMID
								: (class$weblogic$rjvm$JVMID = class$("weblogic.rjvm.JVMID")));
			} catch (IOException ioex) {
				throw new UnmarshalException("error unmarshalling arguments", ioex);
			} catch (ClassNotFoundException cnfe) {
				throw new UnmarshalException("error unmarshalling arguments", cnfe);
			}
			QueueConnection queueConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createQueueConnection(jvmid);
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(queueConnection,
						(class$javax$jms$QueueConnection != null) ? class$javax$jms$QueueConnection
								: (class$javax$jms$QueueConnection = class$("javax.jms.QueueConnection")));
			} catch (IOException ioex) {
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		case 2: {
			JVMID jvmid;
			String username;
			String password;
			try {
				// The JVMID comes first, then username and password; reading them in another order
				// would misread the request.
				jvmid = (JVMID) ((WRMIInputStream) incomingRequest).readObject(
						(class$weblogic$rjvm$JVMID != null) ? class$weblogic$rjvm$JVMID
								: (class$weblogic$rjvm$JVMID = class$("weblogic.rjvm.JVMID")));
				username = ((WRMIInputStream) incomingRequest).readString();
				password = ((WRMIInputStream) incomingRequest).readString();
			} catch (IOException ioex) {
				throw new UnmarshalException("error unmarshalling arguments", ioex);
			} catch (ClassNotFoundException cnfe) {
				throw new UnmarshalException("error unmarshalling arguments", cnfe);
			}
			QueueConnection queueConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createQueueConnection(jvmid, username, password);
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(queueConnection,
						(class$javax$jms$QueueConnection != null) ? class$javax$jms$QueueConnection
								: (class$javax$jms$QueueConnection = class$("javax.jms.QueueConnection")));
			} catch (IOException ioex) {
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		case 3: {
			// No arguments are read for this variant; the factory is called directly.
			QueueConnection queueConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createQueueConnection();
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(queueConnection,
						(class$javax$jms$QueueConnection != null) ? class$javax$jms$QueueConnection
								: (class$javax$jms$QueueConnection = class$("javax.jms.QueueConnection")));
			} catch (IOException ioex) {
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		case 4: {
			String username;
			String password;
			try {
				username = ((WRMIInputStream) incomingRequest).readString();
				password = ((WRMIInputStream) incomingRequest).readString();
			} catch (IOException ioex) {
				throw new UnmarshalException("error unmarshalling arguments", ioex);
			}
			// Same shape as case 0, but the topic factory method is called and the result is
			// written as TopicConnection.
			TopicConnection topicConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createTopicConnection(username, password);
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(topicConnection,
						(class$javax$jms$TopicConnection != null) ? class$javax$jms$TopicConnection
								: (class$javax$jms$TopicConnection = class$("javax.jms.TopicConnection")));
			} catch (IOException ioex) {
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		case 5: {
			JVMID jvmid;
			try {
				jvmid = (JVMID) ((WRMIInputStream) incomingRequest).readObject(
						(class$weblogic$rjvm$JVMID != null) ? class$weblogic$rjvm$JVMID
								: (class$weblogic$rjvm$JVMID = class$("weblogic.rjvm.JVMID")));
			} catch (IOException ioex) {
				throw new UnmarshalException("error unmarshalling arguments", ioex);
			} catch (ClassNotFoundException cnfe) {
				throw new UnmarshalException("error unmarshalling arguments", cnfe);
			}
			// Topic counterpart of case 1, with the same JVMID read.
			TopicConnection topicConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createTopicConnection(jvmid);
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(topicConnection,
						(class$javax$jms$TopicConnection != null) ? class$javax$jms$TopicConnection
								: (class$javax$jms$TopicConnection = class$("javax.jms.TopicConnection")));
			} catch (IOException ioex) {
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		case 6: {
			JVMID jvmid;
			String username;
			String password;
			try {
				// Topic counterpart of case 2, with the same read order of JVMID, username,
				// password.
				jvmid = (JVMID) ((WRMIInputStream) incomingRequest).readObject(
						(class$weblogic$rjvm$JVMID != null) ? class$weblogic$rjvm$JVMID
								: (class$weblogic$rjvm$JVMID = class$("weblogic.rjvm.JVMID")));
				username = ((WRMIInputStream) incomingRequest).readString();
				password = ((WRMIInputStream) incomingRequest).readString();
			} catch (IOException ioex) {
				throw new UnmarshalException("error unmarshalling arguments", ioex);
			} catch (ClassNotFoundException cnfe) {
				throw new UnmarshalException("error unmarshalling arguments", cnfe);
			}
			TopicConnection topicConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createTopicConnection(jvmid, username, password);
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(topicConnection,
						(class$javax$jms$TopicConnection != null) ? class$javax$jms$TopicConnection
								: (class$javax$jms$TopicConnection = class$("javax.jms.TopicConnection")));
			} catch (IOException ioex) {
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		case 7: {
			// Topic counterpart of case 3.
			TopicConnection topicConnection = ((JMSConnectionFactoryRemote) serverObjectReference
					.getImplementation()).createTopicConnection();
			try {
				((WRMIOutputStream) outgoingResponse).writeObject(topicConnection,
						(class$javax$jms$TopicConnection != null) ? class$javax$jms$TopicConnection
								: (class$javax$jms$TopicConnection = class$("javax.jms.TopicConnection")));
			} catch (IOException ioex) {
				throw new MarshalException("error marshalling return", ioex);
			}
			break;
		}
		default:
			// An index outside 0 to 7 is rejected before anything is written to the response, and
			// methodInfo supplies the text shown in the message.
			throw new UnmarshalException(new StringBuffer()
					.append("Method identifier [").append(methodInfo(methodIndex)).append("] out of range")
					.toString());
		}
		return outgoingResponse;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, which is an Error, so the
	 * ClassNotFoundException handlers in invoke do not catch it and it leaves invoke as is.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
