package bea.jolt;

/** Big-endian ints and shorts in byte arrays, as the message headers hold them. */
final class ByteArrayUtil {
    private ByteArrayUtil() {
    }

    static void stuff(int v, byte[] b, int off) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    static void stuff(short v, byte[] b, int off) {
        b[off] = (byte) (v >>> 8);
        b[off + 1] = (byte) v;
    }

    static int getInt(byte[] b, int off) {
        // Masking with 0xff stops sign extension. Without it, byte 0x80 would become 0xFFFFFF80
        // and overwrite the higher bytes.
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16)
            | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    static short getShort(byte[] b, int off) {
        // The cast keeps the sign: bytes FF FE read back as -2.
        return (short) (((b[off] & 0xff) << 8) | (b[off + 1] & 0xff));
    }
}
