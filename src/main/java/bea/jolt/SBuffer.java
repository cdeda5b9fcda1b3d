package bea.jolt;

/**
 * Base of the field buffers. A field id carries its value type in its top 7 bits:
 * 0 short, 1 int, 2 byte, 3 float, 4 double, 5 string, 6 byte array, 7 struct.
 */
abstract class SBuffer {
    static int TYPE(int fid) {
        // The unsigned shift never gives a negative type; e.g. a field id of 5 << 25 gives 5.
        return fid >>> 25;
    }
}
