/*
 * Tracks one event subscription on a Session and cancels it by sending an unsubscribe request and
 * reading the reply. decodeSUBSCRIBE stores the subscription id from a reply with opcode 301.
 * unsubscribe sends opcode 302 with that id, waits for the reply matching the sequence number that
 * send returned, and checks for opcode 303 before reading the event count. unsubscribeAll makes
 * the same exchange with id -1 and then clears every event from the session. validateProtocol is
 * the shared check that a reply carries the expected session id and opcode and no error number.
 */
package bea.jolt;

import java.io.IOException;

class JoltEvent
{
    /**
     * Rejects a null or invalid session. The id stays -1 until decodeSUBSCRIBE reads one from a
     * subscribe reply.
     */
    JoltEvent(Session ses) throws SessionException
    {
        u_session = ses;

        if (u_session == null || (!u_session.isValid()))
            throw new SessionException(Jolt.getString("JoltEvent_throw_new_SessionException"));
        u_sid = -1;
    }

    final int SERVICE_EVENT = 1;
    final int QUEUE_EVENT = 2;
    int USER_EVENT;
    final int IN_TRAN = 4;
    final int PERSISTENT = 8;

    /**
     * Returns the count the server reports in PARM_NUMEVENTS, or 0 if that field is absent. After
     * success the session reference is dropped, so a second call fails the null check with
     * EventException.
     */
    public int unsubscribe() throws EventException, SessionException
    {
        int rval;

        if (u_session == null)
            throw new EventException(Jolt.getString("JoltEvent_throw_new_EventException"));

        try {
            SOutputBuffer rs = encodeUNSUBSCRIBE(u_session, u_sid);
            int seq = u_session.send(rs.getBuf(), rs.getLength());
            byte[] recv_data = u_session.recv(seq);

            rval = decodeUNSUBSCRIBE(u_session,new JoInMsg(recv_data));
        }
        catch (IOException exc) {
            throw new EventException(Jolt.getString("JoltEvent_throw_new_EventException_1") + exc);
        }

        // Deregistration happens only after the reply validates; if decoding throws, the event
        // stays registered with the session.
        u_session.removeEvent(this);
        u_session = null;

        return rval;
    }

    public static int unsubscribeAll(Session ses) throws EventException, SessionException
    {
        int rval;

        if (!ses.isValid())
            throw new SessionException(Jolt.getString("JoltEvent_throw_new_SessionException"));

        // Sends -1 where unsubscribe sends its own id. The send/recv pair sits outside the try, so
        // only reply decoding is wrapped here.
        JoOutMsg buf = encodeUNSUBSCRIBE(ses,-1);
        byte[] recv_data = ses.recv(ses.send(buf.getBuf(), buf.getLength()));
        try {
            JoInMsg rs = new JoInMsg(recv_data);

            rval = decodeUNSUBSCRIBE(ses, rs);
        }
        catch (IOException iex)
        {
            throw new EventException("JoltEvent.unsubscribeAll()",iex);
        }

        // null removes every event registered on the session
        ses.removeEvent(null);

        return rval;
    }
    
    
    
    /**
     * Once the session is dropped, a later unsubscribe throws EventException instead of using it.
     */
    void invalidate()
    {
        u_session = null;
    }

    int getMsgId()
    {
        return 0;
    }

    private int u_sid;
    private Session u_session;

    /**
     * Checks for opcode 301 first, then stores PARM_SID, falling back to -1 when that field is
     * absent.
     */
    void decodeSUBSCRIBE(JoInMsg msg) throws EventException
    {
        validateProtocol(u_session, msg, (short) 301);

        try {
            u_sid = msg.getInt(JMsgParm.PARM_SID, -1);
        }
        catch (IOException ex) {
            throw new EventException(ex.toString(),ex);
        }
    }

    private static JoOutMsg encodeUNSUBSCRIBE(Session ses, int sid)
    {
        JoOutMsg rs = new JoOutMsg(ses.getSessionID(), (short) 302);

        rs.add(JMsgParm.PARM_SID, sid);

        return rs;
    }

    private static int decodeUNSUBSCRIBE(Session ses, JoInMsg msg)
    {
        validateProtocol(ses, msg, (short) 303);
        try {
            return msg.getInt(JMsgParm.PARM_NUMEVENTS, 0);
        }
        catch (IOException ex) {
            throw new EventException(ex.toString(),ex); // rethrow exception
        }
    }

    /**
     * For example, when expecting 303 on session 7, a reply with opcode 301 throws a message
     * naming 7/303 against 7/301. A nonzero PARM_ERRNO throws an exception carrying that number
     * and PARM_REASON.
     */
    private static void validateProtocol(Session ses, JoInMsg msg, short code)
    {
        if (msg.getSessionID() != ses.getSessionID() ||
              msg.getOpCode() != code)
        {
            throw new EventException(Jolt.getString("JoltEvent_Event_protocol_error__expect_sid_opcode") + ses.getSessionID() + "/" + code + Jolt.getString("JoltEvent_got") + msg.getSessionID()
                       + "/" + msg.getOpCode());
        }

        int err;
        try {
            if ((err = msg.getInt(JMsgParm.PARM_ERRNO, 0)) != 0)
                throw new EventException(err, null, msg.getString(JMsgParm.PARM_REASON, null), null);
        }
        catch (IOException ex) {
            throw new EventException(ex.toString(),ex);
        }
    }
}
