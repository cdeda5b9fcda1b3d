package bea.jolt;

import java.util.Hashtable;

/**
 * Maps handler ids to network handlers, and message ids to the handler id that owns them.
 */
final class CMgr {

  private static final int DEFAULT_MESSAGE_TABLE_SIZE = 31;
  /**
   * Returned when a message id is unknown. Handler ids start at 1, so -1 never matches one.
   */
  private static final int NO_CONN_ID = -1;

  private int next_msgid;
  private int next_rsvmsgid;
  private int next_connid;

  private Hashtable nwhdlrs;
  private Hashtable msgids;

  CMgr() {
    nwhdlrs = new Hashtable();
    msgids = new Hashtable(DEFAULT_MESSAGE_TABLE_SIZE);
  }

  /**
   * Round-robin and URL handlers share one id space.
   */
  int createHdlr(String url, int round_robin) {
    Hdlr net_hdlr = new NwHdlr(url, round_robin);
    return nwhdlrs_add(net_hdlr);
  }

  int createHdlr(String url) {
    Hdlr net_hdlr = new UrlHdlr(url);
    return nwhdlrs_add(net_hdlr);
  }

  void deleteHdlr(int hdlrid) {
    nwhdlrs_delete(hdlrid);
  }

  void connect(int hdlrid, String host, long timeout) {
    Hdlr net_hdlr = (Hdlr) nwhdlrs_get(hdlrid);
    net_hdlr.openConnection(host, timeout);
  }

  void disconnect(int hdlrid) {
    Hdlr net_hdlr = (Hdlr) nwhdlrs_get(hdlrid);
    // The connection is closed first, then the id is dropped. Later calls with this id throw.
    net_hdlr.closeConnection(1);
    nwhdlrs_delete(hdlrid);
  }

  int send(int hdlrid, byte[] buffer, int offset, long timeout) {
    String method_name = "CMgr.send():";
    // Ids from send are positive, starting at 1. Ids reserved by bind are negative.
    int msgid = get_next_msg_id();
    msgids_add(msgid, hdlrid);
    Hdlr net_hdlr = (Hdlr) nwhdlrs_get(hdlrid);
    net_hdlr.send(msgid, buffer, offset, timeout);
    return msgid;
  }

  byte[] recv(int msgid, long timeout) {
    byte buffer[] = null;
    int connid;
    connid = msgids_get_conn_id(msgid);
    if (connid == NO_CONN_ID)
      throw new JoltException("CMgr:recv()" +
                              Jolt.getString("CMgr_throw_new_JoltException"));
    Hdlr hdlr = (Hdlr) nwhdlrs_get(connid);
    buffer = hdlr.recv(msgid, timeout);
    // delete msgid if it's not a bound msgid
    if ( msgid > 0 )
       msgids_delete(msgid);
    return buffer;
  }

  void cancel(int msgid) {
    int connid;
    connid = msgids_get_conn_id(msgid);
    if (connid == NO_CONN_ID)
      throw new JoltException("CMgr: cancel:" +
                              Jolt.getString("CMgr_throw_new_JoltException"));
    // The mapping is removed before cancelling, so a later recv on this id throws.
    msgids_delete(msgid);
    Hdlr net_hdlr = (Hdlr) nwhdlrs_get(connid);
    net_hdlr.cancel(msgid);
  }

  /**
   * A msgid of 0 asks for a new reserved id. Any other id is used as given and replaces an
   * existing mapping.
   */
  int bind(int connid, int msgid) {
    // rsv msgids are negative so as not to collide with drv msgids
    if (msgid == 0)
      msgid = get_next_rsvmsg_id();
    msgids_add(msgid, connid);
    return msgid;
  }


  Object[] getInfo(int hdlrid, boolean check_auth) {
    Hdlr net_hdlr = (Hdlr) nwhdlrs_get(hdlrid);
    Object[] diagnostics = net_hdlr.checkAuth(check_auth);
    // Without an auth check the handler is only probed, and it is discarded after the diagnostics
    // are taken.
    if (!check_auth) nwhdlrs_delete(hdlrid);
    return diagnostics;
  }

  boolean isAlive(int hdlrid) {
    Hdlr net_hdlr = (Hdlr) nwhdlrs_get(hdlrid);
    return net_hdlr.isAlive();
  }

  void setIdleTimeout(int hdlrid, long timeout) {
    Hdlr net_hdlr = (Hdlr) nwhdlrs_get(hdlrid);
    net_hdlr.setIdleTimeout(timeout);
  }

  //
  // Private helper methods
  //

  private synchronized void msgids_add(int msgid, int connid) {
    msgids.put(new Integer(msgid), new Integer(connid));
  }

  private synchronized int msgids_get_conn_id(int msgid) {
    Integer i = (Integer) msgids.get(new Integer(msgid));
    return (i == null) ? NO_CONN_ID : i.intValue();
  }

  private synchronized void msgids_delete(int msgid) {
    msgids.remove(new Integer(msgid));
  }

  /**
   * Handler ids start at 1 and are never reused.
   */
  private synchronized int nwhdlrs_add(Object obj) {
    next_connid++;
    nwhdlrs.put(new Integer(next_connid), obj);
    return next_connid;
  }

  private synchronized void nwhdlrs_delete(int req_id) {
    nwhdlrs.remove(new Integer(req_id));
  }

  private synchronized Object nwhdlrs_get(int req_id) {
    Object res;
    res = (Object) nwhdlrs.get(new Integer(req_id));
    if (res != null)
      return res;
    else
      throw new JoltException("nwhdlrs_get(id) : " +
                              Jolt.getString("CMgr_No_such_connection_for_id")
                              + req_id);
  }

  private synchronized int get_next_msg_id() {
    // Starts from 1, assuming msgid 0 is never used
    return ++next_msgid;
  }

  private int get_next_rsvmsg_id() {
    // called from bind()
    return --next_rsvmsgid;
  }

  void setDisconnectCallback(int hdlrId,
                             SessionState jolt_session_state)
  {
    ( (Hdlr) nwhdlrs_get(hdlrId)).setDisconnectCallback(jolt_session_state);
  }
}
