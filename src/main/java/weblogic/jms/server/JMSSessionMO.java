/*
 * Exposes a SessionState as a managed object for administration. Each instance takes a
 * process-wide sequence number under a static lock and uses it for its display name and its
 * parent-relative id. Three properties are published: publish and receive counts read live from
 * the session, and a Check command that makes the session dump its state when set. Property names
 * are interned, so lookups can compare them by reference.
 */
package weblogic.jms.server;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.utils.I18nString;

final class JMSSessionMO extends ManagedObject {
   SessionState session;
   private static Object lock = new Object();
   /**
    * The counter starts at 0, so the first instance is named "session 0"; it is read and
    * incremented only while holding lock.
    */
   private static long sessionCounter = 0L;
   private long sessionId;
   private static final String iPubCount = "PubCount".intern();
   private static final String iRecCount = "RecCount".intern();
   private static final String iCheck = "Check".intern();
   /**
    * The order of this array matters, because getManagedProperties fills its result by fixed
    * positions: 0 is PubCount, 1 is RecCount and 2 is Check.
    */
   private static final ManagedPropertyInfoDef[] knownProps = new ManagedPropertyInfoDef[]{new ManagedPropertyInfo(iPubCount, "Publish Count", "Number of messages published by this session", 2, 0, null, null), new ManagedPropertyInfo(iRecCount, "Receive Count", "Number of messages sent to this session", 2, 0, null, null), new ManagedPropertyInfo(iCheck, "Check", "Check", 1, 2, DisplayTypeDictionary.command, null)};

   public JMSSessionMO(SessionState conn) {
      this.session = conn;
      // The lock makes the read and increment one step, so two sessions created at once cannot get
      // the same id.
      synchronized(lock) {
         this.sessionId = sessionCounter++;
      }
   }

   protected MetaData getManagedObjectMetaData() {
      return new MetaData(I18nString.create("session " + this.sessionId, "session " + this.sessionId), "/weblogic/admin/images/event.gif", (String)null);
   }

   public Object getParentRelativeId() {
      return "session " + this.sessionId;
   }

   /**
    * Builds a new snapshot on each call from the current counts, and the Check entry carries no
    * value. Only indices 0 to 2 are filled, so any property added to knownProps must also be added
    * here.
    */
   public BaseManagedPropertyDef[] getManagedProperties() {
      BaseManagedPropertyDef[] res = new BaseManagedPropertyDef[knownProps.length];
      res[0] = new InfoManagedProperty(knownProps[0], this.getManagedPropertyValue(iPubCount));
      res[1] = new InfoManagedProperty(knownProps[1], this.getManagedPropertyValue(iRecCount));
      res[2] = new InfoManagedProperty(knownProps[2], (Object)null);
      return res;
   }

   public Object getManagedPropertyValue(Object propname) {
      // Interning makes a name built at runtime, such as "Pub" + "Count", the same reference as
      // iPubCount, so == works. A name that is not a String throws ClassCastException, and an
      // unknown name returns null.
      String name = ((String)propname).intern();
      if (name == iPubCount) {
         return new Long(this.session.getPubCount());
      } else {
         return name == iRecCount ? new Long(this.session.getRecCount()) : null;
      }
   }

   /**
    * Only the Check name triggers an action: propval is ignored and other names are accepted
    * without effect. The method is synchronized on this instance, so two Check requests for the
    * same session produce dumps one after the other.
    */
   public synchronized void setManagedPropertyValue(Object propname, Object propval) throws PropertyChangeException {
      String name = ((String)propname).intern();
      if (name == iCheck) {
         this.session.dumpState();
      }

   }
}
