package weblogic.security.SSL;

/** SSL 3.0 alert levels. */
interface AlertLevel {
    /**
     * These are the values of the first byte of an alert body.
     */
    byte WARNING = 1, FATAL = 2;
}
