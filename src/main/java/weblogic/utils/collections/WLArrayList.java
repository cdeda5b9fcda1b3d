package weblogic.utils.collections;

import com.sun.java.util.collections.ArrayList;

/** The server's own array list: an ArrayList of the collections library. */
public class WLArrayList extends ArrayList {
    public WLArrayList() {
    }

    /**
     * The capacity only presizes storage; the list starts empty.
     */
    public WLArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
