package bea.jolt;

/**
 * The LockMonitor provides simple synchronization of the
 * Session object. It allows multiple holders to share the
 * Session simultaneously, or a single holder to use it
 * exclusively.
 */
public class LockMonitor {

    /**
     * Zero means free, a positive count is the number of shared holders, and -1 means one
     * exclusive holder.
     */
    private int m_lock;

    /**
     * Constructs a LockMonitor object.
     */
    public LockMonitor() {
	m_lock = 0;
    }


    /**
     * Allows access to the session by multiple Request
     * objects.
     */
    public synchronized void getShareLock() {
	while (m_lock < 0) {
	    try {
		// Interrupts are swallowed and the wait repeats, so the lock call cannot be abandoned by
		// interrupting the thread.
		wait();
	    } catch (InterruptedException ie) {
            }
        }
        m_lock++;
    }


    /**
     * Requests exclusive access to the Session object.
     */
    public synchronized void getExclLock() {
	while (m_lock != 0) {
	    try {
		wait();
	    } catch (InterruptedException ie) {
            }
        }
        m_lock = -1;
    }


    /**
     * Releases lock.
     */
    public synchronized void releaseLock() {
	// One release undoes one acquisition of either kind; waiters are woken only once the lock is
	// fully free.
	if (m_lock > 0)
            m_lock--; 
	else if (m_lock < 0) 
            m_lock++;

        if (m_lock == 0) 
            notifyAll(); 
    }
}
