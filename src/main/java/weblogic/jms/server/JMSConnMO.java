/*
 * Presents one JMS connection as an admin node whose children are its sessions and whose single
 * property is a Kill Connection command. Each child query reuses the JMSSessionMO already made for
 * a session and creates new ones only for new sessions. Sessions that have gone away are dropped
 * from the cache at the same time. Setting the kill property closes the underlying connection.
 */
package weblogic.jms.server;

import java.util.Hashtable;
import java.util.Vector;

import javax.jms.JMSException;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.utils.I18nString;

/**
 * Managed Object implementation for a connection
 */
final class JMSConnMO extends ManagedObject {
    //////////////////////////   Instance Variables   //////////////////////
    JMSConnection conn;


    // Interned MO Property Info Names
    private static final String iKillConnection = "KillConnection".intern();

    // Static Property Info Objects
    private static final ManagedPropertyInfoDef[] knownProps = {
        new ManagedPropertyInfo( iKillConnection, "Kill Connection",
                "Kill a Connection", 1, 2,
                DisplayTypeDictionary.command, null)
        };


    /**
     * Maps each SessionState to the node created for it on the previous child query.
     */
    private Hashtable    prevSubObjects = new Hashtable();

    JMSConnMO(JMSConnection conn){
        this.conn = conn;
    }

    protected MetaData getManagedObjectMetaData(){
        return(
            new MetaData(
                I18nString.create(conn.toString()),
                "/weblogic/admin/images/event.gif",
                null
            )
        );
    }

    /**
     * The id is the connection's idString, for example "Conn[3]" for the third id handed out by
     * the manager.
     */
    public Object getParentRelativeId(){
        return(conn.toString());
    }

    public synchronized BaseManagedObjectDef[] getManagedSubObjects(){
	BaseManagedObjectDef[] mos = null;
	Hashtable currSubObjects = new Hashtable();

	Vector sessions = conn.getSessions();

	// A closed connection has a null session list, so it yields an empty array rather than null.
	int nsessions = (sessions == null) ? 0 : sessions.size();

	mos = new BaseManagedObjectDef[nsessions];

	for (int ii=0; ii<nsessions; ii++) {
	    SessionState sess = (SessionState)sessions.elementAt(ii);

	    // Reusing the earlier node keeps one stable object per session across queries.
	    ManagedObjectDef mo = (ManagedObjectDef)prevSubObjects.get(sess);
	    if (mo == null) {
		mo = new JMSSessionMO(sess);
	    }
	    mos[ii]= mo;
	    currSubObjects.put(sess, mo);
	}

	// Swapping in the fresh map discards nodes for sessions no longer on the connection.
	prevSubObjects = currSubObjects;

        return(mos);
    }

    public BaseManagedPropertyDef[] getManagedProperties(){
        BaseManagedPropertyDef[] result = new BaseManagedPropertyDef[knownProps.length];
        // A command property carries no value.
        result[0] = new InfoManagedProperty(knownProps[0], null);
        return(result);
    }

    public synchronized void setManagedPropertyValue(Object key, Object val)
    throws PropertyChangeException{
        // Interning lets the key match iKillConnection by identity; other keys are ignored.
        String keyStr = ((String)key).intern();
        if (keyStr == iKillConnection){
            try{
                conn.close();
            } catch (JMSException e){
                // A JMSException from close is swallowed, so the command reports no failure.
                return;
            }
        }
    }

}
