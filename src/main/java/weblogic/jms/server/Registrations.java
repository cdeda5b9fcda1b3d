/*
 * Base for a destination's consumer registrations: each session maps to the head of its own linked
 * chain of SessionRegistration nodes, and subclasses decide how deliver hands a message to them.
 * Adding and removing keep that head-per-session map consistent, destroy tears down every chain,
 * and the remaining members expose the destination and management metadata.
 */
package weblogic.jms.server;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.Destination;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;

import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageWrapper;
import weblogic.utils.I18nString;

abstract class Registrations
     extends ManagedObject
{
    protected JMSPersistentStore store;
    /**
     * Key is the SessionState; value is the first registration of that session's chain. A session
     * with no registrations has no entry.
     */
    protected Hashtable sessionRegistrations;
    protected DestinationImpl dest;
    protected boolean defunct = false;
    
    public Registrations (Destination dest,
                          JMSPersistentStore store)
    {
        this.dest = (DestinationImpl) dest;
        this.store = store;
        sessionRegistrations = new Hashtable ();
    }

    public abstract int deliver(MessageWrapper message)
    throws JMSException;
    
    /**
     * A session's first registration becomes the map value and later ones are appended to the end
     * of its chain; either way the new registration is told its owning Registrations.
     */
    synchronized void addRegistration(SessionState session,
                                         SessionRegistration reg)
    throws JMSException, InvalidSelectorException
    {
        SessionRegistration r = 
            (SessionRegistration)sessionRegistrations.get(session);
        if( r == null )
        {          
            sessionRegistrations.put(session,reg);  
        }
        else
            r.addRegistration(reg);
        
        reg.setRegistrations(this);
    }
    
    synchronized void removeRegistration(SessionState sessState, SessionRegistration reg)
    throws JMSException
    {
        SessionRegistration sessionRegs = 
            (SessionRegistration)sessionRegistrations.get(sessState);
        if ( sessionRegs != null)
        {
            // removeRegistration returns the node when found, unlinking it if it is not the head,
            // or null when absent. Only when the head itself was removed must the map entry move
            // to the next node or be dropped; a null result changes nothing.
            SessionRegistration retmp = sessionRegs.removeRegistration(reg);
            if (sessionRegs == retmp ) {
                if ( sessionRegs.getNext() == null )
                    sessionRegistrations.remove(sessState);
                else 
                    sessionRegistrations.put(sessState,sessionRegs.getNext());
            }
        }
        else
            throw new JMSException("Could not find Session Registrations");
    }

    public abstract void addConnectionConsumer(JMSConnectionConsumer cc, 
                                               String selector)
    throws InvalidSelectorException, JMSException;
    public abstract void removeConnectionConsumer(JMSConnectionConsumer cc)
    throws JMSException;
    public abstract String getConnectionConsumerSelector(JMSConnectionConsumer cc)
    throws JMSException;

    public void destroy()
    throws JMSException
    {
        // Each chain's head closes itself and then destroys its successors, so every registration
        // of every session is closed.
        Enumeration sesses = sessionRegistrations.elements();
        while( sesses.hasMoreElements() )
            ((SessionRegistration)sesses.nextElement()).destroy();
    }
    
    public void dump() {}
    
    protected void makeDefunct()
    {
        defunct = true;
    }
    
    protected boolean isDefunct()
    {
        return defunct;
    }
    
    protected MetaData getManagedObjectMetaData()
    {
        return new MetaData(I18nString.create(dest.getName()),
                            "/weblogic/admin/images/event.gif", null);
    }
    
    public Object getParentRelativeId()
    {
        return "Registry";
    }

    public DestinationImpl getDestination()
    {
        return dest;
    }
    
    public String toString()
    {
        return "Registrations["+dest+"]";
    }
    
    /**
     * Counts sessions, not registrations: two sessions with three registrations each give 2.
     */
    public int subscriberCount()
    {
        return sessionRegistrations.size();
    }
}
