package weblogic.iiop;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;

/** Reads the CDR that IIOPOutputStream writes (big-endian unless set otherwise by the message). */
public class IIOPInputStream extends org.omg.CORBA_2_3.portable.InputStream {
    static {   // javax.rmi.CORBA.Util hands its work to this server's IIOP support
        // Set only when unset, so a UtilClass given on the command line wins. It takes effect only
        // if this runs before javax.rmi.CORBA.Util first loads.
        if (System.getProperty("javax.rmi.CORBA.UtilClass") == null)
            System.setProperty("javax.rmi.CORBA.UtilClass", "weblogic.iiop.UtilDelegateImpl");
    }

    private final byte[] buf;
    private final int base;    // alignment origin
    private final int end;
    private int pos;
    private boolean little;

    public IIOPInputStream(byte[] buf) { this(buf, 0, buf.length); }

    /**
     * Alignment counts from off, not from the array start, so a message at an offset aligns as it
     * would at 0.
     */
    public IIOPInputStream(byte[] buf, int off, int len) {
        this.buf = buf;
        this.base = off;
        this.pos = off;
        this.end = off + len;
    }

    public void setLittleEndian(boolean little) { this.little = little; }

    private void need(int n) {
        if (pos + n > end) throw new MARSHAL("read past end of message (" + n + " bytes at " + (pos - base) + ")");
    }

    /**
     * Pads to the next multiple of n past base. For example, 5 bytes past base, align(4) skips 3
     * to reach 8; at 8 it skips none.
     */
    private void align(int n) { pos += (n - (pos - base) % n) % n; }

    private long read(int n) {
        align(n);
        // Runs after align so the bound check covers the padded position; padding that runs past
        // end fails here.
        need(n);
        long v = 0;
        for (int i = 0; i < n; i++) {
            // In little-endian order the last byte is the most significant. For example, bytes 01
            // 02 read as 0x0102 big-endian and 0x0201 little-endian.
            long b = buf[pos + (little ? n - 1 - i : i)] & 0xff;
            v = (v << 8) | b;
        }
        pos += n;
        return v;
    }

    public byte read_octet() { need(1); return buf[pos++]; }
    public boolean read_boolean() {
        byte b = read_octet();
        // Only 0 and 1 are accepted.
        if (b != 0 && b != 1) throw new MARSHAL("bad boolean " + b);
        return b == 1;
    }
    public char read_char() { return (char)(read_octet() & 0xff); }
    public char read_wchar() {
        int len = read_octet();
        if (len != 2) throw new MARSHAL("unsupported wchar length " + len);
        // Both bytes are read high first, whatever setLittleEndian set.
        int hi = read_octet() & 0xff, lo = read_octet() & 0xff;
        return (char)((hi << 8) | lo);
    }
    public short read_short() { return (short)read(2); }
    /**
     * Unsigned readers return the signed Java type, so values above its range come back negative.
     */
    public short read_ushort() { return read_short(); }
    public int read_long() { return (int)read(4); }
    public int read_ulong() { return read_long(); }
    public long read_longlong() { return read(8); }
    public long read_ulonglong() { return read_longlong(); }
    public float read_float() { return Float.intBitsToFloat(read_long()); }
    public double read_double() { return Double.longBitsToDouble(read_longlong()); }

    public String read_string() {
        int len = read_ulong();
        // The length counts the terminating NUL, so "" is 1. Zero is rejected, and so is a length
        // of 2^31 or more, which reads as negative.
        if (len <= 0) throw new MARSHAL("bad string length " + len);
        need(len);
        if (buf[pos + len - 1] != 0) throw new MARSHAL("string not terminated");
        StringBuffer sb = new StringBuffer(len - 1);
        // Each byte becomes the char of the same code, i.e. ISO-8859-1.
        for (int i = 0; i < len - 1; i++) sb.append((char)(buf[pos + i] & 0xff));
        pos += len;
        return sb.toString();
    }

    public String read_wstring() {
        int len = read_ulong();
        // The length is in bytes, so it must be even; 0 gives "".
        if (len < 0 || len % 2 != 0) throw new MARSHAL("bad wstring length " + len);
        need(len);
        boolean little = this.little;
        int mark = len < 2 ? 0 : (buf[pos] & 0xff) << 8 | buf[pos + 1] & 0xff;
        // A leading mark sets the order and is not returned. For example, 6 bytes with a mark give
        // 2 chars.
        if (mark == 0xfeff || mark == 0xfffe) {   // UTF-16 byte-order mark: the order, not a character
            little = mark == 0xfffe;
            pos += 2;
            len -= 2;
        }
        char[] c = new char[len / 2];
        for (int i = 0; i < c.length; i++, pos += 2) {
            int a = buf[pos] & 0xff, b = buf[pos + 1] & 0xff;
            c[i] = (char)(little ? (b << 8) | a : (a << 8) | b);
        }
        return new String(c);
    }

    public void read_boolean_array(boolean[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_boolean(); }
    public void read_char_array(char[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_char(); }
    public void read_wchar_array(char[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_wchar(); }
    public void read_octet_array(byte[] a, int off, int len) { need(len); System.arraycopy(buf, pos, a, off, len); pos += len; }
    public void read_short_array(short[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_short(); }
    public void read_ushort_array(short[] a, int off, int len) { read_short_array(a, off, len); }
    public void read_long_array(int[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_long(); }
    public void read_ulong_array(int[] a, int off, int len) { read_long_array(a, off, len); }
    public void read_longlong_array(long[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_longlong(); }
    public void read_ulonglong_array(long[] a, int off, int len) { read_longlong_array(a, off, len); }
    public void read_float_array(float[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_float(); }
    public void read_double_array(double[] a, int off, int len) { for (int i = 0; i < len; i++) a[off + i] = read_double(); }

    byte[] read_octet_sequence() {
        int len = read_ulong();
        if (len < 0) throw new MARSHAL("bad sequence length " + len);
        // Checks the length against the remaining bytes before allocating, so a huge length from
        // the wire fails without a huge array.
        need(len);
        byte[] b = new byte[len];
        read_octet_array(b, 0, len);
        return b;
    }

    public org.omg.CORBA.Object read_Object() { return (org.omg.CORBA.Object)read_Object(org.omg.CORBA.Object.class); }

    /** Reads an IOR and resolves it to the CORBA object it names (null for the null IOR). */
    public org.omg.CORBA.Object read_Object(Class type) {
        Object o = readRemote();
        // The null IOR comes back as null and passes this check.
        if (o != null && !(o instanceof org.omg.CORBA.Object)) throw new MARSHAL(o.getClass().getName() + " is not a CORBA object");
        return (org.omg.CORBA.Object)o;
    }

    /** Reads an IOR and resolves it to the object it names (null for the null IOR). */
    public Object readRemote() {
        try {
            return IIOPReplacer.getIIOPReplacer().resolveObject(new IOR(this));
        } catch (IOException e) {
            // Portable stream reads throw no checked exceptions, so the IOException travels as
            // MARSHAL with the cause kept.
            throw (MARSHAL)new MARSHAL("cannot resolve object reference: " + e).initCause(e);
        }
    }

    public Serializable read_value() { return read_value((Class)null); }

    public Serializable read_value(Class type) {
        int tag = read_long();
        if (tag == 0) return null;
        // High 24 bits must be 0x7fffff and bit 3 (chunked encoding) clear. Bit 0 means a codebase
        // follows. Bits 1 and 2 are 0 for no id, 2 for one id and 6 for a list.
        if ((tag & 0xffffff00) != 0x7fffff00 || (tag & 0x08) != 0)
            throw new MARSHAL("unsupported value tag 0x" + Integer.toHexString(tag));
        if ((tag & 1) != 0) read_string();   // codebase URL, not used
        String id = null;
        if ((tag & 6) == 2) id = read_repository_id();
        else if ((tag & 6) == 6) {
            int n = read_long();
            // Every id in the list is read to move past it; only the first, the most derived, is
            // kept.
            for (int i = 0; i < n; i++) {
                String s = read_repository_id();
                if (i == 0) id = s;
            }
        }
        // A WStringValue, or a value with no id where a String is expected, is a wstring, not
        // serialized bytes.
        if (IIOPOutputStream.WSTRING_ID.equals(id) || (id == null && type == String.class)) return read_wstring();
        try {
            // The state is Java serialization inside an octet sequence, as
            // IIOPOutputStream.write_value writes it.
            ObjectInputStream ois = new UtilDelegateImpl.ContextLoaderInputStream(new ByteArrayInputStream(read_octet_sequence()));
            return (Serializable)ois.readObject();
        } catch (IOException e) {
            throw (MARSHAL)new MARSHAL("cannot read value " + id + ": " + e).initCause(e);
        } catch (ClassNotFoundException e) {
            throw (MARSHAL)new MARSHAL("cannot read value " + id + ": " + e).initCause(e);
        }
    }

    /** A repository id, or 0xffffffff and an offset (from the offset itself) to one read before. */
    private String read_repository_id() {
        if (read_long() != -1) {
            // Back up so read_string reads these four bytes as the length.
            pos -= 4;
            return read_string();
        }
        int at = pos;
        // The offset counts from its own position. For example, an offset at 100 holding -40
        // points to a string at 60.
        pos = at + read_long();
        String id = read_string();
        // Resumes just past the offset, not after the string it pointed to.
        pos = at + 4;
        return id;
    }

    public Object read_abstract_interface() { return read_abstract_interface(null); }

    public Object read_abstract_interface(Class type) {
        // The discriminator is true for an object reference and false for a value.
        return read_boolean() ? readRemote() : read_value(type);
    }

    /** Reads what IIOPOutputStream.writeAnyObject writes. */
    public Object readAnyObject() {
        int kind = read_ulong();
        if (kind == IIOPOutputStream.TK_NULL) return null;
        if (kind != IIOPOutputStream.TK_OBJREF && kind != IIOPOutputStream.TK_VALUE && kind != IIOPOutputStream.TK_VALUE_BOX)
            throw new MARSHAL("unsupported any of TypeCode kind " + kind);
        // The TypeCode parameters are skipped.
        read_octet_sequence();   // the TypeCode's parameters; the value carries its own repository id
        return kind == IIOPOutputStream.TK_OBJREF ? readRemote() : read_value();
    }

    public TypeCode read_TypeCode() { throw new NO_IMPLEMENT("TypeCode"); }
    public Any read_any() { throw new NO_IMPLEMENT("any"); }

    public int available() { return end - pos; }

    /** Where the next read starts, to come back to with position(int). */
    int position() { return pos; }

    /**
     * There is no check here; later reads still stop at end.
     */
    void position(int p) { pos = p; }

    /** GIOP 1.2 bodies start on an 8-byte boundary. */
    void alignBody() { align(8); }

    public void close() {}
}
