package weblogic.logging;

import java.io.File;
import java.io.IOException;

import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.OutputFileProperty;
import weblogic.t3.services.OutputFilePropertyClient;
import weblogic.t3.services.OutputFilePropertyDef;

/**
 * The process log: every LogOutputStream message is printed on the console and, once open() has
 * run with weblogic.system.logFile set, appended to that file.
 */
public class LogManager {
  private static LogManager current;
  private static OutputFilePropertyDef logFileProp;
  private FileStreamLogger fileLog;

  public LogManager() {
    // The newest instance becomes the current one for every LogOutputStream.
    synchronized (LogManager.class) { current = this; }
  }

  /** The latest manager built (Kernel builds one); a console-only one if none was. */
  public static synchronized LogManager getLogManager() {
    // Until one is built, a console-only manager is made so early messages are still printed.
    if (current == null) current = new LogManager();
    return current;
  }

  /** A server config gets the server property (default weblogic.log); a client has no file by default. */
  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    // Must run before open(); otherwise open finds no property and logging stays on the console.
    if (config instanceof Config)
      logFileProp = new OutputFileProperty("weblogic.system.logFile", "Log file name", "weblogic.log", true);
    else
      logFileProp = new OutputFilePropertyClient("weblogic.system.logFile", "Log file name", null);
    config.addProperty(logFileProp);
  }

  public synchronized void open() throws IOException {
    File f = logFileProp == null ? null : logFileProp.getValue();
    if (f == null) return;
    // A second open closes the previous file first; fileLog is replaced only after the new file
    // opened.
    if (fileLog != null) fileLog.close();
    FileStreamLogger l = new FileStreamLogger(f);
    l.open();
    fileLog = l;
  }

  public synchronized void log(int severity, String name, long time, String msg, Throwable t) {
    String line = FileStreamLogger.format(severity, name, time, msg);
    System.out.println(line);
    if (t != null) t.printStackTrace(System.out);
    if (fileLog != null) fileLog.log(severity, name, time, msg, t);
  }

  public synchronized void flush() {
    System.out.flush();
    if (fileLog != null) fileLog.flush();
  }
}
