package weblogic.jms.common;

import java.io.IOException;
import java.util.Enumeration;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;
import weblogic.common.internal.ThreadStorage;
import weblogic.jms.server.JMSPersistentStore;
import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.kernel.Kernel;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.utils.Debug;
import weblogic.utils.expressions.Expression;
import weblogic.utils.expressions.ExpressionEvaluationException;

public class MessageQueue
implements WLSerializable, ExecuteRequest
{
  /**
   * A reader is set and no run is dispatched; the next put or scheduleExecution starts one.
   */
  protected static final int EXEC_IDLE = 1;
  /**
   * A run has been dispatched or is in progress; no second run is started while in this state.
   */
  protected static final int EXEC_EXECUTING = 2;
  /**
   * No run may start; the initial state without a reader, and the state after setQueueReader(null)
   * or an incomplete run that left messages behind.
   */
  protected static final int EXEC_BLOCKED = 3;
  
  static final long serialVersionUID = -8997977920844990506L;

  /**
   * Guarded by this object's monitor; run() assigns EXEC_EXECUTING before dispatching, so callers
   * hold the lock.
   */
  protected int execState = EXEC_BLOCKED;

  protected MessageWrapper head;
  private MessageWrapper tail;
  private int count;  
  private transient int waiters;
  private QueueReader queueReader;
  private static final boolean debug = false;
  private static final boolean verbose = false;

  public String queueName = "";

  private int noOp;

  private JMSException operatingException;

  AuthenticatedUser whoami;

  public MessageQueue() {
    this(null);
  }

  /**
   * Creates a new message queue.
   */
  public MessageQueue(QueueReader queueReader) {
    head = null;
    tail = null;
    count = 0;
    this.queueReader = queueReader;
    execState = (queueReader != null ? EXEC_IDLE : EXEC_BLOCKED);
  }

  /**
   * Puts a message on the queue.
   */
  public synchronized void put(MessageWrapper msg) {
    unsync_put(msg);

    // Only an idle queue dispatches, so a burst of puts starts one run, not one per message.
    if ((execState == EXEC_IDLE) && (queueReader != null))
      run(this);

    // Notify only when a getW caller is waiting; that caller then takes the message.
    if (waiters > 0)
      notify();
  }

  /**
   * Sets an exception to be thrown to a waiting reader.
   */
  public synchronized void put(JMSException e) {
    // The next getW caller to wake throws this; the field is not cleared here, so later wake-ups
    // throw it as well.
    operatingException = e;

    if (waiters > 0)
      notify();
  }

  /**
   * Puts a message on the queue.
   */
  public synchronized void putExecNow(MessageWrapper msg) throws JMSException {
    unsync_put(msg);

    // Runs the reader in the calling thread while this monitor is held, instead of on a pool
    // thread.
    if ((execState == EXEC_IDLE) && (queueReader != null)) {
      execState = EXEC_EXECUTING;
      execute(null);
    }

    if (waiters > 0)
      notify();
  }

  /**
   * Puts a message at the head of the queue.
   */
  public synchronized void push(MessageWrapper msg) {
    // An empty queue goes through unsync_put so tail is set as well as head.
    if (count == 0)
      unsync_put(msg);
    else {
      msg.setNext(head);
      head = msg;

      ++count;
    }

    if (waiters > 0)
      notify();
  }

  /**
   * Sets the queue reader for this queue. A null reader blocks execution.
   *
   * @param queueReader 		The new queue reader
   */
  public void setQueueReader(QueueReader queueReader) {
      // Not synchronized itself; blockExecution and unblockExecution take the lock.
      if (queueReader != null) {
          this.queueReader = queueReader;
          unblockExecution();
      } else {
          blockExecution();
          this.queueReader = null;
      }
  }

  /**
   * Gets the queue reader for this queue. The argument is ignored.
   */
  public QueueReader getQueueReader(QueueReader queueReader)
  {
      return this.queueReader;
  }

  /**
   * Marks the read thread as blocked, meaning that the queue is waiting
   * on a new thread to read it.
   */
  public synchronized void blockExecution() {
    // Waits until the current run ends, either through get() returning null or the finally block
    // in execute. Interrupts are ignored and the wait repeats.
    while (execState == EXEC_EXECUTING)
      try {
	wait();
      } catch (InterruptedException e) { }

    execState = EXEC_BLOCKED;
  }

  /**
   * Marks the read thread as unblocked, meaning that the queue is not waiting
   * on a new thread to read it but instead reading normally.
   */
  public synchronized void unblockExecution() {
    // Only a blocked queue is restarted; an idle or executing queue is left alone.
    if (execState == EXEC_BLOCKED) {
      if (count > 0)
        run(this);
      else
	execState = EXEC_IDLE;
    }
  }

  /**
   * If there's work to do, start a new thread.
   */
  public synchronized void scheduleExecution() {
    if ((execState == EXEC_IDLE) && (count > 0))
      run(this);
  }

  /**
   * Puts a message onto the queue, but does NOT lock or notify waiters.
   */
  public void unsync_put(MessageWrapper msg) {
    if (count == 0) {
      this.head = msg; Debug.assert_(this.head != null);
    } else {
      if (tail != null)
	tail.setNext(msg);
    }

    tail = msg;
    msg.setNext(null);

    count++;
  }

  /**
   * Gets the next message all ready to go.
   */
  public MessageWrapper get() {
    return get(null);
  }

  /**
   * Gets the next message all ready to go and moves it to the given
   * queue.
   */
  public synchronized MessageWrapper get(MessageQueue q) {
    MessageWrapper msg = unsync_get(q);

    // A reader that finds the queue empty ends the run here: state goes to idle and blockExecution
    // is woken, so the next put dispatches a fresh run.
    if ((msg == null) && (execState == EXEC_EXECUTING)) {
      execState = EXEC_IDLE;
      notify();
    }

    return msg;
  }

  /**
   * Get the last message on the queue.
   *
   */
  public synchronized MessageWrapper getLast() {
    // Walks from head to the node before tail, so the cost is linear in size.
    MessageWrapper msg = null;

    if (count == 0)
      return null;
    else if (count == 1) {
      msg = head;
      tail = null;
      head = null;
      count--;
      return msg;
    } else {
      
      MessageWrapper current = head;

      if (head == null)
	return null;
    
      while (current.getNext() != tail)
	current = current.getNext();

      if ((current != null) && (current.getNext() != null)) {
	msg = current.getNext();
	current.setNext(null);
	count--;

	tail = current;
      }

      return msg;
    }
  }

  /**
   * Get a message all ready to go. Waits if it has to.
   */
  synchronized public MessageWrapper getW(long timeout) throws JMSException {
    MessageWrapper ret;

    // Counted so put and push notify only when someone waits.
    waiters++;
    try {
      long now = System.currentTimeMillis();
      // Timeout is in milliseconds; zero or negative means no wait. A timeout near Long.MAX_VALUE
      // makes this sum overflow negative, so the call returns without waiting.
      long until = now + timeout;

      // if we don't have anything...
      while ((count == 0) && (now < until)) {
	try { 
	  // wait for it
	  wait(until - now);

	  if (operatingException != null) {
	    noOp = 0;
	    throw operatingException;	    
	  }
	} catch (InterruptedException e) { }

	// Time is re-read after every wake-up because wait can return early; the loop waits only for
	// the time remaining.
	now = System.currentTimeMillis();
      }

      // Null when the timeout ran out with the queue still empty.
      ret = (count == 0 ? null : unsync_get(null));
    } finally {
      waiters--;
    }

    return ret;
  }

  /**
   * Get a message all ready to go. Waits if it has to.
   */
  synchronized public MessageWrapper getW() throws JMSException {
    MessageWrapper ret;

    waiters++;
    try {
      // if we don't have anything...
      while (count == 0) {
	try {
	  // wait for it
	  wait();

	  if (operatingException != null) {
	    noOp = 0;
	    throw operatingException;
	  }
	} catch (InterruptedException e) { }
      }

      ret = unsync_get(null);
    } finally {
      waiters--;
    }
    return ret;
  }

  /**
   * Returns true if the queue is empty.
   */
  public boolean isEmpty() {
    if (count != 0)
      return false;
    else
      return true;
  }

  /**
   * Returns true if the queue is blocked on an execution thread.
   */
  public boolean isBlocked()
  {
    if (execState != EXEC_BLOCKED)
      return false;
    else
      return true;
  }

  /**
   * Returns true if the queue is executing.
   */
  public boolean isExecuting()
  {
    if (execState != EXEC_EXECUTING)
      return false;
    else
      return true;
  }

  /**
   * Caller must hold the lock. Returns null on an empty queue.
   */
  public MessageWrapper unsync_get(MessageQueue to) {
    MessageWrapper h;

    if (count == 0)
      return null;

    h = head;

    if (h == null)
      return null;

    head = h.getNext();
    h.setNext(null);

    count--;

    // Command messages are taken off this queue but never moved to the target queue.
    if (to != null && !(h instanceof CommandMessage)) {
      to.unsync_put(h);
    }
      if (count == 0) tail = null;

    if (head == null) Debug.assert_(count == 0, "count=" + count);

    return h;
  }

  /**
   * Splits out a new message queue with a given message on top.
   */
  public synchronized MessageQueue splitQueue(int consumerId, long id)
  {
    // Moves, in order, every wrapper of the given consumer from head up to and including the
    // message with this id. If the id is absent, nothing moves and an empty queue is returned.
    MessageQueue q = new MessageQueue();
    MessageWrapper current;

    current = head;
    // This first pass only checks that the id is present.
    while ((current != null) && (current.getMessage().getId() != id))
      current = current.getNext();

    if (current != null) {
      MessageWrapper prev = head;

      current = head;
      prev = null;

      do {
	// save next for later
	MessageWrapper next = current.getNext();

	if (consumerId == current.getConsumer())
	  transfer(prev, next, current, q);
	else
	  prev = current;

        // if we're done, mark so...
        if (current.getMessage().getId() == id)
          current = null;
        else
          current = next;

      } while (current != null);
    }

    return q;
  }

  /**
   * Splits out a new message queue with a given message on top.
   */
  public synchronized MessageQueue splitQueue(long id) {
    // Moves everything from head through the message with this id. Example: A,B,C,D split at C
    // gives a new queue A,B,C and leaves D here.
    MessageQueue q = new MessageQueue();
    MessageWrapper current;

    current = head;
    while ((current != null) && (current.getMessage().getId() != id))
      current = current.getNext();

    if (current != null) {
      MessageWrapper prev = head;

      current = head;
      prev = null;

      do {
	// save next for later
	MessageWrapper next = current.getNext();

	transfer(prev, next, current, q);

        // if we're done, mark so...
        if (current.getMessage().getId() == id)
          current = null;
        else
          current = next;

      } while (current != null);
    }

    return q;
  }

  /**
   * Dumps the messages from another queue onto the head of this queue.
   */
  synchronized public void prepend(MessageQueue q) {
    if (q.count > 0) {
      // q's whole list is linked in front of this one. Only this queue is locked while q's fields
      // are read.
      q.tail.setNext(head);

      head = q.head;

      if (tail == null)
	tail = q.tail;

      count += q.count;

      // Cleared so the two queues never share wrapper nodes.
      q.clear();
    }
  }

  /**
   * Dumps the messages from this queue onto another queue.
   */
  synchronized public void transferMessages(MessageQueue q, int count)
  {
    // Moves the first count wrappers in one splice. A count above size moves all of them; zero or
    // less moves none. Unlike the other overloads, q's reader is not started and its waiters are
    // not notified.
    MessageWrapper prev = null;
    MessageWrapper current = head;
    int i = 0;

    while ((current != null) && (i < count)) {
      prev = current;
      current = current.getNext();
      i++;
    }

    if (i > 0) {
      if (q.count == 0)
	q.head = head;
      else
	q.tail.setNext(head);

      q.tail = prev;
      prev.setNext(null);

      q.count += i;

      head = current;
      tail = (head == null ? null : tail);

      this.count -= i;
    }
  }
  
  /**
   * Dumps the messages from this queue onto another queue.
   */
  synchronized public void transferMessages(MessageQueue q, Expression expr)
  {
    MessageWrapper prev = null;
    MessageWrapper current = head;
    MessageWrapper next = null;

    while (current != null) {
      next = current.getNext();
      boolean transfer;

      try {
        // A null expression moves every message; one that fails to evaluate stays here.
        transfer = expr == null ? true : expr.evaluate(current.getMessage());
      } catch (ExpressionEvaluationException eee) {
        transfer = false;
      }

      if (transfer) {
        transfer(prev, next, current, q);
      } else {
        prev = current;
      }

      current = next;
    }
  }
  

  /**
   * Dumps the messages from this queue onto another queue for a
   * particular consumer.
   */
  synchronized public void transferMessages(int consumer, MessageQueue q)
  {
    MessageWrapper prev = null;
    MessageWrapper current = head;
    MessageWrapper next = null;

    while (current != null) {
      next = current.getNext();

      if (current.getConsumer() == consumer) {
        transfer(prev, next, current, q);
      } else {
	prev = current;
      }

      current = next;
    }
  }

  /**
   * Move the message wrapper between two queues
   *
   */
  private final void transfer(MessageWrapper prev, MessageWrapper next,MessageWrapper current, MessageQueue q) {
    // prev is the last wrapper kept on this queue, or null when current is the head.
    count--;
          
    if (prev == null)
      head = next;
    else
      prev.setNext(next);
    
    if (tail == current)
      tail = prev;
    
    // put locks q, may start q's reader and resets current's next link. A null q only removes the
    // wrapper.
    if (q != null)
      q.put(current);
  }

  /**
   * Makes all the messages in this queue "redelivered." Each message
   * is replaced by a copy marked as redelivered.
   */
  public void markRedelivered(JMSPersistentStore store)
      throws JMSException
  {
    for (MessageWrapper current = head; current != null; current =current.getNext()) {
      MessageImpl msg = current.getMessage();

      if (msg != null) {
	MessageImpl copy = (MessageImpl)msg.copy();

	copy.setJMSRedelivered(true);
	current.setMessage(copy);

        // Mark as redelivered in the persistent store too...
	if ((copy.getJMSDeliveryMode() == DeliveryMode.PERSISTENT) && !msg.getJMSRedelivered())
	  store.updateMessage(copy);
      }
    }
  }

  /**
   * For all messages on this queue set the
   * <code>MessageWrapper.consumer</code> field with the given consumer
   * id and set the <code>MessageWrapper.data</code> field with the
   * given object.
   */
  public void setConsumer(int consumerId, Object data) {
    MessageWrapper current = head;

    while (current != null) {
      current.setConsumer(consumerId);
      current.setData(data);

      current = current.getNext();
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Implementation stuff

  /**
   * Copies the messages matching a certain expression from this queue to the
   * dest queue.
   */
  synchronized public void copyMessages(MessageQueue dest, Expression expr) {
    MessageWrapper current = head;

    while (current != null) {
      try {
	if (expr == null || expr.evaluate(current.getMessage())) {
	  // The new wrapper shares the message object and data with the original; this queue is
	  // unchanged.
	  MessageWrapper wrap =
	    new MessageWrapper(current.getMessage(), current.getConsumer(),
                               current.getQueueState());
          wrap.setData(current.getData());
	  dest.put(wrap);
        }
      } catch (ExpressionEvaluationException ex) {}

      current = current.getNext();
    }
  }

  /**
   * Clears the queue
   */
  synchronized public void clear() {
    head = null;
    tail = null;
    count = 0;
  }

  /**
   * Returns an enumeration of messages in the queue.
   */
  public Enumeration messages() {
      // Walks the live links without locking and yields MessageImpl objects, not wrappers.
      return new MessageQueueEnumerator(head);
  }

  /**
   * Finds a message with the specified ID.
   */
  private MessageWrapper findId(long id, int consumer) {
    MessageWrapper current = head;

    while (true) {
      if (current == null)
	break;

      // Command messages are skipped and never match.
      if (!(current instanceof CommandMessage))
	if (current.getMessage().getId() == id)
          if (current.getConsumer() == consumer)
            break;

      current = current.getNext();
    }

    return current;
  }

  public int size() {
    return count;
  }

  public void checkAssertions() {
    int count = this.count;
    MessageWrapper current = this.head;
  }

  public void dumpState() {
    checkAssertions();

    dump();
  }

  public void dump() {
    MessageWrapper current = head;
    int i = 1;

    if (current == null) {
      if (this.count != 0) {
	System.out.println("WARNING: inconsistent state");
	System.out.println("COUNT: " + this.count);
	System.out.println("HEAD: " + this.head);
	System.out.println("TAIL: " + this.tail);
      } else {
	System.out.println("  <none>");
      }
    }

    while (current != null) {
      System.out.println("  " + i + "/" + this.count + " (" + current.getConsumer() + ") " + current);

      current = current.getNext();

      i++;
    }
  }

  /**
   * Executes this request
   *
   * @param thread	Thread we're executing in, or null if we're executing in
   *			the caller thread
   * @throws JMSException
   *         Can be thrown if an error that's passed up to the client occurs.
   */
  public void execute(ExecuteThread thread) throws JMSException {
    // True only when the reader reports its work done; the finally block then leaves execState
    // alone.
    boolean completed = false;

    try {
      // Runs the reader as the user captured in run().
      if (whoami != null)
	ThreadStorage.current().pushUser(whoami);
      completed = queueReader.readQueue(this);
    } catch (RuntimeException e) {
      throw e;
    } catch (JMSException e) {
      e.printStackTrace();
      throw e;
    } catch (Error e) {
      e.printStackTrace();
      // Errors reach the caller as a JMSException with the error's text.
      throw new JMSException(e.toString());
    } finally {
      if (!completed) {
	synchronized (this) {
	  if (execState == EXEC_EXECUTING) {
	    // Leftover messages leave the queue blocked; unblockExecution then restarts it.
	    if (count == 0)
	      execState = EXEC_IDLE;
	    else
	      execState = EXEC_BLOCKED;
	    
	    // Wakes blockExecution.
	    notify();
	  }
	}
      }
      if (whoami != null) {
	ThreadStorage.current().popUser();
	// Cleared so the next run captures the user afresh.
	whoami = null;
      }
    }
  }

  /**
   * Starts the request
   */
  public void run(ExecuteRequest request) {
    // Set before dispatch so a put arriving meanwhile does not dispatch a second run.
    execState = EXEC_EXECUTING;
    whoami = ThreadStorage.current().getUser();
    Kernel.getJMSMQExecuteThreadManager().execute(request);
  }

  /*
   * WLSerializable methods
   */

  public synchronized void writeObject(WLObjectOutput out) throws IOException {
    // Only the head is written; the rest of the chain travels through each wrapper's next link.
    out.writeObjectWL(head);
  }

  public synchronized void readObject(WLObjectInput in) throws IOException,
  ClassNotFoundException {
    head = (MessageWrapper) in.readObjectWL();
    // Tail and count are rebuilt by walking the chain. Execution state, reader and waiters are not
    // restored.
    if (head != null) {
      tail = head;

      for (count = 1; tail.getNext() != null; ++count)
        tail = tail.getNext();
    }
  }
}
