package weblogic.server;

/** A service the server brings up after its own start (e.g. IIOP): initialize, start, later suspend and shut down. */
public interface ServerService {
  void initialize() throws ServiceFailureException;

  void start() throws ServiceFailureException;

  void suspend() throws ServiceFailureException;

  /**
   * shutdown declares no checked exception, unlike the other steps.
   */
  void shutdown();
}
