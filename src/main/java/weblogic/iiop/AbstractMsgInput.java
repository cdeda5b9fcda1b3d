/*
 * Reads Java-typed values from an IIOP input stream by mapping each read onto the matching CORBA
 * primitive or value call of the wrapped IIOPInputStream. Every public read catches CORBA
 * SystemException and rethrows it wrapped in NestedIOException, so callers see only IOException.
 * readObject picks a decoding path from the expected static type: remote references come from an
 * IOR resolved through the IIOP replacer, general object types come as CORBA any, and
 * NameComponent arrays use a count-and-strings layout that AbstractMsgOutput writes the same way.
 */
package weblogic.iiop;

import java.io.Externalizable;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NameComponent;

import weblogic.rmi.extensions.WRMIInputStream;

public abstract class AbstractMsgInput implements WRMIInputStream
{
    /**
     * Stream that every read is delegated to; close() closes it.
     */
    final IIOPInputStream delegate;  // Input src
    
    public AbstractMsgInput(IIOPInputStream delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Reads a CORBA value of type String, the form AbstractMsgOutput.writeString and writeBytes
     * produce.
     */
    public final String readString() throws IOException
    {
        try {
            return(String)delegate.read_value(String.class);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    public final boolean readBoolean() throws IOException
    {
        try {
            return delegate.read_boolean();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    /**
     * A CORBA long is 32 bits, so it fits a Java int; readLong uses longlong for 64 bits.
     */
    public final int readInt() throws IOException
    {
        try {
            return delegate.read_long();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    public final int readShort() throws IOException
    {
        try {
            return delegate.read_short();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    public final long readLong() throws IOException
    {
        try {
            return delegate.read_longlong();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    public final double readDouble() throws IOException
    {
        try {
            return delegate.read_double();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    public final float readFloat() throws IOException
    {
        try {
            return delegate.read_float();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    /**
     * Reads a wide char, the form writeChar emits with write_wchar.
     */
    public final char readChar() throws IOException
    {
        try {
            return delegate.read_wchar();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    public final byte readByte() throws IOException
    {
        try {
            return delegate.read_octet();
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    // This call reads a object of any type from the stream
    public final Object readObject(Class type)
        throws ClassNotFoundException, IOException
    {
        try {
            // Remote is tested first, so a type that is both Remote and a CORBA Object is resolved
            // from an IOR rather than through read_Object.
            if (java.rmi.Remote.class.isAssignableFrom(type)) {
                // RMI object
                return readRemote(type);
            }
            // Only these three exact classes are read as any; a subtype such as String falls
            // through to read_value.
            if (type.equals(Object.class) ||
                type.equals(Serializable.class) ||
                type.equals(Externalizable.class))
            {
                     // Force all of these to 'any' 
                return Util.readAny(delegate);
            } else // !rmi && !any
            {
                if (org.omg.CORBA.Object.class.isAssignableFrom(type)) {
                     // CORBA object so pass thru ORB
                     return delegate.read_Object(type);
                }
                if (Utils.isAbstractInterface(type)) {
                     // Handle abstract interface
                     return delegate.read_abstract_interface(type);
                }
                // Exact array class match; the array is read in the layout writeNameComponentArray
                // produces.
                if (type.equals(NameComponent[].class)) {
                     // name service shim code
                     return readNameComponentArray();
                }
                 // All other types use built-in ORB serialization
                return delegate.read_value(type);
            }
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    /**
     * Parses an IOR from the stream and asks the shared IIOPReplacer to turn it into an object
     * reference.
     */
    final Object readRemote(Class type) throws IOException
    {
        IOR ior = new IOR(delegate);
        return IIOPReplacer.getIIOPReplacer().resolveObject(ior);
    }

    /**
     * Reads a 32-bit count, then an id and a kind string per entry; a count of 2 reads four
     * strings, and a count of 0 yields an empty array.
     */
    final Object readNameComponentArray()
    {
        int length = delegate.read_long();
        // A negative count raises MARSHAL, which readObject catches as a SystemException and wraps
        // in NestedIOException.
        if (length < 0)
            throw new MARSHAL("Invalid NameComponent array length: " + length);
        ArrayList list = new ArrayList();
        for(int i=0; i<length; i++) 
            list.add(new NameComponent(delegate.read_string(), delegate.read_string()));
        return (NameComponent[])list.toArray(new NameComponent[list.size()]);
    }

    public void close() throws IOException {
        delegate.close();
    }

    private final void log(String s)
    {
        System.out.println("<AbstractInputStream>: " + s);
    }
}
