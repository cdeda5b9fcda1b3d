package weblogic.jdbc.common.internal;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Observable;
import java.util.Observer;

/** The JDBC log stream: writes go to the log file and, as text, to the observer (the log's managed object). */
public class ObservablePrintStream extends PrintStream {
  private final Observable observable = new Observable() {
    public void notifyObservers(Object written) {
      setChanged();
      super.notifyObservers(written);
    }
  };

  public ObservablePrintStream(OutputStream out, Observer observer) {
    super(out, true);
    if (observer != null) observable.addObserver(observer);
  }

  public void write(byte[] b, int off, int len) {
    super.write(b, off, len);
    observable.notifyObservers(new String(b, off, len));
  }

  public void write(int b) {
    super.write(b);
    observable.notifyObservers(String.valueOf((char) b));
  }
}
