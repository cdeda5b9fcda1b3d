package weblogic.utils.reuse;

import java.lang.reflect.InvocationTargetException;

import weblogic.common.internal.Queue;
import weblogic.common.internal.QueueDef;
import weblogic.common.internal.QueueFullException;

/**
 * The pool maintains instances currently available for allocation. If 
 * no instance is available, one is instantiated. If this instance needs
 * to be returned and there is room left in the pool, an instance is added.
 * If no room is left, the instance is just destroyed.
 */
public class Pool {
	private Factory factory;
	private QueueDef queue;
	private int size;
	private int outstanding;
	private long lastUse;

	public int getSize() {
		return size;
	}
	
	public Pool() {
	}

	public Pool(Factory factory, int size) {
		this();
		setup(factory, size);
	}

	public void setup(Factory factory, int size) {
		this.size = size;
		this.factory = factory;
		queue = new Queue(factory.getClass().getName() + " Pool", size);
	}
	
	/** Get an instance or reuse one from the cache. **/
	public Object getInstance() throws InvocationTargetException {
		// The count is bumped and the cached instance taken under the lock, but a new instance is
		// built outside it so slow factory calls do not block other callers.
		synchronized(this) {
			outstanding++;
			if (queue.count() != 0)
				return queue.get();
		}
	
		return factory.newInstance();
	}	
	
	/** Get a new instance straight from the factory, bypassing the cache. **/
	public synchronized Object newInstance() throws InvocationTargetException {
		return factory.newInstance();
	}

	public synchronized void returnInstance(Object obj) {
		outstanding--;
		// When the queue already holds size instances the returned one is destroyed, not cached,
		// so the pool never keeps more than size idle objects.
		if (queue.count() == size) {
			factory.destroyInstance(obj);
			return;
		}
		try {
			queue.put(obj);
		} catch(QueueFullException ex) {
		}
	}

	public synchronized void destroyInstance(Object obj) {
		outstanding--;
		factory.destroyInstance(obj);
	}
	
	public synchronized boolean full() {
		if (queue.count() < size) 
			return false;
		else
			return true;
	}

	public synchronized void close() {
		while(queue.count() != 0) {
			factory.destroyInstance(queue.get());
		}
		// With size set to zero, full() stays true and every later returnInstance destroys its
		// object instead of caching it.
		size = 0;
	}
	
	protected void finalize() throws Throwable {
		close();
	}

}
