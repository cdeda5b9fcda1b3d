package weblogic.drp.servlets;

import java.io.File;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.StringProperty;
import weblogic.t3.srvr.HttpServer;

/**
 * Turns on the publishing of application packages (ZAC) over HTTP: the servlets "drp-exports"
 * (download) and "drp-publish" (upload) serve the folder the root property names. Their names
 * make the servlet context skip its servlet ACL check; DRPServlet checks the zac ACLs itself.
 */
public class DRPControl {
  static final BooleanProperty enableProp =
    new BooleanProperty("weblogic.zac.enable", "Whether application packages are published over HTTP", false);
  static final StringProperty rootProp =
    new StringProperty("weblogic.zac.publishRoot", "Folder of the published packages (relative: to the system home)", "zac");

  public static void declareProperties(Config cp) throws ConfigurationException {
    cp.addProperty(enableProp);
    cp.addProperty(rootProp);
  }

  public static boolean isEnabled() { return enableProp.getValue(); }

  /** The folder of the published packages. */
  public static File getPublishRoot() {
    File f = new File(rootProp.getValue());
    if (f.isAbsolute()) return f;
    return new File(System.getProperty("weblogic.system.home", "."), rootProp.getValue());
  }

  /** Makes the publish root so that the exports ACL check has something to guard. */
  public static void initACL() {
    if (!isEnabled()) return;
    File root = getPublishRoot();
    if (!root.isDirectory()) root.mkdirs();
  }

  public static void registerServlets() {
    if (!isEnabled()) return;
    String root = "root=" + getPublishRoot().getAbsolutePath();
    HttpServer.registerServlet("drp-exports", DRPServlet.class.getName(), root);
    HttpServer.registerServlet("drp-publish", DRPServlet.class.getName(), root + ",publish=true");
  }
}
