/*
 * Stand-in for the JDK's rmic compiler front end (sun.rmi.rmic.Main), which Java 11 removed.
 * Only the members weblogic.rmi.rmic.SunRMICWrapper calls. It cannot generate stubs (IIOP or
 * other): compile() reports that on the program's output stream and returns false.
 */
package sun.rmi.rmic;

import java.io.OutputStream;
import java.io.PrintStream;

public class Main {
  private final PrintStream out;
  private final String program;

  public Main(OutputStream out, String program) {
    this.out = out instanceof PrintStream ? (PrintStream) out : new PrintStream(out, true);
    this.program = program;
  }

  /** Always fails: no rmic in this runtime. Returns whether the classes were compiled. */
  public synchronized boolean compile(String[] argv) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < argv.length; i++) sb.append(' ').append(argv[i]);
    out.println(program + ": rmic is not available in this Java runtime; cannot generate stubs for:" + sb);
    out.flush();
    return false;
  }
}
