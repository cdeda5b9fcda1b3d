package weblogic.jms.server.upgrade;

import java.io.IOException;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Reads a message stored by an older JMS store schema. An implementation
 * (weblogic.jms.server.upgrade.UpgradeHelperImpl) ships in upgrade/jms&lt;version&gt;.jar together with
 * that version's message classes and is loaded through UpgradeClassLoader.
 */
public interface UpgradeHelper {
  /**
   * bytes are as the old store wrote them; the message is built from the old version's classes.
   */
  Message bytesToMessage(byte[] bytes) throws IOException, ClassNotFoundException, JMSException;
}
