package weblogic.utils.reuse;

import java.lang.reflect.InvocationTargetException;

/** Makes and disposes of the objects a Pool hands out. */
public abstract class Factory {
    /**
     * A failure to make the object comes out wrapped in InvocationTargetException.
     */
    public abstract Object newInstance() throws InvocationTargetException;

    /** Called when the pool drops obj; nothing to do by default. */
    public void destroyInstance(Object obj) {
    }
}
