package weblogic.iiop;

import weblogic.socket.Chunk;
import weblogic.socket.MuxableSocket;

/** Handles each complete GIOP message a connection receives (msg: its first chunk). */
public interface MessageDispatcher {
    void dispatch(MuxableSocket connection, Chunk msg);
}
