package weblogic.common;

/** The configuration service of T3ServicesDef.config(); no caller asks a member of it yet. */
public interface ConfigServicesDef {
}
