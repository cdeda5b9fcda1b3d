package bea.jolt;

/** Supplies the caller's principal and realm names that a session pool passes on with a call. */
public interface SecurityContext {
    String getUsrName();

    String getRealmName();
}
