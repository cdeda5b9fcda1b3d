package bea.jolt.pool;

/**
 *  <code>Factory</code> is used to set <code>Result</code> types.
 */

abstract class Factory {
    /**
     * kind is passed on as a capacity hint: 10 for events and 30 for calls.
     */
    protected abstract Result newResult(int kind);

    /**
     * When false, failures are reported in the Result instead of being thrown.
     */
    protected boolean useException()
    {
	return false;
    }
}
