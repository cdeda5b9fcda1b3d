package weblogic.xml.dom;

import java.io.IOException;
import java.io.Writer;

/** Writes a DOM document out as XML text. */
public interface XMLWriter {
  /**
   * Implementations report write failures, XML ones included, as IOException.
   */
  void toXML(Writer out) throws IOException;
}
