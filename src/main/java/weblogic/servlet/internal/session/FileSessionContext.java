package weblogic.servlet.internal.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.servlet.http.HttpSession;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.t3.srvr.T3Srvr;

/**
 * Sessions kept in files, one per session (ID.wls) under the persistent store directory (relative to
 * the server home) in a folder per context; sessions in use are also held in memory. A session is
 * written when its request ends (sync) and its file deleted when it is invalidated.
 */
public class FileSessionContext extends SessionContext {
  private static final String EXT = ".wls";
  private final File dir;
  private final Hashtable live = new Hashtable();
  private final boolean debug = getBooleanProp(debugProp);

  public FileSessionContext(ServletContextImpl c) {
    super(c);
    File d = new File(getStringProp(persistentStoreDirProp));
    // A relative store directory is resolved against the server home, so "sessions" becomes
    // home/sessions.
    if (!d.isAbsolute()) d = new File(T3Srvr.getT3Srvr().home(), d.getPath());
    // A context named "a/b" is kept in folder "a_b", and one with no name in "default".
    String name = c.getName() == null ? "default" : c.getName().replace('/', '_');
    dir = new File(d, name);
    // With cleanup on, every file the enumerator lists in the folder is deleted before the folder
    // is created again.
    if (getBooleanProp(cleanupFileProp)) {
      FileEnumerator fe = new FileEnumerator(this, true);
      fe.recurse(dir);
      for (Enumeration e = fe.getIds(); e.hasMoreElements();) ((File) e.nextElement()).delete();
    }
    dir.mkdirs();
  }

  /**
   * The file name and the key in live both come from RSID.getID, so they stay matched.
   */
  private File file(String id) { return new File(dir, RSID.getID(id) + EXT); }

  /** The session id a store file holds (its name without the extension). */
  String path2session(File f) {
    String n = f.getName();
    return n.endsWith(EXT) ? n.substring(0, n.length() - EXT.length()) : n;
  }

  public Enumeration getIds() {
    FileEnumerator fe = new FileEnumerator(this);
    fe.recurse(dir);
    return fe.getIds();
  }

  public HttpSession getNewSession(String oldId) {
    FileSessionData s = new FileSessionData();
    s.setSessionContext(this);
    s.setMaxInactiveInterval(getTimeOut());
    s.id = getNextId(oldId);
    // The session is written at once, so its file exists from creation.
    live.put(RSID.getID(s.id), s);
    sync(s);
    return s;
  }

  private FileSessionData load(String id) {
    // A session held in memory wins; the file is read only for sessions not held.
    FileSessionData s = (FileSessionData) live.get(RSID.getID(id));
    if (s != null) return s;
    File f = file(id);
    if (!f.exists()) return null;
    try {
      FileInputStream in = new FileInputStream(f);
      try {
        ObjectInputStream oin = makeSessionObjectInputStream(in);
        s = (FileSessionData) oin.readObject();
      } finally {
        in.close();
      }
    } catch (Exception e) {
      getLog().error("Cannot read session file " + f, e);
      return null;
    }
    // The context field is transient, so it is lost in the file and must be attached again before
    // use.
    s.setSessionContext(this);
    live.put(RSID.getID(id), s);
    return s;
  }

  public HttpSession getSession(String id) {
    FileSessionData s = load(id);
    // An expired session is invalidated here and then looks absent.
    if (s == null || s.checkForInvalidation(System.currentTimeMillis())) return null;
    return s;
  }

  /** Writes the session to its file. */
  public void sync(HttpSession hs) {
    FileSessionData s = (FileSessionData) hs;
    // Invalid sessions are never written. A failed write is only logged.
    if (!s.isValid()) return;
    File f = file(s.getId());
    try {
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
      try {
        out.writeObject(s);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      getLog().error("Cannot write session file " + f, e);
    }
  }

  /** As the memory store (now < 0: at once); the session's file goes too. */
  boolean invalidateSession(String id, long now) {
    FileSessionData s = load(id);
    if (s == null) return false;
    if (now >= 0) {
      int timeout = s.getMaxInactiveInterval();
      // Times are compared in whole seconds. With now at 100500 ms and a timeout of 30 s the limit
      // is 70000 ms, and a session last used at 70000 or later stays. A negative timeout never
      // expires.
      if (timeout < 0 || s.getLastAccessedTime() >= (now / 1000 - timeout) * 1000) return false;
      if (debug) getLog().info("Session was timed out: " + id);
    }
    live.remove(RSID.getID(id));
    // The session leaves memory and disk even when it is already invalid.
    file(id).delete();
    if (s.isValid()) s.remove();
    return true;
  }

  /** Sessions stay in their files for the next start; only memory is let go. */
  public void shutdown() {
    // Every held session is written before memory is cleared.
    for (Enumeration e = live.elements(); e.hasMoreElements();) sync((HttpSession) e.nextElement());
    live.clear();
  }
}
