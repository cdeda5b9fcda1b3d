package weblogic.rmi.extensions;

/** Server half of a generated stub: reads a call's arguments, calls the object, writes the result. */
public abstract class Skeleton {
  public abstract OutgoingResponse invoke(ServerObjectReference ref, int methodId,
      IncomingRequest in, OutgoingResponse out) throws Throwable;

  /**
   * Subclasses report the template they were generated from.
   */
  protected int get_weblogic_template_version() { return 4; }

  /**
   * For method id 3 of a skeleton class p.FooSkel, this gives "p.FooSkel#3".
   */
  public String methodInfo(int methodId) {
    return getClass().getName() + "#" + methodId;
  }
}
