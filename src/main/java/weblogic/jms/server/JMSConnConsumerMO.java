/*
 * Exposes one connection consumer as a leaf in the admin managed-object tree, with three read-only
 * properties: destination JNDI name, message selector and server session pool name.
 * getManagedProperties builds an entry for each entry in knownProps and fetches each value through
 * getManagedPropertyValue, which matches interned keys by identity. The pool name needs a JNDI
 * lookup of the session pool manager through a fresh initial context on every query. Naming or JMS
 * failures on that path show as "N/A" rather than propagating.
 */
package weblogic.jms.server;

import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.common.T3Exception;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.jndi.Environment;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.I18nString;

/**
 * Managed Object implementation for a ConnectionConsumer
 */
final class JMSConnConsumerMO extends ManagedObject  {
    //////////////////////////   Instance Variables   //////////////////////
    BaseManagedObjectDef[] managedObjects;
    /**
     * Consumer read on every property query; no value is cached here, so the properties always
     * reflect its current state.
     */
    JMSConnectionConsumer cc;
    /**
     * Serves as both the display name and the parent-relative id.
     */
    String name;

    // Interned MO Property Info Names
    private static final String iDestination = "Destination".intern();
    /**
     * Every key constant is interned so getManagedPropertyValue, which interns the incoming key,
     * can compare with == instead of equals.
     */
    private static final String iSelector = "Selector".intern();
    private static final String iServerSessionPool = "ServerSessionPool".intern();

    // Property Info Objects
    private ManagedPropertyInfo destinationInfo =
        new ManagedPropertyInfo( iDestination, "Destination", "Destination",
            2, 0, null, null);
    private ManagedPropertyInfo selectorInfo =
        new ManagedPropertyInfo( iSelector, "Selector", "Selector",
            2, 0, null, null);
    private ManagedPropertyInfo sspInfo =
        new ManagedPropertyInfo(iServerSessionPool, "ServerSessionPool",
                "ServerSessionPool name", 2,0,
                null, null);
        /**
         * Order matters: getManagedProperties pairs index 0 with destination, 1 with selector and
         * 2 with pool, so reordering this array mislabels values.
         */
        private ManagedPropertyInfoDef[] knownProps = {
            destinationInfo, selectorInfo, sspInfo};

    public JMSConnConsumerMO(String name, JMSConnectionConsumer cc){
        this.cc = cc;
        this.name = name;
    }

    /**
     * Metadata is rebuilt on each call from name, with a fixed icon and no notification types.
     */
    protected MetaData getManagedObjectMetaData(){
        return(
            new MetaData(
                I18nString.create(name,name),
                "/weblogic/admin/images/event.gif",
                null
            )
        );
    }


    public Object getParentRelativeId(){
        return(name);
    }

    /**
     * Gets the properties associated with a managed object.
     */
    public BaseManagedPropertyDef[] getManagedProperties() {
        // Sized from knownProps, but filled at three fixed indexes, so knownProps must hold at
        // least three entries.
        BaseManagedPropertyDef[] result = new BaseManagedPropertyDef[knownProps.length];

        // Note: Cheesy array handling below.. knownProps must be ordered
        result[0] = new InfoManagedProperty(knownProps[0],
                                        getManagedPropertyValue(iDestination));
        result[1] = new InfoManagedProperty(knownProps[1],
                                        getManagedPropertyValue(iSelector));
        result[2] = new InfoManagedProperty(knownProps[2],
                                        getManagedPropertyValue(iServerSessionPool));
        return result;
    }

    public Object getManagedPropertyValue(Object key){
        // The key must be a non-null String; a null key fails on intern and another type fails the
        // cast.
        String keyStr = ((String)key).intern();
        if (keyStr == iDestination)
            return cc.getDestination().getJndiName();
        // Looks up the session pool manager and asks it for the JNDI name of this consumer's pool.
        // A closed consumer has a null pool, so getServerSessionPool throws JMSException and the
        // value becomes "N/A".
        if (keyStr == iServerSessionPool){
            try{
                return ((JMSSessionPoolManager)
                    getContext().lookup("weblogic.jms.SessionPoolManager")).getJndiName(
                    (JMSServerSessionPool)cc.getServerSessionPool());
            }catch(NamingException e){
                return "N/A";
            }catch(JMSException ee){
                return "N/A";
            }
        }

        // The selector comes from the registry; the consumer itself returns "unknown" if that
        // lookup fails.
        if (keyStr == iSelector)
            return cc.getSelector();

        // Keys other than the three known ones yield null.
        return null;
    }

    /** Property info lookup for a key; none is provided. */
    private ManagedPropertyInfoDef getPropInfo(Object key){
        return(null);
    }


    /**
     * A consumer has no child nodes.
     */
    public synchronized BaseManagedObjectDef[] getManagedSubObjects(){
        return(null);
    }

    /**
     * Creates a new Environment per call, allowing intermediate contexts. On failure it logs
     * through the server log, ignores any failure of the logging itself, and rethrows the original
     * NamingException so the caller can map it to "N/A".
     */
    private Context getContext()
        throws NamingException
    {
        try {
            Environment env = new Environment();
            env.setCreateIntermediateContexts(true);
            return env.getInitialContext();
        } catch (NamingException ne) {
            try {
                T3Srvr.getT3Srvr().getT3Services().log().error(ne);
            } catch (T3Exception te) {
            }
            throw ne;
        }
    }


}
