package weblogic.cluster;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;
import java.io.InterruptedIOException;

import weblogic.common.internal.ClassTable;
import weblogic.common.internal.LogOutputStream;
import weblogic.common.internal.WLObjectInputStream;
import weblogic.common.internal.WLObjectOutputStream;
import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.rjvm.JVMID;
import weblogic.utils.io.UnsyncByteArrayInputStream;
import weblogic.utils.io.UnsyncByteArrayOutputStream;

/**
 * Sends each GroupMessage as one or more multicast fragments, each headed by sender ID, sequence
 * number, total size, fragment number and offset, and rebuilds messages per sender on the listener
 * thread.
 */
public class TMSocket implements ExecuteRequest
{
    // the max fragment size that we will use.
    private static final int MAX_FRAGMENT_SIZE = 32768;
    /**
     * Headroom below MAX_FRAGMENT_SIZE so the whole packet, including anything writeBytes adds
     * around the payload, fits in the receiver's fixed fragmentBuffer.
     */
    private static final int PAYLOAD_FUDGE_FACTOR = 32;
    protected static final int INITIAL_SEQNO = 0;


    private TDMSocket		sock;		// multicast socket
    private JVMID			thisMemberID;	// ID for this member
    private int				nextSeqNo;      // next seq no for send
    private boolean			closed;		// is the socket closed?
    private boolean			blocked;	// messages are blocked
    private ArrayList		blockedMessages;// blocked messages
    private UnsyncByteArrayOutputStream		baos;		// buffer for serialization
    private UnsyncByteArrayInputStream         inputStreamBuffer;
    private WLObjectInputStream inputStream;
    private WLObjectOutputStream		oos;		// object output
    private WLObjectInputStream		ois;		// object input
    private byte[]		fragmentBuffer;	// buffer for any fragment
    private HashMap		stashes;	// fragment stashes, hashed by
    //   the JVMID of sender
    private LogOutputStream		log;
    private AnnouncementDispatcher	dispatcher;
    private long		fragmentDelay;
    private long 		maxFragmentDelay;
    private long 		lastDelay;
    private long 		lastSendTime;

    public static final String PROTOCOL = "WeblogicMulticast";

    public TMSocket(TDMSocket sock, JVMID thisMemberID, int fragDelay, int maxFragDelay)
        throws IOException {
        this.sock = sock;
        this.thisMemberID = thisMemberID;
        this.fragmentDelay = fragDelay;
        this.maxFragmentDelay = maxFragDelay;
        this.lastDelay = 0;
        this.lastSendTime = 0;
        nextSeqNo = INITIAL_SEQNO;
        closed = false;
        // Messages sent before start() are queued rather than put on the wire.
        blocked = true;
        blockedMessages = new ArrayList();
        baos = new UnsyncByteArrayOutputStream();
        oos = getOutputStream(baos);
        ois = null;
        fragmentBuffer = new byte[MAX_FRAGMENT_SIZE];
        stashes = new HashMap();
        // Joins the group at construction, so packets can be received before start() releases
        // outgoing messages.
        sock.shouldReceive(true);
        log = new LogOutputStream("MulticastSocket");
        dispatcher = new AnnouncementDispatcher();
    }

    public void setFragmentDelay(long fragmentDelay)
    {
        this.fragmentDelay = fragmentDelay;
    }

    /**
     * Sends queued messages in the order they were queued; a failed one is logged and dropped,
     * since the queue is cleared afterwards.
     */
    public synchronized void start() {
        blocked = false;
        // pump out any messages that have been blocked
        Iterator iterator = blockedMessages.iterator();
        while(iterator.hasNext()) {
            GroupMessage message = (GroupMessage)iterator.next();
            try {
                send(message);
            }
            catch(IOException ex) {
                log.error("Error sending blocked message", ex);
            }

        }
        blockedMessages.clear();
    }

    /**
     *  Close the socket.
     */
    public synchronized void close() {
        // Repeated calls do nothing; once closed, send throws and the receive loop ends at its
        // next check.
        if (!closed) {
            if (ClusterMain.debugLevel > 2) {
                log.info("Closing socket");
            }
            closed = true;
            sock = null;
            thisMemberID = null;
            baos = null;
            oos = null;
            ois = null;
            fragmentBuffer = null;
            stashes = null;
        }
    }

    /**
     *  send a message on this socket.
     */
    public synchronized void send(GroupMessage message) throws IOException
    {
        if (closed) {
            throw new IOException("Attempt to send message on multicast socket that is closed");
        } else if (blocked) {
            blockedMessages.add(message);
            return;
        }
        baos.reset();
        // Each message gets a fresh stream and class table, because receivers decode every
        // fragment and every message with a new input stream that shares no state with earlier
        // ones.
        baos = new UnsyncByteArrayOutputStream();
        oos = getOutputStream(baos);

        oos.writeObjectWL(message);
        oos.flush();

        byte serializedMsg[] = baos.toRawBytes();
        int size = baos.size();
        int writtenSoFar = 0;
        int fragmentNumber = 0;
        while (writtenSoFar < size)
        {
            // Each fragment is a separate stream, so its header is decoded on its own.
            baos = new UnsyncByteArrayOutputStream(MAX_FRAGMENT_SIZE);
            oos = getOutputStream(baos);
            oos.writeObjectWL(thisMemberID);
            oos.writeInteger(nextSeqNo);
            oos.writeInteger(size);
            oos.writeInteger(fragmentNumber);
            oos.writeInteger(writtenSoFar);
            // flush the stream - do this explicitly because the
            // amount to write is dependent on the current
            // size of the output stream.
            oos.flush();
            // The payload fills what the header leaves. With a 100-byte header, up to 32768-32-100
            // = 32636 bytes per fragment, so a 70000-byte message goes at offsets 0, 32636 and
            // 65272, the last carrying 4728 bytes.
            int length = Math.min(MAX_FRAGMENT_SIZE - PAYLOAD_FUDGE_FACTOR - baos.size(),
                size - writtenSoFar);
            oos.writeBytes(serializedMsg, writtenSoFar, length);
            oos.flush();
            if (ClusterMain.debugLevel > 2) {
                log.info("Sending fragment " + fragmentNumber + " of message " +
                    nextSeqNo + " containing " + length + " bytes out of " +
                    size + " serialized byte size " + baos.size());
            }
            sendThrottled(baos.toRawBytes(), baos.size());
            writtenSoFar += length;
            ++fragmentNumber;
        }
        // One sequence number per message, shared by all its fragments; queued messages take
        // theirs only when actually sent.
        nextSeqNo++;
    }


    /**
     * Use the fragment delay property to determine how long to wait
     * before sending out the next multicast packet.
     *
     */
    private void sendThrottled (byte[] bytes, int size) throws IOException
    {
        // Delays add up: each packet adds fragmentDelay, less the time since the last packet was
        // due. With fragmentDelay 10, a second packet 3 ms after the first waits 7 ms. Runs under
        // send's lock, so other senders wait as well.
        long timeNow = System.currentTimeMillis();
        lastDelay = Math.max(lastDelay - ( timeNow - lastSendTime ) + fragmentDelay, 0);

	// never delay more than the max allowed delay
	if (lastDelay > maxFragmentDelay) {
	    lastDelay = maxFragmentDelay;
	}

        // The time this packet goes out after sleeping, which the next call measures from.
        lastSendTime = timeNow + lastDelay;

        if (lastDelay > 0) {
           try {
               // An interrupt cuts the wait short; the packet is still sent.
               Thread.sleep(lastDelay);
           } catch (InterruptedException ex) {}
        }
        sock.send(bytes, size);
    }


    /**
     *  return an output stream to use for serialization
     *  of multicast messages
     */
    private WLObjectOutputStream getOutputStream(UnsyncByteArrayOutputStream oos)
        throws IOException
    {
        WLObjectOutputStream owos =
            new WLObjectOutputStream(oos, false, ClassTable.makeClassTable(), null);
        owos.setReplacer(MulticastReplacer.getMulticastReplacer());
        return owos;
    }

    /**
     *  return an input stream to use to deserialize multicast
     *  messages
     */
    private WLObjectInputStream getInputStream(byte[] ios) throws IOException
    {
        // A new class table per stream, matching the sender's fresh table per stream.
        inputStreamBuffer = new UnsyncByteArrayInputStream(ios);
        inputStream =
            new WLObjectInputStream(inputStreamBuffer, false,
            ClassTable.makeClassTable(), null, null);
        inputStream.setReplacer(MulticastReplacer.getMulticastReplacer());
        return inputStream;
    }

    /**
     *  get the protocol (for references)
     */
    public String getProtocol()
    {
        return PROTOCOL;
    }

    /**
     *  run in the current thread (this is the one that listens for messages)
     */
    public void execute(ExecuteThread thread) throws Exception
    {

       // Runs until closed or the socket's shutdown flag is set; every error is logged and the
       // loop goes on with the next packet.
       outer:
       while (!closed)
       {
          try
          {
             if (sock.getShutdownFlag()) {
               break outer;
             }

             // receive any packet on the MC socket. The packet buffer
             // size is not dynamic because we don't know what the size of the
             // packet will be.  The sender will put LESS than MAX_FRAGMENT_SIZE
             // bytes (within the fudge factor) so this is okay.
             try {
                sock.receive(fragmentBuffer);
             } catch (InterruptedIOException ex) {
                // A receive timeout only rechecks the closed and shutdown conditions.
                continue;
             }

             // create the temp input stream to be used to
             // read the packet info
             ois = getInputStream(fragmentBuffer);
             // get the jvm id of sender first
             JVMID sender = (JVMID) ois.readObjectWL();
             // extract the information from the packet
             int seqNo = ois.readInteger();
             int total = ois.readInteger();
             int fragmentNumber = ois.readInteger();
             int offset = ois.readInteger();
             byte[] fragment = ois.readBytes();
             // if this was from this member, then ignore it
             if (sender.equals(thisMemberID)) {
                continue;
             }

             if (ClusterMain.debugLevel > 2) {
                log.info("Got fragment " + fragmentNumber +
                    " of message " + seqNo +
                    " from " + sender +
                    " containing " + fragment.length +
                    " out of " + total + " bytes");
             }

             // add the fragment to the stash
             FragmentStash stash = (FragmentStash)stashes.get(sender);
             // A stash is created on the first fragment from a sender and is never removed here.
             if (null == stash) {
                 stash = new FragmentStash();
                 stashes.put(sender, stash);
             }
             byte[] message = stash.processFragment(seqNo, total,
                fragmentNumber, offset, fragment);

             // see if we have a fully formed message
             if (null != message)
             {
                 if (ClusterMain.debugLevel > 2) {
                    log.info("Got complete message " + seqNo + " from " +
                       sender + ": " + message.length + " bytes");
                 }
                 ois = getInputStream(message);
                 GroupMessage gm = (GroupMessage)ois.readObjectWL();
                 // Messages run on this thread hold up all further receiving until they return;
                 // others go to the dispatcher.
                 if (gm.runInSameThread())
                 {
                     gm.execute(sender);
                 }
                 else
                 {
                     dispatcher.enqueueWork( new GroupMessageWrapper(sender, gm));
                 }
             } 
          }
          catch (IOException ex)
          {
             log.error("Multicast socket receive error: ", ex);
          }
          catch(ClassNotFoundException e)
          {
             log.error("Multicast socket receive error: ", e);
          }
          catch (Throwable t)
          {
             log.error("Multicast socket receive error: " + t);
          }
       }
    }
}
