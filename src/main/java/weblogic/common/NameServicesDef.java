package weblogic.common;

/** The naming service of T3ServicesDef.name(); no caller asks a member of it yet. */
public interface NameServicesDef {
}
