package weblogic.ejb.internal.depend;

import java.io.IOException;
import java.io.InputStream;

/**
 * Callback set used by ClosedSet to read class bytes and to report results and failures.
 */
public interface ClosedSetInterface {
	/**
	 * Opens a stream with name of className so that the constant pool
	 * can be read.
	 */
	public InputStream openClassStream(String className) 
		throws IOException;
	
	
	/**
	 * is called each time a class dependency is found. 
	 */
	public void foundDependency(String className);

	/**
	 * called if there is an error parsing the class file.
	 */
	public void exitHook(Throwable t);
}
