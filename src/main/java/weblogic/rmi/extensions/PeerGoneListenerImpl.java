/*
 * Bridges the RJVM peer-gone callback to a DeathOfPeerListener: it removes that listener from the
 * shared table, then passes it a DeathOfPeerEvent wrapping the peer that went away.
 */
package weblogic.rmi.extensions;

import java.util.Hashtable;

import weblogic.rjvm.PeerGoneEvent;
import weblogic.rjvm.PeerGoneListener;

class PeerGoneListenerImpl
    implements PeerGoneListener
{
    Hashtable listeners;
	DeathOfPeerListener listener;

    PeerGoneListenerImpl(DeathOfPeerListener listener, Hashtable listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    public void peerGone(PeerGoneEvent evt) {
        // Removal happens before the callback, so the table no longer holds the listener while the
        // callback runs.
        listeners.remove(listener);
        listener.handleDeathOfPeer(new DeathOfPeerEvent(evt));
    }
}
