package weblogic.utils.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class supports cloning an InputStream. When InputStreams are used in
 * Servlet Filters, special handling is required to read the InputStream and be
 * able to read it again later on. For example,
 * to log the whole of an HTTP Request Body but still be able
 * to allow other filters and servlets to read the same Input Stream.
 * <p>
 * The original stream is read fully on the first clone request.
 */
public class InputStreamCloner {
    private static final int COPY_SIZE = 1024; //number of bytes to read at a time

    private boolean copied = false;
    private InputStream original;
    private byte[] bytes;

    /**
     * Constructs an InputStreamCloner to copy the specified InputStream.
     */
    public InputStreamCloner(InputStream original) {
	this.original = original;
    }

    /**
     * Synchronized and rechecking copied, so concurrent first calls read the original stream only
     * once.
     */
    private synchronized void copyStream() throws IOException {
	if (copied) return;
	
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	try {
	    byte[] ba = new byte[COPY_SIZE];
	    int len;
	    while ((len = original.read(ba)) != -1) {
		baos.write(ba, 0, len);
	    }
	    // If a read throws, copied stays false and the next call retries on the partly consumed
	    // stream.
	    bytes = baos.toByteArray();
	    copied = true;
	} finally {
	    baos.close();
	}
    }

    /**
     * Returns an exact copy of the original InputStream.
     * May be called multiple times to return many copies.
     */
    public InputStream cloneStream() throws IOException {
	if (!copied) {
	    copyStream();
	}
	// Each copy has its own position over the shared byte array.
	return new ByteArrayInputStream(bytes);
    }
    
    
}
