package weblogic.rmi.internal;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.rjvm.JVMID;
import weblogic.rmi.MarshalException;
import weblogic.rmi.RemoteException;
import weblogic.rmi.activation.ActivateFailedException;
import weblogic.rmi.extensions.AbstractRemoteObjectReference;
import weblogic.rmi.extensions.ActivationFaultHandler;
import weblogic.rmi.extensions.ActivationIdentifier;
import weblogic.rmi.extensions.HolderList;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.extensions.NotImplementedException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.WRMIInputStream;

public class ActivatableRemoteObjectReference extends AbstractRemoteObjectReference
	implements InitialReferenceConstants
{
	Object id;
	String hostAndPort;
	
	
	ActivationFaultHandler handler;
	
	private static boolean debug = false;
	
	/**
	 * Callers write all parameters first and then call exactly one send method; the writes only
	 * fill container.
	 */
	class ActivatableAwareRequest implements Request
	{
		
		
		ActivatableRemoteObjectReference activatableRef;
		
		/**
		 * Passed unchanged to each concrete reference's getRequest on every retry.
		 */
		int option;
		
		/**
		 * Set only by a successful sendAsync; hasResults and getResults delegate to it, so they
		 * rely on that call having succeeded first.
		 */
		Request asyncRequest;
		
		int timeOut;
		
		ActivatableAwareRequest(ActivatableRemoteObjectReference activatableRef,
								int option) throws IOException
		{
			this.activatableRef = activatableRef;
			this.option         = option;
			
		}
		
			public WRMIInputStream sendReceive() throws Throwable
			{
				// Starting with a failure that names hostAndPort means the final exception still
				// has a cause when the handler offers no reference at all.
				Throwable save 					= new ActivateFailedException("Activation failed because ["  + hostAndPort + "] could not be found.");
				ActivationFaultHandler handler 	= activatableRef.getFaultHandler();
				RemoteObjectReference reference  = handler.getReference();
				
				// Example: the handler yields reference A, A throws RemoteException, the handler
				// yields B and B succeeds, so B's reply is returned; if it had returned null
				// instead, the loop ends with the last saved failure.
				while(reference != null)
				{
					Object stream = null;
					try
					{
						Request request = reference.getRequest(null, option);
						// Each retry uses a new request from a different reference, so the
						// buffered parameters must be replayed every time; this is why the write
						// methods buffer instead of writing through.
						container.marshal(request);
						
						return request.sendReceive();
					}
					catch(RemoteException re)
					{
						save      = re;
						reference = handler.handleFault(reference, re);
						
					}
				}
				// Only RemoteException is retried here; any other throwable from getRequest,
				// marshal or sendReceive leaves the method at once.
				throw new ActivateFailedException("Activation failure", save);
			}
			
			
			public void sendOneWay() throws RemoteException
			{
				try
				{
					// Unlike sendReceive, failures are caught as IOException and wrapped in a
					// MarshalException before the handler sees them.
					Throwable save 					= new ActivateFailedException("Activation failed because ["  + hostAndPort + "] could not be found.");
					ActivationFaultHandler handler 	= activatableRef.getFaultHandler();
					RemoteObjectReference reference  = handler.getReference();
					
					while(reference != null)
					{
						Object stream = null;
						try
						{
							Request request = reference.getRequest(null, option);
							container.marshal(request);
							
							request.sendOneWay();
							return;
						}
						catch(IOException ie)
						{
							save = new MarshalException("Failed to make request", ie);
							
							reference = handler.handleFault(reference, save);
						}
					}
					
					// save is typed Throwable, so it is thrown inside the try and sent out through
					// rethrow below.
					throw save;
				}
				catch(Throwable t)
				{
					throw rethrow(t);
				}
			}			
			
			
			public void sendAsync() throws RemoteException {
				try
				{
					Throwable save 					= new ActivateFailedException("Activation failed because ["  + hostAndPort + "] could not be found.");
					ActivationFaultHandler handler 	= activatableRef.getFaultHandler();
					
					RemoteObjectReference reference  = handler.getReference();
					
					while(reference != null)
					{
						Object stream = null;
						try
						{
							Request request = reference.getRequest(null, option);
							container.marshal(request);
							request.sendAsync();
							// Kept so hasResults and getResults can read the reply of the
							// reference that actually accepted the call.
							asyncRequest = request;
							return;
						}
						catch(IOException ie)
						{
							save = new MarshalException("Failed to make request", ie);
							reference = handler.handleFault(reference, save);
						}
					}
					throw save;
				}
				catch(Throwable t)
				{
					throw rethrow(t);
				}
			}
			
			public void setTimeOut(int timeOut) {
				this.timeOut = timeOut;
			}
			
			public boolean hasResults() {
				return asyncRequest.hasResults();
			}
			
			public WRMIInputStream getResults() throws Throwable {
				return asyncRequest.getResults();
			}
			
				/**
				 * Holds the parameters in write order until a send method marshals them into a
				 * concrete request.
				 */
				HolderList container = new HolderList();
		
				public void writeString(String param) throws IOException {
					container.add(param);
				}
		
				public void writeBoolean(boolean param) throws IOException {
					container.add(param);
				}
		
				public void writeInt(int param) throws IOException {
					container.add(param);
				}
		
				public void writeShort(short param) throws IOException {
					container.add(param);
				}
		
				public void writeLong(long param) throws IOException {
					container.add(param);
				}
		
				public void writeDouble(double param) throws IOException {
					container.add(param);
				}
		
				public void writeFloat(float param) throws IOException {
					container.add(param);
				}
		
				public void writeChar(char param) throws IOException {
					container.add(param);
				}
		
				public void writeByte(byte param) throws IOException {
					container.add(param);
				}
		
		
				/**
				 * The declared type is stored with the value so it can be replayed with the same
				 * type.
				 */
				public void writeObject(Object param, Class type) throws IOException {
					container.add(param, type);
				}
		
				// Rethrows any throwable without declaring it
				@SuppressWarnings("unchecked")
				private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
					// The cast is erased at run time, so the original throwable leaves unchanged,
					// and because T is inferred as an unchecked type at the call site the compiler
					// asks for no declaration; the RuntimeException return type lets callers write
					// throw rethrow(t) so the path is seen to end.
					throw (T) thrown;
				}
		
		}
		
		
		/**
		 * Leaves every field null until readExternal fills them, including the handler.
		 */
		public ActivatableRemoteObjectReference() {
			
		}
		
		
	  public ActivatableRemoteObjectReference(ActivationIdentifier id,
											  JVMID host) 
	  {
		// Uses -1 as the options value.
		this(id, -1, host);
	  }
		
	  public ActivatableRemoteObjectReference(ActivationIdentifier id, 
											  int                  options,
											  JVMID                src)
	  {
		super(options, src);
		this.id = id;
		
		hostAndPort = "t3://" + src.addressAsString() + ":" + src.port(0);
		handler 	= new DNSBasedActivationFaultHandler(this,hostAndPort, id);
		
	  }

		public Request getRequest(Method method,
								  int option) throws java.io.IOException 
		{	
			// The method is not used; each call returns a fresh buffered request bound to this
			// reference.
			return new ActivatableAwareRequest(this, option);
		}
		
		
		public ActivationFaultHandler getFaultHandler() {
			return handler;
		}

	  /**
	   * This reference has no string form; both conversions throw NotImplementedException.
	   */
	  public String referenceToString() {
		throw new NotImplementedException();
	  }

	  public RemoteObjectReference referenceFromString(String ref) 
		throws RemoteException 
	  {
		throw new NotImplementedException();			
	  }


	  /**
	   * Only the activation identifier is compared, so references to one identifier from different
	   * hosts are equal, and hashCode uses the same field.
	   */
	  public boolean equals(Object o) {
		if(!(o instanceof ActivatableRemoteObjectReference))
		  {
			return false;
		  }
	  
		ActivatableRemoteObjectReference ro = (ActivatableRemoteObjectReference)o;
	  
		return id.equals(ro.id);
	  }
	
	  public int hashCode() {
		return id.hashCode();
	  }
	
	  public String toString() {
		return id.toString() + "/" + super.toString();
	  }
	
	  /**
	   * Writes superclass state, then id, then hostAndPort; readExternal must read in that order.
	   * The WL branch writes hostAndPort with writeString and the plain branch with writeObject,
	   * so the reader must take the matching branch.
	   */
	  public void writeExternal(ObjectOutput out)  throws IOException
	  {
		super.writeExternal(out);
	  
		if(out instanceof WLObjectOutput)
		{
		  WLObjectOutput optimized = (WLObjectOutput)out;
				
		  optimized.writeObjectWL(id);
		  optimized.writeString(hostAndPort);
		
		}
		else
		{
			  out.writeObject(id);
			  out.writeObject(hostAndPort);
		}
	  }
	
	
	
	public void readExternal(ObjectInput in)
	  throws IOException, ClassNotFoundException 
	{
	  super.readExternal(in);
	  
	  if(in instanceof WLObjectInput)
		{
		  WLObjectInput optimized = (WLObjectInput)in;
				
		  id 		= optimized.readObjectWL();
		  hostAndPort     = optimized.readString();
		
		}
		else
		{
			  id          = in.readObject();
			  hostAndPort = (String)in.readObject();
		}    
	  
		// The handler is rebuilt from the restored fields, after which requests behave as on the
		// writing side.
		handler = new DNSBasedActivationFaultHandler(this,hostAndPort, id);
	}


}
