package weblogic.iiop;

/** Reads fields of a raw GIOP header. */
public final class MessageHeaderUtils implements MessageHeaderConstants {
    /** Whole length of the message (header and body) whose header starts buf; byte order from its flags. */
    public static int getMsgLenth(byte[] buf) {
        int b0 = buf[GIOP_SIZE_OFFSET] & 0xff, b1 = buf[GIOP_SIZE_OFFSET + 1] & 0xff,
            b2 = buf[GIOP_SIZE_OFFSET + 2] & 0xff, b3 = buf[GIOP_SIZE_OFFSET + 3] & 0xff;
        // The size counts only the body. Big-endian 00 00 00 20 gives 32, so 44 in all.
        int size = (buf[GIOP_FLAGS_OFFSET] & GIOP_LITTLE_ENDIAN_FLAG) != 0
            ? (b3 << 24) | (b2 << 16) | (b1 << 8) | b0
            : (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
        return GIOP_HEADER_SIZE + size;
    }
}
