/*
 * Server-side dispatcher for remote session calls: invoke receives a method index and an incoming
 * request stream, reads that method's arguments in a fixed order, and calls the matching method on
 * the object that ror.getImplementation() returns. Any result is written to the response stream,
 * and the same response object is returned; void methods leave it empty. Argument types are read
 * through Class objects that are cached lazily in static fields via classForName. Read failures
 * become UnmarshalException and write failures become MarshalException, while exceptions thrown by
 * the implementation propagate unchanged out of invoke.
 */
package weblogic.jms.common;

import java.io.IOException;

import javax.jms.Destination;
import javax.jms.Queue;
import javax.jms.TemporaryQueue;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.utils.expressions.Expression;

public final class WLSkel626n4y193g3f641i4g4e1y3r6a153j4j extends Skeleton {
	private static final boolean verbose_methods = false;
	/**
	 * Returned by get_weblogic_template_version; the stub in this package reports the same value,
	 * 4.
	 */
	static final int WEBLOGIC_TEMPLATE_VERSION = 4;
	/**
	 * Lazily filled Class caches: each use site assigns the field when it is still null and reuses
	 * it after that.
	 */
	static Class queueClass;
	static Class expressionClass;
	static Class messageQueueClass;
	static Class temporaryQueueImplClass;
	static Class destinationClass;
	static Class messageImplClass;
	static Class temporaryQueueClass;
	static Class messageWrapperClass;
	static Class sessionCallbackClass;

	protected final int get_weblogic_template_version() {
		return WEBLOGIC_TEMPLATE_VERSION;
	}

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, so the cache lookups inside the
	 * switch need no checked handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	} 

	
	/**
	 * The read order in each case must match the order the caller wrote the arguments in, because
	 * the stream has no field names. Indexes 1, 2, 5 and 10 cast the implementation to
	 * JMSQueueSessionRemote and the others cast it to JMSSessionRemote, so the queue calls need an
	 * implementation of that type. Otherwise the cast throws ClassCastException.
	 */
	public OutgoingResponse invoke(ServerObjectReference ror,int methodIndex, IncomingRequest request,
		OutgoingResponse response) throws Throwable {
		switch (methodIndex) {
		// Reads an int consumerId and then a long messageId, calls requestDelivery, and writes its
		// boolean result back.
		case 0: { 
			int consumerId;
			long messageId;
			boolean result;
			try {
				consumerId = ((WRMIInputStream) request).readInt();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			try {
				messageId = ((WRMIInputStream) request).readLong();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			result = ((JMSSessionRemote) ror.getImplementation())
					.requestDelivery(consumerId, messageId);

			try {
				((WRMIOutputStream) response).writeBoolean(result);
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
			}
		// Reads a Queue and then a selector Expression as objects; readObject can also throw
		// ClassNotFoundException, which is wrapped the same way as IOException.
		case 1: { 
			Queue queue;
			Expression selector;
			MessageQueue result;
			try {
				queue = (Queue) ((WRMIInputStream) request)
						.readObject((queueClass != null) ? queueClass
								: (queueClass = classForName("javax.jms.Queue")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			try {
				selector = (Expression) ((WRMIInputStream) request)
						.readObject((expressionClass != null) ? expressionClass
								: (expressionClass = classForName("weblogic.utils.expressions.Expression")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			result = ((JMSQueueSessionRemote) ror.getImplementation())
					.browseQueue(queue, selector);

			// The MessageQueue that browseQueue returns is sent back as an object typed by the
			// cached MessageQueue class.
			try {
				((WRMIOutputStream) response)
						.writeObject(
								result,
								(messageQueueClass != null) ? messageQueueClass
										: (messageQueueClass = classForName("weblogic.jms.common.MessageQueue")));
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		// Takes no arguments; the new TemporaryQueueImpl is the only thing written to the
		// response.
		case 2: { 
			TemporaryQueueImpl queueImpl = ((JMSQueueSessionRemote) ror
					.getImplementation()).createTemporaryQueue();

			try {
				((WRMIOutputStream) response)
						.writeObject(
								queueImpl,
								(temporaryQueueImplClass != null) ? temporaryQueueImplClass
										: (temporaryQueueImplClass = classForName("weblogic.jms.common.TemporaryQueueImpl")));
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		// Reads a Destination, a selector string and the noLocal flag, in that order;
		// addConsumer's int result goes back to the caller.
		case 3: { 
			Destination destination;
			String messageSelector;
			boolean noLocal;
			int result;
			try {
				destination = (Destination) ((WRMIInputStream) request)
						.readObject((destinationClass != null) ? destinationClass
								: (destinationClass = classForName("javax.jms.Destination")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			try {
				messageSelector = ((WRMIInputStream) request).readString();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			try {
				noLocal = ((WRMIInputStream) request).readBoolean();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			result = ((JMSSessionRemote) ror.getImplementation()).addConsumer(
					destination, messageSelector, noLocal);

			try {
				((WRMIOutputStream) response).writeInt(result);
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		// Reads a Destination and returns the int that addProducer yields.
		case 4: { 
			Destination destination;
			int result;
			try {
				destination = (Destination) ((WRMIInputStream) request)
						.readObject((destinationClass != null) ? destinationClass
								: (destinationClass = classForName("javax.jms.Destination")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			result = ((JMSSessionRemote) ror.getImplementation()).addProducer(destination);

			try {
				((WRMIOutputStream) response).writeInt(result);
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		// Reads the queue name as a string and sends back the Queue from createQueue, typed by the
		// same cached Queue class that index 1 uses for reading.
		case 5: { 
			String name;
			Queue result;
			try {
				name = ((WRMIInputStream) request).readString();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			result = ((JMSQueueSessionRemote) ror.getImplementation())
					.createQueue(name);

			try {
				((WRMIOutputStream) response)
						.writeObject(result,
								(queueClass != null) ? queueClass
										: (queueClass = classForName("javax.jms.Queue")));
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		// Reads consumerId before the MessageImpl, and writes sendMessage's long result as the
		// reply.
		case 6: { 
			int consumerId;
			MessageImpl message;
			long result;
			try {
				consumerId = ((WRMIInputStream) request).readInt();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			try {
				message = (MessageImpl) ((WRMIInputStream) request)
						.readObject((messageImplClass != null) ? messageImplClass
								: (messageImplClass = classForName("weblogic.jms.common.MessageImpl")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			result = ((JMSSessionRemote) ror.getImplementation()).sendMessage(
					consumerId, message);

			try {
				((WRMIOutputStream) response).writeLong(result);
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		// Reads an int and a long in the same order as index 0, but nothing is written back after
		// acknowledge.
		case 7: { 
			int consumerId;
			long messageId;
			try {
				consumerId = ((WRMIInputStream) request).readInt();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			try {
				messageId = ((WRMIInputStream) request).readLong();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation()).acknowledge(
					consumerId, messageId);
			
			break;
		}
		// Takes no arguments and writes no reply; close is called directly.
		case 8: { 
			((JMSSessionRemote) ror.getImplementation()).close();
			break;
		}
		// Reads a single boolean for commitSession; the response stays empty.
		case 9: { 
			boolean b;
			try {
				b = ((WRMIInputStream) request).readBoolean();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation()).commitSession(b);

			

			break;
		}
		// Reads a TemporaryQueue object and passes it to deleteTemporaryQueue; no reply data.
		case 10: { 
			TemporaryQueue queue;
			try {
				queue = (TemporaryQueue) ((WRMIInputStream) request)
						.readObject((temporaryQueueClass != null) ? temporaryQueueClass
								: (temporaryQueueClass = classForName("javax.jms.TemporaryQueue")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSQueueSessionRemote) ror.getImplementation())
					.deleteTemporaryQueue(queue);
		

			

			break;
		}
		// Reads consumerId and then a boolean for hasListener; nothing from the call is written to
		// the response.
		case 11: { 
			int consumerId;
			boolean remove;
		
			try {
				consumerId = ((WRMIInputStream) request).readInt();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			try {
				remove = ((WRMIInputStream) request).readBoolean();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation()).hasListener(
					consumerId, remove);

			break;
		}
		// Reads one MessageWrapper for putMessageForAck; the response stays empty.
		case 12: { 
			MessageWrapper wrapper;
			try {
				wrapper = (MessageWrapper) ((WRMIInputStream) request)
						.readObject((messageWrapperClass != null) ? messageWrapperClass
								: (messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation())
					.putMessageForAck(wrapper);			
			break;
		}
		case 13: { // method void JMSSessionRemote.recover()			
			((JMSSessionRemote) ror.getImplementation()).recover();
			break;
		}
		// Reads an int producer id for removeProducer; no reply data.
		case 14: {
			int producerId;
	
			try {
				producerId = ((WRMIInputStream) request).readInt();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation()).removeProducer(producerId);
			
			break;
		}
		case 15: { // method void JMSSessionRemote.removeSubscriber(int)
					// remote method
			int consumerId;
		
			try {
				consumerId = ((WRMIInputStream) request).readInt();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation())
					.removeSubscriber(consumerId);

			

			break;
		}
		case 16: { // method void JMSSessionRemote.rollbackSession(boolean)
					// remote method
			boolean b;
			
			try {
				b = ((WRMIInputStream) request).readBoolean();
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation()).rollbackSession(b);

			

			break;
		}
		// Uses the same cached MessageWrapper class as index 12.
		case 17: { // method void JMSSessionRemote.setDelivered(MessageWrapper)
					// remote method			
			MessageWrapper wrapper;
		
			try {
				wrapper = (MessageWrapper) ((WRMIInputStream) request)
						.readObject((messageWrapperClass != null) ? messageWrapperClass
								: (messageWrapperClass = classForName("weblogic.jms.common.MessageWrapper")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation()).setDelivered(wrapper);
			

			

			break;
		}
		// Reads a SessionCallback object and hands it to setSessionCallback; no reply data.
		case 18: {
			SessionCallback sc;

			try {
				sc = (SessionCallback) ((WRMIInputStream) request)
						.readObject((sessionCallbackClass != null) ? sessionCallbackClass
								: (sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback")));
			} catch (IOException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			} catch (ClassNotFoundException ex1) {
				throw new UnmarshalException(
						"error unmarshalling arguments", ex1);
			}
			((JMSSessionRemote) ror.getImplementation()).setSessionCallback(sc);
			
			break;
		}
		// Any index outside 0 to 18 ends here; the error text embeds what methodInfo reports for
		// the index.
		default:
			throw new UnmarshalException("Method identifier ["
					+ methodInfo(methodIndex) + "] out of range");
		}
		// Returned for every index, including the void calls whose response holds no written data.
		return response;
	} 
	
}
