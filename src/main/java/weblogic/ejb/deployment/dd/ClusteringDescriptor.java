package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.IllegalValueException;

/** The clustering-descriptor of a bean: whether home and stateless bean stubs are clustered, and how calls are spread. */
public class ClusteringDescriptor extends BaseDescriptor {
  /**
   * The index of each name is the position choice() is given; only these three spellings pass
   * validateSelf.
   */
  static final String[] ALGORITHMS = {"round-robin", "random", "weight-based"};
  /**
   * Settings are kept as the raw text read from the descriptor, so a bad value can be stored and
   * later reported by validateSelf rather than rejected by the setter.
   */
  private String homeIsClusterable, homeLoadAlgorithm, homeCallRouterClassName;
  private String statelessBeanIsClusterable, statelessBeanLoadAlgorithm, statelessBeanCallRouterClassName;
  private String statelessBeanMethodsAreIdempotent;

  public ClusteringDescriptor() {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
  }

  /**
   * Throws on text that is not a boolean; true is passed as the default.
   */
  public boolean getHomeIsClusterable() throws IllegalValueException { return parseBoolean(homeIsClusterable, true, "home-is-clusterable"); }
  public String getHomeIsClusterableString() { return homeIsClusterable; }
  public void setHomeIsClusterable(String s) { homeIsClusterable = s; }
  public String getHomeLoadAlgorithmString() { return homeLoadAlgorithm; }
  public void setHomeLoadAlgorithm(String s) { homeLoadAlgorithm = s; }
  public String getHomeCallRouterClassName() { return homeCallRouterClassName; }
  public void setHomeCallRouterClassName(String s) { homeCallRouterClassName = s; }
  public boolean getStatelessBeanIsClusterable() throws IllegalValueException {
    return parseBoolean(statelessBeanIsClusterable, true, "stateless-bean-is-clusterable");
  }
  public String getStatelessBeanIsClusterableString() { return statelessBeanIsClusterable; }
  public void setStatelessBeanIsClusterable(String s) { statelessBeanIsClusterable = s; }
  public String getStatelessBeanLoadAlgorithmString() { return statelessBeanLoadAlgorithm; }
  public void setStatelessBeanLoadAlgorithm(String s) { statelessBeanLoadAlgorithm = s; }
  public String getStatelessBeanCallRouterClassName() { return statelessBeanCallRouterClassName; }
  public void setStatelessBeanCallRouterClassName(String s) { statelessBeanCallRouterClassName = s; }
  /**
   * Unlike the two clusterable flags, false is passed here as the default.
   */
  public boolean getStatelessBeanMethodsAreIdempotent() throws IllegalValueException {
    return parseBoolean(statelessBeanMethodsAreIdempotent, false, "stateless-bean-methods-are-idempotent");
  }
  public String getStatelessBeanMethodsAreIdempotentString() { return statelessBeanMethodsAreIdempotent; }
  public void setStatelessBeanMethodsAreIdempotent(String s) { statelessBeanMethodsAreIdempotent = s; }

  /**
   * Each bad setting adds an error and checking goes on, so one call reports every bad field, not
   * just the first.
   */
  public void validateSelf() {
    try { getHomeIsClusterable(); } catch (IllegalValueException e) { addError("INVALID_BOOLEAN_SETTING", "home-is-clusterable"); }
    try { getStatelessBeanIsClusterable(); } catch (IllegalValueException e) { addError("INVALID_BOOLEAN_SETTING", "stateless-bean-is-clusterable"); }
    try { getStatelessBeanMethodsAreIdempotent(); } catch (IllegalValueException e) {
      addError("INVALID_BOOLEAN_SETTING", "stateless-bean-methods-are-idempotent");
    }
    checkAlgorithm(homeLoadAlgorithm, "home-load-algorithm");
    checkAlgorithm(statelessBeanLoadAlgorithm, "stateless-bean-load-algorithm");
  }

  private void checkAlgorithm(String value, String what) {
    // An unset algorithm is allowed and not checked.
    if (value == null) return;
    try { CacheDescriptor.choice(value, ALGORITHMS, 0, what); } catch (IllegalValueException e) { addError("INVALID_LOAD_ALGORITHM", value, what); }
  }

  /**
   * This descriptor has no child descriptors.
   */
  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }
}
