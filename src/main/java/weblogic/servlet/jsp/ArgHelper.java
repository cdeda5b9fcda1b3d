package weblogic.servlet.jsp;

import weblogic.utils.UnsyncStringBuffer;

/** What the start of a tag's code leaves for the rest: the code so far and the generated variable names. */
class ArgHelper {
  UnsyncStringBuffer sb = new UnsyncStringBuffer();
  /**
   * Everything except the buffer starts null until set.
   */
  MyTagInfo ti;
  String varName;
  String intVarName;
}
