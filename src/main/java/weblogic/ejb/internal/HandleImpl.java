package weblogic.ejb.internal;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.utils.StubUtils;

/** A serializable reference to an EJBObject: its stub. */
public final class HandleImpl implements Handle, Serializable {
  /**
   * Changing this breaks reading handles serialized with the old value.
   */
  private static final long serialVersionUID = 3164735372227745497L;
  private final EJBObject eo;

  /**
   * The stub is taken once, at construction, and it is what gets serialized.
   */
  public HandleImpl(BaseEJBObject eo) { this.eo = (EJBObject) StubUtils.getStubForObject(eo); }

  public EJBObject getEJBObject() throws RemoteException { return eo; }
}
