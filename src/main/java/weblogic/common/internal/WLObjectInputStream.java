package weblogic.common.internal;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import weblogic.common.ParamSet;
import weblogic.common.WLObjectInput;

/** Reads what WLObjectOutputStream wrote; classes come from the given loader, then TengahClassLoaders. */
public class WLObjectInputStream extends ObjectInputStream implements WLObjectInput {
    private final boolean useClassTable;
    private final ClassTable table;
    private final ClassLoader loader;
    private Replacer replacer;

    public WLObjectInputStream(InputStream in) throws IOException {
        this(in, false, null, null, null);
    }

    public WLObjectInputStream(InputStream in, boolean useClassTable, ClassTable table, ClassLoader loader,
            Replacer replacer) throws IOException {
        super(in);
        // The class table is used only when a table was given, so readClassDescriptor never
        // touches a null table.
        this.useClassTable = useClassTable && table != null;
        this.table = table;
        this.loader = loader;
        this.replacer = replacer;
        // If this is refused, the stream still reads, but resolveObject is never called and the
        // replacer is skipped.
        try {
            enableResolveObject(true);
        } catch (SecurityException e) {
        }
    }

    public void setReplacer(Replacer r) {
        replacer = r;
    }

    protected Object resolveObject(Object obj) throws IOException {
        return replacer == null ? obj : replacer.resolveObject(obj);
    }

    /**
     * Package-private so WLSerializableHolder finds names in the same order: the given loader
     * without initializing the class, then TengahClassLoaders.
     */
    Class loadClass(String name) throws ClassNotFoundException {
        if (loader != null) {
            try {
                return Class.forName(name, false, loader);
            } catch (ClassNotFoundException e) {
            }
        }
        return TengahClassLoaders.getTengahClassLoaders().loadClass(name);
    }

    /**
     * Default resolution first; only a class it cannot find falls back to loadClass.
     */
    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        try {
            return super.resolveClass(desc);
        } catch (ClassNotFoundException e) {
            return loadClass(desc.getName());
        }
    }

    /**
     * Pairs with WLObjectOutputStream.writeClassDescriptor. A code of zero or more names a class
     * already in the table. A negative code c is followed by the class name and fills slot -1 - c,
     * so -1 means slot 0 and -6 means slot 5.
     */
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        if (!useClassTable) return super.readClassDescriptor();
        short code = readShort();
        Class c;
        if (code >= 0) {
            ClassTableEntry e = table.lookupEntry(code);
            if (e == null) throw new StreamCorruptedException("unknown class code " + code);
            if (e.classObj == null) throw new ClassNotFoundException(e.name);
            c = e.classObj;
        } else {
            String name = readUTF();
            try {
                c = loadClass(name);
            } catch (ClassNotFoundException ex) {
                // The name still takes its slot, so the table's numbering stays in step with the
                // writer's even when the class is missing here.
                table.add(name, (short) (-1 - code));
                throw ex;
            }
            table.add(c, (short) (-1 - code));
        }
        // The descriptor comes from the local class, not from the stream, so the local class
        // layout is taken to match the writer's. lookupAny also accepts classes that are not
        // Serializable.
        ObjectStreamClass d = ObjectStreamClass.lookupAny(c);
        return d;
    }

    public Object readObjectWL() throws IOException, ClassNotFoundException {
        return readObject();
    }

    public String readAscii() throws IOException {
        byte[] b = readBytes();
        // Length -1 gives null, matching writeAscii; ISO-8859-1 turns each byte into one char.
        return b == null ? null : new String(b, "ISO-8859-1");
    }

    public String readString() throws IOException {
        byte[] b = readBytes();
        return b == null ? null : new String(b, "UTF-8");
    }

    /**
     * Same format as readString; this stream does not abbreviate.
     */
    public String readAbbrevString() throws IOException {
        return readString();
    }

    public ParamSet readParamSet() throws IOException, ClassNotFoundException {
        return (ParamSet) readObject();
    }

    public Exception readException() throws IOException, ClassNotFoundException {
        return (Exception) readObject();
    }

    public Date readDate() throws IOException {
        // A false flag means a null Date; otherwise milliseconds since the epoch follow.
        return readBoolean() ? new Date(readLong()) : null;
    }

    public Object readTimestamp() throws IOException, ClassNotFoundException {
        return readObject();
    }

    public Object readBigDecimal() throws IOException, ClassNotFoundException {
        return readObject();
    }

    public Vector readVector() throws IOException, ClassNotFoundException {
        Object[] a = readArrayOfObjects();
        if (a == null) return null;
        Vector v = new Vector(a.length);
        for (int i = 0; i < a.length; i++) v.addElement(a[i]);
        return v;
    }

    public ArrayList readArrayList() throws IOException, ClassNotFoundException {
        Object[] a = readArrayOfObjects();
        return a == null ? null : new ArrayList(java.util.Arrays.asList(a));
    }

    public Hashtable readHashtable() throws IOException, ClassNotFoundException {
        return (Hashtable) readTable(new Hashtable());
    }

    public Properties readProperties() throws IOException, ClassNotFoundException {
        return (Properties) readTable(new Properties());
    }

    /**
     * Count -1 means null. Keys and values alternate, as writeHashtable wrote them.
     */
    private Hashtable readTable(Hashtable h) throws IOException, ClassNotFoundException {
        int n = readInt();
        if (n < 0) return null;
        for (int i = 0; i < n; i++) {
            Object k = readObjectWL();
            h.put(k, readObjectWL());
        }
        return h;
    }

    public BitSet readBitSet() throws IOException {
        byte[] b = readBytes();
        return b == null ? null : BitSet.valueOf(b);
    }

    /**
     * Format: an int length (-1 for null), then that many bytes. readFully throws EOFException if
     * the stream ends first.
     */
    public byte[] readBytes() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        byte[] b = new byte[n];
        readFully(b);
        return b;
    }

    public boolean[] readBooleanArray() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        boolean[] a = new boolean[n];
        for (int i = 0; i < n; i++) a[i] = readBoolean();
        return a;
    }

    public char[] readCharArray() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        char[] a = new char[n];
        for (int i = 0; i < n; i++) a[i] = readChar();
        return a;
    }

    public double[] readDoubleArray() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        double[] a = new double[n];
        for (int i = 0; i < n; i++) a[i] = readDouble();
        return a;
    }

    public float[] readFloatArray() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        float[] a = new float[n];
        for (int i = 0; i < n; i++) a[i] = readFloat();
        return a;
    }

    public int[] readIntArray() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        int[] a = new int[n];
        for (int i = 0; i < n; i++) a[i] = readInt();
        return a;
    }

    public short[] readShortArray() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        short[] a = new short[n];
        for (int i = 0; i < n; i++) a[i] = readShort();
        return a;
    }

    public long[] readLongArray() throws IOException {
        int n = readInt();
        if (n < 0) return null;
        long[] a = new long[n];
        for (int i = 0; i < n; i++) a[i] = readLong();
        return a;
    }

    /**
     * Each element goes through readObjectWL, mirroring writeArrayOfObjects.
     */
    public Object[] readArrayOfObjects() throws IOException, ClassNotFoundException {
        int n = readInt();
        if (n < 0) return null;
        Object[] a = new Object[n];
        for (int i = 0; i < n; i++) a[i] = readObjectWL();
        return a;
    }

    public Object[] readArrayOfConsistentObjects() throws IOException, ClassNotFoundException {
        return (Object[]) readObject();
    }

    /**
     * Reverses writeInteger. A byte of -128 marks a four-byte int to follow; any other byte is the
     * value itself, so 0x05 gives 5 and 0xFF gives -1.
     */
    public int readInteger() throws IOException {
        byte b = readByte();
        return b == -128 ? readInt() : b;
    }

    /**
     * A true flag means the value fitted in an int and was written with writeInteger.
     */
    public long readLonger() throws IOException {
        return readBoolean() ? readInteger() : readLong();
    }

    public short readShorter() throws IOException {
        // Keeps the low 16 bits; writeShorter writes only shorts, so the value fits.
        return (short) readInteger();
    }

    public float readFloater() throws IOException {
        return readFloat();
    }

    public double readDoubler() throws IOException {
        return readDouble();
    }
}
