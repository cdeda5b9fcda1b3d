package weblogic.iiop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;

/**
 * Writes CDR (GIOP 1.2, big-endian), aligning each primitive to its size from the stream start.
 * Values: a String travels as a boxed WStringValue; any other Serializable as a value whose
 * repository id names its class and whose state is its Java serialization (an octet sequence),
 * which IIOPInputStream reads back.
 */
public class IIOPOutputStream extends org.omg.CORBA_2_3.portable.OutputStream {
    /**
     * Bit 1 set means a single repository id; bits 0 and 3 clear mean no codebase and no chunking.
     */
    static final int VALUE_TAG = 0x7fffff02;   // value with a single repository id, no codebase, no chunking
    static final String WSTRING_ID = "IDL:omg.org/CORBA/WStringValue:1.0";

    static {   // javax.rmi.CORBA.Util hands its work to this server's IIOP support
        if (System.getProperty("javax.rmi.CORBA.UtilClass") == null)
            System.setProperty("javax.rmi.CORBA.UtilClass", "weblogic.iiop.UtilDelegateImpl");
    }

    private byte[] buf = new byte[256];
    private int pos;

    private void grow(int n) {
        if (pos + n > buf.length) {
            // Doubles, or takes exactly what is needed if that is more. For example, 256 bytes
            // needing 600 grows to 600.
            byte[] b = new byte[Math.max(buf.length * 2, pos + n)];
            System.arraycopy(buf, 0, b, 0, pos);
            buf = b;
        }
    }

    private void align(int n) {
        int pad = (n - pos % n) % n;
        // Reserves the padding and the n bytes after it, so write_short, write_long and
        // write_longlong store without growing again.
        grow(pad + n);
        while (pad-- > 0) buf[pos++] = 0;
    }

    public void write_octet(byte b) { grow(1); buf[pos++] = b; }
    public void write_boolean(boolean b) { write_octet((byte)(b ? 1 : 0)); }
    public void write_char(char c) {
        // Only ISO-8859-1, since read_string maps each byte back to the char of the same code.
        if (c > 0xff) throw new MARSHAL("char " + (int)c + " is not ISO-8859-1");
        write_octet((byte)c);
    }
    /**
     * A length octet of 2, then the char high byte first, as read_wchar expects.
     */
    public void write_wchar(char c) { write_octet((byte)2); write_octet((byte)(c >> 8)); write_octet((byte)c); }
    public void write_short(short s) { align(2); buf[pos++] = (byte)(s >> 8); buf[pos++] = (byte)s; }
    public void write_ushort(short s) { write_short(s); }
    public void write_long(int i) {
        align(4);
        buf[pos++] = (byte)(i >> 24); buf[pos++] = (byte)(i >> 16); buf[pos++] = (byte)(i >> 8); buf[pos++] = (byte)i;
    }
    public void write_ulong(int i) { write_long(i); }
    public void write_longlong(long l) {
        align(8);
        for (int s = 56; s >= 0; s -= 8) buf[pos++] = (byte)(l >> s);
    }
    public void write_ulonglong(long l) { write_longlong(l); }
    public void write_float(float f) { write_long(Float.floatToIntBits(f)); }
    public void write_double(double d) { write_longlong(Double.doubleToLongBits(d)); }

    public void write_string(String s) {
        if (s == null) throw new MARSHAL("null string");
        // The length includes the NUL. For example, "ab" is written as 3, 'a', 'b', 0.
        write_ulong(s.length() + 1);
        for (int i = 0; i < s.length(); i++) write_char(s.charAt(i));
        write_octet((byte)0);
    }

    public void write_wstring(String s) {
        if (s == null) throw new MARSHAL("null wstring");
        // The length is in bytes, big-endian with no byte-order mark. For example, "ab" gives 4.
        write_ulong(2 * s.length());
        grow(2 * s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            buf[pos++] = (byte)(c >> 8);
            buf[pos++] = (byte)c;
        }
    }

    public void write_boolean_array(boolean[] a, int off, int len) { for (int i = 0; i < len; i++) write_boolean(a[off + i]); }
    public void write_char_array(char[] a, int off, int len) { for (int i = 0; i < len; i++) write_char(a[off + i]); }
    public void write_wchar_array(char[] a, int off, int len) { for (int i = 0; i < len; i++) write_wchar(a[off + i]); }
    public void write_octet_array(byte[] a, int off, int len) { grow(len); System.arraycopy(a, off, buf, pos, len); pos += len; }
    public void write_short_array(short[] a, int off, int len) { for (int i = 0; i < len; i++) write_short(a[off + i]); }
    public void write_ushort_array(short[] a, int off, int len) { write_short_array(a, off, len); }
    public void write_long_array(int[] a, int off, int len) { for (int i = 0; i < len; i++) write_long(a[off + i]); }
    public void write_ulong_array(int[] a, int off, int len) { write_long_array(a, off, len); }
    public void write_longlong_array(long[] a, int off, int len) { for (int i = 0; i < len; i++) write_longlong(a[off + i]); }
    public void write_ulonglong_array(long[] a, int off, int len) { write_longlong_array(a, off, len); }
    public void write_float_array(float[] a, int off, int len) { for (int i = 0; i < len; i++) write_float(a[off + i]); }
    public void write_double_array(double[] a, int off, int len) { for (int i = 0; i < len; i++) write_double(a[off + i]); }

    /** An octet sequence: its length, then the bytes. */
    void write_octet_sequence(byte[] b) {
        write_ulong(b.length);
        write_octet_array(b, 0, b.length);
    }

    public void write_Object(org.omg.CORBA.Object obj) { writeRemote(obj); }

    /** A remote object travels as its IOR; null as the null IOR. */
    public void writeRemote(Object obj) {
        try {
            (obj == null ? IOR.NULL : IIOPReplacer.getIIOPReplacer().getIOR(obj)).write(this);
        } catch (IOException e) {
            throw (MARSHAL)new MARSHAL("cannot write remote object: " + e).initCause(e);
        }
    }

    public void write_value(Serializable v) { write_value(v, v == null ? null : v.getClass()); }

    public void write_value(Serializable v, Class type) {
        if (v == null) {
            write_long(0);
            return;
        }
        write_long(VALUE_TAG);
        if (v instanceof String) {
            write_string(WSTRING_ID);
            write_wstring((String)v);
            return;
        }
        // The id has an all-zero hash. IIOPInputStream uses the id only to recognize a
        // WStringValue; the class comes from the serialized bytes.
        write_string("RMI:" + v.getClass().getName() + ":0000000000000000");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bytes);
            oos.writeObject(v);
            oos.close();
            write_octet_sequence(bytes.toByteArray());
        } catch (IOException e) {
            throw (MARSHAL)new MARSHAL("cannot serialize " + v.getClass().getName() + ": " + e).initCause(e);
        }
    }

    /** Discriminator true and an object reference, or false and a value. */
    public void write_abstract_interface(Object obj) {
        // Anything neither remote nor a CORBA object must be Serializable, or the cast fails with
        // ClassCastException.
        boolean ref = obj instanceof org.omg.CORBA.Object || obj instanceof java.rmi.Remote
            || obj instanceof weblogic.rmi.Remote;
        write_boolean(ref);
        if (ref) writeRemote(obj);
        else write_value((Serializable)obj);
    }

    /**
     * An any holding a Java object (javax.rmi.CORBA.Util.writeAny): its TypeCode, then the object.
     * Null: tk_null; a remote object: tk_objref and its IOR; a String: tk_value_box of a wstring;
     * any other value: tk_value (repository id, no members declared) and the value.
     */
    public void writeAnyObject(Object obj) {
        if (obj == null) {
            write_ulong(TK_NULL);
            return;
        }
        boolean remote = obj instanceof java.rmi.Remote || obj instanceof weblogic.rmi.Remote || obj instanceof org.omg.CORBA.Object;
        IIOPOutputStream enc = new IIOPOutputStream();
        // An encapsulation starts with its byte-order flag; false means big-endian.
        enc.write_boolean(false);
        String id = remote ? IIOPReplacer.typeId(obj.getClass())
            : obj instanceof String ? WSTRING_ID : "RMI:" + obj.getClass().getName() + ":0000000000000000";
        enc.write_string(id);
        // An empty type name.
        enc.write_string("");
        // A value box names its content's TypeCode kind.
        if (!remote && obj instanceof String) enc.write_ulong(TK_WSTRING);
        else if (!remote) {
            enc.write_short((short)0);   // VM_NONE
            enc.write_ulong(TK_NULL);    // no concrete base
            enc.write_ulong(0);          // no members
        }
        write_ulong(remote ? TK_OBJREF : obj instanceof String ? TK_VALUE_BOX : TK_VALUE);
        // readAnyObject reads the kind, then skips this sequence whole.
        write_octet_sequence(enc.toByteArray());
        if (remote) writeRemote(obj);
        else if (obj instanceof Serializable) write_value((Serializable)obj);
        else throw new MARSHAL(obj.getClass().getName() + " is neither remote nor serializable");
    }

    static final int TK_NULL = 0, TK_OBJREF = 14, TK_WSTRING = 27, TK_VALUE = 29, TK_VALUE_BOX = 30;

    public void write_TypeCode(TypeCode t) { throw new NO_IMPLEMENT("TypeCode"); }
    public void write_any(Any a) { throw new NO_IMPLEMENT("any"); }

    public org.omg.CORBA.portable.InputStream create_input_stream() { return new IIOPInputStream(toByteArray()); }

    public int size() { return pos; }

    /** GIOP 1.2 bodies start on an 8-byte boundary. */
    void alignBody() { align(8); }

    /** Overwrites the big-endian ulong at p (e.g. a message size written before it was known). */
    void patch_ulong(int p, int v) {
        // pos does not move and the buffer does not grow, so p+4 must lie within what has been
        // written.
        buf[p] = (byte)(v >> 24); buf[p + 1] = (byte)(v >> 16); buf[p + 2] = (byte)(v >> 8); buf[p + 3] = (byte)v;
    }

    /** Drops everything written after p. */
    void truncate(int p) { if (p < pos) pos = p; }

    public byte[] toByteArray() {
        // A copy, so later writes do not change it.
        byte[] b = new byte[pos];
        System.arraycopy(buf, 0, b, 0, pos);
        return b;
    }

    public void close() {}
}
