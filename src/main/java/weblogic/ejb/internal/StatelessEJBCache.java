package weblogic.ejb.internal;

import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.extensions.EJBCache;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBObject;

/**
 * A fake "do nothing" cache used for stateless session beans.
 *
 */
public final class StatelessEJBCache implements EJBCache
{
	private static final boolean debug = false;
	private final EJBHomeImpl ejbHome;


	public StatelessEJBCache(EJBHome home)
	{
		super();
		this.ejbHome = (EJBHomeImpl) home;
	}


	public void setup(EJBHome home, BeanDescriptor bd, boolean deploying)
	{
	}

	/**
	 * Not supported for stateless beans.
	 *
	 * @return -1
	 */
	public int getSize()
	{
		// -1 means no size is tracked; callers should not treat it as a count.
		return -1;
	}

	/**
	 * Not supported for stateless beans.
	 *
	 * @return -1
	 */
	public int getCapacity()
	{
		return -1;
	}


	/**
	 * Not supported for stateless beans.
	 */
	public void setCapacity(int i)
	{
	}


	/**
	 * New context is allocated from free pool. Does not attempt to associate context
	 * with primary key.
	 */
	public EJBContext bind(EJBObject o, EJBContext pk /*dont care*/,
						   java.lang.Object lockObj /*dont care*/, int timeout /*dont care*/)
	{
		// Every bind takes a fresh pooled context, so the key and lock arguments are ignored and
		// repeated binds never return the same context.
		BaseEJBContext ctx = (BaseEJBContext) ejbHome.allocateEJBContext();
		ctx.setEJBObject(o);
		return ctx;
	}


	/**
	 * Returns a bean instance to the free pool.
	 */
	public void unbind(EJBObject o, EJBContext ctx, java.lang.Object lockObj /*dont care*/)
	{
		BaseEJBContext bctx = (BaseEJBContext) ctx;
		// The context goes back to the free pool whatever lock object is passed.
		ejbHome.releaseEJBContext(bctx);
	}


	/**
	 * This is inappropriate for stateless session beans.
	 */
	public EJBObject findByPrimaryKey(java.lang.Object pk)
	{
		throw new weblogic.utils.AssertionError("NYI");
	}


	/**
	 * This is inappropriate for stateless session beans.
	 */
	public Iterator findByPrimaryKey(List pkList)
	{
		throw new weblogic.utils.AssertionError("NYI");
	}
}
