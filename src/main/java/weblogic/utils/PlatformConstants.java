package weblogic.utils;

/**
 * EOL is read once at class initialization. Later property changes are not seen.
 */
public interface PlatformConstants {
    /** This platform's line separator. */
    String EOL = System.getProperty("line.separator");
}
