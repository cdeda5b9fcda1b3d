package weblogic.common;

/** The server log as T3ServicesDef.log() hands it out. */
public interface LogServicesDef {
  /** Logs t (its text and stack trace) at error level. */
  void error(Throwable t) throws T3Exception;
}
