package bea.jolt;

/** A byte-array field value: the first len bytes of the array given. */
class BData {
    byte[] val;
    int len;

    BData(byte[] v, int n) {
        // A null array stays null, and n of 0 or less gives an empty array. An n beyond the array
        // is cut to its length.
        if (v == null || n <= 0) {
            val = v == null ? null : new byte[0];
            len = 0;
        } else {
            len = Math.min(n, v.length);
            val = new byte[len];
            System.arraycopy(v, 0, val, 0, len);
        }
    }

    BData(byte[] v) {
        this(v, v == null ? 0 : v.length);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(2 * len);
        for (int i = 0; i < len; i++) {
            // Two lowercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff".
            sb.append(Character.forDigit((val[i] >> 4) & 15, 16)).append(Character.forDigit(val[i] & 15, 16));
        }
        return sb.toString();
    }
}
