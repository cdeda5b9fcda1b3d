package weblogic.ejb.persistence;

/** The persistence types installed in this server (HOME/lib/persistence), read once and shared. */
public class ServerInstalledPersistence extends InstalledPersistence {
  /**
   * Reads HOME/lib/persistence; any unreadable jar there makes construction throw, with all the
   * errors gathered.
   */
  public ServerInstalledPersistence() throws PersistenceLoadingException { super(); }
}
