package weblogic.ejb.ejbc;

/** Where the descriptors of an ejb-jar are, and the bundles of the EJB compiler. */
public interface DescriptorConstants {
  /**
   * Entry paths relative to the jar's root, with the forward slashes jar entries use.
   */
  String EJB_JAR_DESCRIPTOR = "META-INF/ejb-jar.xml";
  String WL_EJB_JAR_DESCRIPTOR = "META-INF/weblogic-ejb-jar.xml";
}
