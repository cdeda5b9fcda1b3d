package weblogic.rmi.extensions;

/** Constants shared by the holders of remote references. */
public interface ReferenceConstants {
}
