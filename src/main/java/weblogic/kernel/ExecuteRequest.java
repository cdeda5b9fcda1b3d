package weblogic.kernel;

/** A unit of work run on an execute thread. */
public interface ExecuteRequest {
  /**
   * thread is the execute thread that runs this request.
   */
  void execute(ExecuteThread thread) throws Exception;
}
