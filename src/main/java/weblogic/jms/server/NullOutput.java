/*
 * Implements WLObjectOutput with every write, flush and close method left empty. Data written to
 * it is discarded, nothing is buffered, and no exception is ever thrown despite the declared
 * IOException.
 */
package weblogic.jms.server;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import weblogic.common.ParamSet;
import weblogic.common.WLObjectOutput;

/**
 * Holds no state, so one instance may be shared and used any number of times.
 */
public class NullOutput implements WLObjectOutput {
    // null output class.
    public void writeObject(Object obj) throws IOException {}
    public void write(int b) throws IOException {}
    public void write(byte b[]) throws IOException {}
    /**
     * Offset and length are not checked against the array, so no bounds error is raised here.
     */
    public void write(byte b[], int off, int len) throws IOException {}
    public void flush() throws IOException {}
    /**
     * close leaves the object usable; later writes are accepted and discarded like any other.
     */
    public void close() throws IOException {}
    public void writeBoolean(boolean v) throws IOException {}
    public void writeByte(int v) throws IOException {}
    public void writeShort(int v) throws IOException {}
    public void writeChar(int v) throws IOException {}
    public void writeInt(int v) throws IOException {}
    public void writeLong(long v) throws IOException {}
    public void writeFloat(float v) throws IOException {}
    public void writeDouble(double v) throws IOException {}
    public void writeBytes(String s) throws IOException {}
    public void writeChars(String s) throws IOException {}
    public void writeUTF(String str) throws IOException {}
    /**
     * The object, string, collection and array writers ignore their argument entirely, so null is
     * accepted and nothing in it is read or traversed.
     */
    public void writeObjectWL(Object obj) throws IOException {}
    public void writeAscii(String s) throws IOException {}
    public void writeString(String s) throws IOException {}
    public void writeParamSet(ParamSet ps) throws IOException {}
    public void writeException(Exception e) throws IOException {}
    public void writeDate(Date d) throws IOException {}
    public void writeVector(Vector v) throws IOException {}
    public void writeArrayList(ArrayList a) throws IOException {}
    public void writeBitSet(BitSet b) throws IOException {}
    public void writeHashtable(Hashtable h) throws IOException {}
    public void writeProperties(Properties p) throws IOException {}
    public void writeTimestamp(Object d) throws IOException {}
    public void writeBigDecimal(Object d) throws IOException {}
    /**
     * Like write(byte[]), neither byte[] overload reads the array or checks size against it.
     */
    public void writeBytes(byte[] bytes) throws IOException {}
    public void writeBytes(byte[] bytes, int size) throws IOException {}
    public void writeBooleanArray(boolean[] b) throws IOException {}
    public void writeCharArray(char[] c) throws IOException {}
    public void writeDoubleArray(double[] d) throws IOException {}
    public void writeFloatArray(float[] f) throws IOException {}
    public void writeIntArray(int[] i) throws IOException {}
    public void writeShortArray(short[] s) throws IOException {}
    public void writeLongArray(long[] l) throws IOException {}
    public void writeArrayOfObjects(Object[] o) throws IOException {}
    public void writeArrayOfConsistentObjects(Object[] o) throws IOException {}
    public void writeFloater(float f) throws IOException {}
    public void writeInteger(int i) throws IOException {}
    public void writeShorter(short s) throws IOException {}
    public void writeDoubler(double d) throws IOException {}
    public void writeLonger(long l) throws IOException {}
    public void writeAbbrevString(String s) throws IOException {}
 }
