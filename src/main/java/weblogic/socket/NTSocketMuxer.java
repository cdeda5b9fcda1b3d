/*
 * Multiplexes socket reads through a native I/O completion library. register maps each socket's
 * file descriptor both to its MuxableSocket and to an IORecord holding a native buffer pointer,
 * and read starts one asynchronous read. Reader threads running processSockets take finished
 * reads, copy the bytes into the socket's buffer, and then either dispatch the complete message or
 * start another read. cleanup and the five-second idle trigger mark records for deletion, but a
 * record with a read still pending is left for processSockets to free when that read finishes or
 * fails. The constructor must load the library before register is called, and the two static fd
 * tables are shared by all instances and threads.
 */
package weblogic.socket;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;

import weblogic.common.internal.LogOutputStream;
import weblogic.kernel.Kernel;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.Triggerable;
import weblogic.utils.collections.NumericHashtable;

/**
 * Socket muxer backed by the native NT performance pack (wlntio).
 */
public final class NTSocketMuxer
	extends SocketMuxer
	implements Triggerable {

	private static final boolean DEBUG = false;
	private LogOutputStream log;

	/**
	 * Maps fd to MuxableSocket, and getNumSockets reports its size; entries are removed on
	 * cleanup, end of stream and failed reads.
	 */
	private static NumericHashtable fd2Socket = new NumericHashtable();
	/**
	 * Maps fd to IORecord; fields of a record are changed under that record's lock.
	 */
	private static NumericHashtable fd2IORecord = new NumericHashtable();
	private static boolean initialized = false;

	// JVMs older than 1.1.6 need this
	private static boolean subtractOne = false;
	/**
	 * Set once the reader threads are queued; guarded by initLock.
	 */
	private static boolean gotthreads = false;

	private static final Object initLock = new Object();

	static {
		// The version check is a plain string comparison: "1.1.5" sorts before "1.1.6", so
		// subtractOne is set and later passed to every getFD call.
		String sys_vers = System.getProperty("java.version");
		if (sys_vers != null) {
			if (sys_vers.compareTo("1.1.6") < 0)  {
			    subtractOne = true;
			}
		}
	}

	public NTSocketMuxer() throws IOException, weblogic.time.common.TimeTriggerException {
		log = new LogOutputStream("NT Performance Pack");

		// Locks the Class object, which is resolved once and cached in nTSocketMuxerClass, so only
		// the first constructor loads the library and schedules the trigger.
		synchronized ( (nTSocketMuxerClass == null) 
			? (nTSocketMuxerClass = classForName(
										  "weblogic.socket.NTSocketMuxer"))
						: nTSocketMuxerClass ) {

			if (false == initialized) {
			    System.loadLibrary("wlntio");
			    initializeIOPort(10000); 

				// finally, schedule the idle timeout check
		    	T3Srvr.getT3Srvr().getT3Services().time()
		    		.getScheduledTrigger(new TimeRepeat(5*1000), this).schedule();
	    	    // Set only after loading and scheduling succeed, so a later constructor retries if
	    	    // either one throws.
	    	    initialized = true;
			}
		}
	}

	/**
	 * Picks the reader count and queues one SocketReaderRequest per reader. With 4 CPUs the
	 * default is 8; with 15 execute threads the cap is 15/2=7, and since 8>=7 the count becomes 7.
	 * With one execute thread the cap is 0, and Math.max raises it to 1. The cap also applies to a
	 * value set through weblogic.NTSocketReaders.
	 */
	private void init() {
		synchronized (initLock) {
		    if (gotthreads == false) {
				setVerboseMallocs(new Boolean(SocketMuxer.verboseMallocProp.getValue()).booleanValue());
				int defNumThreads = 2;

				try {
			    	defNumThreads = getCPUCount()*2; // 2 threads per CPU
				} catch(java.lang.UnsatisfiedLinkError le) {
				    log.error("cannot find getCPUCount() method", le);
				}

				int numThreads = Integer.getInteger("weblogic.NTSocketReaders",
											defNumThreads).intValue();

		    	int ews = Kernel.getExecuteThreadManager().getThreadCount();

		    	// don't exceed EW/2 total thread
		    	if( numThreads >= (ews/2)){
		        	// make sure numThreads >= 1
					numThreads = Math.max(((ews/2)),1);
		    	}

				log.info("Allocating: '" +
							  numThreads +
							  "' NT reader threads");

				for (int i = 0; i < numThreads; i++) {
		    		Kernel.execute(new SocketReaderRequest());
				}
			gotthreads = true;
			}
		}
	}

	/**
	 * The whole method is synchronized, and readers are started on the first registration. An fd
	 * of -1 or a native pointer of 0 fails before either table is changed. If port registration
	 * throws, the socket entry and the native record are removed again before the RuntimeException
	 * is thrown.
	 */
	public synchronized void register(MuxableSocket ms) {
		if (gotthreads == false) {
		    init();
		}

		Socket sock = ms.getRawSocket();
		int       fd = getFDFromNative( sock, subtractOne);

		if (fd == -1) {
			throw new RuntimeException("Socket: '" +
									   ms +
									   "' is invalid.");
		} 

		int       ptr = allocNativeRecord(fd);

		if (ptr == 0) {
			throw new OutOfMemoryError("Native alloc returned null");
		}

		fd2Socket.put(fd, ms);
		IORecord rec  = new IORecord();
		rec.fd  = fd;
		rec.ptr = ptr;

		try {
			registerSockInIoPort(rec.ptr);
			fd2IORecord.put(fd, rec);
			// success
		} catch(IOException ioe) {
			fd2Socket.remove(fd);
			fd2IORecord.remove(fd);
			deleteIoRecord(rec);
			log.error("Problem on fd: '" + fd + "', socket: '" + ms +"'",ioe);
			throw new RuntimeException(ioe.toString());
		}
	}

	/**
	 * Starts one asynchronous read, whose result arrives later through getNextSocket in
	 * processSockets. A missing fd or record is reported to the socket as closed rather than
	 * thrown.
	 */
	public void read(MuxableSocket ms) {
		Socket sock = ms.getRawSocket();

		if (sock == null) {
			return;
		}

		int fd = getFDFromNative( sock, subtractOne);

		if (fd == -1) {
		    Exception e = new SocketException("Socket closed.");
		    ms.hasException(e);
		    return;
		}

		IORecord rec = (IORecord) fd2IORecord.get(fd);

		if (rec == null) {
			Exception e = new SocketException("Socket closed.");
			ms.hasException(e);
			return;
		}

		try {
			synchronized (rec) {
				rec.lastActive = System.currentTimeMillis();
				if (rec.isShutdown == false) {
					// Set before initiateIO while the record lock is held, so cleanup sees a
					// pending read and leaves the freeing to processSockets.
					rec.ioPending  = true;
					initiateIO(rec.ptr);
				} else {
					log.warning("Attempt to read from socket: '" + ms +
						   "', that has been shutdown.");
				}
			}
		} catch (Exception ioe) {
			// fault on this fd, drop its records
			fd2IORecord.remove(rec.fd);
			// The read was never started, so no completion will come, and the record is freed
			// here.
			fd2Socket.remove(rec.fd);
			rec.isShutdown     = true;
			rec.shouldBeDeleted = true;

			// delete the native record, too.
			deleteIoRecord(rec);
			
			ms.hasException(ioe);
		}
	}

	/**
	 * Runs at most once per socket because of the isClosed check under the socket lock.
	 * getFDWithInfo signals an fd of -1 with a NullPointerException, which is taken to mean the
	 * socket was already cleaned up.
	 */
	public void cleanup(MuxableSocket ms) {
		// mark the ioRecord as being shutdown, delete it now unless
		// an io is still pending, then close the socket.

		Socket sock;
		int    fd = -1;
		
                synchronized(ms){
                   if (ms.isClosed())
                         return;
                   sock = ms.getRawSocket();
                   try{
			fd = getFDWithInfo(sock, subtractOne);
                   }catch(NullPointerException npe){
                          log.warning("already cleaned up socket: " + sock);
                          return;
                   }
         	}
		fd2Socket.remove(fd);

		IORecord rec = (IORecord) fd2IORecord.get(fd);

		if (rec != null) {
			synchronized(rec) {
				rec.isShutdown = true;
				rec.shouldBeDeleted = true;
				// If a read is pending, the record stays in the table, marked for deletion, until
				// its completion reaches processSockets.
				if (rec.ioPending == false) {
					// no io pending; otherwise processSockets() deletes it.
					fd2IORecord.remove(rec.fd);
					deleteIoRecord(rec);
				}
			}
		}

		try {
			// getSocket() may return null
			ms.getSocket().close();
		} catch (IOException ioe) {
		} catch (NullPointerException npe) {
		}
	}

	public int getNumSockets() {
		return fd2Socket.size();
	}

	/**
	 * Each reader thread runs this loop forever and reuses one GetData, which is cleared on every
	 * pass.
	 */
	public void processSockets() {
		// workspace
		GetData gd = new GetData();

		for (;;) {
			gd.clear();

			try {
				// call into native code, get a socket
				boolean success = getNextSocket(gd);

				// A failed completion always frees the record. The socket gets a reset exception
				// only if the record was not already shut down and no cleanup or timeout marked
				// it, so closes made by this class raise no error.
				if (success == false) {
					// the io failed on this fd

					IORecord rec = (IORecord) fd2IORecord.remove(gd.fd);

					if (rec == null) {
						log.warning("WARNING: no IORecord present for fd=" + gd.fd);
						continue;
					}

					synchronized (rec) {
						if (rec.isShutdown == false) {
							rec.isShutdown     = true;

							MuxableSocket ms = (MuxableSocket)
							fd2Socket.remove(rec.fd);

							if ((ms != null) && rec.shouldBeDeleted == false) {
								ms.hasException(new SocketException("Connection reset by peer"));
							}
						}
						deleteIoRecord(rec);
						continue;
					}
				}

				IORecord rec = (IORecord) fd2IORecord.get(gd.fd);

				if (rec == null) {
					log.warning("no MuxableSocket on record for " + gd);
					continue;
				}

				MuxableSocket ms = null;

				// dispatch only once the message is complete
				boolean shouldDispatch = false;

				synchronized (rec) {
					// The read has finished, so the idle trigger ignores this record until a new
					// read is started.
					rec.ioPending = false;

					if (rec.shouldBeDeleted == true) {
						fd2IORecord.remove(rec.fd);
						fd2Socket.remove(rec.fd);
						deleteIoRecord(rec);
						continue;
					}

					ms = (MuxableSocket) fd2Socket.get(rec.fd);

					if (ms == null) {
						fd2IORecord.remove(rec.fd);
						log.warning("WARNING: no muxableSocket for IORecord: " +
							   rec);
						deleteIoRecord(rec);
						continue;
					}

					// The idle clock is refreshed only for sockets that have a timeout.
					if (ms.getIdleTimeoutSecs() != 0) {
						rec.lastActive = System.currentTimeMillis();
					}

					// A byte count of zero or less is treated as end of stream.
					if (gd.numBytes <= 0) {
						// transmission has ended
						fd2Socket.remove(rec.fd);
						fd2IORecord.remove(rec.fd);
						deleteIoRecord(rec);
						ms.endOfStream();
						continue;
					}

					int bytes   = gd.numBytes;
					int nioData = 0;

					// Each pass asks the socket again for its buffer and offset, while nioData
					// tracks the position in the native buffer. For example, 100 bytes with 24
					// free bytes copies 24 bytes, then copies the remaining 76 from native offset
					// 24.
					while (bytes > 0) {
						// figure out how to fill buffers
						byte[] buf = ms.getBuffer();
						int    off = ms.getBufferOffset();

						// there should always be room in a buffer, else something's not cleaning up.
						if( !(off < buf.length) ) throw new Error("assertion failed off="+off+", len="+buf.length);

						int avail = buf.length - off;
						int amt   = Math.min(avail, bytes);

						memcpy(buf, off, amt,
							   rec.ptr, nioData);

						ms.incrementBufferOffset(amt);

						bytes   -= amt;
						nioData += amt;
					} // end while (bytes > 0)

					boolean isMsgComplete = ms.isMessageComplete();

					if (isMsgComplete) {
						shouldDispatch = true;
					} else {
                        // No new read is started for a shut-down record.
                        if (rec.isShutdown) {
                            continue;
                        }
						// The message is incomplete, so a new read is started for the rest.
						rec.ioPending = true;
						initiateIO(rec.ptr);
					}
				}

				// hand the complete message on
				if (shouldDispatch) {
					// Dispatch happens outside the record lock.
					if (ms != null) {
						ms.dispatch();
					}
				}
			} catch (Throwable t) {
				// Any throwable drops both entries for this fd and is passed to the socket.
				// Reset-style messages are not logged.
				if (!isResetException(t)) {
					log.error("failure in processSockets() loop: " + gd, t);
					t.printStackTrace();
				}
				MuxableSocket ms = (MuxableSocket) fd2Socket.remove(gd.fd);
				IORecord      rec = (IORecord) fd2IORecord.remove(gd.fd);

				if (rec != null) {
					deleteIoRecord(rec);
				}
				if (ms != null) {
					ms.hasException(t);
				}
			}
		} // end for (;;)
	}

    /**
     * True only for a SocketException whose lowercased message contains both phrases. A null
     * message is treated as empty, which gives false.
     */
    private boolean isResetException(Throwable ex) {
        String msg = ex.getMessage();
        if (msg == null) {
            msg = "";
        }
        msg = msg.toLowerCase();
        return    ex instanceof SocketException
               && msg.indexOf("socket was closed on this end") != -1
               && msg.indexOf("fd=") != -1;
    }


	/**
	 * Turns an fd of -1 into a NullPointerException that names the socket and its class.
	 */
	private int getFDWithInfo(Socket sock, boolean flag)
								throws NullPointerException {
		int fd = getFDFromNative(sock, flag);
 
		if( fd != -1 )
		  return fd;
	
		String errStr="Null FileDescriptor in Socket. nativeIO performance pack: "
				+nativeMuxerProp.getValue()
				+" socket="+sock
				+" type="+sock.getClass().getName();

		NullPointerException npe = new NullPointerException(errStr);
		throw npe;

	}

	/**
	 * Accepts null. The pointer is set to 0 after it is freed.
	 */
	private void deleteIoRecord(IORecord rec) {
		if( rec != null ) {
			rec.isShutdown = true;
			deleteIoStructure(rec.ptr);
			rec.ptr = 0;
		}
	}

	// Native calls
	private static native void initializeIOPort(int numThreads)
		throws IOException;
	private static native int getFD(Socket sock, boolean flag)
                                                throws NullPointerException;
	// unwraps a WeblogicSocket to reach the underlying socket
	static private int getFDFromNative(Socket sock, boolean flag )
                                                throws NullPointerException {

	if( sock instanceof WeblogicSocket ){
		return getFD( ((WeblogicSocket)sock).getSocket(), flag);
        }

	return getFD( sock, flag );

    }


	private static native int allocNativeRecord(int fd);
	private static native void initiateIO(int ptr)
		throws IOException;
	private static native void registerSockInIoPort(int ptr)
		throws IOException;
	private static native boolean getNextSocket(GetData gd);
	private static native void memcpy(byte[] arr1,  int off1, int amt,
									  int     ptr2, int off2);
	/**
	 * Being static and synchronized, it locks the Class object, so frees are serialized with each
	 * other and with the constructor's setup block.
	 */
	private synchronized native static void deleteIoStructure(int ptr);
	public static native int getCPUCount();
	private static native void setVerboseMallocs(boolean verboseMallocs);
	private static native String getBuildTime();

	/**
	 * Caches the class used as the constructor's lock.
	 */
	static Class nTSocketMuxerClass;

	/**
	 * Class.forName that rethrows ClassNotFoundException as NoClassDefFoundError.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Runs every five seconds on copies of both tables, so the loop is not disturbed by concurrent
	 * changes. Only records with a pending read and a nonzero timeout are checked. With a
	 * 30-second timeout, 31500 ms idle gives dSecs=31 and expires, while 30900 ms gives 30 and
	 * does not. An expired record is marked for deletion and its socket is closed, so the pending
	 * read fails and processSockets frees the record without raising an exception.
	 */
	public void trigger(Schedulable s) {
	    IORecord rec;
	    // INFO holds a reference to a MuxableSocket
	    MuxableSocket info;
	    int fd;

		// first make copies of sockets
		NumericHashtable sock_clone =
							(NumericHashtable) fd2Socket.clone();
		 
		// secondly make copies of iorecords
		NumericHashtable iorecord_clone =
							(NumericHashtable) fd2IORecord.clone();

		Enumeration e = iorecord_clone.elements();

		long now = System.currentTimeMillis();
        while (e.hasMoreElements()) {
            rec = (IORecord) e.nextElement();

            if (rec == null) {
				continue;   
			}

			info = (MuxableSocket) sock_clone.get(rec.fd);

			if (info == null) {
				continue;
			}

			long timeOutSecs = info.getIdleTimeoutSecs();

			if (timeOutSecs == 0) {
				continue;
			}

			synchronized (rec) {
				// A socket with no read outstanding is not timed out.
				if (rec.ioPending == false) {
					continue;
				}

				long diff = now - rec.lastActive;
				long dSecs = (diff/1000);

				boolean expired = dSecs > timeOutSecs;

				if (expired == true) {
					rec.shouldBeDeleted = true;

					// closing the socket makes the pending io fail
					try {
						info.getSocket().close();
					} catch(Exception ioe) {
					}
				}
			}
		}
	}

}
