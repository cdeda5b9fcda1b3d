package weblogic.common;

import java.io.IOException;

/**
 * A class that writes and reads its own state over the project's object streams. It needs a
 * public no-argument constructor: the reading side makes an empty instance and calls readObject.
 */
public interface WLSerializable {
    /**
     * Write fields in the same order readObject reads them back.
     */
    void writeObject(WLObjectOutput out) throws IOException;

    /**
     * Called on a fresh instance made with the no-argument constructor.
     */
    void readObject(WLObjectInput in) throws IOException, ClassNotFoundException;
}
