package weblogic.ejb.ui.jarbuilder;

import com.sun.java.util.collections.Collection;

/**
 * This interface is used to notify a user application that beans have been
 * added or removed from a jar file.  Whoever creates an EJBJarBuilder
 * should implement this interface and add it as a listener for the
 * jar file.
 */
public interface EJBJarSpecListener {
  /**
   * called when a bean is added to a jar.
   * @param jarSchema the jar that the bean was added to.
   * @param beanSchema the new bean.
   */
  public void beanAdded(EJBJarSpec jarSchema, EJBSpec beanSchema);

  /**
   * called when a bean is removed from a jar.
   * @param jarSchema the jar that the bean was removed from.
   * @param beanName the name of the bean that was removed.
   */
  public void beanRemoved(EJBJarSpec jarSchema, String beanName);

  /**
   * called when more than one compatible home interface is found for a
   * bean and no definite interface can be determined for it.
   * this gives the user application the opportunity to resolve the
   * ambiguity and select an interface for the bean home.
   * @param jarSchema the jar that the bean was added to.
   * @param beanName the bean name.
   * @param possibleHomes collection of candidate names for bean homes.
   */
  public String resolveHome(EJBJarSpec jarSchema, String beanName,
      Collection possibleHomes);

  /**
   * Called when the set of files which the jar file is supposed to contain
   * is changed.
   * @param jarSchema the jar whose file set changed.
   * @param addedFiles the files which were added to the jar file.
   * @param removedFiles the files which were removed from the jar file.
   */
  public void fileSetChanged(EJBJarSpec jarSchema, Collection addedFiles,
      Collection removedFiles);
}
