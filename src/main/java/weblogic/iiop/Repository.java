package weblogic.iiop;

/** An interface repository; sent as an abstract interface (a reference or a value). */
public interface Repository {
}
