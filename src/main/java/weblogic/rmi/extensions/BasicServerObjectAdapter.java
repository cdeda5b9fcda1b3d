/*
 * Dispatches incoming remote calls to a server object's implementation. A call passes through
 * preInvoke, then invoke, then postInvoke. invoke runs the request and returns any Throwable
 * instead of throwing it. postInvoke may first unexport the object, then sends that Throwable back
 * on the request's response stream. Negative method ids select built-in operations: a
 * not-implemented reply, a false reply, a type check against a repository id, a dynamic call by
 * signature, and descriptor transfer. Other ids go through the skeleton, or through reflection
 * when the implementation answers the client itself via a FutureResponse.
 */
package weblogic.rmi.extensions;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import weblogic.common.internal.LogOutputStream;
import weblogic.rjvm.LocalRJVM;
import weblogic.rmi.MarshalException;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.RemoteException;
import weblogic.rmi.ServerError;
import weblogic.rmi.ServerException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.internal.BasicIncomingRequest;
import weblogic.rmi.internal.BasicOutgoingResponse;
import weblogic.rmi.internal.BasicServerObjectAdapterProp;
import weblogic.rmi.internal.DGCPolicyConstants;
import weblogic.rmi.internal.Utilities;

/**
 * Base server-side adapter that dispatches incoming requests to the
 * implementation of a remote object.
 */

public abstract class BasicServerObjectAdapter
        extends BasicServerObjectReference
        implements ServerObjectAdapter, OperationConstants, DGCPolicyConstants
{
	private static final boolean debug = false;
	private static boolean adapterHasBeenInitialized = false;

	protected static LogOutputStream log = new LogOutputStream("Adapter");
	/**
	 * Decides whether checked exceptions from the implementation are logged at info level in
	 * postInvoke; it is read from properties when an adapter is created with an implementation.
	 */
	protected static boolean logExceptions = false;

	/**
	 * FutureResponse class, loaded on first use in handleDynamicRequest and then reused.
	 */
	static Class futureResponseClass;

	/**
	 * Creates an adapter without an implementation.
	 */
	protected BasicServerObjectAdapter(int serverId)
	{
		super(serverId);
	}

	/**
	 * Creates an adapter for the given implementation.
	 *
	 * @param trueImplementation
	 * @throws RemoteException
	 */
	BasicServerObjectAdapter(Object trueImplementation)
		throws RemoteException
	{
		super(trueImplementation);

		initializeAdapter();

	}

	/**
	 * Creates an adapter for the given id and implementation.
	 *
	 * @param tempId
	 * @param trueImplementation
	 * @throws RemoteException
	 */
	BasicServerObjectAdapter(int tempId, Object trueImplementation)
		throws RemoteException
	{

		super(tempId, trueImplementation);

		initializeAdapter();
	}

	private void initializeAdapter()
	{
		if (adapterHasBeenInitialized)
		{
			return;
		}

		logExceptions = BasicServerObjectAdapterProp.getLogExceptions();

	}
	// ----------------------------------------------------------------------------------
	// Implementation of server-side ServerObject-interface methods for dynamic stubs
	// ----------------------------------------------------------------------------------



	private void sendThrowable(Throwable e, IncomingRequest inVals)
	{
		OutgoingResponse responseStream = inVals.getResponseStream();
		responseStream.sendThrowable(e);

	}

	/**
	 * Returns m's position in the stub's WebLogic method array, which is the method id used
	 * everywhere else. The match uses Method.equals, so m must be the same declared method; a
	 * method that is not found raises an assertion error.
	 */
	private int findIndexOf(Stub stub, java.lang.reflect.Method m)
	{
		java.lang.reflect.Method[] wlMethods = stub.get_weblogic_methods();
		for (int i=0; i<wlMethods.length; i++) {
			if (m.equals(wlMethods[i]))
				return i;
		}
		throw new weblogic.utils.AssertionError("Stub method not found: "+m.getName());
	}

	/**
	 * A signature ending in ')' names a no-argument method. Otherwise the name runs up to the
	 * first ')', and comma-separated parameter types follow, with the final character dropped.
	 * Example: put)int,java.lang.String followed by one more character gives name put with types
	 * int and String. Methods are looked up as public methods of the stub class.
	 */
	private int getMethodIndex(String methodSig, Stub stub)
		throws ClassNotFoundException, NoSuchMethodException
	{
		boolean endsWithParen = (methodSig.charAt(methodSig.length()-1) == ')');

		Class c = stub.getClass();

		if (endsWithParen) {
			int nameEnd = methodSig.indexOf('(');
			if (nameEnd < 0)
				nameEnd = methodSig.length()-1;
			// With no '(' present, the name is everything but the final ')'.
			return findIndexOf(stub, c.getMethod(methodSig.substring(0, nameEnd), new Class[0]));
		}

		int rightParen = methodSig.indexOf(')');
		String methodName = methodSig.substring(0, rightParen);
		// With no comma there is exactly one parameter, so the tokenizer is not needed.
		if (methodSig.indexOf(',') == -1) {
			Class parm1 = getParameterType(methodSig.substring(rightParen+1, methodSig.length()-1));
			return findIndexOf(stub, c.getMethod(methodName, new Class[]{parm1}));
		}

		StringTokenizer st = new StringTokenizer(methodSig.substring(rightParen+1, methodSig.length()-1), ",");
		Class[] parmList = new Class[st.countTokens()];
		for (int i = 0; i < parmList.length; i++)
		{
			parmList[i] = getParameterType(st.nextToken());
		}
		return findIndexOf(stub, c.getMethod(methodName, parmList));
	}

	/**
	 * Names ending in ']' are arrays. Their dimension count is (lastIndexOf('[') - indexOf('['))/2
	 * + 1; for example, int[][] gives (5-3)/2+1 = 2. A zero-length array of that shape is created
	 * only to obtain its class. The eight primitive names are matched exactly, and any other name
	 * is loaded through Utilities.classForName.
	 */
	Class getParameterType(String name)
		throws ClassNotFoundException
	{
		if (name.charAt(name.length()-1) == ']') {
			int lastPos = name.lastIndexOf('[');
			int firstPos = name.indexOf('[');
			int dimension[] = new int[(lastPos - firstPos)/2 + 1];
			String compName = name.substring(0, firstPos);

			return (Array.newInstance(getParameterType(compName), dimension)).getClass();
		}
		else if(name.equals("boolean"))
		{
			return boolean.class;
		}
		else if(name.equals("int"))
		{
			return int.class;
		}
		else if(name.equals("short"))
		{
			return short.class;
		}
		else if(name.equals("long"))
		{
			return long.class;
		}
		else if(name.equals("double"))
		{
			return double.class;
		}
		else if(name.equals("float"))
		{
			return float.class;
		}
		else if(name.equals("char"))
		{
			return char.class;
		}
		else if(name.equals("byte"))
		{
			return byte.class;
		}
		else return Utilities.classForName(name, null);
	}

   /**
    * Reflective dispatch for dynamic calls and for methods whose implementation responds to the
    * client. The implementation method is found by the stub method's name and parameter types,
    * with a trailing FutureResponse parameter added when the descriptor says the implementation
    * responds itself.
    */
   private void handleDynamicRequest(IncomingRequest inVals, int methodId)
		throws Throwable
    {

       Stub stub = ((Descriptor)getDescriptor()).getStub();

		Class[] argTypes = stub.get_weblogic_methods()[methodId].getParameterTypes();

		Object result;

		Class implImpl = getImplementation().getClass();
		String methodName =
			stub.get_weblogic_methods()[methodId].getName();

		BasicFutureResponse fr = null;
		Method m = null;

		if (getDescriptor().getImplRespondsToClient(methodId))
		{
			fr = new BasicFutureResponse(this, inVals);
            Class[] wlArgTypes =
            	stub.get_weblogic_methods()[methodId].getParameterTypes();
            // Example: stub method f(int, String) is looked up on the implementation as f(int,
            // String, FutureResponse).
            argTypes = new Class[wlArgTypes.length + 1];
            if(wlArgTypes.length > 0)
				for (int i = 0; i < wlArgTypes.length; i++)
					argTypes[i] = wlArgTypes[i];


			// the FutureResponse argument is appended to the end of the arg list
			argTypes[wlArgTypes.length] = futureResponseClass != null ? futureResponseClass : (futureResponseClass = classFor("weblogic.rmi.extensions.FutureResponse"));

			m = implImpl.getMethod(methodName, argTypes);

		}
		else
			m = implImpl.getMethod(methodName, argTypes);

		// Sized for the full parameter list, including the FutureResponse slot when there is one.
		Object[] args = new Object[argTypes.length];

        try
        {
			// the future response is passed as the last argument
			if(fr != null)
            {
				// Only the first n slots are read from the stream; the last slot receives the
				// FutureResponse itself.
				int n = argTypes.length - 1;

				if(n > 0)
					for (int i = 0; i < n; i++)
						args[i] = unmarshal(inVals, argTypes[i]);
				args[n] = fr;
			}
			else
			{
            	for (int i = 0; i < argTypes.length; i++)
            	{
	            	args[i] = unmarshal(inVals, argTypes[i]);
				}
        	}
        }
        catch (IOException e)
        {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException ce)
        {
			throw new UnmarshalException("error unmarshalling arguments", ce);
        }
        try
        {
            try {
               // The implementation's own exception is unwrapped and rethrown. A RemoteException
               // from it is wrapped in ServerException; anything else travels up to invoke, which
               // returns it for postInvoke.
               result = m.invoke(getImplementation(), args);
	        }
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
		 }
		 catch(RemoteException e)
		 {
			 throw new ServerException("A remote exception occurred while executing the method on the remote object", e);
		 }

        try
        {
			Class returnType = m.getReturnType();
			// Void methods write nothing here, even when a FutureResponse was passed.
			if (returnType == Void.TYPE)
			{
				// void methods send no return value
				return;
			}

			// The adapter writes the result itself unless the implementation called
			// commitToRespond. After a commit, the call returns at once for a remote caller and
			// the implementation sends the reply later. For a caller in this JVM, the thread
			// blocks in waitForSend until send or sendThrowable runs.
			if (fr == null || fr.isCommitted() == false)
			{
            	OutgoingResponse outVals = inVals.getResponseStream();
            	marshal(outVals, returnType, result);
            	outVals.send();

			}
			else
				// The implementation has committed to respond itself; local callers wait for it
				if (!inVals.getOrigin().equals(LocalRJVM.getLocalRJVM()))
					return;
				else
				{
                    fr.waitForSend();

                }

        }
        catch (IOException e)
        {
            // A failure while writing the result is reported as a MarshalException.
            throw new MarshalException("error marshalling return", e);
        }
    }

	// ----------------------------------------------------------------------------------
	// Implementation of individual runtime ServerObject-interface methods for adaption of RMI calls.
	// ----------------------------------------------------------------------------------

	public void preInvoke(int methodId, IncomingRequest inVals)
			throws RemoteException
	{
		/* Reset Lease Timer */
		if (((Descriptor)getDescriptor()).getDGCPolicy() == 3)
			renewLease();
	}



	/**
	 * A null return means the request finished and any reply has already been sent; otherwise the
	 * Throwable is passed to postInvoke.
	 */
	public Throwable invoke(int methodId, IncomingRequest inVals)
			throws RemoteException
	{
        /**
		 * Catch all throwables and return them so that postInvoke()
		 * can perform the post processing.
		 */
		Throwable ex = null;

		Object result = null;

		try
		{
          switch (methodId)
          {
          // Id -6 answers with a NotImplementedException.
          case -6:
                OutgoingResponse resp = inVals.getResponseStream();
                resp.sendThrowable(new weblogic.rmi.extensions.NotImplementedException());
          	break;
          // Id -5 answers with the boolean false.
          case -5:
	        OutgoingResponse outResp = inVals.getResponseStream();
	        ((WRMIOutputStream)outResp).writeBoolean(false);
	        outResp.send();
            break;
          // Id -4 reads a length-prefixed repository id and answers whether the implementation is
          // an instance of the class that id names. Lengths from 2 to 1023 are checked against the
          // class; a length of 1 answers true, and any other length answers false.
          case -4:
                // instance-of check against a repository id
                OutgoingResponse instanceOfResp = inVals.getResponseStream();
                int strLength = ((WRMIInputStream)inVals).readInt();
                if(strLength == 1)
                {
                     ((WRMIOutputStream)instanceOfResp).writeBoolean(true);
                     instanceOfResp.send();
                }
                else if(strLength > 0 && strLength < 1024 )
                {
					 // read the repository id byte by byte, dropping the last byte
					 byte[] raw = new byte[strLength];
					 for (int i=0;i < strLength;i++) {
						 raw[i] = ((WRMIInputStream)inVals).readByte();
					 }
					 // Each byte becomes one char with a zero high byte, and the final byte is
					 // left out.
					 String repId = new String(raw,0,0,raw.length-1);

	                 // The class name is the text between the first two colons, with '/' turned
	                 // into '.'; for example, X:a/b/C:rest gives a.b.C. A first colon at position
	                 // 0, or a missing second colon, answers false.
	                 int colon1 = repId.indexOf(':');
	                 int colon2 = repId.indexOf(':',colon1+1);

	                 if(colon1 > 0 && colon2 > 0)
	                 {
	                     String className = repId.substring(colon1+1, colon2).replace('/','.');

	                     try
	                     {
	                        Class implClass = getImplementation().getClass();
	                        // The class is loaded with the implementation class as context; if it
	                        // cannot be loaded, the answer is false.
	                        Class checkClass = Utilities.classForName(className, implClass);

	                        if(checkClass.isAssignableFrom(implClass))
	                           ((WRMIOutputStream)instanceOfResp).writeBoolean(true);
	                        // Special case for the CosNaming NamingContext implementation
	                        else if(className.equals("omg.org.CosNaming.NamingContext") &&
	                                getImplementation().getClass().getName().equals("weblogic.cos.naming.NamingContextImpl"))
	                           ((WRMIOutputStream)instanceOfResp).writeBoolean(true);
	                        else
	                           ((WRMIOutputStream)instanceOfResp).writeBoolean(false);
	                     }
	                     catch(ClassNotFoundException ce)
	                     {
	                        ((WRMIOutputStream)instanceOfResp).writeBoolean(false);
	                     }
						 instanceOfResp.send();
	                }
	                else
	                {
	                     ((WRMIOutputStream)instanceOfResp).writeBoolean(false);
	                     instanceOfResp.send();
	                }
                }
                else
                {
                     ((WRMIOutputStream)instanceOfResp).writeBoolean(false);
                     instanceOfResp.send();
                }

                  	break;
          // Id -3 is a dynamic stub call: the signature string is read first and mapped to the
          // stub's method id.
          case -3:
		 	// Dynamic stub methods must find the "true" method before dispatching to it
          	String methodSig=((WRMIInputStream)inVals).readString();
          	int methodIdDyn = getMethodIndex(methodSig, ((Descriptor)getDescriptor()).getStub());

		    handleDynamicRequest(inVals, methodIdDyn);
		    break;
		    // END dynamic stub processing.
          case -2:
                // Id -2 sends this object's descriptor; a write failure is returned as a
                // MarshalException.
                OutgoingResponse sendDescriptor = inVals.getResponseStream();
                try
                {
                    ((WRMIOutputStream)sendDescriptor).writeObject(getDescriptor(), getDescriptor().getClass());
                    sendDescriptor.send();
                }
                catch(IOException io)
                {
                    return  new MarshalException("Counld not marshal a descriptor for [" + getImplementation().getClass() + "]", io);
                }
                break;
		  default:
		   // Ids outside the stub's method array are returned as an UnmarshalException, and
		   // nothing is read from the request.
		   if (methodId < 0 || methodId >= ((Descriptor)getDescriptor()).getStub().get_weblogic_methods().length)
		   {
			 return new UnmarshalException("Method identifier ["+methodId+"] out of range");
		   }

		   else if (getDescriptor().getImplRespondsToClient(methodId))
		   {
		     	// Methods whose implementation responds to the client bypass the skeleton and use
		     	// reflection.
		     	handleDynamicRequest(inVals, methodId);
		   }

		   else
		     {
				Skeleton skel;
				try {
				// A skeleton that cannot be loaded is returned as an UnmarshalException rather
				// than thrown.
				skel = ((Descriptor)getDescriptor()).getSkeleton();
			  }
			  catch (RemoteException e)
			  {
				return new UnmarshalException("BasicAdapter failed to load skeleton", e);
		    }
		    OutgoingResponse outVals = inVals.getResponseStream();
		    try {
		    	outVals = skel.invoke(this, methodId, inVals, outVals);
		     }
		    catch(RemoteException e)
			 {
		      	 throw new ServerException("A remote exception occurred while executing the method on the remote object", e);
			 }
	    	 // The adapter sends only when the skeleton hands back a response stream.
	    	 if (outVals != null)
			    outVals.send();
		     }

          break;
        } //end switch
       }
       catch(Throwable t)
       {
          // Every Throwable, Errors included, is captured here and returned.
          ex = t;

       }
       return ex;
    }

	/**
	 * Receives invoke's result. With DGC policy 4 the object is unexported before anything is
	 * sent. A NoSuchObjectException from that step is only logged; any other RemoteException
	 * becomes an AssertionError.
	 */
	public void postInvoke(Throwable ex,IncomingRequest inVals)
	{
        // Unexport before returning if the DGC policy requires it
	    boolean unexportObjectFlag = false;
		try
		{
        	unexportObjectFlag = (((Descriptor)getDescriptor()).getDGCPolicy() == 4);
        	if (unexportObjectFlag)
        		this.unexportObject(true);
		}
		catch (RemoteException e)
		{
			if (e instanceof NoSuchObjectException)
			{
                ((weblogic.logging.LogOutputStream)log).error("Unexport failed for "  + this);
			}
			else throw new weblogic.utils.AssertionError("No descriptor found for " + this);

		}
	    // capture exceptions and errors thrown by the invoke() method
	    if (ex == null)
		{
			return;
		}
		// An OutOfMemoryError is sent as is, logged and rethrown. Other Errors are wrapped in
		// ServerError and sent; a ThreadDeath is rethrown after sending.
		if (ex instanceof java.lang.Error)
		{
			if (ex instanceof java.lang.OutOfMemoryError) {

				inVals.getResponseStream().sendThrowable(ex);
				((weblogic.logging.LogOutputStream)log).error("OutOfMemoryError in Adapter",ex);

				throw (OutOfMemoryError) ex;
			}
			// All other java.lang.Errors will still be handled
			sendThrowable(new ServerError("A RemoteException occurred in the server method", (Error)ex), inVals);
			if (ex instanceof java.lang.ThreadDeath)
				throw (ThreadDeath) ex;

		}
		else if (ex instanceof RuntimeException)
		{
			((weblogic.logging.LogOutputStream)log).error("Exception thrown by rmi server: [" + this + "]", ex);

			// RuntimeExceptions are always logged at error level and sent unchanged.
			OutgoingResponse outVals = inVals.getResponseStream();
			outVals.sendThrowable(ex);
		}
		else {
			// Other exceptions are sent unchanged and logged only when logExceptions is set.
			if (logExceptions)
			{
				((weblogic.logging.LogOutputStream)log).info("Exception thrown by rmi server: [" + this + "]", ex);
			}
			sendThrowable(ex, inVals);
		}


	}

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError.
     */
    static Class classFor(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}



	/**
	 * Response stream handed to an implementation that answers the client itself; it writes
	 * through the response stream of the request's delegate. commitToRespond tells
	 * handleDynamicRequest not to marshal a result. send and sendThrowable wake the thread blocked
	 * in waitForSend.
	 */
	static class BasicFutureResponse extends BasicOutgoingResponse implements FutureResponse
	{

		private BasicServerObjectAdapter owner;

		/**
		 * Set by commitToRespond and read by handleDynamicRequest after the implementation
		 * returns.
		 */
		boolean committed;

		/**
		 * Guarded by this object's monitor; set once a reply or throwable has gone out.
		 */
		private boolean msgSent;

		public BasicFutureResponse(BasicServerObjectAdapter adapter, IncomingRequest in)
		{

		   super(((BasicIncomingRequest)in).getDelegate().getResponseStream());
		   owner = adapter;

		   this.owner  = adapter;
			this.committed = false;

			this.msgSent = false;
		}

		public void commitToRespond()
		{
			this.committed = true;
		}

		public boolean isCommitted()
		{
			return this.committed;
		}


		private synchronized void notifyWaiters()
		{
			this.msgSent = true;
			// notify wakes a single waiting thread, here the dispatching thread in waitForSend.
			this.notify();
		}




		public void send() throws RemoteException
		{
	  			super.send();
			this.notifyWaiters();

		}

		public void sendThrowable(Throwable t)
		{
			super.sendThrowable(t);
			this.notifyWaiters();
		}

		/*
		 * This method gets invoked on the same thread that received the remote method invocation.
		 */
		public synchronized void waitForSend()
		{
			try
			{
				// The loop also covers spurious wakeups and returns at once if the reply was
				// already sent; an interrupt ends the wait without further action.
				while(!this.msgSent)
					this.wait();
			}
			catch(InterruptedException ite)
			{

			}
		}
	}

}
