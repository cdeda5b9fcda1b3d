package weblogic.servlet.internal.session;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionContext;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.t3.srvr.T3Srvr;

/**
 * An HTTP session: its id, times and attributes. Binding listeners hear of their binding and unbinding;
 * every call on an invalidated session throws IllegalStateException. The store (a SessionContext) keeps it.
 */
public class SessionData implements HttpSession, java.io.Serializable {
  protected String id;
  /**
   * A deserialized session has no context until setSessionContext is called.
   */
  protected transient SessionContext sessionContext;
  /**
   * Nothing is ever put into this shared table: setAttribute swaps in a table of the session's own
   * first.
   */
  protected Dictionary attributes = Sessions.EMPTY_ATTRS;
  protected boolean isNew = true;
  protected boolean isValid = true;
  protected long creationTime = System.currentTimeMillis();
  protected long accessTime = creationTime;
  protected int maxInactiveInterval = -1;
  /**
   * The modified flag is not serialized, so it reads false after loading.
   */
  private transient boolean modified;

  public String getId() { return id; }
  /** The id the server registers the session under (stores may add routing suffixes). */
  public String getInternalId() { return id; }
  public long getCreationTime() { check(); return creationTime; }
  /**
   * The times and the interval skip check(), so stores can read them on an invalid session.
   */
  public long getLastAccessedTime() { return accessTime; }
  public void setLastAccessedTime(long t) { accessTime = t; }
  public int getMaxInactiveInterval() { return maxInactiveInterval; }
  public void setMaxInactiveInterval(int secs) { maxInactiveInterval = secs; }
  public boolean isNew() { check(); return isNew; }
  public void setNew(boolean b) { isNew = b; }
  public boolean isValid() { return isValid; }
  public void setModified(boolean b) { modified = b; }
  public boolean isModified() { return modified; }
  public void setSessionContext(SessionContext sc) { sessionContext = sc; }
  public HttpSessionContext getSessionContext() { return sessionContext; }

  public ServletContextImpl getServletContext() {
    return sessionContext == null ? null : sessionContext.getServletContext();
  }

  public String getContextName() {
    ServletContextImpl c = getServletContext();
    return c == null ? null : c.getContextPath();
  }

  public Object getAttribute(String name) {
    check();
    return attributes.get(name);
  }

  public Enumeration getAttributeNames() {
    check();
    return attributes.keys();
  }

  public void setAttribute(String name, Object value) {
    check();
    // A null value removes the attribute.
    if (value == null) { removeAttribute(name); return; }
    if (attributes == Sessions.EMPTY_ATTRS) attributes = new Hashtable();
    Object old = attributes.put(name, value);
    // Binding the same object again fires no events. A replacement first unbinds the old value,
    // then binds the new one.
    if (old != null && old != value && old instanceof HttpSessionBindingListener)
      ((HttpSessionBindingListener) old).valueUnbound(new HttpSessionBindingEvent(this, name));
    if (old != value && value instanceof HttpSessionBindingListener)
      ((HttpSessionBindingListener) value).valueBound(new HttpSessionBindingEvent(this, name));
  }

  public void removeAttribute(String name) {
    check();
    // Removing a name that is not bound does nothing.
    Object old = attributes.remove(name);
    if (old instanceof HttpSessionBindingListener)
      ((HttpSessionBindingListener) old).valueUnbound(new HttpSessionBindingEvent(this, name));
  }

  public Object getValue(String name) { return getAttribute(name); }
  public void putValue(String name, Object value) { setAttribute(name, value); }
  public void removeValue(String name) { removeAttribute(name); }

  public String[] getValueNames() {
    Vector v = new Vector();
    for (Enumeration e = getAttributeNames(); e.hasMoreElements();) v.addElement(e.nextElement());
    String[] s = new String[v.size()];
    v.copyInto(s);
    return s;
  }

  /** Unbinds every attribute and leaves the session invalid. */
  public void remove() throws IllegalStateException {
    check();
    // The names are copied first, because removeAttribute changes the table during the walk.
    Vector names = new Vector();
    for (Enumeration e = attributes.keys(); e.hasMoreElements();) names.addElement(e.nextElement());
    for (int i = 0; i < names.size(); i++) removeAttribute((String) names.elementAt(i));
    // The session is marked invalid only after unbinding, since removeAttribute calls check().
    isValid = false;
  }

  /** The server forgets the session, its store drops it, its attributes are unbound. */
  public void invalidate() {
    check();
    ServletContextImpl c = getServletContext();
    // The server forgets the session before the store drops it.
    if (c != null) T3Srvr.getT3Srvr().httpServer().unregister(getInternalId(), c.getContextPath());
    // With -1 the store drops the session at once, unbinding it if still valid. With no store, or
    // when the store holds no such session, attributes are unbound here.
    if (sessionContext == null || !sessionContext.invalidateSession(id, -1)) {
      if (isValid) remove();
    }
  }

  /** True if the session is invalid or has timed out now (then its store has invalidated it). */
  public boolean checkForInvalidation(long now) {
    if (!isValid) return true;
    return sessionContext != null && sessionContext.invalidateSession(id, now);
  }

  private void check() {
    if (!isValid) throw new IllegalStateException("HttpSession is invalid");
  }
}
