package weblogic.remote.common;

/** The remote-object service of T3ServicesDef.remote(); no caller asks a member of it yet. */
public interface RemoteServicesDef {
}
