package weblogic.ejb.utils;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import java.util.NoSuchElementException;

/** Runs through several iterators one after the other. */
public class MultiIterator implements Iterator {
  private final List iterators = new ArrayList();
  /**
   * Index of the iterator being drained; it only moves forward, past exhausted ones.
   */
  private int current;

  /**
   * An iterator added after the end was reached is still visited by the next hasNext call.
   */
  public void addIterator(java.util.Iterator it) { iterators.add(it); }

  public boolean hasNext() {
    while (current < iterators.size()) {
      if (((java.util.Iterator) iterators.get(current)).hasNext()) return true;
      current++;
    }
    return false;
  }

  public Object next() {
    if (!hasNext()) throw new NoSuchElementException();
    return ((java.util.Iterator) iterators.get(current)).next();
  }

  public void remove() {
    ((java.util.Iterator) iterators.get(current)).remove();
  }
}
