package weblogic.rmi.rmic;

/** The IDL form of a Java type, as an IIOP code generator makes it (see TypeTraits). */
public interface IDLType {
}
