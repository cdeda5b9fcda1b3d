/*
 * Pairs a reflected Method with a mangled name string and exposes both through getters; clone uses
 * Object.clone, a shallow copy, so the copy shares the same Method object.
 */
package weblogic.rmi.rmic;

import java.lang.reflect.Method;

public class RMIMethod implements Cloneable {
        String m_mangledName;
        Method m_method;

        public RMIMethod(String mangledName, Method method) {
                m_mangledName = mangledName;
                m_method = method;
        }

        public String getMangledName() {
                return m_mangledName;
        }

        public Method getMethod() {
                return m_method;
        }

        public Object clone() throws java.lang.CloneNotSupportedException {
                return super.clone();
        }

        /**
         * Starts false; nothing in this class reads or changes it.
         */
        boolean deleted = false;
}
