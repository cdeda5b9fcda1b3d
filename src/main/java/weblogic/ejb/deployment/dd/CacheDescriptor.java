package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.IllegalValueException;

/**
 * The caching-descriptor of a bean. Values stay as read; the typed getters parse them and give
 * the defaults for unset ones. Cache type: 0 NRU (default), 1 LRU. Cache strategy: 0 Read-Only,
 * 1 Read-Write (default). Passivation strategy: 0 transaction, 1 default (default).
 */
public class CacheDescriptor extends BaseDescriptor {
  private String maxBeansInCache, maxBeansInFreePool, initialBeansInFreePool;
  private String idleTimeoutSeconds, readTimeoutSeconds, cacheType, cacheStrategy, passivationStrategy;

  public CacheDescriptor() {
    super("weblogic.ejb.deployment.dd.DescriptorBundle");
  }

  public int getMaxBeansInCache() throws IllegalValueException { return parseInt(maxBeansInCache, 100, "max-beans-in-cache"); }
  public String getMaxBeansInCacheString() { return maxBeansInCache; }
  public void setMaxBeansInCache(String s) { maxBeansInCache = s; }

  /**
   * Unset means Integer.MAX_VALUE, so the free pool has no practical limit.
   */
  public int getMaxBeansInFreePool() throws IllegalValueException { return parseInt(maxBeansInFreePool, Integer.MAX_VALUE, "max-beans-in-free-pool"); }
  public String getMaxBeansInFreePoolString() { return maxBeansInFreePool; }
  public void setMaxBeansInFreePool(String s) { maxBeansInFreePool = s; }

  public int getInitialBeansInFreePool() throws IllegalValueException { return parseInt(initialBeansInFreePool, 0, "initial-beans-in-free-pool"); }
  public String getInitialBeansInFreePoolString() { return initialBeansInFreePool; }
  public void setInitialBeansInFreePool(String s) { initialBeansInFreePool = s; }

  /** Seconds a cached bean may stay idle before it is passivated; 0 means never (default 600). */
  public int getIdleTimeoutSeconds() throws IllegalValueException { return parseInt(idleTimeoutSeconds, 600, "idle-timeout-seconds"); }
  public String getIdleTimeoutSecondsString() { return idleTimeoutSeconds; }
  public void setIdleTimeoutSeconds(String s) { idleTimeoutSeconds = s; }

  /** Seconds a read-only bean's state is used before it is read again (default 600). */
  public int getReadTimeoutSeconds() throws IllegalValueException { return parseInt(readTimeoutSeconds, 600, "read-timeout-seconds"); }
  public String getReadTimeoutSecondsString() { return readTimeoutSeconds; }
  public void setReadTimeoutSeconds(String s) { readTimeoutSeconds = s; }

  public int getCacheType() throws IllegalValueException {
    // The index returned is the position in this array, so reordering the names changes the codes
    // listed in the class comment.
    return choice(cacheType, new String[] {"NRU", "LRU"}, 0, "cache-type");
  }
  public String getCacheTypeString() { return cacheType; }
  public void setCacheType(String s) { cacheType = s; }

  public int getCacheStrategy() throws IllegalValueException {
    return choice(cacheStrategy, new String[] {"Read-Only", "Read-Write"}, 1, "cache-strategy");
  }
  public String getCacheStrategyString() { return cacheStrategy; }
  public void setCacheStrategy(String s) { cacheStrategy = s; }

  public int getPassivationStrategy() throws IllegalValueException {
    return choice(passivationStrategy, new String[] {"transaction", "default"}, 1, "passivation-strategy");
  }
  public String getPassivationStrategyString() { return passivationStrategy; }
  public void setPassivationStrategy(String s) { passivationStrategy = s; }

  /** The index of value among names (any case); null gives dflt. */
  static int choice(String value, String[] names, int dflt, String what) throws IllegalValueException {
    // Only null gives the default. An empty or blank value matches no name and throws. For
    // example, " lru " gives 1.
    if (value == null) return dflt;
    for (int i = 0; i < names.length; i++) if (names[i].equalsIgnoreCase(value.trim())) return i;
    throw new IllegalValueException("Unrecognized setting of " + what + ": " + value);
  }

  public void validateSelf() {
    String[][] ints = {{maxBeansInCache, "max-beans-in-cache"}, {maxBeansInFreePool, "max-beans-in-free-pool"},
      {initialBeansInFreePool, "initial-beans-in-free-pool"}, {idleTimeoutSeconds, "idle-timeout-seconds"},
      {readTimeoutSeconds, "read-timeout-seconds"}};
    for (int i = 0; i < ints.length; i++) {
      // The default 0 here only lets a parse run; unset values pass. Only the form of the number
      // is tested, not its range.
      try { parseInt(ints[i][0], 0, ints[i][1]); } catch (IllegalValueException e) { addError("INVALID_INTEGER_SETTING", ints[i][1]); }
    }
    // The error carries the raw value as read.
    try { getCacheType(); } catch (IllegalValueException e) { addError("INVALID_CACHE_TYPE", cacheType); }
    try { getCacheStrategy(); } catch (IllegalValueException e) { addError("INVALID_CACHE_STRATEGY", cacheStrategy); }
    try { getPassivationStrategy(); } catch (IllegalValueException e) { addError("INVALID_PASSIVATION_STRATEGY", passivationStrategy); }
  }

  /**
   * A cache descriptor has no sub-descriptors.
   */
  public Iterator getSubObjectsIterator() { return Collections.EMPTY_LIST.iterator(); }
}
