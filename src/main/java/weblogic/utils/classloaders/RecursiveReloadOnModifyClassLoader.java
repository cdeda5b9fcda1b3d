package weblogic.utils.classloaders;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

import weblogic.boot.ClassFinder;
import weblogic.boot.Source;

/**
 * A class loader that has its classes defined by slave loaders and drops a slave once a class
 * it defined has changed (or vanished) at its source, so that the next load defines that class
 * and everything it uses anew. The check runs at most every checkInterval seconds; a negative
 * interval turns it off; a class asked for by name whose own source changed is reloaded at once. A
 * changed Class object is how callers see a reload.
 */
public abstract class RecursiveReloadOnModifyClassLoader extends GenericClassLoader {
    private ClassFinder finder;
    private int checkInterval = 1;
    private long lastChecked = System.currentTimeMillis();

    protected RecursiveReloadOnModifyClassLoader(ClassFinder finder) {
        super(finder, null);
        this.finder = finder;
    }

    public synchronized void setCheckInterval(int seconds) {
        checkInterval = seconds;
    }

    public int getCheckInterval() {
        return checkInterval;
    }

    public synchronized void setClassFinder(ClassFinder finder) {
        super.setClassFinder(finder);
        this.finder = finder;
        dropSlaves();
    }

    public synchronized void setParent(ClassLoader parent) {
        super.setParent(parent);
        dropSlaves();
    }

    public synchronized void setParent(ClassLoader parent, boolean useSystem) {
        super.setParent(parent, useSystem);
        dropSlaves();
    }

    public synchronized void setExclude(Set noFind) {
        super.setExclude(noFind);
        dropSlaves();
    }

    /** The slave that defines (and keeps) the named class. */
    protected abstract Slave getSlave(String name);

    /** Forgets the slaves that defined a class whose source changed (all of them if all is true). */
    protected abstract void dropSlaves(boolean all);

    private void dropSlaves() {
        dropSlaves(true);
    }

    protected Slave newSlave() {
        Slave s = new Slave(finder, getParentWithoutBreakingJDK12());
        s.setParent(getParentWithoutBreakingJDK12(), !bootOnly);
        s.setExclude(noFind);
        return s;
    }

    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        long now = System.currentTimeMillis();
        if (checkInterval >= 0 && now - lastChecked >= checkInterval * 1000L) {
            lastChecked = now;
            dropSlaves(false);
        }
        // a class asked for by name whose own source changed is defined anew, whatever the interval
        if (getSlave(name).isModified(name)) dropSlaves(true);
        Class c = getSlave(name).loadClass(name);
        if (resolve) resolveClass(c);
        return c;
    }

    /** Defines classes from the finder and remembers when each one's source was last modified. */
    protected static class Slave extends GenericClassLoader {
        private final ClassFinder finder;
        private final Hashtable stamps = new Hashtable();

        Slave(ClassFinder finder, ClassLoader parent) {
            super(finder, parent);
            this.finder = finder;
        }

        protected Class findClass(String name) throws ClassNotFoundException {
            Class c = super.findClass(name);
            Source s = finder.getClassSource(name);
            stamps.put(name, new Long(s == null ? 0 : s.lastModified()));
            return c;
        }

        /** True if the source of any class defined here changed or is gone. */
        public boolean isModified() {
            for (Enumeration e = stamps.keys(); e.hasMoreElements(); ) {
                if (isModified((String) e.nextElement())) return true;
            }
            return false;
        }

        /** True if the named class was defined here and its source changed or is gone since. */
        boolean isModified(String name) {
            Long stamp = (Long) stamps.get(name);
            if (stamp == null) return false;
            Source s = finder == null ? null : finder.getClassSource(name);
            return s == null || s.lastModified() != stamp.longValue();
        }
    }

    /** One slave for all classes: a change to any class reloads them all. */
    public static class SingleSlave extends RecursiveReloadOnModifyClassLoader {
        private Slave slave;

        public SingleSlave(ClassFinder finder) {
            super(finder);
        }

        protected Slave getSlave(String name) {
            if (slave == null) slave = newSlave();
            return slave;
        }

        protected void dropSlaves(boolean all) {
            if (slave != null && (all || slave.isModified())) slave = null;
        }
    }
}
