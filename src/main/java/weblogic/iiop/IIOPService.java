package weblogic.iiop;

import weblogic.server.ServerService;
import weblogic.server.ServiceFailureException;
import weblogic.socket.JVMSocketIIOP;

/** The IIOP protocol as a server service: serves GIOP on the listen port while started and enabled. */
public final class IIOPService implements ServerService {
  private boolean configured;

  /** Records whether IIOP is configured on and checks its user now (a bad user turns IIOP off). */
  public void initialize() throws ServiceFailureException {
    configured = IIOPProperties.isIIOPEnabled();
    JVMSocketIIOP.initialize();
  }

  public void start() throws ServiceFailureException {
    if (!configured) return;
    IIOPProperties.enableIIOP();
    JVMSocketIIOP.initialize();
  }

  /** New GIOP connections are refused until start() again. */
  public void suspend() throws ServiceFailureException {
    IIOPProperties.disableIIOP();
    JVMSocketIIOP.initialize();
  }

  public void shutdown() {
    IIOPProperties.disableIIOP();
    JVMSocketIIOP.initialize();
  }
}
