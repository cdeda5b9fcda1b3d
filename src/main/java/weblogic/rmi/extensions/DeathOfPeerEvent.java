package weblogic.rmi.extensions;

import java.util.EventObject;

import weblogic.rjvm.PeerGoneEvent;
import weblogic.rjvm.RJVM;

class DeathOfPeerEvent
    extends EventObject
{

    /* OBJECT CREATION : CONSTRUCTOR */

    /**
     * A simple constructor that is given the underlying event.
     */

    DeathOfPeerEvent(PeerGoneEvent source) {
        // The event source becomes a RemoteVMImpl around the RJVM, not the PeerGoneEvent itself.
        super(new RemoteVMImpl((RJVM)source.getSource()));
    }
}
