package weblogic.jms.common;

import java.io.IOException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;

/**
 * This class represents a wrapper around a message for the message queue.
 */
public class MessageWrapper
implements WLSerializable, Cloneable
{
  private MessageImpl message;
  private int consumer;
  private MessageWrapper prev;
  private MessageWrapper next;
  private transient Object data;       // data associated w/ the msg
  /**
   * Not written by writeObject, so it reverts to 0 ("new") after deserialization.
   */
  private transient int queueState;     // queue state: 0 new, 1 queued, 2 delivered, 3 acked

  // only used to symbolically link cloned wrappers to their originals
  // for debugging
  private MessageWrapper original;

  public MessageWrapper() { }

  public MessageWrapper(MessageImpl message)
  {
    this.message = message;
  }

  public MessageWrapper(MessageImpl message, int consumer, int queueState)
  {
    this.message = message;
    this.consumer = consumer;
    this.queueState = queueState;
  }

  // replaces the message inside the wrapper. used to mark msg as
  // redelivered
  public void setMessage(MessageImpl message)
  {
    this.message = message;
  }

  public MessageImpl getMessage()
  {
    return message;
  }

  public int getConsumer()
  {
    return consumer;
  }

  public void setConsumer(int consumer)
  {
    this.consumer = consumer;
  }

  public void setPrev(MessageWrapper prev)
  {
    this.prev = prev;
  }

  public void setNext(MessageWrapper next)
  {
    this.next = next;
  }

  public MessageWrapper getPrev()
  {
    return prev;
  }

  public MessageWrapper getNext()
  {
    return next;
  }

  public void setData(Object data)
  {
    this.data = data;
  }

  public Object getData()
  {
    return data;
  }

  public String toString()
  {
    String msg = "MSG(";

    switch (queueState) {
    case 0:
      msg += "new";
      break;
    case 1:
      msg += "queued";
      break;
    case 2:
      msg += "delivered";
      break;
    case 3:
      msg += "acked";
      break;
    default:
      msg += queueState;
      break;
    }

    msg += ", hash=" + hashCode();

    msg += ", " + message;

    msg += ")";

    msg += ", original->" + original;

    msg += ", data=" + getData();

    return msg;
  }

  private void setOriginal(MessageWrapper original)
  {
    this.original = original;
  }

  public MessageWrapper getOriginal()
  {
    return original;
  }

  public int getQueueState()
  {
    return queueState;
  }

  public void setQueueState(int state)
  {
    queueState = state;
  }

  /*
   * WLSerializable methods
   */

  public void writeObject(WLObjectOutput out) throws IOException {
    // Writing next writes the whole remaining chain. The prev link and the transient fields are
    // not written.
    out.writeObjectWL(message);

    // Notice that we don't write the prev link
    out.writeObjectWL(next);
  }

  public void readObject(WLObjectInput in)
    throws IOException, ClassNotFoundException {
    message = (MessageImpl)in.readObjectWL();

    // Notice that we don't read the prev link
    next = (MessageWrapper)in.readObjectWL();

    return;
  }

  /**
   * Clones the message wrapper (shallow copy) and links the clone
   * to this original.
   */
  public Object clone() {
    MessageWrapper clone;

    try {
      clone = (MessageWrapper)super.clone();

      clone.setOriginal(this);

      return clone;
    } catch (CloneNotSupportedException ex) {
      return null;
    }
  }
}
