/*
 * Shows one JMS server session pool as a read-only leaf managed object. Each of its five
 * properties is read live from the pool on every request, with the numeric acknowledge mode turned
 * back into the names used when pools are created. JMSSessionPoolListMO builds one of these per
 * pool and reuses it while that pool object stays in the manager's table.
 */
package weblogic.jms.server;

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

final class JMSSessionPoolMO extends ManagedObject {
    BaseManagedObjectDef[] managedObjects;
    JMSServerSessionPool sp;
    String name;
    /**
     * Interned so getManagedPropertyValue can compare the incoming name by identity.
     */
    private static final String iCurrentSessions = "CurrentSessions".intern();
    private static final String iMessageListenerClass = "MessageListenerClass".intern();
    private static final String iAcknowledgeMode = "AcknowledgeMode".intern();
    private static final String iMaxSessions = "MaxSessions".intern();
    private static final String iTransacted = "Transacted".intern();

    private ManagedPropertyInfo currentSessionInfo =
        new ManagedPropertyInfo(iCurrentSessions, "CurrentSessions",
                                "Current number of sessions",
                                2,
                                0,
                                null, null );

    private ManagedPropertyInfo messageListenerClassInfo =
        new ManagedPropertyInfo(iMessageListenerClass, "MessageListenerClass",
                                "Message Listener Class",
                                2,
                                0, null, null);

    private ManagedPropertyInfo acknowledgeModeInfo =
        new ManagedPropertyInfo(iAcknowledgeMode, "AcknowledgeMode", "Acknowledge Mode",
                                2,
                                0, null, null);

    private ManagedPropertyInfo maxSessionsInfo =
        new ManagedPropertyInfo(iMaxSessions, "MaxSessions", "Maximum number Sessions",
                                2,
                                0, null, null);
    private ManagedPropertyInfo transactedInfo =
        new ManagedPropertyInfo(iTransacted, "Transacted", "Transacted",
                                2,
                                0, null, null);

    /**
     * This order fixes the listing order, and getManagedProperties fills each slot with the value
     * fetched for that same property.
     */
    private ManagedPropertyInfoDef[] knownProps = {
       messageListenerClassInfo,
       acknowledgeModeInfo,
       maxSessionsInfo,
       currentSessionInfo,
       transactedInfo
    };

    /**
     * The name is the pool's JNDI name and serves as both display title and id under the parent.
     */
    public JMSSessionPoolMO(String n, JMSServerSessionPool s) {
        sp = s;
        name = n;
    }

    protected MetaData getManagedObjectMetaData() {
        return new MetaData(I18nString.create(name, name), "/weblogic/admin/images/event.gif", null);
    }

    public Object getParentRelativeId() {
        return name;
    }

    /**
     * Values are fetched at call time, so each listing shows the pool's present state, such as its
     * current session count.
     */
    public BaseManagedPropertyDef[] getManagedProperties() {
        BaseManagedPropertyDef[] mpif = new BaseManagedPropertyDef[knownProps.length];
        mpif[0] = new InfoManagedProperty(knownProps[0], getManagedPropertyValue(iMessageListenerClass));
        mpif[1] = new InfoManagedProperty(knownProps[1], getManagedPropertyValue(iAcknowledgeMode));
        mpif[2] = new InfoManagedProperty(knownProps[2], getManagedPropertyValue(iMaxSessions));
        mpif[3] = new InfoManagedProperty(knownProps[3], getManagedPropertyValue(iCurrentSessions));
        mpif[4] = new InfoManagedProperty(knownProps[4], getManagedPropertyValue(iTransacted));

        return mpif;
    }

    public Object getManagedPropertyValue(Object propName) {
        // Interning makes the == comparisons below hold for any equal string passed in; a name
        // matching none of the five yields null.
        String ipropName = ((String) propName).intern();

        if (ipropName == iCurrentSessions)
            return new Integer(sp.getCurrentSessions());
        else if (ipropName == iMaxSessions)
            return new Integer(sp.getMaxSessions());
        else if (ipropName == iMessageListenerClass)
            return sp.getListenerClassName();
        else if (ipropName == iAcknowledgeMode)
            switch (sp.getAckMode()) {
                // These numbers match the ones JMSSessionPoolManager.getAckMode assigns: 1 auto, 2
                // client, 3 dups_ok; any other value is shown as unknown.
                case 1:
                    return "auto";
                case 2:
                    return "client";
                case 3:
                    return "dups_ok";
                default:
                    return "unknown";
        } else if (ipropName == iTransacted)
            return new Boolean(sp.getTransacted());
        else
            return null;
    }

    /**
     * Has no children, which makes each pool a leaf under the list object.
     */
    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
        return null;
    }

    private ManagedPropertyInfoDef getPropInfo(Object propName) {
        return null;
    }

    /**
     * Works like the list object's helper: it logs a NamingException, ignores a failure of the
     * logging itself, and rethrows the original exception.
     */
    private Context getContext() throws NamingException {
        try {
          Environment env = new Environment();
          env.setCreateIntermediateContexts(true);
          return env.getInitialContext();
        } catch (NamingException e) {
          try {
              T3Srvr.getT3Srvr().getT3Services().log().error(e);
          } catch (T3Exception e2) {}
          throw e;
        }
    }
}
