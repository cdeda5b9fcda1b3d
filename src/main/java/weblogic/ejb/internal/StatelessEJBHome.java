/*
 * Runs a stateless session bean's home: one shared EJBObject serves every client, and a Freepool
 * of bean contexts, sized from the cache descriptor, backs each call. setup must run before
 * anything else, because it creates both the pool and the EJBObject; the pool getters and
 * allocateEJBContext read the pool field it fills. A do-nothing StatelessEJBCache is installed, so
 * cache binds come back here through allocateEJBContext and releaseEJBContext. undeploy cleans the
 * pool and removes the EJBObject's JNDI binding.
 */
package weblogic.ejb.internal;

import java.rmi.Remote;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.common.managedobject.PropertyChangeException;
import weblogic.ejb.common.DeploymentException;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBObject;
import weblogic.ejb.utils.StubUtils;
import weblogic.jndi.Environment;

public abstract class StatelessEJBHome extends EJBHomeImpl implements Remote 
{

	private EJBObject ejbObject;
	private Freepool freepool;

	public final int getInitialSize(){return freepool.getInitialSize();}
	public final int getPoolSize(){return freepool.getPoolSize();}
	public final int getCurrentSize(){return freepool.getCurrentSize();}
	
	public final int getMaxBeansInFreePool() {
		return freepool.getMaximumSize();
	}

	public final synchronized void setMaxBeansInFreePool(int max) throws PropertyChangeException {
		// new max may not be below the current max

		synchronized(freepool) {
			// The new maximum must be at least the current one: with a current maximum of 10, a
			// request for 8 throws, while 10 or 12 is accepted.
			if (freepool.getMaximumSize() > max) {
				throw new PropertyChangeException("FreePoolMaxTooSmall",
					"Free pool max must be greater than current maximum, " +
					"which is {0}",
					new Object[]{String.valueOf(freepool.getMaximumSize())});
			}
			freepool.setMaximumSize(max);
		}
	}

	final long getFreepoolWaiters() {
		return freepool.getWaiters();	
	}

	final long getFreepoolTimeouts() {
		return freepool.getTimeouts();	
	}

	public final EJBObject allocateEJBObject()
	{
		// Every caller gets the same instance built in setup; stateless beans keep no per-client
		// object.
		return ejbObject;
	}

	public final EJBContext allocateEJBContext()
	{
		// The home's transaction timeout is passed to the pool with each allocation.
		return freepool.allocateEJBContext(getTransactionTimeoutMS());
	}

	public final void releaseEJBContext(EJBContext ctx)
	{
		freepool.releaseEJBContext((BaseEJBContext)ctx);
	}

	public final EJBObject findSessionByPrimaryKey(Object pkey)
	{
		throw new weblogic.utils.AssertionError("Illegal call on stateless session bean home");
	}

	protected final javax.ejb.EJBObject wrapEJBObject(javax.ejb.EJBObject eo)
	{
		return eo;
	}

	protected final void setup(NamingConvention nc, BeanDescriptor bd, Properties credentials)
		throws DeploymentException
	{
		// Marks this home as stateless before the shared setup runs.
		setStatelessSessionBean();

		super.setup(nc,bd,credentials);
	
		setEJBCache(new StatelessEJBCache(this));

		// Sizes for the free pool come from the cache descriptor
		try {
			BeanDescriptor bdesc = getBeanDescriptor();
			int initSize = bdesc.getCacheDescriptor().getInitialBeansInFreePool();
			int maxSize = bdesc.getCacheDescriptor().getMaxBeansInFreePool();
			// The pool has to exist before the EJBObject is built, because calls on that object
			// allocate from it.
			freepool = new Freepool(this, initSize, maxSize);
	
	
			ejbObject = (EJBObject) ejbObjectClass.newInstance();
			ejbObject.setEJBHome(this);
	
			// Unless calls are by reference, the shared object is replaced by its stub.
			if (!bdesc.getCallByReference())
				ejbObject = (EJBObject) StubUtils.getStubForObject(ejbObject);
	
			// Clients in the same server need no JNDI binding of the EJBObject.
			if (bdesc.getClientsInSameServer())
				return;

			// Rebind the new EJBObject to the JNDI tree *everywhere*
			String eoJNDIName = getEoJNDIName();
			Environment env = new Environment();

			// Nothing is bound unless bindings are replicated, so the local ejbObject stays in
			// use.
			if (!env.getReplicateBindings())
				return;
				
			env.setCreateIntermediateContexts(true);
				
			Context ictx = env.getInitialContext();
			ictx.rebind(eoJNDIName, ejbObject);
	
			// Use the object as looked up from JNDI after binding it.
			ejbObject =	(EJBObject) ictx.lookup(eoJNDIName);
		} catch (Exception e) {
			throw new DeploymentException("Could not instantiate EJBObject.", e, bd);
		}
	}

	/**
	 * Returns the JNDI name that the ejbObject is bound under.
	 */
	public String getEoJNDIName(){
		// For a home named "Cart", this gives "Cart_EO".
		return getJNDIName() + "_EO";
	}

	public void undeploy()
								throws DeploymentException
	{
		super.undeploy();

		// The pool is cleaned before the EJBObject name is unbound; a naming failure surfaces as a
		// DeploymentException.
		freepool.cleanup();

		try {
			Environment env = new Environment();
			InitialContext ic = new InitialContext(env.getProperties());
			ic.unbind(getEoJNDIName());
		} catch (NamingException ex) {
			throw new DeploymentException(
			    "unbinding statless EO JNDI name " + getEoJNDIName(), ex);
		}
	}
}
