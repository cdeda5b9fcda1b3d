package weblogic.ejb.deployment.dd;

import java.util.ListResourceBundle;

/** The messages of DescriptorLoader. */
public final class LoaderBundle extends ListResourceBundle {
  /**
   * Each key is also its own constant name, so the loader and this table refer to the same string.
   */
  public static final String UNMATCHED_SECURITY_ROLE = "UNMATCHED_SECURITY_ROLE";
  public static final String UNMATCHED_WL_BEAN = "UNMATCHED_WL_BEAN";
  public static final String UNMATCHED_RES_REF = "UNMATCHED_RES_REF";
  public static final String UNMATCHED_EJB_REF = "UNMATCHED_EJB_REF";
  public static final String DUPLICATE_EJB_NAME = "DUPLICATE_EJB_NAME";
  public static final String DOM_PROCESSING_ERROR = "DOM_PROCESSING_ERROR";

  /**
   * {0} and {1} are message arguments: a name first, then, for references, the bean.
   */
  private static final Object[][] contents = {
    {UNMATCHED_SECURITY_ROLE, "weblogic-ejb-jar.xml assigns principals to the role {0}, which ejb-jar.xml does not declare"},
    {UNMATCHED_WL_BEAN, "weblogic-ejb-jar.xml has settings for the bean {0}, which ejb-jar.xml does not declare"},
    {UNMATCHED_RES_REF, "weblogic-ejb-jar.xml describes the resource reference {0} of bean {1}, which ejb-jar.xml does not declare"},
    {UNMATCHED_EJB_REF, "weblogic-ejb-jar.xml describes the EJB reference {0} of bean {1}, which ejb-jar.xml does not declare"},
    {DUPLICATE_EJB_NAME, "More than one bean is named {0}"},
    {DOM_PROCESSING_ERROR, "Error in the deployment descriptor: {0}"},
  };

  public Object[][] getContents() { return contents; }
}
