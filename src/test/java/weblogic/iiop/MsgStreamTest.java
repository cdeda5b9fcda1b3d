package weblogic.iiop;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Date;

import org.junit.Test;
import org.omg.CORBA.MARSHAL;
import org.omg.CosNaming.NameComponent;

public class MsgStreamTest {
    /**
     * Concrete subclasses only so that the abstract stream wrappers can be instantiated.
     */
    static class Out extends AbstractMsgOutput { Out(IIOPOutputStream d) { super(d); } }
    static class In extends AbstractMsgInput { In(IIOPInputStream d) { super(d); } }

    @Test
    public void argumentsRoundTripInCdr() throws Exception {
        IIOPOutputStream cdr = new IIOPOutputStream();
        Out out = new Out(cdr);
        out.writeByte((byte)7);
        out.writeInt(0x01020304);
        out.writeString("h\u00e9llo \u20ac");
        out.writeChar('\u20ac');
        out.writeLong(-5L);
        out.writeDouble(2.5);
        out.writeBoolean(true);
        // Read back with the same class; reads must follow the exact order of the writes.
        out.writeObject(new NameComponent[] {new NameComponent("jms", ""), new NameComponent("queue", "q")}, NameComponent[].class);
        out.writeObject(new Date(42), Date.class);
        out.writeObject(null, Date.class);
        out.writeObject("any", Object.class);             // Object and Serializable travel as anys
        out.writeObject(new Date(7), java.io.Serializable.class);
        out.writeObject(null, Object.class);
        byte[] b = cdr.toByteArray();
        // octet, then the long aligned to 4 and big-endian
        assertArrayEquals(new byte[] {7, 0, 0, 0, 1, 2, 3, 4}, java.util.Arrays.copyOf(b, 8));

        In in = new In(new IIOPInputStream(b));
        assertEquals(7, in.readByte());
        assertEquals(0x01020304, in.readInt());
        assertEquals("h\u00e9llo \u20ac", in.readString());
        assertEquals('\u20ac', in.readChar());
        assertEquals(-5L, in.readLong());
        assertEquals(2.5, in.readDouble(), 0);
        assertTrue(in.readBoolean());
        NameComponent[] n = (NameComponent[])in.readObject(NameComponent[].class);
        assertEquals(2, n.length);
        assertEquals("queue", n[1].id);
        assertEquals("q", n[1].kind);
        assertEquals(new Date(42), in.readObject(Date.class));
        assertNull(in.readObject(Date.class));
        assertEquals("any", in.readObject(Object.class));
        assertEquals(new Date(7), in.readObject(java.io.Serializable.class));
        assertNull(in.readObject(Object.class));
    }

    @Test
    public void badInputBecomesNestedIOException() {
        IIOPOutputStream cdr = new IIOPOutputStream();
        cdr.write_long(-1);   // negative name length
        try {
            // The stream's MARSHAL reaches the caller wrapped in a NestedIOException.
            new In(new IIOPInputStream(cdr.toByteArray())).readObject(NameComponent[].class);
            fail();
        } catch (IOException e) {
            assertTrue(e instanceof NestedIOException);
            assertTrue(((NestedIOException)e).getNested() instanceof MARSHAL);
        } catch (ClassNotFoundException e) {
            fail();
        }
        try {   // truncated message
            // Two bytes, where an int needs four.
            new In(new IIOPInputStream(new byte[] {0, 0})).readInt();
            fail();
        } catch (IOException e) {
            assertTrue(((NestedIOException)e).getNested() instanceof MARSHAL);
        }
    }

    @Test
    public void namingServiceUrlGivesIorOfTheNamingContextObject() {
        IOR ior = IORManager.createIOR("iiop", "127.0.0.1", 7001, "NameService", 1, 2);
        IIOPOutputStream cdr = new IIOPOutputStream();
        cdr.write_octet((byte)1);   // misalign on purpose: the profile is an encapsulation
        ior.write(cdr);
        IIOPInputStream in = new IIOPInputStream(cdr.toByteArray());
        // Reading the octet back starts the IOR at offset 1, the same misalignment it was written
        // at.
        in.read_octet();
        IOR back = new IOR(in);
        assertEquals("IDL:omg.org/CosNaming/NamingContext:1.0", back.getTypeId());
        assertEquals("127.0.0.1", back.getHost());
        assertEquals(7001, back.getPort());
        assertEquals(8, back.getObjectID());   // COS_NAMING_CONTEXT
        // A name other than NameService has no well-known object id, so the result is -1.
        assertEquals(-1, IORManager.createIOR("iiop", "h", 1, "Other", 1, 2).getObjectID());
    }

    @Test
    public void messageLengthFollowsHeaderByteOrder() {
        // 12-byte GIOP header: flags byte at index 6 gives the byte order; size 0,0,1,4 big-endian
        // and 4,1,0,0 little-endian both give 260.
        byte[] big = {'G', 'I', 'O', 'P', 1, 2, 0, 0, 0, 0, 1, 4};
        byte[] little = {'G', 'I', 'O', 'P', 1, 2, 1, 0, 4, 1, 0, 0};
        // getMsgLenth includes the 12-byte header (12 + 260 = 272); getMsgSize is the body alone.
        assertEquals(12 + 260, MessageHeaderUtils.getMsgLenth(big));
        assertEquals(12 + 260, MessageHeaderUtils.getMsgLenth(little));
        IIOPInputStream in = new IIOPInputStream(little);
        MessageHeader h = new MessageHeader(in);
        assertEquals(260, h.getMsgSize());
        assertEquals(MessageHeaderConstants.REQUEST, h.getMsgType());
    }
}
