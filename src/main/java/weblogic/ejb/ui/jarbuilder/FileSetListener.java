package weblogic.ejb.ui.jarbuilder;

import com.sun.java.util.collections.Collection;

/** Told the set of files (java.io.File) a jar is to hold once the user has chosen it. */
public interface FileSetListener {
  void newFileSet(Object source, Collection fileSet);
}
