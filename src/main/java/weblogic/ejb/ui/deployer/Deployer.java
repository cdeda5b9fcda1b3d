package weblogic.ejb.ui.deployer;

/** What the deployer's editors may ask of the application: report an error, log a message. */
public interface Deployer {
  void reportError(Throwable t);
  void appendMessage(String s);
}
