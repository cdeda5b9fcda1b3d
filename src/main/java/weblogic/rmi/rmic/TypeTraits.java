/*
 * Interface mapping a class plus an exception class to a class or an IDLType.
 */
package weblogic.rmi.rmic;

public interface TypeTraits {
    public java.lang.Class getValidClass(java.lang.Class type, java.lang.Class exceptionClass);
    public IDLType createType(java.lang.Class type, java.lang.Class exceptionClass);
}
