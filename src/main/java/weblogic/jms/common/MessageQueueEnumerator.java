package weblogic.jms.common;

import java.util.Enumeration;

/**
 * Reads the list as it stands at each step; changes made to the queue while enumerating are
 * visible.
 */
public class MessageQueueEnumerator implements Enumeration {
  private MessageWrapper head;

  /**
   * Creates a message queue enumerator whose enumeration list
   * starts with the given head.
   *
   * @param head	Initial head of the enumeration list
   */
  public MessageQueueEnumerator(MessageWrapper head)
    {
      this.head = head;
    }

  /**
   * Returns true if more elements remain.
   */
  public boolean hasMoreElements()
    {
      if (head == null)
	return false;
      else	   
	return true;
    }

  /**
   * Returns the next element.
   */
  public Object nextElement()
    {
      MessageWrapper wrapper;

      wrapper = head;
      // Throws NullPointerException once the list is exhausted.
      head = head.getNext();

      return wrapper.getMessage();
    }
}
