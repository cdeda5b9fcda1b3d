package weblogic.utils.enumerations;

import java.util.Enumeration;

/** Enumerates map(e) for each element e of another enumeration, as each is read. */
public abstract class MappingEnumerator implements Enumeration {
    private final Enumeration e;

    public MappingEnumerator(Enumeration e) {
        this.e = e;
    }

    public abstract Object map(Object o);

    public boolean hasMoreElements() {
        return e.hasMoreElements();
    }

    /**
     * map is not called past the end; the inner enumeration's nextElement decides what is thrown.
     */
    public Object nextElement() {
        return map(e.nextElement());
    }
}
