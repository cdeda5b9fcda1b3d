package weblogic.common.internal;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;

public class WLObjectStreamTest {
    /** Not java.io.Serializable: travels only through its own writeObject/readObject. */
    public static class Node implements WLSerializable {
        String name;
        Node next;

        /**
         * Kept public and without arguments so a Node can be built before readObject fills it.
         */
        public Node() {
        }

        Node(String name, Node next) {
            this.name = name;
            this.next = next;
        }

        public void writeObject(WLObjectOutput out) throws IOException {
            out.writeString(name);
            // A null next is written too and ends the chain; it reads back as null.
            out.writeObjectWL(next);
        }

        /**
         * Reads must follow writeObject's order: the string first, then the object.
         */
        public void readObject(WLObjectInput in) throws IOException, ClassNotFoundException {
            name = in.readString();
            next = (Node) in.readObjectWL();
        }
    }

    private static WLObjectInputStream roundTrip(ByteArrayOutputStream bos) throws IOException {
        return new WLObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
    }

    @Test
    public void wlSerializableChainAndTypedValuesRoundTrip() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        WLObjectOutputStream out = new WLObjectOutputStream(bos, true, ClassTable.makeClassTable(), null);
        out.writeObjectWL(new Node("a", new Node(null, null)));
        // Both a small and a larger int are written; each must read back unchanged.
        out.writeInteger(5);
        out.writeInteger(100000);
        out.writeString(null);
        // Writes 2 bytes from offset 1, which are {2, 3}; readBytes returns just those.
        out.writeBytes(new byte[] { 1, 2, 3, 4 }, 1, 2);
        out.flush();
        WLObjectInputStream in = new WLObjectInputStream(new ByteArrayInputStream(bos.toByteArray()), true,
                ClassTable.makeClassTable(), null, null);
        Node n = (Node) in.readObjectWL();
        assertEquals("a", n.name);
        assertNull(n.next.name);
        assertNull(n.next.next);
        assertEquals(5, in.readInteger());
        assertEquals(100000, in.readInteger());
        assertNull(in.readString());
        assertArrayEquals(new byte[] { 2, 3 }, in.readBytes());
    }

    @Test
    public void replacerSwapsObjectsBothWays() throws Exception {
        Replacer upper = new Replacer() {
            public Object replaceObject(Object o) {
                return o instanceof String ? "W:" + o : o;
            }

            public Object resolveObject(Object o) {
                return o instanceof String ? ((String) o).substring(2) : o;
            }
        };
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        WLObjectOutputStream out = new WLObjectOutputStream(bos);
        out.setReplacer(upper);
        out.writeObjectWL("x");
        out.flush();
        // With no replacer on the input side, the written "W:x" comes back as it is.
        assertEquals("W:x", roundTrip(bos).readObjectWL());
        WLObjectInputStream in = roundTrip(bos);
        in.setReplacer(upper);
        // With the replacer, resolveObject drops the 2-character prefix, giving "x" back.
        assertEquals("x", in.readObjectWL());
    }
}
