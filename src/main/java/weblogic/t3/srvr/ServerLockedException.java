/*
 * Unchecked SecurityException subtype carrying an optional message.
 */
package weblogic.t3.srvr;

public class ServerLockedException extends SecurityException {
	public ServerLockedException() {
		;	
	}

	public ServerLockedException(String msg) {
		super(msg);
	}
}
