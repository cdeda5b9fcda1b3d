package weblogic.jms.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/** Holds the object serialised at set time, so later changes to the object don't reach the message. */
public class ObjectMessageImpl extends MessageImpl implements ObjectMessage {
  private byte[] bytes;

  public ObjectMessageImpl() { }

  /**
   * A new message is writeable, so checkWriteable cannot fail here.
   */
  public ObjectMessageImpl(Serializable o) throws JMSException {
    setObject(o);
  }

  public ObjectMessageImpl(ObjectMessage m) throws JMSException {
    super(m);
    // m deserialises its object, and this serialises it again.
    setObject(m.getObject());
  }

  public void setObject(Serializable o) throws JMSException {
    checkWriteable(true);
    if (o == null) {
      bytes = null;
      return;
    }
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(o);
      out.close();
      bytes = bos.toByteArray();
    } catch (IOException e) {
      // NotSerializableException and other write failures surface as MessageFormatException.
      throw JMSUtilities.messageFormatException("Cannot serialize " + o.getClass().getName(), e);
    }
  }

  /**
   * Each call deserialises anew, so every caller gets a separate object.
   */
  public Serializable getObject() throws JMSException {
    if (bytes == null) return null;
    try {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
        protected Class resolveClass(java.io.ObjectStreamClass d) throws IOException, ClassNotFoundException {
          ClassLoader cl = Thread.currentThread().getContextClassLoader();
          try {
            // Tries the thread's context loader first, so application classes outside this class's
            // loader resolve. Falls back to the default lookup when that loader lacks the class.
            return cl == null ? super.resolveClass(d) : Class.forName(d.getName(), false, cl);
          } catch (ClassNotFoundException e) {
            return super.resolveClass(d);
          }
        }
      };
      return (Serializable) in.readObject();
    } catch (Exception e) {
      throw JMSUtilities.messageFormatException("Cannot read object: " + e, e);
    }
  }

  public void clearBody() throws JMSException {
    super.clearBody();
    bytes = null;
  }

  protected void writeBody(ObjectOutput out) throws IOException {
    out.writeObject(bytes);
  }

  protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
    bytes = (byte[]) in.readObject();
  }
}
