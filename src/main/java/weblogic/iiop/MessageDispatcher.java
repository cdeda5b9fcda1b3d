package weblogic.iiop;

import weblogic.socket.Chunk;
import weblogic.socket.JVMSocket;

/** Handles each complete GIOP message a connection receives (msg: its first chunk). */
public interface MessageDispatcher {
    /**
     * msg may span chunks linked by next. RequestDispatcher copies them out and then releases
     * them.
     */
    void dispatch(JVMSocket connection, Chunk msg);
}
