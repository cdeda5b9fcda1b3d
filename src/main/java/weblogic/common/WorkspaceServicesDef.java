package weblogic.common;

/** The workspace service of T3ServicesDef.workspace(); no caller asks a member of it yet. */
public interface WorkspaceServicesDef {
}
