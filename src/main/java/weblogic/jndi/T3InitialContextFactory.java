package weblogic.jndi;

/** The earlier name of WLInitialContextFactory. */
public class T3InitialContextFactory extends WLInitialContextFactory {
}
