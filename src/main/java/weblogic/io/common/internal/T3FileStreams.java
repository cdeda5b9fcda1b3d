package weblogic.io.common.internal;

import java.io.InputStream;
import java.io.OutputStream;

import weblogic.common.T3Exception;
import weblogic.common.T3Executable;
import weblogic.t3.srvr.ExecutionContext;

/**
 * Carries the bytes of the streams a file system opened under a stream id (createInputStream,
 * createOutputStream) to and from a T3Client: client.execute(T3FileStreams.class.getName(),
 * new Object[] {streamId, what}), where what is a byte[] to write, an Integer n to read up to n
 * bytes (null comes back at the end of the file), or null to close. Once taken, a stream stays in
 * the client's context until it ends.
 */
public class T3FileStreams implements T3Executable {
    public Object execute(ExecutionContext context, Object argument) throws Exception {
        Object[] a = (Object[]) argument;
        String key = "weblogic.io.stream." + a[0];
        // A stream already taken lives in the context. Otherwise it is claimed from the table of
        // opened streams, input first.
        Object s = context.get(key);
        if (s == null) s = T3FileSystemProxyImpl.takeInputStream((String) a[0]);
        if (s == null) s = T3FileSystemProxyImpl.takeOutputStream((String) a[0]);
        if (s == null) throw new T3Exception("No stream " + a[0]);
        // Kept under the key so that later calls with the same id reach it. It is removed only
        // when it ends.
        context.put(key, s);
        if (a[1] instanceof byte[]) {
            ((OutputStream) s).write((byte[]) a[1]);
            return null;
        }
        if (a[1] instanceof Integer) {
            byte[] b = new byte[((Integer) a[1]).intValue()];
            int n = ((InputStream) s).read(b);
            // A short read is trimmed: asking for 100 bytes and reading 40 returns 40 bytes. At
            // the end of the file (-1), the stream is closed and null is returned.
            if (n >= 0) return n == b.length ? b : java.util.Arrays.copyOf(b, n);
        }
        // Reached for null, for any other kind of argument, and at the end of the file.
        context.remove(key);
        ((java.io.Closeable) s).close();
        return null;
    }

    public String executeClassName() {
        return null;
    }
}
