package bea.jolt;

/** Told by the network handler when its connection is lost. */
interface SessionState {
    /**
     * Called after the handler has closed its socket.
     */
    void onDisconnect();
}
