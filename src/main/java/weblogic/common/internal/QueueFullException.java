package weblogic.common.internal;

/** A bounded Queue already holds as many elements as it may. */
public class QueueFullException extends Exception {
    /**
     * From Queue, msg names the queue and its count.
     */
    public QueueFullException(String msg) {
        super(msg);
    }
}
