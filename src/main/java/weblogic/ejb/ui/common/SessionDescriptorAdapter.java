package weblogic.ejb.ui.common;

import weblogic.ejb.deployment.dd.SessionBeanDescriptor;

/** A session bean's descriptor as the editors see it. */
public class SessionDescriptorAdapter extends BeanDescriptorAdapter {
  public SessionDescriptorAdapter(SessionBeanDescriptor descriptor) {
    super(descriptor);
  }

  /**
   * The cast holds while getDescriptor returns the SessionBeanDescriptor given to the constructor.
   */
  public boolean isStateful() { return ((SessionBeanDescriptor) getDescriptor()).isStateful(); }
}
