package weblogic.db.utils;

import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;

/** The server's query utilities. */
public final class QueryManager {
  private QueryManager() {}

  /** The query utilities read no server setting (their callers pass everything), so nothing is declared. */
  public static void declareProperties(Config config) throws ConfigurationException {
  }
}
