/*
 * Resolves the destination a sent message goes to and wraps the message for delivery. The
 * constructor caches the producer's destination and its Registrations from the registry.
 * prepareMessage then chooses between the message's own destination and the cached one, attaches
 * the matching Registrations to the wrapper, rejects quiescent destinations and returns the
 * wrapper. Producers compare and hash by id alone.
 */
package weblogic.jms.server;

import javax.jms.Destination;
import javax.jms.JMSException;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageWrapper;

final class MessageProducer {
    private DestinationImpl destination;
    private JMSRegistry registry;
    private Registrations registrations;
    private int id;

    private static final boolean verbose = false;

    public MessageProducer(Destination destination,
                           JMSRegistry registry,
                           int id) throws JMSException {

        // A null destination leaves both cached fields null, so every message sent must then carry
        // its own destination.
        if (destination != null) {
            this.destination = (DestinationImpl)
                registry.getRegistrations(destination,false).getDestination();
            this.registrations = registry.getRegistrations(this.destination,false);
        }

        this.registry = registry;
        this.id = id;
    }

    public MessageWrapper prepareMessage(MessageImpl message)
        throws JMSException {

        DestinationImpl dest = (DestinationImpl) message.getJMSDestination();

        DestinationImpl msgDest;

        MessageWrapper wrapper = new MessageWrapper(message);

        // There are three cases. With no message destination, the producer's destination is used
        // and no registrations are attached. The producer's own destination uses the cached
        // registrations. Any other destination is permission-checked and looked up in the
        // registry.
        if (dest == null && destination != null) {

            // If the message does not have a destination
            // use the producers destination

            msgDest = destination;

        } else if (dest == null) {

            throw new JMSException("No Destination For Message");

        } else if (dest.equals(destination)) {

            // Use the destination provided with the producer

            msgDest = destination;

            wrapper.setData(registrations);

        } else {

            registry.getManager().checkSendPermission(message.getJMSDestination());

            Registrations registrations = registry.getRegistrations(dest,false);

            wrapper.setData(registrations);

            msgDest = registrations.getDestination();
        }

        // The message is stamped with the resolved destination before the quiescent check, so it
        // is stamped even when the send is then refused.
        message.setJMSDestination(msgDest);

        if (msgDest.isQuiescent()) {
            throw new JMSException(msgDest + " is in quiescent state");
        }

        return wrapper;
    }

    public int hashcode() {
        return id;
    }

    public int hashCode() {
        return hashcode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof MessageProducer &&
            ((MessageProducer)obj).id == id)
        {
            return true;
        } else {
            return false;
        }
    }
}
