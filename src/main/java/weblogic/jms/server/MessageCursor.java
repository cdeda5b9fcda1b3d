/*
 * A MessageWrapper subtype, used as a cursor object, whose text form is Cursor(hashCode).
 */
package weblogic.jms.server;

import weblogic.jms.common.MessageWrapper;

final class MessageCursor extends MessageWrapper {

    public String toString() {
        return "Cursor(" + hashCode() + ")";
    }
}
