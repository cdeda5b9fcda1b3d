package weblogic.ejb.common;

/** A deployment whose source may change in place: update reads it again. */
public interface UpdatableDeployment extends EJBDeployment {
  /**
   * update declares no exception, so a failed update can show only as an unchecked one.
   */
  void update();
}
