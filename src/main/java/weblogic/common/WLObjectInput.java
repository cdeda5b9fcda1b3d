package weblogic.common;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.io.ObjectInput;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/** The project's object input: reads back what the matching WLObjectOutput call wrote. */
public interface WLObjectInput extends ObjectInput {
    /**
     * Reads what writeObjectWL wrote, including WLSerializable objects. Those are rebuilt through
     * their no-argument constructor.
     */
    Object readObjectWL() throws IOException, ClassNotFoundException;
    String readAscii() throws IOException;
    String readString() throws IOException;
    ParamSet readParamSet() throws IOException, ClassNotFoundException;
    Exception readException() throws IOException, ClassNotFoundException;
    Date readDate() throws IOException;
    Vector readVector() throws IOException, ClassNotFoundException;
    ArrayList readArrayList() throws IOException, ClassNotFoundException;
    BitSet readBitSet() throws IOException;
    Hashtable readHashtable() throws IOException, ClassNotFoundException;
    Properties readProperties() throws IOException, ClassNotFoundException;
    /**
     * Returns Object, as writeTimestamp and writeBigDecimal take Object. Cast to the type that was
     * written.
     */
    Object readTimestamp() throws IOException, ClassNotFoundException;
    Object readBigDecimal() throws IOException, ClassNotFoundException;
    byte[] readBytes() throws IOException;
    boolean[] readBooleanArray() throws IOException;
    char[] readCharArray() throws IOException;
    double[] readDoubleArray() throws IOException;
    float[] readFloatArray() throws IOException;
    int[] readIntArray() throws IOException;
    short[] readShortArray() throws IOException;
    long[] readLongArray() throws IOException;
    Object[] readArrayOfObjects() throws IOException, ClassNotFoundException;
    /**
     * Pairs only with writeArrayOfConsistentObjects; readArrayOfObjects cannot read that form
     * back.
     */
    Object[] readArrayOfConsistentObjects() throws IOException, ClassNotFoundException;
    /**
     * The -er reads pair with the -er writes of WLObjectOutput, not with readFloat or readInt.
     */
    float readFloater() throws IOException;
    int readInteger() throws IOException;
    short readShorter() throws IOException;
    double readDoubler() throws IOException;
    long readLonger() throws IOException;
    String readAbbrevString() throws IOException;
}
