/*
 * Writes Java-typed values to an IIOP output stream by mapping each write onto the matching CORBA
 * primitive or value call of the wrapped IIOPOutputStream, the counterpart of AbstractMsgInput.
 * Each public write catches CORBA SystemException and rethrows it wrapped in NestedIOException.
 * writeObject chooses the encoding from the declared static type, not the runtime class of the
 * value, testing types in the same order as readObject, so a value written and read with the same
 * type takes the same path on both sides.
 */
package weblogic.iiop;

import java.io.Externalizable;
import java.io.IOException;
import java.io.Serializable;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NameComponent;

import weblogic.rmi.extensions.WRMIOutputStream;

public abstract class AbstractMsgOutput implements WRMIOutputStream
{
    private final static boolean DEBUG = false;

    /**
     * Target of every write; close() closes it.
     */
    final IIOPOutputStream delegate;

    public AbstractMsgOutput(IIOPOutputStream delegate)
    {
        this.delegate = delegate;
    }
    
    /**
     * Written as a CORBA value of type String so readString can read it back with
     * read_value(String.class).
     */
    public final void writeString(String s)
        throws IOException
    {
        try {
            delegate.write_value(s,String.class);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    public final void writeBoolean(boolean b)
        throws IOException
    {
        try {
            delegate.write_boolean(b);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    
    /**
     * write_long emits 32 bits, matching readInt; a Java long goes through writeLong and
     * write_longlong instead.
     */
    public final void writeInt(int i)
        throws IOException
    {
        try {
            delegate.write_long(i);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    
    public final void writeShort(short i)
        throws IOException
    {
        try {
            delegate.write_short(i);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    
    public final void writeLong(long l)
        throws IOException
    {
        try {
            delegate.write_longlong(l);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    
    public final void writeDouble(double d)
        throws IOException
    {
        try {
            delegate.write_double(d);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    
    public final void writeFloat(float f)
        throws IOException
    {
        try {
            delegate.write_float(f);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    
    public final void writeChar(char ch) throws IOException
    {
        try {
            delegate.write_wchar(ch);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    
    public final void writeByte(byte b) throws IOException
    {
        try {
            delegate.write_octet(b);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    /**
     * Writes the whole string as a String value, exactly as writeString does, not one byte per
     * character.
     */
    public final void writeBytes(String s)
        throws IOException
    {
        try {
            delegate.write_value(s,String.class);
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }
    


    // name service shim code
    private final void writeNameComponentArray(NameComponent[] components){
        // Count first as a 32-bit long, then id and kind per element, the layout
        // readNameComponentArray expects; two components write one count and four strings, and
        // components must not be null.
        delegate.write_long(components.length);
        for(int i=0;i<components.length;i++){
            delegate.write_string(components[i].id);
            delegate.write_string(components[i].kind);
        }
    }

 
    public final void writeObject(Object obj,Class type)
        throws IOException 
    {
        try {
            // The declared type decides the branch: a Remote type is written as a remote reference
            // even if obj also implements a CORBA Object interface.
            if(java.rmi.Remote.class.isAssignableFrom(type)) {
                // ************************************************
                // if it's an RMI object, then write it as remote
                // ************************************************
        
                writeRemote(obj);
            } else

            if(type.equals(Object.class) ||
               type.equals(Serializable.class) ||
               type.equals(Externalizable.class)) {
                // ****************************************
                // if it's Object,Serializable,or
                // Externalizable, the force it to any
                // ****************************************

                Util.writeAny(delegate,obj);
        
            } else { // !rmi && !any
                // obj is cast to the CORBA Object interface, so it must implement it when the
                // declared type is a CORBA Object type.
                if (org.omg.CORBA.Object.class.isAssignableFrom(type)) {
                    // ****************************************
                    // if it's a CORBA object, then we pass it
                    // thru the ORB
                    // ****************************************

                    delegate.write_Object((org.omg.CORBA.Object)obj);
                } else if (Utils.isAbstractInterface(type)) {
                    // ****************************************
                    // if it's an Abstract interface, then we 
                    // pass it thru the ORB's
                    // "write_abstract_interface"
                    // ****************************************

                    delegate.write_abstract_interface(obj);
                } else

                // ****************************************
                // if it's an name component array, then
                // we pass it thru our shim code
                // ****************************************

                if(type.equals(NameComponent[].class)) {
                    // The cast relies on obj really being a NameComponent array whenever the
                    // declared type says so.
                    writeNameComponentArray((NameComponent[])obj);
                }
                else { 
                    // write as a value of the static type
                     delegate.write_value((Serializable)obj, type);
                }
            }
        }
        catch (SystemException se) {
            throw new NestedIOException(se);
        }
    }

    /**
     * Hands the remote-reference encoding to IIOPOutputStream.writeRemote; unlike the public
     * writes, this method does not wrap SystemException itself.
     */
    final void writeRemote(Object obj)
        throws IOException 
    {
        delegate.writeRemote(obj);
    }

    // close this output stream
    public final void close()
    {
        // Closes the wrapped stream; any SystemException here is not wrapped in NestedIOException.
        delegate.close();
    }

    private final void log(String s)
    {
        System.out.println("<AbstractOutputStream>: " + s);
    }
}
