package weblogic.io.common;

/**
 * The file service of T3ServicesDef.io(). No caller asks anything of it yet; the server's file
 * systems are the T3FileSystemProxyImpl objects bound under "weblogic.fileSystem.NAME".
 */
public interface IOServicesDef {
}
