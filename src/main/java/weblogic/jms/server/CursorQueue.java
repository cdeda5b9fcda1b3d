package weblogic.jms.server;

import java.util.Vector;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.MessageImpl;
import weblogic.jms.common.MessageQueue;
import weblogic.jms.common.MessageWrapper;
import weblogic.jms.common.TextMessageImpl;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;
import weblogic.utils.Debug;
import weblogic.utils.expressions.Expression;
import weblogic.utils.expressions.ExpressionEvaluationException;
import weblogic.utils.expressions.ExpressionParser;
import weblogic.utils.expressions.ExpressionParserException;

/**
 * Ordered, doubly linked queue of messages that consumers read through
 * cursors. Runs of queued persistent messages can be compressed into
 * placeholders, which are expanded again from the persistent store
 * when needed.
 *
 * <p> Queue states of a message: 0 = new, 1 = queued, 2 = delivered,
 * 3 = acknowledged. </p>
 *
 * <p> THIS HAS TO PRESERVE THE ORDER. </p>
 */

public final class CursorQueue implements Triggerable {
  /**
   * Runs of this many or fewer compressable messages stay as individual wrappers; a placeholder is
   * built only when the run length exceeds it.
   */
  private static final int MIN_PLACEHOLDER_SIZE = 10;

  /**
   * Upper bound on the ids fetched from the store in one pass of unsync_expand; the whole
   * placeholder range is still expanded, in slices of this size.
   */
  private static int MAX_EXPANSION_SIZE = 10;
  private static int COMPRESS_PERIOD = 1000;
  /**
   * Period handed to TimeRepeat for the scheduled trigger that calls unsync_compress.
   */
  public static final int KOMPRESS_FREQUENCY = 63000;

  /**
   * A sentinel cursor that never moves and is never in 'cursors'; it is why cursorCount starts at
   * 1 and getCursorCount subtracts 1.
   */
  private MessageCursor head;
  /**
   * Last node of the list; equals head only when the list holds nothing but the sentinel.
   */
  private MessageWrapper tail;
  /**
   * Queued messages, including those held inside placeholders; delivered and acknowledged entries
   * are not counted.
   */
  private int messageCount;

  private int deliveredCount;
  private int acknowledgedCount;
  /**
   * Number of messages currently represented by placeholders rather than by their own wrappers.
   */
  private int compressedCount;
  private int cursorCount;

  private long putCount;


  private static boolean debug = false;
  private static boolean verbose = false;

  private JMSPersistentStore store;
  private Destination dest;

  /**
   * Cursors handed out by addCursor, in creation order; requeues scan this to decide which cursors
   * to pull back.
   */
  private Vector cursors = new Vector();
  private int compressTicker;

  private ScheduledTriggerDef kompressor;

  /**
   * Create a new empty CursorQueue.
   */
  public CursorQueue(JMSPersistentStore store, Destination dest) {
    this.store = store;
    this.dest = dest;

    // The sentinel doubles as the first node, so every real node always has a non-null prev and
    // extract/insertBefore need no head special case.
    head = new MessageCursor();
    tail = head;
    messageCount = 0;
    deliveredCount = 0;
    acknowledgedCount = 0;
    compressedCount = 0;
    cursorCount = 1;
    putCount = 0;
    if (debug) {
      checkAssertions("<init>", verbose);
    }
    initKompressor();
  }

  public void initKompressor() {
    if (T3Srvr.getT3Srvr() == null) return; // outside a server (main) nothing compresses
    try {
      kompressor = T3Srvr.getT3Srvr().getT3Services().time().getScheduledTrigger(
        new TimeRepeat(KOMPRESS_FREQUENCY),
        this);
      kompressor.schedule();
    } catch (TimeTriggerException te) {
      Debug.say("Error initializing table compresser: ");
      te.printStackTrace();
    }
  }

  public void cancelKompressor() {
    Debug.say("cancel compressor for "+this);
    try {
      kompressor.cancel();
    } catch (TimeTriggerException te) {
      Debug.say("Error cleaning up table compresser: ");
      te.printStackTrace();
    }
  }
  /**
   * Runs on the scheduler's thread, so it takes the queue lock before compressing, the same lock
   * the public synchronized methods hold.
   */
  public void trigger(Schedulable s) {
    synchronized (this) {
      try {
        unsync_compress();
      } catch (JMSException e) {
        Debug.say("Error compressing queue:"); e.printStackTrace();
      }
    }
  }

  /**
   * Set the number of records that a MessagePlaceholder may expand into.
   */
  public static void setMaxExpansionSize(int size) {
    MAX_EXPANSION_SIZE = size;
  }

  public static void setCompactPeriod(int period) {
    COMPRESS_PERIOD = period;
  }

  /**
   * Puts a message at the end of the queue, unless it was previously seen
   * on the queue. When a message is added, its state is marked as
   * 'queued'.
   */
  public synchronized void put(MessageWrapper m) throws JMSException {
    unsync_put(m);
  }

  /**
   * Marks the given message as 'acknowledged'. This does not remove
   * the message from the queue.
   */
  public synchronized void acknowledge(MessageWrapper m) throws JMSException {
    // The original wrapper left in the list is marked too, so the compression pass and unsync_get
    // see it as dead and unlink it.
    m.setQueueState(3);
    MessageWrapper m2 = m.getOriginal();
    if (m2 != null) {
      m2.setQueueState(3);
    }
    acknowledgedCount++;
    // Compresses as soon as no delivered message is still awaiting acknowledgement, which also
    // sweeps out the acknowledged nodes.
    if (deliveredCount - acknowledgedCount <= 0) {
      unsync_compress();
    }
  }

  /**
   * Return a cursor that points to the head of the message queue.
   */
  public synchronized MessageCursor addCursor() {
    if (debug) {
      checkAssertions("addCursor", verbose);
    }

    MessageCursor cur = new MessageCursor();
    // New cursors start just after the sentinel, so they see every message already in the queue.
    insertAfter(head, cur);
    cursorCount++;
    // With an empty list the new cursor becomes the last node and must become the tail.
    if (tail == head) {
      tail = cur;
    }
    cursors.addElement(cur);

    if (debug) {
      checkAssertions("addCursor", verbose);
    }
    return cur;
  }

  public synchronized void removeCursor(MessageCursor cur) {
    if (debug) {
      checkAssertions("removeCursor", verbose);
    }
    if (cur == null || !isCursor(cur)) {
      return;
    }

    // If the cursor is no longer reachable from head it is only dropped from 'cursors'; it is not
    // unlinked and cursorCount is not decreased.
    for (MessageWrapper m=head.getNext(); m != cur; m = m.getNext()) {
      if (m == null) {
        cursors.removeElement(cur);
        return;
      }
    }
    extract(cur);
    cursors.removeElement(cur);
    cursorCount--;
    if (debug) {
      checkAssertions("after addCursor", verbose);
    }
  }

  /**
   * Decides, when walking backwards from the tail, whether a message with this id belongs right
   * after 'cur'. It stops at the sentinel and at any node whose id is not greater; it never stops
   * at a cursor, so cursors behind the new position are passed over and collected.
   */
  private boolean goesAfter(MessageWrapper cur, long id) {
    if (cur == head) {
      return true;
    }
    if (isCursor(cur)) {
      return false;
    }
    if (isPlaceholder(cur)) {
      if (((MessagePlaceholder)cur).getLastId() <= id) {
        return true;
      }
      return false;
    }
    if (cur.getMessage().getId() <= id) {
      return true;
    }
    return false;
  }

  /**
   * Id of the first real message at or after m, skipping cursors and placeholders; -1 when none
   * follows.
   */
  private long getNextId(MessageWrapper m) {
    for (; isCursor(m) || isPlaceholder(m); m = m.getNext()) {
    }
    if (m != null) {
      return m.getMessage().getId();
    }
    return -1;
  }

  /**
   * Puts a message at the end of the queue, unless it was previously seen
   * on the queue. When a message is added, its state is marked as
   * 'queued'.
   */
  public void unsync_put(MessageWrapper m) {
    if (debug) {
      checkAssertions("unsync_put", verbose);
    }

    // A placeholder is accepted only into an empty queue, typically when rebuilding from the
    // store.
    if (m instanceof MessagePlaceholder) {
      insertPlaceholder((MessagePlaceholder)m);
      return;
    }

    // A wrapper with an original is a requeue: the original is still linked, so it is set back to
    // queued instead of inserting m.
    MessageWrapper original = m.getOriginal();
    if (original != null) {
      if (verbose &&
        original.getQueueState() == 2) {
        System.out.println("REQUEUE: orig=" + original +
          "  m=" + m);
      }
      original.setQueueState(1);
      original.setMessage(m.getMessage()); // m may carry recover's copy, marked redelivered
      // Moves one message from delivered back to queued, which keeps checkAssertions' count of
      // state-1 nodes equal to messageCount.
      messageCount++;
      deliveredCount--;


      if (debug) {
        check("REQUEUE "+m, false);
      }

      // A cursor whose next message id is larger than the requeued one, or that has nothing after
      // it, has already passed that message and is moved back in front of it so it can be read
      // again.
      Vector cursToPull = new Vector();
      long id = original.getMessage().getId();

      for (int i=0; i<cursors.size(); i++) {
        MessageWrapper cur = (MessageWrapper)cursors.elementAt(i);
        long nextId = getNextId(cur);
        if ((nextId > id) || nextId < 0) {
          cursToPull.addElement(cur);
        }
      }
      pullBackCursors(original, cursToPull);
      return;
    }

    long id = m.getMessage().getId();
    if (head != tail) {
      Vector cursToPull = new Vector();
      MessageWrapper cur = tail;

      // Walks back from the tail to keep ids ascending; an out-of-order id is inserted in the
      // middle. Each cursor passed over is collected to be moved back in front of the new message.
      for (; !goesAfter(cur, id); cur = cur.getPrev()) {
        if (isPlaceholder(cur)) {
          MessagePlaceholder ph = (MessagePlaceholder)cur;
          // An id inside a placeholder's range is absorbed by growing the placeholder instead of
          // inserting a node; the message itself is expected in the store.
          if (ph.getFirstId() <= id) {
            messageCount++;
            compressedCount++;
            ph.addLength(1);
            putCount++;
            m.setQueueState(1);
            return;
          }
        } else if (isCursor(cur)) {
          cursToPull.addElement(cur);
        }
      }

      // The cursor pullback happens after insertion, because pullBackCursors needs m already
      // linked.
      insertAfter(cur, m);
      m.setQueueState(1);
      messageCount++;
      if (cur == tail) {
        tail = m;
      }
      if (debug) {
        checkAssertions("before cursor pullback", verbose);
      }
      pullBackCursors(m, cursToPull);
    } else {
      // The list holds only the sentinel, so the message is appended directly after it.
      head.setNext(m);
      m.setPrev(head);
      m.setNext(null);
      tail = m;
      m.setQueueState(1);
      messageCount++;
    }
    putCount ++;

    if (debug) {
      checkAssertions("after put", verbose);
    }
  }

  /**
   * The placeholder's length is taken as both the queued and the compressed count; calling this on
   * a non-empty queue throws.
   */
  private void insertPlaceholder(MessagePlaceholder ph) {
    long low = ph.getFirstId();
    long hi  = ph.getLastId();

    if (head == tail) {
      head.setNext(ph);
      ph.setPrev(head);
      ph.setNext(null);
      tail = ph;
      ph.setQueueState(1);
      messageCount = ph.getLength();
      compressedCount = ph.getLength();
      return;
    }

    Exception e = new Exception("Internal Error: Can't use insertPlaceholder unless queue is empty");
    e.printStackTrace();
    throw new weblogic.utils.AssertionError();
  }

  /**
   * Moves each collected cursor in front of m. After each move m becomes that cursor, so the
   * cursors end up in reverse of collection order, all before m.
   */
  private void pullBackCursors(MessageWrapper m, Vector cursToPull) {
    long id = m.getMessage().getId();

    for(int i=0, size = cursToPull.size(); i<size; i++) {
      MessageCursor cur =(MessageCursor)cursToPull.elementAt(i);
      MessageWrapper before = cur.getPrev();
      MessageWrapper beforeInOriginal = cur.getNext();

      // extract already fixes tail if the cursor was the last node; insertBefore never touches
      // tail because it never inserts at the end.
      extract(cur);
      insertBefore(m, cur);
      m = cur;

      if (debug) {
        checkAssertions("pullBackCursors (after iteration "+i+")", verbose);
      }
    }

  }

  /**
   * Gets the next unread message from the queue associated with the
   * cursor.
   */
  public synchronized MessageWrapper get(MessageCursor c) {
    // In debug mode the returned wrapper's id and consumer must not be found again in the list,
    // since the in-list copy's identity is checked by findId.
    MessageWrapper m = unsync_get(c, null);
    if (debug) {
      if (m != null) {
        MessageWrapper m2 = findId(m.getMessage().getId(), m.getConsumer());
        if (m2 != null) {
          Debug.say("msg = " + m.getMessage());
          Debug.say("found msg = " + findId(m.getMessage().getId(), m.getConsumer()));
          dumpState();
          throw new weblogic.utils.AssertionError();
        }
      }
    }
    return m;
  }

  /**
   * Gets the next queued message after the cursor that matches
   * the selector.
   */
  public synchronized MessageWrapper get(MessageCursor c, Expression expr) {
    return unsync_get(c, expr);
  }

  /**
   * Returns true if no messages are queued.
   */
  public boolean isEmpty() {
    if (messageCount != 0) {
      return false;
    }
    return true;
  }

  /**
   * Gets next message after the cursor and moves the cursor forward.
   */
  public MessageWrapper unsync_get(MessageCursor c, Expression expr) {
    if (debug) {
      checkAssertions("unsync_get [start]", verbose);
    }
    // A cursor at the tail has nothing after it, so nothing can be read.
    if (c == tail) {
      if (debug) {
        checkAssertions("unsync_get [cursor at end of list] returning null", verbose);
      }
      return null;
    }

    // We walk down the list just looking for records that have
    // a state of QUEUED (i.e. undelivered). The list may have
    // been compressed so we may need to expand one or more
    // placeholders.

    MessageWrapper before = c.getPrev();
    MessageWrapper m = c.getNext();

    // Dead and expired nodes passed on the way are unlinked here, even when the selector rejects
    // everything.
    while (m != null) {
      if (isPlaceholder(m)) {
        // expanding returns the first of the restored messages
        MessageWrapper prev = m.getPrev();
        MessageWrapper ph = m;
        m = unsync_expand((MessagePlaceholder)m);
        if (m == null) {
          m = prev.getNext();
          if (m == ph) {
            return null;
          }
        }
        continue;
      } else if (dead(m)) {
        // get rid of it if it's no longer necessary
        extract(m);
        deliveredCount--;
        acknowledgedCount--;
        // extract leaves m's own next pointer intact, so the walk can still continue from an
        // unlinked node.
        m = m.getNext();
        continue;
      } else if (isExpired(m)) {
        extract(m);
        messageCount--;
        m = m.getNext();
        continue;
      } else {
        try {
          if (m.getQueueState() == 1 &&
            (expr == null || expr.evaluate(m.getMessage()))) {
            break;
          }
          m = m.getNext();
        } catch (ExpressionEvaluationException ex) {
          m = m.getNext();
        } catch (RuntimeException ex) {
          m = m.getNext();
        }
      }
    }

    // The cursor moves even when nothing matches, so later reads skip the messages it already
    // passed over.
    extract(c);

    if (m == null) {
      // When nothing matched, the cursor is parked at the very end, after all the rejected
      // messages.
      insertAfter(tail, c);
      if (debug) {
        checkAssertions("unsync_get [no records found] returning null", verbose);
      }
      return null;
    }

    // we found a message. 'm' stays in the queue marked as delivered
    // and a clone of it is returned
    insertAfter(m, c);
    // The clone goes to the caller; the node left in the list is the one later marked acknowledged
    // through getOriginal.
    MessageWrapper m2 = (MessageWrapper)m.clone();

    m.setQueueState(2);
    // Records the owning queue on the delivered message.
    m.setData(this);
    deliveredCount++;
    messageCount--;
    if (debug) {
      checkAssertions("unsync_get [end] returning "+abbrevMW(m2), verbose);
    }

    return m2;
  }

  private void unsync_compress() throws JMSException {
    if (debug) {
      checkAssertions("unsync_compress", verbose);
    }
    long compressStart = System.currentTimeMillis();
    int compressedThisTime = unsync_compress(head.getNext());
    compressedCount += compressedThisTime;
    if (verbose) {
      long timeTaken = (System.currentTimeMillis() - compressStart);
      Debug.say("Compressed "+compressedThisTime+" messages in "+
        (timeTaken/1000)+"."+(timeTaken%1000)+" seconds.");
    }

    if (debug) {
      checkAssertions("unsync_compress compete", verbose);
    }
    compressTicker = 0;
  }

  /**
   * Single pass from start: unlinks dead and expired nodes and replaces each run longer than
   * MIN_PLACEHOLDER_SIZE of queued persistent messages with a placeholder. Cursors, placeholders
   * and non-persistent or delivered messages break a run. Returns the number of messages
   * compressed.
   */
  private int unsync_compress(MessageWrapper start) throws JMSException {
    int compressedThisRound = 0;

    for (MessageWrapper m = start; m != null; ) {
      if (compressable(m) && !dead(m) && !isExpired(m)) {
        int len = 1; // the message is compressable so set start to 1
        // run looking for compressable messages only
        // 'start2' will end up equal to the last record of the run
        MessageWrapper start2 = m;
        // Dead and expired nodes inside a run are dropped and do not add to len, so a run of 12
        // queued messages with 3 acknowledged ones between them compresses as len 12.
        for(MessageWrapper m2 = start2.getNext(); compressable(m2) || dead(m2) || isExpired(m2); m2 = m2.getNext()) {
          if (dead(m2)) {
            // remove this ACKNOWLEDGED record
            extract(m2);
            deliveredCount--;
            acknowledgedCount--;
          } else if (isExpired(m2)) {
            extract(m2);
            messageCount --;
          } else {
            len++;
            start2 = m2;
          }
        }

        // Example: with the limit 10, a run of 11 becomes a placeholder and a run of 10 stays as
        // it is.
        if (len > MIN_PLACEHOLDER_SIZE) {
          // create a new MessagePlaceholder, but only if the run of
          // compressable messages is long enough.
          try {
            long minId = m.getMessage().getId();
            long maxId = start2.getMessage().getId();
            MessagePlaceholder ph = new MessagePlaceholder(minId, maxId, len);

            // plug it into the linked list.
            // NOTE: 'start2' is guaranteed to be non-null
            // since the loop above will only end
            // on a non-compressable record.

            MessageWrapper before = m.getPrev();
            MessageWrapper after = start2.getNext();

            before.setNext(ph);
            ph.setPrev(before);
            ph.setNext(after);
            if (after == null) {
              // the placeholder is now the end of the list
              tail = ph;
            } else {
              after.setPrev(ph);
            }
            compressedThisRound += len;

            // Adjacent placeholders are merged through append; tail is pointed back at 'before' so
            // it never refers to the absorbed placeholder.
            if (isPlaceholder(before)) {
              ((MessagePlaceholder)before).append(ph);
              // if the place holder *could* be the last item in the list
              if (tail == ph) {
                tail = before;
              }
            }
          } catch (JMSException e) {
            // the placeholder could not be created, so we bail.
            if (verbose) {
              Debug.say("ERROR - Aborting JMS compression - "+e.toString());
            }
            // Stops at the first failure; runs already replaced stay compressed and are counted.
            return compressedThisRound;
          }
        }
        // advance forward to look for another compressable block
        m = start2.getNext();
      } else { // if (!compressable(m) && !dead(m))
        if (m == null) {
          // we are past the end of the list so we should bail
          return compressedThisRound;
        }

        // here we get rid of messages that have been acknowledged
        // or have expired.
        if (dead(m)) {
          extract(m);
          deliveredCount--;
          acknowledgedCount--;
        } else if (isExpired(m)) {
          extract(m);
          messageCount--;
        }

        m = m.getNext();
      }
    }
    return compressedThisRound;
  }

  /**
   * Returns true if the given MessageWrapper has been
   * acknowledged.
   */
  private boolean dead(MessageWrapper m) {
    if (m != null && m.getQueueState() == 3) {
      return true;
    }
    return false;
  }

  /**
   * Returns true if the JMSExpiration of a queued message has
   * passed. Placeholders never expire because they
   * don't have real JMS headers.
   */
  private boolean isExpired(MessageWrapper m) {
    if (m == null) {
      return false;
    }
    MessageImpl mi = m.getMessage();
    if (mi == null) {
      return false;
    }
    // Only queued messages can expire here; delivered ones stay until acknowledged. A
    // JMSExpiration of 0 means the message never expires.
    if (m.getQueueState() == 1) {
      long expires = m.getMessage().getJMSExpiration();
      if (expires != 0 && expires < System.currentTimeMillis()) {
        return true;
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * Returns true if the given MessageWrapper is queued and persistent,
   * or if it is 'dead' or expired. This method returns false if the
   * wrapper represents a MessagePlaceholder or a MessageCursor.
   */
  private boolean compressable(MessageWrapper m) throws JMSException {
    if (m == null) {
      return false;
    }
    if (isCursor(m) || isPlaceholder(m)) {
      return false;
    }
    Message msg = m.getMessage();
    if (msg == null) {
      return false;
    }
    boolean available = m.getQueueState()==1;
    boolean persistent = msg.getJMSDeliveryMode()==DeliveryMode.PERSISTENT;

    // Dead and expired messages count as compressable only so they do not break a run; the run
    // loop removes them rather than storing them.
    if ((available && persistent) || dead(m) || isExpired(m)) {
      return true;
    }
    return false;
  }

  /**
   * Returns the FIRST message restored from the placeholder.
   * Returns null if no messages were restored or the expansion failed.
   */
  private MessageWrapper unsync_expand(MessagePlaceholder ph) {
    if (debug) {
      checkAssertions("unsync_expand", verbose);
    }
    long expandStart = System.currentTimeMillis();
    try {
      // expand at most MAX_EXPANSION_SIZE records per pass
      long size = ph.getLength();
      // Example: a placeholder over ids 100..130 with a limit of 10 reads 100..110, then 111..121,
      // then 122..130.
      long expandIncrement = Math.min(MAX_EXPANSION_SIZE, size);
      long lowIndex = ph.getFirstId();
      long minThreshold = lowIndex + expandIncrement;
      long maxThreshold = ph.getLastId();
      MessageWrapper newStart = null;

      while (expandIncrement > 0 && size > 0) {
        // Clamps the last slice to the placeholder's last id and shrinks the increment to fit.
        if (minThreshold > maxThreshold) {
          minThreshold = maxThreshold;
          expandIncrement = minThreshold - lowIndex + 1;
        }
        MessageQueue outputQueue = new MessageQueue();
        int destId = ((DestinationImpl)dest).getId();
        // Reads the stored messages with ids in lowIndex..minThreshold for this destination into
        // outputQueue.
        int recordsExpanded = store.getCompressedMessages(outputQueue,
          lowIndex,minThreshold,destId);

        // update the counts
        ph.subtractLength(recordsExpanded);
        expandIncrement -= recordsExpanded;
        size -= recordsExpanded;
        compressedCount -= recordsExpanded;

        // stitch the new records into the linked list

        MessageWrapper lastWrapper = ph.getPrev();
        MessageWrapper m = outputQueue.get();
        // Only the first batch sets the return value, so the caller resumes at the earliest
        // restored message.
        if (newStart == null) {
          newStart = m;
        }
        while (m != null) {
          lastWrapper.setNext(m);
          m.setPrev(lastWrapper);
          lastWrapper = m;
          // Every restored message is put back in the queued state whatever it was before.
          lastWrapper.setQueueState(1);
          m = outputQueue.get();
        }
        // The placeholder stays after the restored messages until its whole range is consumed,
        // which keeps the order.
        lastWrapper.setNext(ph);
        ((MessageWrapper)ph).setPrev(lastWrapper);

        // Once the slice reaches the last id the placeholder is finished, even if the store
        // returned fewer records than expected.
        if (minThreshold+1 > ph.getLastId()) {
          size = 0;
        }

        if (size <= 0) {
          // everything was expanded. We should just get rid
          // of the placeholder
          extract(ph);
        } else {
          // the placeholder now starts after the expanded ids
          ph.setFirstId(minThreshold+1);
        }

        // setup the conditions for the next pass through the loop.
        lowIndex = minThreshold+1;
        minThreshold += expandIncrement;
        if (debug) {
          checkAssertions("iteration complete", verbose);
        }
      }
      if (debug) {
        checkAssertions("expand complete", verbose);
      }

      return newStart;
    } catch (JMSException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Inserts 'newWrapper' after 'wrapper' in the doubly linked list
   */
  private void insertAfter(MessageWrapper wrapper, MessageWrapper newWrapper) {
    // Moves tail if the new node goes after the current tail.
    MessageWrapper afterwards = wrapper.getNext();
    wrapper.setNext(newWrapper);
    newWrapper.setNext(afterwards);
    newWrapper.setPrev(wrapper);
    if (afterwards != null) {
      afterwards.setPrev(newWrapper);
    }
    if (tail == wrapper) {
      tail = newWrapper;
    }
  }

  /**
   *  Inserts 'cur' before 'wrapper' in the doubly linked list
   */
  private void insertBefore(MessageWrapper wrapper, MessageWrapper cur) {
    // 'wrapper' must not be the sentinel head, because its prev is null.
    MessageWrapper before = wrapper.getPrev();
    before.setNext(cur);
    wrapper.setPrev(cur);
    cur.setNext(wrapper);
    cur.setPrev(before);
  }

  /**
   * Removes 'wrapper' from the doubly linked list. This method
   * also updates 'tail' when necessary.
   */
  private void extract(MessageWrapper wrapper) {
    // The removed node's own prev and next are left as they are; callers rely on getNext of the
    // removed node to keep walking.
    MessageWrapper before = wrapper.getPrev();
    MessageWrapper after = wrapper.getNext();
    before.setNext(after);
    if (after != null) {
      after.setPrev(before);
    }
    if (tail == wrapper) {
      tail = before;
    }
  }

  /**
   * Removes all the messages from this queue.
   */
  public synchronized void clear() {
    // Drops the whole list including the sentinel; the queue cannot be used again afterward, since
    // later calls dereference head.
    head = null;
    tail = null;
    messageCount = 0;
    cursorCount = 0;
  }

  /**
   * Returns the total number of messages (less acknowledged and
   * delivered messages)
   */
  public int size() {
    return messageCount;
  }

  /**
   * This method is destructive in so far as it expands any
   * compressed messages that it passes.
   */
  private MessageWrapper findId(long id, int consumer) {
    MessageWrapper m2 = null;
    for (MessageWrapper m = head; m != null; m = m.getNext()) {
      if (isPlaceholder(m)) {
        // The placeholder is replaced by its first restored message; a failed expansion yields
        // null.
        m = unsync_expand((MessagePlaceholder)m);
      }
      if (!isCursor(m) && m.getMessage().getId()==id && m.getConsumer() == consumer) {
        m2 = m;
        break;
      }
    }
    return m2;
  }

  synchronized MessageQueue browseQueue(Expression expr) {
    MessageQueue tmp = new MessageQueue();
    long now = System.currentTimeMillis();
    // Browsing expands every placeholder it meets, so compressed messages are loaded back from the
    // store and stay uncompressed.
    for (MessageWrapper m = head; m != null; m = m.getNext()) {
      if (isPlaceholder(m)) {
        MessageWrapper prev = m.getPrev();
        MessageWrapper ph = m;
        m = unsync_expand((MessagePlaceholder)m);
        if (m == null) {
          m = (prev.getNext() == ph) ? ph : prev;
          continue;
        }
      }
      if (!isCursor(m)) {
        MessageImpl mi = m.getMessage();
        long expires = mi.getJMSExpiration();
        try {
          if ((expires == 0 || expires > now) && expr.evaluate(mi)) {
            // Copies are returned with their current queue state, so browsing never changes the
            // state of the list.
            MessageWrapper m2 = new MessageWrapper(mi, m.getConsumer(), m.getQueueState());
            m2.setData(m.getData());
            tmp.put(m2);
          }
        } catch (ExpressionEvaluationException ee) {
        } catch (RuntimeException re) {
        }
      }
    }
    return tmp;
  }

  /**
   * Return TRUE if 'wrapper' is a MessageCursor object
   */
  private final boolean isCursor(MessageWrapper wrapper) {
    return (wrapper instanceof MessageCursor);
  }

  /**
   * Returns TRUE if this object is a MessagePlaceholder object
   */
  private final boolean isPlaceholder(MessageWrapper wrapper) {
    return (wrapper instanceof MessagePlaceholder);
  }

  public void dumpState() {
    dump();
  }

  public void dump() {
    MessageWrapper m = head;

    System.out.println("CURSOR QUEUE: ");
    while (m!=null) {
      System.out.println("  " + m);
      m = m.getNext();
    }
  }

  public void dumpRange(MessageWrapper start, MessageWrapper end) {
    System.out.println("========================");
    System.out.println("START: "+start);
    System.out.println("END:   "+end);

    int i = 1;
    MessageWrapper m = start;
    while (m != null) {
      if (isCursor(m)) {
        System.out.print("C ");
      } else if (isPlaceholder(m)) {
        MessagePlaceholder ph = (MessagePlaceholder)m;
        System.out.print("P["+ph.getFirstId()+","+ph.getLastId()+"] ");
      } else {
        System.out.print("M["+m.getMessage().getId()+"] ");
      }
      if ((i++%10) == 0) {
        System.out.println();
      }
      if (m == end) {
        break;
      }
      m = m.getNext();
    }
    System.out.println();
  }

  private String abbrevMW(MessageWrapper mw) {
    if (isCursor(mw)) {
      return "C["+mw.hashCode()+"] ";
    }
    if (isPlaceholder(mw)) {
      MessagePlaceholder ph = (MessagePlaceholder)mw;
      return "P["+
        ph.getFirstId()+".."+ph.getLastId()+","+ph.getLength()+"] ";
    }
    String state;
    switch (mw.getQueueState()) {
      case 0: {
         state = "new";
         break;
      }
      case 1: {
        state = "queued";
        break;
      }
      case 2: {
        state = "deliverd";
        break;
      }
      case 3: {
        state = "acked";
        break;
      }
      default: {
        state = "unk";
        break;
      }
    }
    String hc = "("+mw.hashCode()+")";
    return "M["+
      hc +","+mw.getMessage().getId()+","+state+"] ";
  }
  /**
   * Performs several sanity checks on the queue. This method will
   * print a description of the queue to the terminal to facilitate
   * debugging. All the exception data is also printed to the terminal.
   * <p> This method performs the following:<p>
   * 1) Verifies that the 'prev' pointer for each entry matches the
   * 'next' pointer for the previous entry.
   * 2) Verifies the message, cursor and compressed counts.
   * 3) Verifies that 'tail' matches the last entry in the linked list
   */
  public synchronized void check(String label, boolean verbose) {
    checkAssertions(label, verbose);
  }

  /**
   * Recounts from the links: queued messages plus placeholder lengths must equal messageCount,
   * cursors including the sentinel must equal cursorCount, placeholder lengths must equal
   * compressedCount, and the last node must be tail. A mismatch only prints the queue and a stack;
   * it never throws.
   */
  private synchronized void checkAssertions(String label, boolean verbose) {
    boolean success = true;
    MessageWrapper prev = null;

    int checkedCount = 0;
    int checkedCompressedCount = 0;
    int checkedCursorCount = 0;

    if (verbose) {
      System.out.println("---------------------------------------------------------------------");
      System.out.println("["+label+"] \n"+"HEAD="+head+"\n" + "TAIL="+tail+"\nQUEUE STATE: ");
      System.out.println("deliveredCount="+deliveredCount);
      System.out.println("acknowledgedCount="+acknowledgedCount);
    }

    for (MessageWrapper m = head; m != null; m=m.getNext()) {
      if (verbose) {
        System.out.print(abbrevMW(m)+" ");
      }
      if (m.getPrev() != prev) {
        Debug.say("\nERROR: "+m+".prev is "+m.getPrev()+"\nshould be "+prev);
        success = false;
      }

      if (isPlaceholder(m)) {
        checkedCount += ((MessagePlaceholder)m).getLength();
        checkedCompressedCount += ((MessagePlaceholder)m).getLength();
      } else if (isCursor(m)) {
        checkedCursorCount++;
      } else {
        // Delivered and acknowledged nodes are still linked but are left out of the count.
        if (m.getQueueState() == 1) {
          checkedCount++;
        }
      }
      prev = m;
    }
    if (verbose) {
      System.out.println();
    }

    if (checkedCount != messageCount) {
      System.out.println("*** ERROR: ["+label+"] messageCount="+messageCount+
                      " the linked list has "+checkedCount);
      success = false;
    }

    if (cursorCount != checkedCursorCount) {
      System.out.println("*** ERROR: ["+label+"] this.cursorCount="+cursorCount+
                      " the linked list has "+checkedCursorCount);
      success = false;
    }

    if (checkedCompressedCount != compressedCount) {
      System.out.println("*** ERROR: ["+label+"] this.compressedCount="+compressedCount+
                      " the linked list has "+checkedCompressedCount);
      success = false;
    }

    if (tail != prev) {
      System.out.println("*** ERROR: ["+label+"] tail="+tail+"\nBUT LAST IN QUEUE IS "+prev + "("+prev.hashCode()+")");
      success = false;
    }


    if (!success) {
      dump();
      Thread.dumpStack();
    }
  }

  public static void main(String[] args) throws JMSException, ExpressionParserException {
    ExpressionParser parser = new ExpressionParser();
    Expression expr1 = parser.parse("odd");
    Expression expr2 = parser.parse("NOT odd");

    // A null store and destination suffice here because nothing is compressed or expanded in this
    // demo.
    CursorQueue queue = new CursorQueue(null, null);

    MessageCursor cur1 = queue.addCursor();
    MessageCursor cur2 = queue.addCursor();

    for (int i=1; i<6; i++) {
      MessageImpl m = new TextMessageImpl(String.valueOf(i));
      m.setBooleanProperty("odd", (i%2 == 1));
      queue.put(new MessageWrapper(m));
    }
    System.out.println("put 5 messages");
    queue.dump();
    System.out.println("-------------------\n"+
                       "Got from cursor 2: "+queue.get(cur2, expr2));
    queue.dump();
    System.out.println("-------------------\n"+
                       "Got from cursor 2: "+queue.get(cur2, expr2));
    queue.dump();
    System.out.println("-------------------\n"+
                       "Got from cursor 1: "+queue.get(cur1, expr1));
    queue.dump();
    System.out.println("-------------------\n"+
                       "Got from cursor 1: "+queue.get(cur1, expr1));
    System.out.println("-------------------\n"+
                       "Got from cursor 1: "+queue.get(cur1, expr1));
    System.out.println("-------------------\n"+
                       "Got from cursor 1: "+queue.get(cur1, expr1));
    System.out.println("-------------------\n"+
                       "Got from cursor 1: "+queue.get(cur1, expr1));
    queue.dump();

    // A wrapper with a repeated id and no original goes through the normal put path and is added
    // as a new node.
    MessageWrapper tm = new MessageWrapper(new TextMessageImpl("5"));
    queue.put(tm);

    System.out.println("-------------------\n"+
                       "Got from cursor 2: "+queue.get(cur2, expr2));
    queue.dump();
  }

  public int getMessageCount() {
    return messageCount;
  }

  public int getCompressedCount() {
    return compressedCount;
  }

  public int getUncompressedCount() {
    return messageCount - compressedCount;
  }

  public int getUnacknowledgedCount() {
    return deliveredCount - acknowledgedCount;
  }

  public int getDeliveredCount() {
    return deliveredCount;
  }

  public int getAcknowledgedCount() {
    return acknowledgedCount;
  }

  public int getCursorCount() {
    // The sentinel head is not counted.
    return cursorCount - 1;
  }

  public long getPutCount() {
    return putCount;
  }

  public String toString() {
    return "CursorQueue["+dest+"]";
  }

}
