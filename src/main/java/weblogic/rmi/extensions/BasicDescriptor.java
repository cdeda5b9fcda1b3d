package weblogic.rmi.extensions;

import weblogic.rmi.StubNotFoundException;

/**
 * The descriptor of a remote class with the default choices: the reference class the DGC policy
 * implies (unless set) and the BasicRequestDispatcher (unless set).
 */
public class BasicDescriptor extends AbstractDescriptor {
  private static final long serialVersionUID = -3571734913373563117L;
  /**
   * A class name, so the dispatcher class is resolved by name.
   */
  public static final String DEFAULT_REQUEST_DISPATCHER = "weblogic.rmi.extensions.BasicRequestDispatcher";

  // AbstractDescriptor.getRequestDispatcherClass reads the field, so the default goes in at once
  {
    requestDispatcherClassName = DEFAULT_REQUEST_DISPATCHER;
  }

  public BasicDescriptor() {}

  public BasicDescriptor(String remote) throws NonRemoteClassException, ClassNotFoundException {
    super(remote);
  }

  public BasicDescriptor(Class remote, boolean verify) throws NonRemoteClassException {
    super(remote, verify);
  }

  public BasicDescriptor(Class remote) throws NonRemoteClassException, StubNotFoundException {
    super(remote);
  }

  public BasicDescriptor(Class remote, Descriptor served) throws NonRemoteClassException, StubNotFoundException {
    super(remote, served);
  }

  public String getRemoteObjectReferenceClassName() {
    // A reference class set explicitly wins; otherwise the DGC policy decides.
    return remoteObjectReferenceClassName != null ? remoteObjectReferenceClassName
      : getDefaultRemoteObjectReferenceClassName();
  }

  public String getRequestDispatcherClassName() {
    // Never null unless a subclass or setter clears it, because the initializer sets the default.
    return requestDispatcherClassName;
  }
}
