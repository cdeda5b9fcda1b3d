package weblogic.common.internal;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import weblogic.common.ParamSet;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;

/**
 * Java serialization with the WLObjectOutput additions. WLSerializable objects, at any depth,
 * travel through WLSerializableHolder. With useClassTable, class descriptors are sent as
 * ClassTable codes (the name only the first time); the reader must use a table in step.
 */
public class WLObjectOutputStream extends ObjectOutputStream implements WLObjectOutput {
    private final boolean useClassTable;
    private final ClassTable table;
    private Replacer replacer;
    private boolean replacing;

    public WLObjectOutputStream(OutputStream out) throws IOException {
        this(out, false, null, null);
    }

    public WLObjectOutputStream(OutputStream out, boolean useClassTable, ClassTable table, Replacer replacer)
            throws IOException {
        super(out);
        // The class table is used only when a table was given, so writeClassDescriptor never
        // touches a null table.
        this.useClassTable = useClassTable && table != null;
        this.table = table;
        this.replacer = replacer;
        try {
            // replacing becomes true whenever the call returns, whatever earlier setting it
            // reports. If the call is refused, replaceObject is never called.
            replacing = enableReplaceObject(true) || true;
        } catch (SecurityException e) { // only top-level WLSerializables (writeObjectWL) then
        }
    }

    public void setReplacer(Replacer r) {
        replacer = r;
    }

    /**
     * Runs for every object in the graph once replacement is on. The replacer runs first, so a
     * WLSerializable it returns is wrapped too.
     */
    protected Object replaceObject(Object obj) throws IOException {
        if (replacer != null) obj = replacer.replaceObject(obj);
        return obj instanceof WLSerializable ? new WLSerializableHolder((WLSerializable) obj) : obj;
    }

    /**
     * A class already in the table is written as its code. A new class takes slot s from table.add
     * and is written as -1 - s, then its name: slot 0 goes as -1 and slot 5 as -6. The reader must
     * meet descriptors in the same order to stay in step.
     */
    protected void writeClassDescriptor(ObjectStreamClass desc) throws IOException {
        if (!useClassTable) {
            super.writeClassDescriptor(desc);
            return;
        }
        Class c = desc.forClass();
        short code = table.lookup(c);
        if (code >= 0) {
            writeShort(code);
        } else {
            writeShort(-1 - table.add(c));
            writeUTF(c.getName());
        }
    }

    public void writeObjectWL(Object obj) throws IOException {
        // With replacement on, replaceObject does the wrapping. Without it, only this top-level
        // object is wrapped.
        writeObject(!replacing && obj instanceof WLSerializable ? new WLSerializableHolder((WLSerializable) obj) : obj);
    }

    public void writeAscii(String s) throws IOException {
        // Chars outside ISO-8859-1 become '?'.
        writeBytes(s == null ? null : s.getBytes("ISO-8859-1"));
    }

    public void writeString(String s) throws IOException {
        writeBytes(s == null ? null : s.getBytes("UTF-8"));
    }

    public void writeAbbrevString(String s) throws IOException {
        writeString(s);
    }

    public void writeParamSet(ParamSet ps) throws IOException {
        writeObject(ps);
    }

    public void writeException(Exception e) throws IOException {
        writeObject(e);
    }

    public void writeDate(Date d) throws IOException {
        writeBoolean(d != null);
        if (d != null) writeLong(d.getTime());
    }

    public void writeTimestamp(Object d) throws IOException {
        writeObject(d);
    }

    public void writeBigDecimal(Object d) throws IOException {
        writeObject(d);
    }

    public void writeVector(Vector v) throws IOException {
        writeArrayOfObjects(v == null ? null : v.toArray());
    }

    public void writeArrayList(ArrayList a) throws IOException {
        writeArrayOfObjects(a == null ? null : a.toArray());
    }

    /**
     * Written as a count (-1 for null), then alternating keys and values, as readTable reads them.
     */
    public void writeHashtable(Hashtable h) throws IOException {
        writeInt(h == null ? -1 : h.size());
        if (h == null) return;
        for (Enumeration e = h.keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            writeObjectWL(k);
            writeObjectWL(h.get(k));
        }
    }

    public void writeProperties(Properties p) throws IOException {
        writeHashtable(p);
    }

    public void writeBitSet(BitSet b) throws IOException {
        writeBytes(b == null ? null : b.toByteArray());
    }

    public void writeBytes(byte[] b) throws IOException {
        writeBytes(b, 0, b == null ? -1 : b.length);
    }

    public void writeBytes(byte[] b, int size) throws IOException {
        writeBytes(b, 0, size);
    }

    /** A length (-1 for null), then len bytes of b from off. */
    public void writeBytes(byte[] b, int off, int len) throws IOException {
        writeInt(b == null ? -1 : len);
        // off and len are not checked here; write throws IndexOutOfBoundsException if they fall
        // outside b.
        if (b != null) write(b, off, len);
    }

    public void writeBooleanArray(boolean[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        for (int i = 0; a != null && i < a.length; i++) writeBoolean(a[i]);
    }

    public void writeCharArray(char[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        for (int i = 0; a != null && i < a.length; i++) writeChar(a[i]);
    }

    public void writeDoubleArray(double[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        for (int i = 0; a != null && i < a.length; i++) writeDouble(a[i]);
    }

    public void writeFloatArray(float[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        for (int i = 0; a != null && i < a.length; i++) writeFloat(a[i]);
    }

    public void writeIntArray(int[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        for (int i = 0; a != null && i < a.length; i++) writeInt(a[i]);
    }

    public void writeShortArray(short[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        for (int i = 0; a != null && i < a.length; i++) writeShort(a[i]);
    }

    public void writeLongArray(long[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        for (int i = 0; a != null && i < a.length; i++) writeLong(a[i]);
    }

    public void writeArrayOfObjects(Object[] a) throws IOException {
        writeInt(a == null ? -1 : a.length);
        // Elements go through writeObjectWL, so top-level WLSerializables are wrapped even without
        // replacement.
        for (int i = 0; a != null && i < a.length; i++) writeObjectWL(a[i]);
    }

    /** An array whose elements share one class: the array goes whole, keeping its type. */
    public void writeArrayOfConsistentObjects(Object[] a) throws IOException {
        writeObject(a);
    }

    /** Small values (-127..127) take one byte, others a marker byte and four. */
    public void writeInteger(int i) throws IOException {
        // -128 is left out of the one-byte range because it is the marker. 100 takes one byte; 200
        // takes the marker plus four bytes, five in all.
        if (i >= -127 && i <= 127) {
            writeByte(i);
        } else {
            writeByte(-128);
            writeInt(i);
        }
    }

    public void writeLonger(long l) throws IOException {
        // Values in int range take a flag plus writeInteger, so 7 takes two bytes instead of nine.
        if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
            writeBoolean(true);
            writeInteger((int) l);
        } else {
            writeBoolean(false);
            writeLong(l);
        }
    }

    public void writeShorter(short s) throws IOException {
        // Values outside -127..127 take five bytes.
        writeInteger(s);
    }

    public void writeFloater(float f) throws IOException {
        writeFloat(f);
    }

    public void writeDoubler(double d) throws IOException {
        writeDouble(d);
    }
}
