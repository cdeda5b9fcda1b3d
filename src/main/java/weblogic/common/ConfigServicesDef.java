package weblogic.common;

/** The configuration service of T3ServicesDef.config(). */
public interface ConfigServicesDef {
  /** The value of the named server property, or null if it has none or is private or a password; T3Exception if no configuration can be read. */
  String getProperty(String name) throws T3Exception;
}
