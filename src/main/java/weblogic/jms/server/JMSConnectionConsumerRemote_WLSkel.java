/*
 * Server-side dispatcher for remote ConnectionConsumer calls. It maps an operation number to a
 * call on the target implementation and writes any return value to the response stream.
 */
package weblogic.jms.server;

import java.io.IOException;

import javax.jms.ServerSessionPool;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class JMSConnectionConsumerRemote_WLSkel extends Skeleton
{
private static final boolean verbose_methods = false;

static final int WEBLOGIC_TEMPLATE_VERSION = 4;
protected final int get_weblogic_template_version() {
    return WEBLOGIC_TEMPLATE_VERSION;
}

public OutgoingResponse invoke(ServerObjectReference oref, int opnum, IncomingRequest incoming, OutgoingResponse response) throws Throwable
{
    // Numbers match the stub: 0 is getServerSessionPool and 1 is close. Any other number is
    // rejected as out of range.
    switch (opnum) {
    case 0:
    {
	JMSConnectionConsumerRemote instance = (JMSConnectionConsumerRemote) oref.getImplementation();
	ServerSessionPool _result = null;
	_result = instance.getServerSessionPool();

	try {
	    ((WRMIOutputStream) response).writeObject(_result, serverSessionPoolClass!=null?serverSessionPoolClass:(serverSessionPoolClass=loadClass("javax.jms.ServerSessionPool")));
	} catch (IOException e) {
	    throw new MarshalException("error marshalling return", e);
	}
	return response;
    }
    case 1:
    {
	JMSConnectionConsumerRemote instance = (JMSConnectionConsumerRemote) oref.getImplementation();
	// close returns nothing, so the response goes back with no value written.
	instance.close();

	return response;
    }
    default:
	throw new UnmarshalException("Method identifier ["
				+methodInfo(opnum)
				+"] out of range");
    }
}

/**
 * A class that cannot be found becomes NoClassDefFoundError, which is unchecked.
 */
static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
static Class serverSessionPoolClass;
}
