package weblogic.iiop;

import weblogic.cos.naming.NamingContextImpl;
import weblogic.jndi.cosnaming.IIOPInitialContextFactory;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;
import weblogic.server.ServerService;
import weblogic.server.ServiceFailureException;
import weblogic.socket.JVMSocketIIOP;

/**
 * The IIOP protocol as a server service: serves GIOP on the listen port while started and enabled,
 * with the server's naming (as a CosNaming context) and the code base exported at their initial
 * references.
 */
public final class IIOPService implements ServerService {
  private boolean configured;

  /** Records whether IIOP is configured on and checks its user now (a bad user turns IIOP off). */
  public void initialize() throws ServiceFailureException {
    // The flag is read once here. start() does nothing when IIOP was not configured.
    configured = IIOPProperties.isIIOPEnabled();
    JVMSocketIIOP.initialize();
  }

  public void start() throws ServiceFailureException {
    if (!configured) return;
    // IIOP is switched on before the exports. JVMSocketIIOP.initialize is called after every
    // change of the switch, and here it runs last, once the initial references exist.
    IIOPProperties.enableIIOP();
    try {
      // These go under the fixed object ids that IORManager gives the NameService and
      // SendingContextRunTime names.
      OIDManager.getOIDManager().exportObject(new NamingContextImpl(), InitialReferenceConstants.COS_NAMING_CONTEXT);
      OIDManager.getOIDManager().exportObject(new CodeBaseImpl(), InitialReferenceConstants.SENDING_CONTEXT_CODEBASE);
    } catch (Exception e) {   // the naming context or an export failed
      throw new ServiceFailureException("IIOP naming and code base not exported", e);
    }
    IIOPInitialContextFactory.initialize();   // code in this server gets the server's own naming context
    JVMSocketIIOP.initialize();
  }

  /** New GIOP connections are refused until start() again. */
  public void suspend() throws ServiceFailureException {
    IIOPProperties.disableIIOP();
    JVMSocketIIOP.initialize();
  }

  public void shutdown() {
    // Shutdown does the same as suspend.
    IIOPProperties.disableIIOP();
    JVMSocketIIOP.initialize();
  }
}
