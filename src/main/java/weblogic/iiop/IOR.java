package weblogic.iiop;

import org.omg.CORBA.MARSHAL;

import weblogic.rjvm.JVMID;

/**
 * An interoperable object reference with one IIOP profile. Objects of this server carry the
 * object id they are exported under as the object key ("WLS" and the id, 7 bytes); references
 * made from a URL carry the service name.
 */
public final class IOR {
    static final int TAG_INTERNET_IOP = 0;
    static final int TAG_CODE_SETS = 1;
    static final int ISO_8859_1 = 0x00010001, UTF_16 = 0x00010109;
    private static final byte[] OID_MAGIC = {'W', 'L', 'S'};
    /**
     * With no host this is written as zero profiles, and it reads back with isNull() true.
     */
    static final IOR NULL = new IOR("", null, 0, null, 1, 2);

    private final String typeId;
    private final String host;
    private final int port;
    private final byte[] key;
    private final int major, minor;

    public IOR(String typeId, String host, int port, byte[] key, int major, int minor) {
        this.typeId = typeId;
        this.host = host;
        this.port = port;
        this.key = key;
        this.major = major;
        this.minor = minor;
    }

    /** The object exported under oid in the JVM id (its IIOP port, else its first port). */
    public IOR(String typeId, JVMID id, int oid) {
        // The port is port(4) when positive, else port(0), and never negative. For example port(4)
        // 0 and port(0) 7001 give 7001, and both -1 give 0.
        this(typeId, id.addressAsString(), id.port(4) > 0 ? id.port(4) : Math.max(id.port(0), 0), oidKey(oid), 1, 2);
    }

    /** Reads an IOR; a profile other than IIOP is skipped. */
    public IOR(IIOPInputStream in) {
        typeId = in.read_string();
        int n = in.read_ulong();
        String h = null;
        // Without an IIOP profile the version defaults to 1.0.
        int p = 0, ma = 1, mi = 0;
        byte[] k = null;
        for (int i = 0; i < n; i++) {
            int tag = in.read_ulong();
            byte[] data = in.read_octet_sequence();
            // Every profile's data is read so the stream stays in step, but only the first IIOP
            // profile is used.
            if (tag != TAG_INTERNET_IOP || h != null) continue;
            IIOPInputStream enc = new IIOPInputStream(data);
            // The first octet of an encapsulation gives its own byte order.
            enc.setLittleEndian(enc.read_boolean());
            ma = enc.read_octet();
            mi = enc.read_octet();
            h = enc.read_string();
            // The mask makes ports above 32767 positive, for example 0xFFFF gives 65535.
            p = enc.read_ushort() & 0xffff;
            k = enc.read_octet_sequence();
        }
        // Zero profiles is the null reference. Profiles with none of them IIOP is an error.
        if (n > 0 && h == null) throw new MARSHAL("IOR " + typeId + " has no IIOP profile");
        host = h;
        port = p;
        key = k;
        major = ma;
        minor = mi;
    }

    /**
     * The oid follows "WLS" most significant byte first, so oid 5 gives W L S 0 0 0 5. A negative
     * oid reads back negative, which getObjectID shares with keys that are not a server object's.
     */
    static byte[] oidKey(int oid) {
        return new byte[] {OID_MAGIC[0], OID_MAGIC[1], OID_MAGIC[2],
                           (byte)(oid >> 24), (byte)(oid >> 16), (byte)(oid >> 8), (byte)oid};
    }

    public void write(IIOPOutputStream out) {
        out.write_string(typeId);
        if (host == null) {
            out.write_ulong(0);
            return;
        }
        out.write_ulong(1);
        out.write_ulong(TAG_INTERNET_IOP);
        IIOPOutputStream enc = new IIOPOutputStream();
        // Profile encapsulations are always written big-endian.
        enc.write_boolean(false);   // big-endian
        enc.write_octet((byte)major);
        enc.write_octet((byte)minor);
        enc.write_string(host);
        // Only the low 16 bits are written, matching the unsigned read.
        enc.write_ushort((short)port);
        enc.write_octet_sequence(key);
        if (minor > 0) {   // IIOP 1.1 and later: the code sets, chars ISO 8859-1 and wchars UTF-16 (no conversions)
            enc.write_ulong(1);
            enc.write_ulong(TAG_CODE_SETS);
            IIOPOutputStream cs = new IIOPOutputStream();
            cs.write_boolean(false);
            cs.write_ulong(ISO_8859_1);
            cs.write_ulong(0);
            cs.write_ulong(UTF_16);
            cs.write_ulong(0);
            enc.write_octet_sequence(cs.toByteArray());
        }
        out.write_octet_sequence(enc.toByteArray());
    }

    public boolean isNull() { return host == null; }

    public String getTypeId() { return typeId; }

    public String getHost() { return host; }

    public int getPort() { return port; }

    public byte[] getObjectKey() { return key; }

    /** The object id of a server object's key, or -1 for any other key. */
    public int getObjectID() {
        // Service-name keys made by IORManager end up here and give -1, unless the key is exactly
        // 7 bytes starting "WLS".
        if (key == null || key.length != 7 || key[0] != OID_MAGIC[0] || key[1] != OID_MAGIC[1] || key[2] != OID_MAGIC[2]) return -1;
        return ((key[3] & 0xff) << 24) | ((key[4] & 0xff) << 16) | ((key[5] & 0xff) << 8) | (key[6] & 0xff);
    }

    public String toString() { return "IOR " + typeId + " @" + host + ":" + port + " oid " + getObjectID(); }
}
