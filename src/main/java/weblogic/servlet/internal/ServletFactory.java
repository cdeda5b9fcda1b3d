package weblogic.servlet.internal;

import java.lang.reflect.InvocationTargetException;
import javax.servlet.Servlet;
import weblogic.utils.reuse.Factory;

/** Makes the instances of a single-thread-model servlet for its stub's pool. */
class ServletFactory extends Factory {
  private final ServletStubImpl stub;

  ServletFactory(ServletStubImpl stub) {
    this.stub = stub;
  }

  /**
   * Any failure of createServlet comes out as an InvocationTargetException that carries it.
   */
  public Object newInstance() throws InvocationTargetException {
    try {
      return stub.createServlet();
    } catch (Exception e) {
      throw new InvocationTargetException(e, "cannot make an instance of servlet " + stub);
    }
  }

  /**
   * Only instances this factory made come back here; each is cast to Servlet and destroyed.
   */
  public void destroyInstance(Object o) {
    ((Servlet) o).destroy();
  }
}
