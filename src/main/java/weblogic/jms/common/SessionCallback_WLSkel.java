/*
 * Server-side dispatcher for SessionCallback calls. invoke switches on the method index, reads
 * that method's arguments from the request stream in a fixed order, calls the implementation held
 * by the object reference, and writes any boolean result to the response. Index 0 delivers an
 * error, 1 delivers a message, and 2 rolls back consumers. Any other index raises
 * UnmarshalException. Argument classes are resolved on first use and cached in static fields.
 */
package weblogic.jms.common;

import java.io.IOException;

import javax.jms.JMSException;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * @see weblogic.jms.common.SessionCallback
 */
public final class SessionCallback_WLSkel extends Skeleton {
    
    private static final boolean verbose_methods = false;

    /**
     * Template version used to check whether this Skeleton is compatible
     * with the runtime system.
     */
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    
    protected final int get_weblogic_template_version() {
	return WEBLOGIC_TEMPLATE_VERSION;
    }

    /**
     * Invoke method for this Skeleton
     */
    public OutgoingResponse invoke(
	ServerObjectReference ref, int methodIndex, 
	IncomingRequest inRequest, OutgoingResponse outResponse
    ) throws Throwable {

	// Unmarshall
	SessionCallback impl;
	WRMIInputStream wis;
	WRMIOutputStream wos;

	boolean _retobj;

	JMSException p0;
	MessageImpl p1;
	int p2;

	boolean p3;
	

	// Verify the methodIndex
	switch( methodIndex ) {
	    
 	case 0:
	    // Unmarshall arguments
	    wis = (WRMIInputStream) inRequest;
	    try {
                // The exception class is resolved through classFor only while its cached field is
                // null. Reads must match the caller's write order: the exception first, then the
                // int code.
                p0 = (javax.jms.JMSException) wis.readObject(jmsExceptionClass != null ? jmsExceptionClass : (jmsExceptionClass = classFor("javax.jms.JMSException")));
		p2 = wis.readInt();
	    } catch(ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch(IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    }
	    
	    // Dispatch
	    impl = (SessionCallback) ref.getImplementation();
	    _retobj = impl.deliver(p0, p2);

	    //marshall return
	    wos = (WRMIOutputStream) outResponse;
	    // A write failure is rethrown as MarshalException rather than IOException, so callers see
	    // an RMI marshalling error.
	    try {
		wos.writeBoolean(_retobj);
	    } catch(IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    return outResponse;
	    
 	case 1:
	    // Unmarshall arguments
	    wis = (WRMIInputStream) inRequest;
	    try {
                // The argument order is the message, then the int code, then the redelivered flag,
                // matching deliver(MessageImpl, int, boolean).
                p1 = (weblogic.jms.common.MessageImpl) wis.readObject(messageImplClass != null ? messageImplClass : (messageImplClass = classFor("weblogic.jms.common.MessageImpl")));
		p2 = wis.readInt();
		p3 = wis.readBoolean();
	    } catch(ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch(IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    }
	    
	    // Dispatch
	    impl = (SessionCallback) ref.getImplementation();
	    _retobj = impl.deliver(p1, p2, p3);

	    //marshall return
	    wos = (WRMIOutputStream) outResponse;
	    try {
		wos.writeBoolean(_retobj);
	    } catch(IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    return outResponse;
	    
  	// rollbackConsumers takes no arguments and returns nothing, so the request is never read and
  	// the response goes back unwritten.
  	case 2:
	    // Dispatch
	    impl = (SessionCallback) ref.getImplementation();
	    impl.rollbackConsumers();

	    return outResponse;
	    
	    
	default:
	    throw new UnmarshalException("Method identifier ["
					 + methodInfo(methodIndex) + "] out of range");
	}
    }
                    
    // ---------- methods to lookup classes -----------
    
    static Class jmsExceptionClass;
    static Class messageImplClass;

    /**
     * A missing class becomes NoClassDefFoundError, an Error, so it escapes the
     * ClassNotFoundException handlers around the readObject calls instead of turning into
     * UnmarshalException.
     */
    static Class classFor(String className) {
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
