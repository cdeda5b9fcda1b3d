package weblogic.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends log lines "time &lt;Severity&gt; &lt;name&gt; message" to a file. Before open() (or
 * after close()) lines go to System.out.
 */
public class FileStreamLogger {
  /**
   * SimpleDateFormat is not thread-safe, so every use locks FORMAT.
   */
  private static final SimpleDateFormat FORMAT = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
  protected final File file;
  protected PrintStream out;

  public FileStreamLogger(File file) {
    this.file = file;
  }

  public synchronized void open() throws IOException {
    if (file == null) throw new IOException("No log file given");
    File dir = file.getAbsoluteFile().getParentFile();
    // Missing parent directories are created; if that fails, the FileOutputStream reports the
    // error.
    if (dir != null && !dir.isDirectory()) dir.mkdirs();
    // Appends to an existing file and flushes on every println.
    out = new PrintStream(new FileOutputStream(file.getPath(), true), true);
  }

  public static String format(int severity, String name, long time, String msg) {
    String when;
    synchronized (FORMAT) { when = FORMAT.format(new Date(time)); }
    // For ERROR the line reads "<time>:<Error> <name> msg".
    return when + ":<" + LogOutputStream.severityName(severity) + "> <" + name + "> " + msg;
  }

  public synchronized void log(int severity, String name, long time, String msg) {
    (out != null ? out : System.out).println(format(severity, name, time, msg));
  }

  public synchronized void log(int severity, String name, long time, String msg, Throwable t) {
    log(severity, name, time, msg);
    if (t != null) t.printStackTrace(out != null ? out : System.out);
  }

  public synchronized void flush() {
    if (out != null) out.flush();
  }

  public synchronized void close() {
    if (out != null) out.close();
    out = null;
  }
}
