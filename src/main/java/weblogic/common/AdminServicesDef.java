package weblogic.common;

/** The administration service of T3ServicesDef.admin(); no caller asks a member of it yet. */
public interface AdminServicesDef {
}
