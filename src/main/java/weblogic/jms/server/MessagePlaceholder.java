/*
 * A MessageWrapper that stands for a run of messages by count and by first and last id, printed as
 * [length: first..last].
 */
package weblogic.jms.server;

import javax.jms.JMSException;

import weblogic.jms.common.MessageWrapper;

final class MessagePlaceholder extends MessageWrapper {

    private MessageWrapper prev;
    private int length;
    private long firstId;
    private long lastId;


    public MessagePlaceholder(long firstId, long lastId, int length)
        throws JMSException {

        super();

        this.firstId = firstId;
        this.lastId = lastId;
        this.length = length;
    }

    public String toString() {
        return "[" + getLength() + ": " + firstId + ".." + lastId + "]";
    }

    public int getLength() {
        return length;
    }

    public long getFirstId() {
        return firstId;
    }

    public void setFirstId(long first) {
        this.firstId = first;
    }

    public long getLastId() {
        return lastId;
    }

    public void setlastId(long last) {
        this.lastId = last;
    }

    public void subtractLength(int n) {
        this.length -= n;
    }

    public void addLength(int n) {
        this.length += n;
    }

    /**
     * Merges ph into this placeholder: the lengths are summed, lastId and the next link are taken
     * from ph, and a MessageCursor that follows gets this as its prev. For example, [3: 10..12]
     * appended with [2: 20..21] becomes [5: 10..21].
     */
    public void append(MessagePlaceholder ph) throws JMSException {
        length += ph.getLength();
        lastId = ph.getLastId();
        MessageWrapper newNext = ph.getNext();
        setNext(newNext);
        if (newNext != null && newNext instanceof MessageCursor) {
            ((MessageCursor)newNext).setPrev(this);
        }
    }
}
