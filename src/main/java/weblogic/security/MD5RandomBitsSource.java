package weblogic.security;

/**
 * Random bytes from an MD5 chain: the state is the MD5 of all seed material, each
 * 16-byte block is MD5(state, counter).
 */
public class MD5RandomBitsSource extends RandomBitsSource {
    private byte[] state = new byte[16];
    private long counter;

    private static java.security.MessageDigest md5() {
        try {
            return java.security.MessageDigest.getInstance("MD5");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new weblogic.utils.AssertionError("no MD5 in this JDK");
        }
    }

    /** Seeds from the system's entropy source. */
    public void seed() {
        // 32 bytes from SecureRandom's seed generator.
        seed(java.security.SecureRandom.getSeed(32));
    }

    /**
     * The new material is hashed together with the old state, so successive seeds accumulate.
     */
    public synchronized void seed(byte[] s) {
        java.security.MessageDigest md = md5();
        md.update(state);
        md.update(s);
        state = md.digest();
    }

    public synchronized byte[] randomBytes(byte[] out) {
        java.security.MessageDigest md = md5();
        // A request for 20 bytes takes two blocks, the second cut to 4 bytes. digest() resets md
        // for the next block.
        for (int i = 0; i < out.length; i += 16) {
            md.update(state);
            // The counter goes in as two 4-byte words, high word first. It advances once per
            // block, so no block repeats under one state.
            md.update(Utils.wordToBytes((int) (counter >>> 32)));
            md.update(Utils.wordToBytes((int) counter++));
            System.arraycopy(md.digest(), 0, out, i, Math.min(16, out.length - i));
        }
        return out;
    }
}
