package weblogic.logging;

/**
 * A named source of log messages. Each message carries a severity and goes to the process log
 * manager (console, plus the log file once opened).
 */
public class LogOutputStream {
  /**
   * Bit values, one per severity; severityName gives each its label.
   */
  public static final int EMERGENCY = 1, ALERT = 2, CRITICAL = 4, ERROR = 8, WARNING = 16,
    NOTICE = 32, INFO = 64, DEBUG = 128, SECURITY = 256;

  protected final String name;

  public LogOutputStream(String name) {
    this.name = name;
  }

  public String getName() { return name; }

  public static String severityName(int severity) {
    switch (severity) {
    case EMERGENCY: return "Emergency";
    case ALERT: return "Alert";
    case CRITICAL: return "Critical";
    case ERROR: return "Error";
    case WARNING: return "Warning";
    case NOTICE: return "Notice";
    case DEBUG: return "Debug";
    case SECURITY: return "Security";
    // INFO and any value not listed, such as a combination of bits, print as Info.
    default: return "Info";
    }
  }

  protected void write(int severity, String msg, Throwable t) {
    // The manager is fetched on every write, so messages follow whichever LogManager is current.
    LogManager.getLogManager().log(severity, name, System.currentTimeMillis(), msg, t);
  }

  public void emergency(String msg) { write(EMERGENCY, msg, null); }
  public void emergency(String msg, Throwable t) { write(EMERGENCY, msg, t); }
  public void alert(String msg) { write(ALERT, msg, null); }
  public void alert(String msg, Throwable t) { write(ALERT, msg, t); }
  public void critical(String msg) { write(CRITICAL, msg, null); }
  public void critical(String msg, Throwable t) { write(CRITICAL, msg, t); }
  public void error(String msg) { write(ERROR, msg, null); }
  public void error(String msg, Throwable t) { write(ERROR, msg, t); }
  /**
   * The message is the throwable's text, "null" when t is null.
   */
  public void error(Throwable t) { write(ERROR, String.valueOf(t), t); }
  public void warning(String msg) { write(WARNING, msg, null); }
  public void warning(String msg, Throwable t) { write(WARNING, msg, t); }
  public void notice(String msg) { write(NOTICE, msg, null); }
  public void info(String msg) { write(INFO, msg, null); }
  public void info(String msg, Throwable t) { write(INFO, msg, t); }
  public void security(String msg) { write(SECURITY, msg, null); }
  public void debug(String msg) { write(DEBUG, msg, null); }
  public void debug(String msg, Throwable t) { write(DEBUG, msg, t); }
  public void log(String msg) { write(INFO, msg, null); }
  /**
   * With a throwable, log escalates to ERROR; without one it stays INFO.
   */
  public void log(String msg, Throwable t) { write(ERROR, msg, t); }

  public String toString() { return "LogOutputStream(" + name + ")"; }
}
