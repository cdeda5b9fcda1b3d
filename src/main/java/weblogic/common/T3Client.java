package weblogic.common;

/**
 * A client's connection to a server. The server keeps one as its loop-back client
 * (T3Srvr.getLoopBackClient); no caller asks a member of it yet.
 */
public class T3Client {
}
