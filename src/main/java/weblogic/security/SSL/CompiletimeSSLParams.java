package weblogic.security.SSL;

/**
 * Compile-time parameterization for the rest of the SSL engine.
 */
public final class CompiletimeSSLParams 
{

	/**
	 * This is a compile-time constant, so classes reading it inline the value. Changing it means
	 * recompiling them too.
	 */
	public static final boolean forExport = true;

}
