package weblogic.common.managedobject;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import weblogic.common.managedobject.internal.BeanMO;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;

public class ManagedObjectTest {

    /** An object that keeps its properties and children. */
    static class Node extends ManagedObject {
        final String id;
        final BaseManagedPropertyDef[] props;
        BaseManagedObjectDef[] children = new BaseManagedObjectDef[0];

        Node(String id, BaseManagedPropertyDef[] props) { this.id = id; this.props = props; }

        protected MetaData getManagedObjectMetaData() { return new MetaData(I18nString.create(id), null, null); }
        public BaseManagedPropertyDef[] getManagedProperties() { return props; }
        /**
         * filterSubObjects runs on the children with the read permission; the null entries in
         * children are dropped there.
         */
        public BaseManagedObjectDef[] getManagedSubObjects() { return filterSubObjects(children, getReadPermission()); }
    }

    /**
     * Timeout is a settable Integer 30 limited to 1..60; Version is a non-settable string "1.0".
     */
    static Node server() {
        return new Node("server", new BaseManagedPropertyDef[] {
            new ManagedProperty("Timeout", "Timeout", new Integer(30), 1, 2, DisplayTypeDictionary.settableNumber,
                                null, null, new BoundedNumberPropertyValidator(new Integer(1), new Integer(60))),
            new ManagedProperty("Version", "1.0", 0, 0, DisplayTypeDictionary.nonSettableString) });
    }

    /**
     * Records only the first event of each change call.
     */
    static class Gatherer implements GathererDef, ManagedObjectListener {
        final Vector events = new Vector();
        public BaseManagedObjectDef getManagedObject() { return null; }
        public int getGatherInterval() { return 0; }
        public ManagedObjectListener getListener() { return this; }
        public GatherEnvironmentDef getGatherEnvironment() { return null; }
        public void timerExpired(boolean repeat) {}
        public void environmentLost() {}
        public void managedObjectChange(ManagedObjectEvent[] e) { events.addElement(e[0]); }
    }

    @Test
    public void validatorRejectsOutOfRangeValueAndKeepsOldOne() throws Exception {
        Node mo = server();
        try {
            // 99 is above the validator's upper bound of 60.
            mo.setManagedPropertyValue("Timeout", new Integer(99));
            fail("out of range value accepted");
        } catch (InvalidValueException expected) {
        }
        // The refused set must leave the old 30 in place.
        assertEquals(new Integer(30), ((ManagedPropertyDef) mo.getManagedProperty("Timeout")).getValue());
        mo.setManagedPropertyValue("Timeout", new Integer(45));
        assertEquals(new Integer(45), ((ManagedPropertyDef) mo.getManagedProperty("Timeout")).getValue());
    }

    @Test
    public void readOnlyPropertyCannotBeSet() throws Exception {
        try {
            server().setManagedPropertyValue("Version", "2.0");
            fail("read-only property set");
        } catch (PropertyChangeException e) {
            // A read-only refusal is a PropertyChangeException, but not the out-of-range kind.
            assertFalse(e instanceof InvalidValueException);
        }
    }

    @Test
    public void gathererHearsChangesOfWatchedPropertiesOnly() throws Exception {
        Node mo = server();
        Gatherer g = new Gatherer();
        // Only Timeout is watched, so the Version update below must not reach the listener.
        mo.startGathering(null, new Object[] { "Timeout" }, g);
        mo.setManagedPropertyValue("Timeout", new Integer(10));
        mo.updateManagedProperty("Version");
        assertEquals(1, g.events.size());
        ManagedPropertyEvent e = (ManagedPropertyEvent) g.events.elementAt(0);
        assertSame(mo, e.getSource());
        assertEquals(new Integer(10), ((ManagedPropertyDef) e.getProperties()[0]).getValue());
        // After stopGathering, further changes add no event.
        mo.stopGathering(g);
        mo.setManagedPropertyValue("Timeout", new Integer(11));
        assertEquals(1, g.events.size());
    }

    @Test
    public void subObjectsAreFoundByIdAndNullsDropped() throws Exception {
        Node root = server();
        Node a = new Node("a", new BaseManagedPropertyDef[0]), b = new Node("b", new BaseManagedPropertyDef[0]);
        // Three entries, one null: two sub-objects remain.
        root.children = new BaseManagedObjectDef[] { a, null, b };
        assertEquals(2, root.getManagedSubObjects().length);
        assertSame(b, root.getManagedSubObject("b"));
        try {
            root.getManagedSubObject("c");
            fail("missing child found");
        } catch (ObjectNotFoundException expected) {
        }
    }

    public static class Pool {
        private int size = 3;
        public String getName() { return "pool1"; }
        public int getSize() { return size; }
        public void setSize(int s) { size = s; }
        /**
         * Each enumeration element is a fresh Pool, which BeanMO must return wrapped as a BeanMO.
         */
        public Enumeration getMembers() { Vector v = new Vector(); v.addElement(new Pool()); return v.elements(); }
    }

    @Test
    public void beanMOSetsThroughSetterAndWrapsEnumeratedBeans() throws Exception {
        Pool p = new Pool();
        // Property "size" maps to setSize, as the assertion on p shows; the display name comes
        // from getName.
        BeanMO mo = new BeanMO(p);
        assertEquals("pool1", mo.getInstanceDisplayName().getLocalizedString());
        mo.setManagedPropertyValue("size", new Integer(7));
        assertEquals(7, p.getSize());
        BaseManagedObjectDef[] subs = mo.getManagedSubObjects();
        assertEquals(1, subs.length);
        assertTrue(subs[0] instanceof BeanMO);
    }

    /**
     * A TreeNode and a plain Node get different generated stub classes, each checked by name
     * below.
     */
    static class TreeNode extends Node implements TreeDef {
        TreeNode() { super("tree", new BaseManagedPropertyDef[0]); }
        public TreeDef[] getChildNodes() { return new TreeDef[0]; }
        public weblogic.utils.model.I18nStringDef getNodeDisplayName() { return null; }
        public boolean getDisplayDescending() { return false; }
    }

    @Test
    public void managedObjectTravelsAsItsGeneratedStub() throws Exception {
        assertEquals(WLStub4m3tc5k236i4s734g286e5m6u3h1735.class,
                     new weblogic.rmi.internal.RemoteClassInfo(TreeNode.class).getStubClass());
        Node mo = server();
        // replaceObject turns the server-side object into its stub, as when the object is sent
        // out.
        Object stub = weblogic.rmi.internal.OIDManager.getOIDManager().replaceObject(mo);
        assertTrue(stub instanceof WLStub4s2u685o2j2t4n5j5e263h4124q4q4e);
        ((ManagedObjectDef) stub).setManagedPropertyValue("Timeout", new Integer(40));
        // The set through the stub must reach mo itself.
        assertEquals(new Integer(40), ((ManagedPropertyDef) mo.getManagedProperty("Timeout")).getValue());
    }

    @Test
    public void gatheringGoesOnAfterATimerTriggerThatThrew() throws Exception {
        final int[] calls = new int[1];
        // Throws on the first timer call only.
        Gatherer g = new Gatherer() {
            public void timerExpired(boolean repeat) { if (calls[0]++ == 0) throw new IllegalStateException("once"); }
        };
        weblogic.common.managedobject.internal.T3GatherEnvironment env = new weblogic.common.managedobject.internal.T3GatherEnvironment();
        env.startGathering(g);
        try {
            // The first trigger hands the gatherer's exception to the caller.
            env.trigger(null);
            fail("the gatherer's exception was lost");
        } catch (IllegalStateException expected) {
        }
        // The gatherer is still registered, so the second trigger reaches it again.
        env.trigger(null);
        assertEquals(2, calls[0]);
    }
}
