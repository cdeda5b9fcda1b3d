/*
 * Immutable holder for one listening endpoint: its host name, protocol and port text, any of which
 * may be null.
 */
package weblogic.admin;

class ValidConnection {
	private String myHostName,myProtocol,myPort;
	String getHostName() {
		return myHostName;
	}
	String getProtocol() {
		return myProtocol;
	}
	String getPort() {
		return myPort;
	}
	ValidConnection(String hostName, String protocol, String port) {
		myHostName = hostName;
		myProtocol = protocol;
		myPort = port;
	}
}
