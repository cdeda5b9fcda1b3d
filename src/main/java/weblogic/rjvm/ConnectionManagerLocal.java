package weblogic.rjvm;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import weblogic.common.internal.ClassTable;
import weblogic.logging.LogOutputStream;
import weblogic.rmi.ConnectException;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.socket.Chunk;
import weblogic.socket.ChunkedInputStream;
import weblogic.socket.JVMSocket;
import weblogic.socket.MBuf;
import weblogic.utils.BubblingAbbrever;
import weblogic.utils.io.DataIO;
import weblogic.utils.io.UnsyncByteArrayOutputStream;

// A locally optimized, modified version of ConnectionManagerServer.
// Used when dealing with messages that are sent local to the same process.
// Optimized by the fact that killing and connections, peers,
// timeouts, etc., are entirely eliminated.
//
class ConnectionManagerLocal extends ConnectionManager {
    private static final int SIZE_OF_INT = 4;

    private static volatile ConnectionManagerLocal localConMan = null;
    private RJVMImpl localRJVM = null;

    // per connection (peer to peer) data
    private final static byte ABBREV_TABLE_SIZE = (byte)100;
    private final static int  STREAM_POOL_SIZE  = 5;

    private final MsgAbbrevOutputStream[] outStreamPool;
    private       int                     outStreamPoolSP;
    private final MsgAbbrevInputStream [] inStreamPool;
    private       int                     inStreamPoolSP;

    // The following are not synched because only accessed
    // by read thread or method synched on the
    // ConnectionManagerLocal.this object
    private final BubblingAbbrever stringTableOutbound;
    private final BubblingAbbrever stringTableInbound;
    private final ClassTable classTableOutbound;
    private final ClassTable classTableInbound;
    private final BubblingAbbrever userTableOutbound;
    private final BubblingAbbrever userTableInbound;

    /**
     * Lazily creates one shared instance. Later calls ignore their argument and return the first
     * one built.
     */
    public final static ConnectionManagerLocal getLocalConMan(RJVMImpl lRJVM) {
        if (localConMan == null) {
            synchronized (ConnectionManagerLocal.class) {
                if (localConMan == null) {
                    localConMan = new ConnectionManagerLocal(lRJVM);
                }
            }
        }

        return localConMan;
    }

    private ConnectionManagerLocal(RJVMImpl lRJVM) {
        super(null);
        outStreamPool    = new MsgAbbrevOutputStream[STREAM_POOL_SIZE];
        inStreamPool     = new MsgAbbrevInputStream [STREAM_POOL_SIZE];
        stringTableOutbound  = new BubblingAbbrever(ABBREV_TABLE_SIZE);
        stringTableInbound   = new BubblingAbbrever(ABBREV_TABLE_SIZE);
        classTableOutbound   = ClassTable.makeClassTable();
        classTableInbound    = ClassTable.makeClassTable();
        userTableOutbound    = new BubblingAbbrever(ABBREV_TABLE_SIZE);
        userTableInbound     = new BubblingAbbrever(ABBREV_TABLE_SIZE);
        localRJVM = lRJVM;
    }

    public MsgAbbrevOutputStream getOutputStream(byte protocolNumber)
    throws ConnectException {
        MsgAbbrevOutputStream result = null;

        // A pooled stream is reused when there is one
        synchronized (outStreamPool) {
            if (outStreamPoolSP > 0) {
                (result = outStreamPool[--outStreamPoolSP]).setRjvm(localRJVM);
            }
        }

        try {
            if (result == null) result = new MsgAbbrevOutputStream(localRJVM, null);
            result.setClassTable(classTableOutbound);
        } catch (IOException e) {
            throw new weblogic.utils.AssertionError("Failed to create output stream", e);
        }

        result.setProtocolNumber(protocolNumber);

        return result;
    }

    public void releaseOutputStream(MsgAbbrevOutputStream os) {
        // An unsynchronized early check avoids resetting a stream that will not be kept. The check
        // is repeated under the lock because another thread may fill the pool in between.
        if (outStreamPoolSP==STREAM_POOL_SIZE) return; // Don't care if we don't get it back

        try {
            os.reset();
        } catch (IOException e) {
            throw new weblogic.utils.AssertionError("failed to reset: ", e);
        }
        synchronized (outStreamPool) {
            if (outStreamPoolSP!=STREAM_POOL_SIZE)
                outStreamPool[outStreamPoolSP++] = os;
        }
    }

    public MsgAbbrevInputStream getInputStream(InputStream in) {
        MsgAbbrevInputStream result=null;

        synchronized (inStreamPool) {
            // Pooled streams keep the class table set when they were created. Only new streams get
            // classTableInbound here.
            if (inStreamPoolSP > 0)
                result = inStreamPool[--inStreamPoolSP];
        }
        if (result == null) {
            try {
                // The stream is created with offset 0 and a null third argument. sendMsg
                // re-initialises it with the real payload and response id.
                result = new MsgAbbrevInputStream(in, 0, null);
                result.setClassTable(classTableInbound);
            } catch (IOException e) {
                throw new weblogic.utils.AssertionError("Failed to create request stream", e);
            }
        }

        return result;
    }

    public void releaseInputStream(MsgAbbrevInputStream is) {
        // Same pooling rule as releaseOutputStream: a full pool simply drops the stream.
        if (inStreamPoolSP==STREAM_POOL_SIZE) return;

        try {
            is.reset();
        } catch (IOException e) {
            throw new weblogic.utils.AssertionError("failed to reset: ", e);
        }

        synchronized (inStreamPool) {
            if (inStreamPoolSP!=STREAM_POOL_SIZE)
                inStreamPool[inStreamPoolSP++] = is;
        }
    }

    private void writeMsgAbbrevs(MBuf mbuf, MsgAbbrevOutputStream outStream) throws IOException {
        // write out the table updates
        MsgAbbrev msgAbbrev = outStream.getMsgAbbrev();

        try {
            msgAbbrev.write(mbuf,classTableOutbound,stringTableOutbound);

            // now write the authenticated user abbrev
            AuthenticatedUser au = outStream.getUser();
            // The outbound and inbound user tables are both owned by this one instance, so an
            // abbreviation assigned here is resolved by the matching lookup in readMsgAbbrevs.
            int abbrev = userTableOutbound.getAbbrev(au);

            // now write the abbrev num, and if necessary the user.
            // NOTE if it can be abbreved we must not write the user
            DataIO.writeLength(mbuf,abbrev);

            // Only write the AuthenticatedUser if we need to
            if ( abbrev > userTableOutbound.getCapacity() ) {
                ObjectOutputStream oos = new ObjectOutputStream(mbuf);
                oos.writeObject(au);
                oos.flush();
            }
        } catch (IOException e) {
            ((LogOutputStream) log).error("Error writing message header and abbrevs",e);

            throw e;
        }
    }

    public void readMsgAbbrevs(MsgAbbrevInputStream inStream, ClassLoader cl) {
        // The cast holds only for streams built over a ChunkedInputStream, as sendMsg does.
        ChunkedInputStream in = (ChunkedInputStream)inStream.getInputStream();

        // the mux read the header  ...
        try {
            // First readAbbrev the table updates
            MsgAbbrev msgAbbrev = inStream.getMsgAbbrev();
            msgAbbrev.read(in,classTableInbound,stringTableInbound,cl);

            // Now read the AuthenticatedUser
            int ua = DataIO.readLength(in);

            AuthenticatedUser au;
            // Mirrors the write side: the user object follows only when the length exceeds
            // capacity. Registering it afterwards keeps this table in step with userTableOutbound.
            if ( ua > userTableInbound.getCapacity() ) {
                try {
                    au = (AuthenticatedUser)new ObjectInputStream(in).readObject();
                } catch (StreamCorruptedException sce) {
                    System.out.println("Stream corrupted: ua="+ua+" msgAbbrev="+msgAbbrev+" in="+in);
                    throw sce;
                }
                userTableInbound.getAbbrev(au);
            }
            else {
                au = (AuthenticatedUser)userTableInbound.getValue(ua);
            }

            // finally, set the user into the inStream
            inStream.setUser(au);

        } catch (IOException e) {
            throw new weblogic.utils.AssertionError("while creating response stream: ", e);
        } catch (ClassNotFoundException e) {
            throw new weblogic.utils.AssertionError("while creating response stream: ", e);
        }
    }

    /**
     * Serializes a message into bytes and reads it back through the normal header and dispatch
     * path, without any socket. Synchronized so the outbound abbreviation tables and the inbound
     * tables are updated in the same order they are read.
     */
    synchronized void sendMsg(MBuf mBuf, MsgAbbrevOutputStream mao) {
        //
        // The message is written out and then read back in
        JVMMessage msg = null;
        Chunk firstChunk = null;
        ChunkedInputStream in = null;
        byte[] copyBytes = null;
        int currentPos=0;
        Chunk currentChunk = null;
        UnsyncByteArrayOutputStream copyStream = null;
        int responseId;

        try {

            // Only a message with a payload carries abbrevs and data
            if ( mao != null ) {
                writeMsgAbbrevs( mBuf, mao );
                mao.getOutputStream().writeTo(mBuf);
            }
            // The length must be set after abbrevs and payload are appended, since both add to the
            // buffer.
            JVMMessage.setMessageLength(mBuf);
            responseId = mBuf.getHeader().responseId;

            ///////////////////////////////////////////////////////
            // Retrieve the contents of the MBuf as a byte array //
            ///////////////////////////////////////////////////////
            copyStream = new UnsyncByteArrayOutputStream();
            // The whole buffer is flattened to one array so it can be recut into chunks for the
            // reader.
            mBuf.writeTo(copyStream);
            copyBytes = copyStream.toRawBytes();
            int msgLen = copyStream.size();

            ////////////////////////////////////////////////
            // Copy the byte array into linked Chunks     //
            ////////////////////////////////////////////////
            firstChunk = Chunk.getChunk();
            currentChunk = firstChunk;
            while (true) {
                // Each chunk takes at most 4096 bytes. For example, a 10000 byte message fills
                // chunks of 4096, 4096 and 1808. An empty message still yields one chunk with end
                // 0.
                int partialLen = Math.min(msgLen - currentPos, 4096);
                System.arraycopy(copyBytes, currentPos, currentChunk.buf, 0, partialLen);
                currentPos += partialLen;
                currentChunk.end = partialLen;
                // The loop always fills at least one chunk before testing, so firstChunk is never
                // left unfilled.
                if (currentPos >= msgLen) {
                    break;
                } else {
                    currentChunk.next = Chunk.getChunk();
                    currentChunk = currentChunk.next;
                }
            }

            /////////////////////////////////////////////
            // Create the fake ChunkedInputStream to
            // read back the Chunks as a JVM Message
            /////////////////////////////////////////////
            in = ChunkedInputStream.newChunkedInputStream().init(firstChunk, msgLen, 4);

        } catch (Throwable th) {
            ((LogOutputStream) log).error("Create and set up outbound message failed on local conman "+th.fillInStackTrace());
            return;
        }

        //
        // Read in the message we have
        //
        try {
            msg = JVMMessage.readHeader(in);

            // When this system property is true, the read protocol number is overridden with 7 for
            // every message.
            if (Boolean.getBoolean("weblogic.system.IgnoreIncomingProtocol")) {
                msg.prtNum = 7;
            }

            MsgAbbrevInputStream mai = null;
            if (mao != null) {
                // This is a request, we need to setup for a reply
                mai = (MsgAbbrevInputStream)getInputStream(msg.payload);
                mai.init(msg.payload, responseId, null);

                byte protocol = mao.getProtocolNumber();
                mai.setProtocolNumber(protocol);
                mai.setResponseStream(getOutputStream(protocol));

                // The outgoing stream is handed back only after its protocol number has been
                // copied onto the request stream.
                releaseOutputStream(mao);
            }

            ((RJVMImpl)LocalRJVM.getLocalRJVM()).dispatch(msg,null,mai);

            JVMMessage.releaseJVMMessage(msg);


        } catch (Throwable th) {
            ((LogOutputStream) log).error("Failed to dispatch message on to local conman "+th.getMessage());
            return;
        }

    }

    /**
     * No peer connections exist in-process, so these socket callbacks do nothing.
     */
    public void handleRJVM(weblogic.socket.JVMSocket sock, JVMMessage msg, MsgAbbrevInputStream mai) {}
    
    // We might need these...
    public void handleIdentifyRequest(weblogic.socket.JVMSocket jvmSocket, JVMMessage msg, boolean compHint) {}
    public void handleIdentifyResponse(weblogic.socket.JVMSocket jvmSocket, JVMMessage msg, boolean compHint) {}

    // These are not applicable for local conman...
    public void handlePeerGone(JVMSocket jvmSocket, JVMMessage msg) {}
}
