package weblogic.iiop;

import java.lang.reflect.Method;

/** RMI-IIOP type rules. */
final class Utils {
    /**
     * An abstract interface (RMI-IIOP 1.3.11): a Java interface that is not Remote and whose every
     * method, including inherited ones, declares RemoteException or one of its superclasses.
     */
    static boolean isAbstractInterface(Class c) {
        // RMI remote interfaces and IDL entity types are never abstract interfaces, whatever their
        // methods throw.
        if (!c.isInterface() || java.rmi.Remote.class.isAssignableFrom(c)
            || org.omg.CORBA.portable.IDLEntity.class.isAssignableFrom(c)) return false;
        Method[] ms = c.getMethods();
        for (int i = 0; i < ms.length; i++) {
            Class[] ex = ms[i].getExceptionTypes();
            boolean ok = false;
            // A declared exception counts only if RemoteException is assignable to it, so
            // IOException or Exception qualify; a method declaring no exceptions at all fails the
            // test.
            for (int j = 0; j < ex.length && !ok; j++) ok = ex[j].isAssignableFrom(java.rmi.RemoteException.class);
            if (!ok) return false;
        }
        return true;
    }
}
