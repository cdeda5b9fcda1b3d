package weblogic.servlet.internal.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import weblogic.jdbc.pool.Driver;
import weblogic.t3.srvr.HttpServer;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.NestedRuntimeException;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.UnsyncHashtable;

/**
 * This class implements a session stored in a database
 *
 * <p>
 * This implementation stores the session and application attributes in
 * a database.
 * </p>
 */
public class ClusteredSessionJDBC extends SessionData implements HttpSession {
    private static final boolean verbose = false;
    /**
     * Handles of EJBObject values, kept apart from the plain attributes; both maps are serialized
     * into the single wl_session_values column.
     */
    private Dictionary ejbAttributes;
    private Properties jdbcProps;
    //************************************* Public **************************************
    /**
     * build a new session
     */
    public static ClusteredSessionJDBC newSession(String id,
            SessionContext ctxt,
            Properties jdbcProps) throws ServletException {
        ClusteredSessionJDBC session = null;

        try {
            // Builds the object, then removes any stale row with the same key and inserts a fresh
            // one; any failure becomes a ServletException carrying the stack trace text.
            session = new ClusteredSessionJDBC(id, ctxt, jdbcProps);
            session.dbCreate();
        } catch (Exception e) {
            throw new ServletException("Could not initialize session:" +
                                       StackTraceUtils.throwable2StackTrace(e));
        }

        return session;
    }

    /**
     * rebuild an existing session
     */
    public static ClusteredSessionJDBC getSession(String id,
            SessionContext ctxt,
            Properties jdbcProps) throws ServletException {
        ClusteredSessionJDBC session = null;

        try {
            // The row must already exist; a missing row makes dbRefresh throw and the session is
            // not returned.
            session = new ClusteredSessionJDBC(id, ctxt, jdbcProps);
            session.dbRefresh();
        } catch (Exception e) {
            throw new ServletException("Could not initialize session:" +
                                       StackTraceUtils.throwable2StackTrace(e));
        }

        return session;
    }

    /** return all the session matching a context path */
    public static Enumeration getIds(Properties props, String contextPath) 
            throws ServletException {
        // Any of these may still be null in the finally block if an earlier step failed.
        Connection c = null;
        PreparedStatement p = null;
        ResultSet r = null;
        Vector v = new Vector();

        try {
            c = getConnection(props);
            p = c.prepareStatement("select wl_id from " +
                                   "wl_servlet_sessions " +
                                   "where wl_context_path = ?");
            p.setString(1, contextPath);
            r = p.executeQuery();
            while (r.next()) {
                v.addElement(r.getString(1));
            }
        } catch (SQLException ex) {
            throw new ServletException("Problem retrieving ids:" +
                                       StackTraceUtils.throwable2StackTrace(ex));
        } finally {
            // Each close is wrapped separately so one failure, or a null left by a failed step,
            // does not skip the rest.
            try {
                r.close();
            } catch (Exception ex) {
            }

            try {
                p.close();
            } catch (Exception ex) {
            }

            try {
                c.close();
            } catch (Exception ex) {
            }
        }

        return v.elements();
    }

    /**
     * No database access here; state is filled in only by dbCreate or dbRefresh.
     */
    public ClusteredSessionJDBC(String id, SessionContext ctxt, Properties props)
            throws ServletException  {
        this.id = id;
        jdbcProps = props;
        sessionContext = ctxt;
    }

    //************************************ Private **************************************
    private static Connection getConnection(Properties props)
            throws ServletException {
        Connection c = null;
        try {
            Driver d = new Driver();
            c = d.connect("jdbc:weblogic:pool", props);
            // With auto-commit every statement commits alone, so the delete and insert in dbCreate
            // are separate transactions.
            c.setAutoCommit(true);
        } catch (SQLException ex) {
            // Make sure dbConnection was returned
            try {
                // c is still null if connect itself threw; the empty catch absorbs that.
                c.close();
            } catch (Exception ignore) {
            }

            throw new ServletException("Problem getting a database connection:" +
                                       StackTraceUtils.throwable2StackTrace(ex));
        }

        return c;
    }

    /**
     * Deletes any existing row for this id and context first so the insert cannot collide with it.
     */
    private void dbCreate() throws SQLException, ServletException {
        // Clean up in case there is cruft in the DB.
        Connection c = null;
        PreparedStatement p = null;
        try {
            c = getConnection(jdbcProps);
            p = c.prepareStatement("delete from wl_servlet_sessions " +
                                   "where wl_id = ? and " +
                                   "wl_context_path = ?");

            p.setString(1, id);
            p.setString(2, getContextName());

            p.executeUpdate();
        } catch (Throwable t) {
            // We assume that if there is a problem here then there was no
            // cruft.
            try {
                p.close();
            } catch (Exception ignore) {
            }
            // Cleared so the finally block skips it and the insert below opens a fresh connection.
            p = null;

            try {
                c.close();
            } catch (Exception ignore) {
            }
            c = null;
        } finally {
            try {
                if (p != null)
                    p.close();
            } catch (Exception ignore) {
            }
        }

        // Now Insert the Session into the database.
        PreparedStatement p1 = null;
        try {
            // Reuses the delete's connection unless the delete failed and closed it.
            if (c == null)
                c = getConnection(jdbcProps);
            p1 = c.prepareStatement("insert into wl_servlet_sessions " +
                                    "(wl_id, wl_context_path, wl_is_new, " +
                                    "wl_create_time, wl_session_values, wl_is_valid, " +
                                    "wl_access_time) " +
                                    "values (?, ?,  ?, ?, ?, ?, ?)");

            p1.setString(1, id);
            p1.setString(2, getContextName());
            p1.setBoolean(3, isNew);
            p1.setLong(4, creationTime);

            try {
                p1.setBytes(5, serializeAttributes());
            } catch (IOException ex) {
                // Cannot insert, session is marked invalid
                isValid = false;
                throw new ServletException("Could not serialize " +
                                           "attributes to create " +
                                           "session " + id + ":\n" +
                                           StackTraceUtils.throwable2StackTrace(ex));
            }

            // By this point serialization has succeeded, so the row is written with the current
            // flag.
            p1.setBoolean(6, isValid);
            p1.setLong(7, accessTime);

            // Exactly one inserted row is expected; any other count marks the session invalid.
            if (p1.executeUpdate() != 1) {
                // Did not insert, session is marked for removal
                isValid = false;
                throw new ServletException("Failed to create session " + id +
                                           " in database");
            }
        } catch (RuntimeException ex) {
            // session is marked for removal
            isValid = false;
            throw ex;
        } catch (SQLException ex) {
            // session is marked for removal
            isValid = false;
            throw ex;
        } finally {
            try {
                p1.close();
            } catch (Exception ignore) {
            }

            try {
                c.close();
            } catch (Exception ignore) {
            }
        }

        // Synchronise our state with the database
        setModified(false);
    }

    /**
     * Rewrites the whole row, all attributes included, on every setAttribute, removeAttribute,
     * setLastAccessedTime and changed setNew.
     */
    private void dbUpdate() throws SQLException, ServletException {
        // Update Session in the database
        Connection c = null;
        PreparedStatement p = null;
        try {
            c = getConnection(jdbcProps);

            p = c.prepareStatement("update wl_servlet_sessions " +
                                   "set wl_is_new = ?, " +
                                   "wl_create_time = ?, " +
                                   "wl_session_values = ?, " +
                                   "wl_is_valid = ?, " +
                                   "wl_access_time = ? " +
                                   "where wl_id = ? and " +
                                   "wl_context_path = ?");

            p.setBoolean(1, isNew);
            p.setLong(2, creationTime);
            try {
                p.setBytes(3, serializeAttributes());
            } catch (IOException ex) {
                // Cannot update the database
                // Mark this session for removal
                isValid = false;
                throw new ServletException("Could not serialize " +
                                           "attributes to update " +
                                           "session " + id + ":\n" +
                                           StackTraceUtils.throwable2StackTrace(ex));
            }
            p.setBoolean(4, isValid);
            p.setLong(5, accessTime);
            p.setString(6, id);
            p.setString(7, getContextName());

            // Zero rows updated means the row is gone, so the session is marked invalid.
            if (p.executeUpdate() == 0) {
                // Session update failed
                // Mark this session for removal
                isValid = false;
                throw new ServletException("Failed to update session " + id +
                                           " to db for ContextName = " + getContextName());
            }
        } catch (RuntimeException ex) {
            // We need to mark this session as invalid
            isValid = false;
            throw ex;
        } catch (SQLException ex) {
            // We need to mark this session as invalid
            isValid = false;
            throw ex;
        } finally {
            try {
                p.close();
            } catch (Exception ignore) {
            }

            try {
                c.close();
            } catch (Exception ignore) {
            }
        }

        // Synchronise the state with the database
        setModified(false);
    }

    /**
     * Loads the row for this id and context; any failure leaves isValid false and rethrows.
     */
    private void dbRefresh() throws SQLException, ServletException {
        // Refresh Session from the database
        Connection c = null;
        PreparedStatement p = null;
        ResultSet rs = null;
        try {
            c = getConnection(jdbcProps);
            p = c.prepareStatement("select wl_id, wl_context_path, " +
                                   "wl_is_new, wl_create_time, wl_session_values, " +
                                   "wl_is_valid, wl_access_time " +
                                   "from  wl_servlet_sessions " +
                                   "where wl_id = ? and wl_context_path = ?");
            p.setString(1, id);
            p.setString(2, getContextName());

            rs = p.executeQuery();
            // Throw an exception if there are no sessions
            if (!rs.next()) {
                // We have not retrieved any sessions
                // Mark this session for removal
                isValid = false;
                throw new ServletException("Could not locate db record for " +
                                           "session id " + id);
            }

            // The id is replaced by the value stored in the row.
            id = rs.getString(1);
            if (rs.wasNull()) {
                // We have not retrieved any sessions
                // Mark this session for removal
                id = null;
                isValid = false;
                throw new ServletException("Failed to read session " + id +
                                           " from db");
            }

            isNew = rs.getBoolean(3);
            creationTime = rs.getLong(4);
            byte[] bytes = rs.getBytes(5);
            try {
                deSerializeAttributes(bytes);
            } catch (IOException ex) {
                // We need to mark the session as invalid
                isValid = false;
                throw new ServletException("Could not deserialize " +
                                           "attributes after reading session " + id +
                                           ":\n" + StackTraceUtils.throwable2StackTrace(ex));
            }

            // Read after deserialization, so a deserialization failure leaves the session invalid;
            // a row stored with wl_is_valid false loads as invalid and attribute calls then throw
            // IllegalStateException.
            isValid = rs.getBoolean(6);
            accessTime = rs.getLong(7);
        } catch (RuntimeException ex) {
            // Mark this session for removal
            isValid = false;
            throw ex;
        } catch (SQLException ex) {
            // Mark this session for removal
            isValid = false;
            throw ex;
        } finally {
            try {
                rs.close();
            } catch (Exception ignore) {
            }

            try {
                p.close();
            } catch (Exception ignore) {
            }

            try {
                c.close();
            } catch (Exception ignore) {
            }
        }

        // Synchronise the database status with our attributes.
        setModified(false);
    }

    private void dbRemove() throws SQLException, ServletException {
        // Remove Servlet Session from the database
        Connection c = null;
        PreparedStatement p = null;
        try {
            c = getConnection(jdbcProps);

            p = c.prepareStatement("delete from wl_servlet_sessions " +
                                   "where wl_id = ? and wl_context_path = ?");

            p.setString(1, id);
            p.setString(2, getContextName());

            // Zero rows deleted counts as a failure and marks the session invalid.
            if (p.executeUpdate() == 0) {
                // No record was deleted
                // Mark the session for removal
                isValid = false;
                throw new ServletException("Failed to delete session " + id +
                                           " from the database");
            }
        } catch (RuntimeException ex) {
            // mark the session for removal
            isValid = false;
            throw ex;
        } catch (SQLException ex) {
            // Mark this session for removal
            isValid = false;
            throw ex;
        } finally {
            try {
                p.close();
            } catch (Exception ignore) {
            }

            try {
                c.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Writes attributes, then ejbAttributes; deSerializeAttributes reads them in that same order,
     * so both must change together.
     */
    private byte[] serializeAttributes() throws IOException {
        ObjectOutput out = null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        out = new ObjectOutputStream(stream);
        out.writeObject(attributes);
        out.writeObject(ejbAttributes);

        return stream.toByteArray();
    }

    /**
     * Each stored object must be a Dictionary or null; ClassNotFoundException is rewrapped so
     * callers handle every read failure as an IOException.
     */
    private void deSerializeAttributes(byte[] bytes) throws IOException {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            ObjectInput stream = new ObjectInputStream(in);

            attributes = (Dictionary) stream.readObject();

            ejbAttributes = (Dictionary) stream.readObject();

        } catch (ClassNotFoundException ex) {
            throw new IOException("Exception deserializing attributes:" +
                                  StackTraceUtils.throwable2StackTrace(ex));
        }
    }

    //************************ HttpSession Implementation **************************
    /**
     * Returns the session id, followed by the JVM id unless WAP is enabled.
     */
    public String getInternalId() {
        // Gives "id|jvmid" unless WAP is enabled, then the bare id.
        if (!HttpServer.wapEnabledProp.getValue()) {
            return new StringBuffer().append(id).append(
                    "|").append(sessionContext.getJVMID()).
                    toString();
        } else {
            return id;
        }
    }

    /**
     * Retrieves the value for the attribute specified by the name argument.
     *
     * @param name - A String specifying the name of the attribute
     * @return An Object with the value for the parameter or null if the
     * attribute name does not exist
     */
    public Object getAttribute(String name)
            throws java.lang.IllegalStateException {
        if (!isValid)
            throw new java.lang.IllegalStateException("HttpSession is invalid");

        // An EJB attribute wins over a plain attribute of the same name; its handle is resolved to
        // a live EJBObject on every call, and RemoteException is rethrown unchecked.
        if (ejbAttributes != null) {
            Handle remote = (Handle) ejbAttributes.get(name);
            if (remote != null) {
                try {
                    return remote.getEJBObject();
                } catch (RemoteException re) {
                    throw new NestedRuntimeException(re);
                }
            }
        }

        return super.getAttribute(name);
    }

    /**
     * Returns an Enumeration containing the names of the objects bound to
     * the HttpSession.
     *
     * @return An Enumeration containing the names of objects bound to the
     * session
     */
    public Enumeration getAttributeNames()
            throws java.lang.IllegalStateException {
        if (!isValid)
            throw new java.lang.IllegalStateException("HttpSession is invalid");

        // Plain names come first, then EJB names; names are not deduplicated.
        Vector v = new Vector();
        Enumeration keys = super.getAttributeNames();
        while (keys.hasMoreElements()) {
            v.addElement(keys.nextElement());
        }

        if (ejbAttributes != null) {
            Enumeration _keys = ejbAttributes.keys();
            while (_keys.hasMoreElements()) {
                v.addElement(_keys.nextElement());
            }
        }

        return v.elements();
    }

    /**
     * Binds the specified value to the HttpSession using the specified
     * name.  Calls HttpSessionBindingListener.valueBound
     * of the Object passed through the value parameter if the object
     * implements the HttpSessionBindingListener interface.
     *
     * @param name The name of the attribute.
     * @param value An Object value that is bound to the HttpSession
     * session using the specified name.
     */
    public void setAttribute(String name, Object value)
            throws java.lang.IllegalStateException {
        if (!isValid)
            throw new java.lang.IllegalStateException("HttpSession is invalid");

        // EJBObjects are kept as their Handles. removeAttribute clears both maps first and writes
        // to the database itself, so this branch makes two database writes.
        if (value instanceof EJBObject) {
            // remove the attribute first
            removeAttribute(name);

            // now set it
            if (ejbAttributes == null)
                ejbAttributes = new UnsyncHashtable();
            Handle handle = null;
            try {
                handle = ((EJBObject) value).getHandle();
            } catch (RemoteException re) {
                throw new NestedRuntimeException(re);
            }
            ejbAttributes.put(name, handle);
            setModified(true);

            if (value instanceof HttpSessionBindingListener) {
                HttpSessionBindingListener l =
                        (HttpSessionBindingListener) value;
                // valueBound fires only after the handle is stored.
                l.valueBound(new HttpSessionBindingEvent(this, name));
            }
        } else {
            if (ejbAttributes != null && ejbAttributes.remove(name) != null)
                setModified(true);
            super.setAttribute(name, value);
        }

        try {
            // Every change is written through; a failure has already marked the session invalid
            // and surfaces as an unchecked NestedRuntimeException.
            dbUpdate();
        } catch (ServletException ex) {
            throw new NestedRuntimeException(ex);
        } catch (SQLException ex) {
            throw new NestedRuntimeException(ex);
        }
    }

    //******************************* SessionData Methods **************************
    /**
     * Overrides from SessionData class and updates the database state after
     * the last accessed time has been set
     *
     * @param time The new last accessed time
     */
    public void setLastAccessedTime(long time) {
        super.setLastAccessedTime(time);
        try {
            dbUpdate();
        } catch (ServletException ex) {
            throw new NestedRuntimeException(ex);
        } catch (SQLException ex) {
            throw new NestedRuntimeException(ex);
        }
    }

    /**
     * Indicates if this session is part of the group of new sessions
     * that are new to the server.  Updates the DB status if there is a
     * change.
     *
     * @param isNewSession <code>true</code> if server has identified session
     * as a part of a new request batch.
     * <p>
     * It is possible to have a stale isNew status in the DB if the caller
     * does not do a setNew(false) later on when the session may be
     * considered as not new.
     * </p>
     */
    public void setNew(boolean isNewSession) {
        // An unchanged flag costs no database write.
        if (isNewSession == isNew)
            return;

        super.setNew(isNewSession);
        try {
            dbUpdate();
        } catch (Exception ex) {
            throw new NestedRuntimeException("Could not set new flag " +
                                             "for the session ", ex);
        }
    }

    /**
     * This method removes the specified attribute from the session.
     * <p>
     * Calls the valueUnbound method on objects implementing
     * HttpSessionBindingListener interface.
     * </p>
     *
     * @param name of the attribute to be removed
     */
    public void removeAttribute(String name)
            throws java.lang.IllegalStateException {
        if (!isValid)
            throw new java.lang.IllegalStateException("HttpSession is invalid");

        if (ejbAttributes != null) {
            Object value = ejbAttributes.remove(name);
            if (value != null) {
                setModified(true);
                if (value instanceof HttpSessionBindingListener) {
                    HttpSessionBindingListener listener =
                            (HttpSessionBindingListener) value;
                    listener.valueUnbound(new HttpSessionBindingEvent(this,
                            name));
                }
            }
        }
        // The name is also cleared from the plain attributes, so one call removes it from both
        // maps.
        super.removeAttribute(name);

        try {
            dbUpdate();
        } catch (ServletException ex) {
            throw new NestedRuntimeException(ex);
        } catch (SQLException ex) {
            throw new NestedRuntimeException(ex);
        }

    }

    /**
     * Remove the session.
     */
    public void remove() throws IllegalStateException  {
        if (!isValid)
            throw new java.lang.IllegalStateException("HttpSession is invalid");

        // Each EJB attribute goes through removeAttribute, one database update per name, before
        // the base removal.
        if (ejbAttributes != null) {
            Enumeration keys = ejbAttributes.keys();
            while (keys.hasMoreElements()) {
                removeAttribute((String) keys.nextElement());
            }
        }

        super.remove();
    }

    /**
     * Invalidate the session.
     * <p>
     * Remove the session from the context and removes it from the database,
     * unbinds any objects bound to it and the session becomes invalid.
     * </p>
     */
    public void invalidate()
            throws java.lang.IllegalStateException {
        if (!isValid)
            throw new java.lang.IllegalStateException("HttpSession is invalid");

        // Order matters: unregister, then remove() while still valid (it and removeAttribute throw
        // once isValid is false), then mark invalid, then delete the row.
        T3Srvr.getT3Srvr().httpServer().unregister(id,
                getServletContext().getContextPath());

        // Remove the session from the local cache first
        remove();

        isValid = false;

        try {
            // A delete failure is rethrown unchecked after the session is already invalid locally.
            dbRemove();
        } catch (Exception ex) {
            throw new NestedRuntimeException("Could not remove session " +
                                             "from db", ex);
        }
    }

}
