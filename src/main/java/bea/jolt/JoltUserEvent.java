package bea.jolt;

import java.io.IOException;

/**
 * The JoltUserEvent class represents a user defined event
 * subscription that an application can establish for event
 * notification.
 */
public class JoltUserEvent extends JoltEvent {

    /**
     * The backslash is part of the string: the value starts with a literal backslash followed by a
     * dot.
     */
    public static final String UNSOLMSG = "\\.UNSOLMSG";
    private int u_msgid;

    /**
     * Constructs the events for a user defined listener.
     * <p>
     * A filter condition is not allowed for the UNSOLMSG
     * event name; in that case an EventException is thrown.
     *
     * @param s
     *        Event name
     * @param c
     *        Filter Condition
     * @param ss
     *        Jolt Session object
     */
    public JoltUserEvent(String s, String c, Session ss)
        throws EventException, SessionException {
        super(ss);

        // The name is trimmed only for this comparison; the untrimmed name is what gets sent. A
        // null name throws NullPointerException here.
        if (UNSOLMSG.equals(s.trim()) && c != null)
            throw new EventException(Jolt.getString(
                "JoltUserEvent_throw_new_EventException"));

        // The id is taken before encoding because encodeSUBSCRIBE sends it as the network message
        // id.
        u_msgid = ss.getMsgId();

        // Subscribe to the event and register it with the session.
        try {
            SOutputBuffer bx = encodeSUBSCRIBE(ss, s, c);
            int index = ss.send(bx.getBuf(), bx.getLength());
            byte bt[] = ss.recv(index);
            decodeSUBSCRIBE(new JoInMsg(bt));

            // Registered with the session only after the subscribe reply validated, so a failed
            // subscription leaves no event behind.
            ss.addEvent(this);
        } catch (IOException ioe) {
	    throw new EventException(Jolt.getString(
                "JoltUserEvent_throw_new_EventException_1") + s, ioe);
        }
    }


    /**
     * Returns an event identifier for this object.
     */
    int getMsgId() {
        return u_msgid;
    }


    /**
     * Formats the event request.
     * <p>
     * @param ss Session
     * @param s event name
     * @param c filter condition
     */
    private JoOutMsg encodeSUBSCRIBE(Session ss, String s, String c) {

        JoOutMsg om = new JoOutMsg(ss.getSessionID(), (short) 300);
        om.add(JMsgParm.PARM_TYPE, 0);
        om.add(JMsgParm.PARM_EVENT, s, 0);
        om.add(JMsgParm.PARM_NETMSGID, u_msgid);
        if (c != null)
            om.add(JMsgParm.PARM_FILTER, c);

	return om;
    }
}
