package weblogic.iiop;

import org.omg.CORBA.MARSHAL;

/** The 12-byte header of a GIOP message; reading it sets the stream's byte order for the body. */
public final class MessageHeader implements MessageHeaderConstants {
    private final int major, minor, flags, type, size;

    public MessageHeader(IIOPInputStream in) {
        byte[] magic = new byte[4];
        in.read_octet_array(magic, 0, 4);
        // A bad magic throws MARSHAL, which RequestDispatcher answers with a MessageError.
        if (magic[0] != 'G' || magic[1] != 'I' || magic[2] != 'O' || magic[3] != 'P')
            throw new MARSHAL("not a GIOP message");
        major = in.read_octet();
        minor = in.read_octet();
        // Flags and type are masked so they compare as unsigned octets.
        flags = in.read_octet() & 0xff;
        type = in.read_octet() & 0xff;
        // The byte order must be set before size, the first multi-byte field.
        in.setLittleEndian((flags & GIOP_LITTLE_ENDIAN_FLAG) != 0);
        size = in.read_ulong();
    }

    public int getMinorVersion() { return minor; }
    public int getMsgType() { return type; }
    public int getMsgSize() { return size; }
}
