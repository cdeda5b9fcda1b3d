package weblogic.admin;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Records every listen address the server announces on its console output, so callers can
 * enumerate the ports it opened.
 */
class ServerStartOutputRedirector extends ConsoleOutputRedirector {
	
	private static final boolean debug = false;
  /**
   * Matched in order by substring, so "AdminListenThread" and "SSLListenThread" must stay before
   * "ListenThread", which both contain.
   */
  private final static String[][] myProtocolMessages = {
      {"AdminListenThread","admin"},
      {"SSLListenThread","ssl"},
      {"ListenThread","t3"},
  };
	
	/**
	 * Constructor
	 * @param is Input stream being redirected
	 * @param os the output stream being sent to
	 * @param cp the GUI console
	 * @param myProcess the thread in which the server is running
	 * @param qualifiedClassNameForServer to grab out ports from command line.
	 */
	ServerStartOutputRedirector(InputStream is, OutputStream os, ConsolePanel cp, Object myProcess, String qualifiedClassNameForServer) {
		super(is,os,cp,myProcess,qualifiedClassNameForServer);
	}
	
	private final static String LISTEN_PORT_PHRASE = "Listening on port: ";
	private final static String LISTEN_PORT_MSG_ADDRESS_PHRASE = "address: ";
	
	private Vector myValidConnections = new Vector();
	/**
	 * Elements appended after this call may still show up in the returned enumeration, since the
	 * Vector is live.
	 */
	Enumeration getValidConnections() {
		return myValidConnections.elements();
	}

	
	protected void processMessage(String message) {
		//display the message on the screen.
		super.processMessage(message);
		
		//see if we recognize the message.
		int myValidConnectionNum = message.indexOf(LISTEN_PORT_PHRASE);
		if (myValidConnectionNum >= 0) {
			//we've received a message stating we're listening on a
			//particular port.
			String hostName = null;
			String hostPort = null;
			String protocol = null;
			
			//first, get the first number, at all costs.
			String restOfMessage = message.substring(myValidConnectionNum+LISTEN_PORT_PHRASE.length());
			int i = 0;
			while (i < restOfMessage.length() && Character.isDigit(restOfMessage.charAt(i))) {
				i++;
			}
						
			// i equal to the length means the text after the phrase is all digits, or empty, which
			// would give an empty port.
			if (i < restOfMessage.length()) {
				hostPort = restOfMessage.substring(0,i);
				//now, see if we can get the IP
				restOfMessage = restOfMessage.substring(i);
				// Searches only the text after the port, so an "address: " before the phrase is
				// never picked up.
				myValidConnectionNum = restOfMessage.indexOf("address: ");
				if (myValidConnectionNum >= 0) {
					restOfMessage = restOfMessage.substring(myValidConnectionNum + LISTEN_PORT_MSG_ADDRESS_PHRASE.length());
					//restOfMessage will start at IP
					i = 0;
					// The address runs up to the first whitespace or to the end of the message.
					while (i < restOfMessage.length() && !Character.isWhitespace(restOfMessage.charAt(i))) {
						i++;
					}
					hostName = restOfMessage.substring(0,i);
				}
			} else {
				//nothing follows the port number; the rest of the message is the port.
				hostPort = restOfMessage;
			}			

			for (int j = 0; j < myProtocolMessages.length; j++) {
				if (message.indexOf(myProtocolMessages[j][0]) >= 0) {
					protocol = myProtocolMessages[j][1];
					break;
				}
			}
			// hostName and protocol stay null when the message has no address or no known thread
			// name.
			myValidConnections.addElement(new ValidConnection(hostName,protocol,hostPort));
		}
	}

}
