/*
 * Holds a message's field values keyed by field id, mapping each id to a VNode whose vector keeps
 * that field's occurrences in order. Every add, set, get and delete first resolves the name
 * through the JoltDefinition with name2p into a pair of params. When both entries are the same
 * object, the name denotes the whole field and the caller's index picks the occurrence. Otherwise
 * p[0].p_findex fixes one occurrence and the index must be 0. serialize writes every node to an
 * output buffer, and unserialize rebuilds the table from an input buffer, decoding each value by
 * the type encoded in its field id.
 */
package bea.jolt;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class JoltMessage implements Message
{
    private JoltDefinition  m_def;
    private Hashtable       m_hash;

    /**
     * Access modes handed to name2p: reads pass m_readOnly (1) and writes pass m_writeOnly (2).
     * enableAccessCheck(false) sets both to 0.
     */
    private int     m_readOnly  = 1;
    private int     m_writeOnly = 2;

    private static String       LFBKT = "[";
    private static String       RTBKT = "]";

    /**
     * Fillers that setItem uses for occurrences skipped when writing past the current end of a
     * field.
     */
    private static Double       DEFAULT_DBL   = new Double(0.0);
    private static Integer      DEFAULT_INT   = new Integer(0);
    private static BData        DEFAULT_BYTES = new BData(null, 0);
    
    /**
     * The cast requires a JoltDefinition; any other Definition throws ClassCastException here.
     */
    JoltMessage(Definition def)
    {
        m_def = (JoltDefinition) def;
        m_hash = new Hashtable(30);
    }


    public void clear()
    {
        m_hash.clear();
    }

    public void enableAccessCheck(boolean eflag)
    {
        if ( eflag )
        {
            m_readOnly = 1;
            m_writeOnly = 2;
        }
        else
        {
            m_readOnly = 0;
            m_writeOnly = 0;
        }
    }

    /**
     * Type codes passed down are 0 short, 1 int, 2 byte, 3 float, 4 double, 5 string, 6 bytes and
     * 7 message. The same codes index the letter table in toString. Byte, short and int are all
     * boxed as Integer.
     */
    public void addByte(String name, byte value)
    {
        addItem(name, 2, new Integer(value));
    }

    public void addShort(String name, short value)
    {
        addItem(name, 0, new Integer(value));
    }

    public void addInt(String name, int value)
    {
        addItem(name, 1, new Integer(value));
    }

    public void addFloat(String name, float value)
    {
        // Floats are widened to Double and share the box used for doubles; getFloatItemDef narrows
        // them back.
        addItem(name, 3, new Double(value));
    }

    public void addDouble(String name, double value)
    {
        addItem(name, 4, new Double(value));
    }

    public void addString(String name, String value)
    {
        addItem(name, 5, value);
    }

    public void addMessage(String name, JoltMessage msg)
    {
        addItem(name, 7, msg);
    }

    public void addBytes(String name, byte[] value, int len)
    {
        addItem(name, 6, new BData(value,len));
    }

    /**
     * The plain set methods write occurrence 0, while the Item variants write at the given index.
     */
    public void setByte(String name, byte value)
    {
        setItem(name, 0 , 2, new Integer(value),DEFAULT_INT);
    }

    public void setShort(String name, short value)
    {
        setItem(name, 0, 0, new Integer(value),DEFAULT_INT);
    }

    public void setInt(String name, int value)
    {
        setItem(name, 0, 1, new Integer(value),DEFAULT_INT);
    }

    public void setFloat(String name, float value)
    {
        setItem(name, 0, 3, new Double(value),DEFAULT_DBL);
    }

    public void setDouble(String name, double value)
    {
        setItem(name, 0, 4, new Double(value),DEFAULT_DBL);
    }

    public void setString(String name, String value)
    {
        setItem(name, 0, 5, value,"");
    }

    public void setMessage(String name, JoltMessage value)
    {
        // Skipped occurrences are padded with null here rather than with a default message.
        setItem(name, 0, 7, value,null);
    }

    public void setBytes(String name, byte[] value, int len)
    {
        setItem(name, 0, 6, new BData(value, len),DEFAULT_BYTES);
    }

    public void setByteItem(String name, int index, byte value)
    {
        setItem(name, index, 2, new Integer(value),DEFAULT_INT);
    }

    public void setShortItem(String name, int index, short value)
    {
        setItem(name, index, 0, new Integer(value),DEFAULT_INT);
    }

    public void setIntItem(String name, int index, int value)
    {
        setItem(name, index, 1, new Integer(value),DEFAULT_INT);
    }

    public void setFloatItem(String name, int index, float value)
    {
        setItem(name, index, 3, new Double(value),DEFAULT_DBL);
    }

    public void setDoubleItem(String name, int index, double value)
    {
        setItem(name, index, 4, new Double(value),DEFAULT_DBL);
    }

    public void setStringItem(String name, int index, String value)
    {
        setItem(name, index, 5, value,"");
    }

    public void setMessageItem(String name, int index, JoltMessage value)
    {
        setItem(name, index, 7, value,null);
    }

    public void setBytesItem(String name, int index, byte[] value, int len)
    {
        setItem(name, index, 6, new BData(value, len),DEFAULT_BYTES);
    }

    /**
     * Uses read access with no type check. For example, a whole-field name with 3 stored
     * occurrences returns 3. A name fixing occurrence 2 returns 1 when 3 are stored and 0 when
     * only 2 are. A field never set returns 0.
     */
    public synchronized int getOccurrenceCount(String name)
    {
        JoltParam p[] = {null, null};

        m_def.name2p(name, m_readOnly, p);

        VNode node = (VNode) m_hash.get(new Integer(p[1].p_fid));

        if ( node == null )
            return 0;
        else if ( p[0] == p[1] )
            return node.v_vec.size();
        else if ( node.v_vec.size() > p[0].p_findex )
            return 1;
        else
            return 0;
    }

    /**
     * These shortcuts read occurrence 0, or the occurrence the name itself fixes.
     */
    public byte getByteDef(String name, byte defval)
    {
        return getByteItemDef(name, 0, defval);
    }

    public short getShortDef(String name, short defval)
    {
        return getShortItemDef(name, 0, defval);
    }

    public int getIntDef(String name, int defval)
    {
        return getIntItemDef(name, 0, defval);
    }

    public float getFloatDef(String name, float defval)
    {
        return getFloatItemDef(name, 0, defval);
    }

    public double getDoubleDef(String name, double defval)
    {
        return getDoubleItemDef(name, 0, defval);
    }

    public String getStringDef(String name, String defval)
    {
        return getStringItemDef(name, 0, defval);
    }

    public JoltMessage getMessageDef(String name, JoltMessage defval)
    {
        return getMessageItemDef(name, 0, defval);
    }

    public byte[] getBytesDef(String name, byte[] defval)
    {
        return getBytesItemDef(name, 0, defval);
    }

    /**
     * getItem yields null for a missing occurrence (unless m_noDefVal is set), and defval is
     * returned in that case. The narrowing cast round-trips values that were stored from a byte.
     */
    public byte getByteItemDef(String name, int index, byte defval)
    {
        Integer val = (Integer) getItem(name, index, 2);

        if ( val == null )
            return defval;
        else
            return (byte) val.intValue();
    }

    public short getShortItemDef(String name, int index, short defval)
    {
        Integer val = (Integer) getItem(name, index, 0);

        if ( val == null )
            return defval;
        else
            return (short) val.intValue();
    }

    public int getIntItemDef(String name, int index, int defval)
    {
        Integer val = (Integer) getItem(name, index, 1);

        if ( val == null )
            return defval;
        else
            return val.intValue();
    }

    public float getFloatItemDef(String name, int index, float defval)
    {
        Double val = (Double) getItem(name, index, 3);

        if ( val == null )
            return defval;
        else
            return (float) val.doubleValue();
    }

    public double getDoubleItemDef(String name, int index, double defval)
    {
        Double val = (Double) getItem(name, index, 4);

        if ( val == null )
            return defval;
        else
            return val.doubleValue();
    }

    public String getStringItemDef(String name, int index, String defval)
    {
        String val = (String) getItem(name, index, 5);

        if ( val == null )
            return defval;
        else
            return val;
    }

    public JoltMessage getMessageItemDef(String name, int index, JoltMessage defval)
    {
        JoltMessage val = (JoltMessage) getItem(name, index, 7);

        if ( val == null )
            return defval;
        else
            return val;
    }

    /**
     * Returns the val field of the stored BData.
     */
    public byte[] getBytesItemDef(String name, int index, byte[] defval)
    {
        BData val = (BData) getItem(name, index, 6);

        if ( val == null )
            return defval;
        else
            return val.val;
    }

    /**
     * Removes only occurrence 0, or the occurrence fixed by the name, not the whole field.
     */
    public void delete(String name)
    {
        deleteItem(name, 0);
    }

    /**
     * Needs write access. A field that was never stored and an index past the stored occurrences
     * both raise NoSuchFieldError, with a message such as F[3]. A node emptied by the delete is
     * dropped from the table, so getOccurrenceCount then returns 0 and serialize skips it.
     */
    public synchronized void deleteItem(String name, int index)
    {
        JoltParam p[] = {null, null};

        m_def.name2p(name, m_writeOnly, p);
        int pidx = checkItemNo(name, index, p);
        VNode node = (VNode) m_hash.get(new Integer(p[1].p_fid));

        if ( node == null )
            throw new NoSuchFieldError(name + LFBKT + index + RTBKT);

        try
        {
            node.del(pidx);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new NoSuchFieldError(name + LFBKT + index + RTBKT);
        }

        if ( node.v_vec.isEmpty() )
            m_hash.remove(new Integer(p[1].p_fid));
    }

    public JoltDefinition getDefinition()
    {
        return m_def;
    }

    /**
     * Walks the VNodes rather than the names; NamesEnum turns them into names using the
     * definition.
     */
    public Enumeration getNames()
    {
        return new NamesEnum(m_hash.elements(), m_def);
    }

    /**
     * Returns the live table, so changes made by the caller change this message.
     */
    public Hashtable getHashTable()
    {
        return m_hash;
    }

    /**
     * Appends one occurrence at the end of the field, creating the node under p[1]'s id and name
     * on first use.
     */
    private synchronized void addItem(String name, int type, Object data)
    {
        JoltParam p[] = {null, null};

        m_def.name2p(name, m_writeOnly, type, p);
        // An append cannot target a fixed slot. A name fixing occurrence 0 is allowed here, but
        // one fixing occurrence 2 throws IllegalMethodException.
        if ( p[0] != p[1] && p[0].p_findex != 0 )
        {
            throw new IllegalMethodException(name);
        }

        VNode node = (VNode) m_hash.get(new Integer(p[1].p_fid));

        if ( node == null )
        {
            node = new VNode(p[1].p_fid, p[1].p_name);
            m_hash.put(new Integer(p[1].p_fid), node);
        }

        node.add(data);
    }

    /**
     * Overwrites in place when the occurrence exists. Otherwise it pads with def and then appends.
     * For example, with 1 stored and pidx 3, len runs 2 and 3, adding two defaults, and then data
     * lands at index 3, leaving 4 occurrences.
     */
    private synchronized void setItem(String name, int index, int type, Object data,
                                      Object def)
    {
        JoltParam p[] = {null, null};

        m_def.name2p(name, m_writeOnly, type, p);
        int pidx = checkItemNo(name, index, p);
        VNode node = (VNode) m_hash.get(new Integer(p[1].p_fid));
        int len;

        if ( node == null )
        {
            node = new VNode(p[1].p_fid, p[1].p_name);
            m_hash.put(new Integer(p[1].p_fid), node);
        }

        if ( (len = node.v_vec.size()) > pidx )
        {
            node.set(data, pidx);
            return;
        }

        // pad missing occurrences with the default value
        node.v_vec.ensureCapacity(pidx + 1);

        while (++len <= pidx)
            node.add(def);

        node.add(data);
    }

    /**
     * Returns null when the field has no node or the slot holds null. Setting the static
     * m_noDefVal turns that case into NoSuchFieldError, which disables the default fallbacks of
     * the get methods.
     */
    private synchronized Object getItem(String name, int index, int type)
    {
        JoltParam p[] = {null, null};

        m_def.name2p(name, m_readOnly, type, p);
        int pidx = checkItemNo(name, index, p);

        VNode node = (VNode) m_hash.get(new Integer(p[1].p_fid));

        Object value = null;

        if ((node == null) || ((value = node.get(pidx)) == null) )
        {
            if (m_noDefVal)
            {
                throw new NoSuchFieldError(name + LFBKT + index + RTBKT);
            }
        }

        return value;
    }

    /**
     * Converts the caller's index into a vector position. For a whole-field name the index passes
     * through unchanged. For a name fixing occurrence 2, index 0 maps to 2, and any other index
     * throws IndexOutOfBoundsException.
     */
    private int checkItemNo(String name, int index, JoltParam p[])
    {
        if ( p[0] == p[1] )
            return index;

        if ( index != 0 )
        {
            throw new IndexOutOfBoundsException(name + LFBKT + index + RTBKT);
        }

        return p[0].p_findex;
    }

    /**
     * Static, so setting it changes lookups on every JoltMessage at once.
     */
    static boolean m_noDefVal = false;

    /**
     * Fields come out in Hashtable enumeration order, not in field id order.
     */
    synchronized void serialize(SOutputBuffer out)
    {
        Enumeration e = m_hash.elements();

        while (e.hasMoreElements())
        {
            VNode node = (VNode) e.nextElement();
            node.serialize(out);
        }
    }

    /**
     * The reset and clear ensure that the message holds only the buffer's content. A next() of 0
     * ends the loop. Runs of the same field id reuse the current node, while an id that reappears
     * later is found in the table, so its values are appended to the existing occurrences.
     */
    synchronized void unserialize(SInputBuffer in, String jdfName) throws MessageException
    {
        int prevFid = -1;
        Integer fid;
        VNode node = null;
        int nextFid;

        in.reset();
        m_hash.clear();

        while( ((nextFid = in.next()) != 0) )
        {
            try
            {
                if ( prevFid != nextFid )
                {
                    prevFid = nextFid;
                    fid = new Integer(nextFid);
                    node = (VNode) m_hash.get(fid);
                    if ( node == null )
                    {
                        // Names are left null here; toString resolves them later through the
                        // definition.
                        node = new VNode(nextFid, null);
                        m_hash.put(fid, node);
                    }
                }

                // The low type bits of the field id choose how many bytes to read and how to box
                // them, matching the codes used by the add methods.
                switch (SBuffer.TYPE(nextFid))
                {
                case 2:
                    node.add(new Integer(in.getByte()));
                    break;
                case 0:
                    node.add(new Integer(in.getShort()));
                    break;
                case 1:
                    node.add(new Integer(in.getInt()));
                    break;
                case 3:
                    node.add(new Double(in.getFloat()));
                    break;
                case 4:
                    node.add(new Double(in.getDouble()));
                    break;
                case 5:
                    node.add(in.getString());
                    break;
                case 6:
                    node.add(new BData(in.getBytes()));
                    break;
                // Nested messages cannot be decoded, so a list field aborts the whole unserialize.
                case 7:
                    throw new MessageException(Jolt.getString("List_is_not_supported"));
                }
            }
            catch (IOException e)
            {
                throw new MessageException(e.toString());
            }
        }
    }

    /**
     * Produces one entry per occurrence in the form name[i]T="value": where T is the type letter.
     * For example, an int field F holding 5 gives F[0]I="5":.
     */
    public String toString()
    {
        final char []ttype = { 'H', 'I', 'B', 'F', 'D', 'S', 'O', 'M' };


        Enumeration e = m_hash.elements();
        StringBuffer buf = new StringBuffer();

        while (e.hasMoreElements())
        {
            VNode node = (VNode) e.nextElement();
            int n = node.v_vec.size();
            // Nodes built by unserialize carry no name; the resolved name is cached on the node
            // for later calls.
            if ( node.v_name == null )
                node.v_name = m_def.id2name(node.v_id);
            for ( int i = 0 ; i < n ; i++ )
            {
                buf.append(node.v_name).append("[").append(i).append("]").append(ttype[SBuffer.TYPE(node.v_id)]).append("=\"").append(String.valueOf(node.v_vec.elementAt(i))).append("\":" );
            }
        }
        return buf.toString();
    }
    
}
