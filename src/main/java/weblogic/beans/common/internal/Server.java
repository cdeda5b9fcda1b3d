package weblogic.beans.common.internal;

/** The server end of client-side bean connections; T3Srvr makes one at start and hands it to BeanProxy. */
public class Server {
}
