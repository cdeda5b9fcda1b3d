package weblogic.admin;

/**
 * Marks the class folder of the installation: the server starter finds weblogic/admin/Marker.class
 * on the class path and takes the folder above it as the server's class folder.
 */
public class Marker {
}
