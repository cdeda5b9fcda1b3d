package weblogic.servlet.jhtmlc;

import weblogic.servlet.internal.ServletStubImpl;

/** A compiled page's servlet stub and when its page was last checked against the class. */
class ServletContainer {
  final ServletStubImpl servletStub;
  /**
   * lastChecked changes after construction; the stub never does.
   */
  long lastChecked;

  ServletContainer(ServletStubImpl servletStub, long lastChecked) {
    this.servletStub = servletStub;
    this.lastChecked = lastChecked;
  }
}
