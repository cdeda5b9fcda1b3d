package weblogic.common;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.io.ObjectOutput;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The project's object output: ObjectOutput plus typed writes that keep nulls and lengths,
 * and writeObjectWL, which also carries WLSerializable objects. WLObjectInput reads each back.
 */
public interface WLObjectOutput extends ObjectOutput {
    /**
     * Use this, not writeObject, for WLSerializable objects; the reader must then call
     * readObjectWL.
     */
    void writeObjectWL(Object obj) throws IOException;
    void writeAscii(String s) throws IOException;
    void writeString(String s) throws IOException;
    void writeParamSet(ParamSet ps) throws IOException;
    void writeException(Exception e) throws IOException;
    void writeDate(Date d) throws IOException;
    void writeVector(Vector v) throws IOException;
    void writeArrayList(ArrayList a) throws IOException;
    void writeBitSet(BitSet b) throws IOException;
    void writeHashtable(Hashtable h) throws IOException;
    void writeProperties(Properties p) throws IOException;
    /**
     * Takes Object, and readTimestamp returns Object as well.
     */
    void writeTimestamp(Object d) throws IOException;
    void writeBigDecimal(Object d) throws IOException;
    void writeBytes(byte[] bytes) throws IOException;
    /**
     * Writes only the first size elements of bytes.
     */
    void writeBytes(byte[] bytes, int size) throws IOException;
    void writeBooleanArray(boolean[] b) throws IOException;
    void writeCharArray(char[] c) throws IOException;
    void writeDoubleArray(double[] d) throws IOException;
    void writeFloatArray(float[] f) throws IOException;
    void writeIntArray(int[] i) throws IOException;
    void writeShortArray(short[] s) throws IOException;
    void writeLongArray(long[] l) throws IOException;
    void writeArrayOfObjects(Object[] o) throws IOException;
    /**
     * Read back only with readArrayOfConsistentObjects, not readArrayOfObjects.
     */
    void writeArrayOfConsistentObjects(Object[] o) throws IOException;
    /**
     * Each -er write must be read back with the WLObjectInput read of the same name.
     */
    void writeFloater(float f) throws IOException;
    void writeInteger(int i) throws IOException;
    void writeShorter(short s) throws IOException;
    void writeDoubler(double d) throws IOException;
    void writeLonger(long l) throws IOException;
    void writeAbbrevString(String s) throws IOException;
}
