package weblogic.iiop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.Streamable;

import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.internal.OIDManager;
import weblogic.socket.Chunk;
import weblogic.socket.JVMSocket;

/**
 * Serves GIOP (1.0 to 1.2) requests to this server's exported objects: the object key names the
 * object id, the operation names a method of its remote interfaces; arguments and result travel
 * as RMI-IIOP maps their Java types. Replies are big-endian, in the request's GIOP version.
 */
final class RequestDispatcher implements MessageDispatcher, MessageHeaderConstants {
    static final class In extends AbstractMsgInput { In(IIOPInputStream d) { super(d); } }
    static final class Out extends AbstractMsgOutput { Out(IIOPOutputStream d) { super(d); } }

    /** Per connection, by request id (0 before GIOP 1.2): a message flagged "more fragments" and the Fragments' bodies since. */
    private final Map fragmented = new WeakHashMap();

    public void dispatch(JVMSocket conn, Chunk msg) {
        // The message is copied whole first because its chunks are released right after. Each
        // chunk's used length is given by end.
        byte[] b = new byte[Chunk.size(msg)];
        int n = 0;
        for (Chunk c = msg; c != null; c = c.next) {
            System.arraycopy(c.buf, 0, b, n, c.end);
            n += c.end;
        }
        Chunk.releaseChunk(msg);
        try {
            byte[] reply = handle(conn, b);
            if (reply != null) conn.send(reply, reply.length);
            else if ((b[GIOP_TYPE_OFFSET] & 0xff) == CLOSE_CONNECTION) conn.close();
        } catch (IOException e) {
            conn.close();
        }
    }

    /** The reply to a message of conn, or null if it needs none or more of its fragments are to come. */
    byte[] handle(JVMSocket conn, byte[] msg) {
        boolean more = (msg[GIOP_FLAGS_OFFSET] & GIOP_MORE_FRAGMENTS_FLAG) != 0;
        // A message that is not fragmented skips reassembly.
        if (!more && (msg[GIOP_TYPE_OFFSET] & 0xff) != FRAGMENT) return handle(msg);
        IIOPInputStream in = new IIOPInputStream(msg);
        MessageHeader h;
        try {
            h = new MessageHeader(in);
        } catch (SystemException e) {
            // An unreadable header goes through the whole-message path, which answers
            // MessageError.
            return handle(msg);
        }
        // From GIOP 1.2 the request id follows the header in both the first message and its
        // Fragments. Earlier versions use 0, so only one fragmented message per connection can be
        // in progress.
        Integer id = Integer.valueOf(h.getMinorVersion() >= 2 && in.available() >= 4 ? in.read_ulong() : 0);
        Map parts;
        synchronized (fragmented) {
            parts = (Map)fragmented.get(conn);
            if (parts == null) fragmented.put(conn, parts = new HashMap());
        }
        // The entry is taken out first and put back only while more fragments are due.
        ByteArrayOutputStream whole = (ByteArrayOutputStream)parts.remove(id);
        // The first message is kept with its header. Fragments add only what follows their header
        // and request id.
        if (h.getMsgType() != FRAGMENT) (whole = new ByteArrayOutputStream()).write(msg, 0, msg.length);
        else if (whole != null) whole.write(msg, in.position(), msg.length - in.position());
        else return handle(msg);   // a Fragment of nothing begun
        if (!more) return handle(whole.toByteArray());
        parts.put(id, whole);
        return null;
    }

    /** The reply to one whole message, or null if it needs none. */
    byte[] handle(byte[] msg) {
        IIOPInputStream in = new IIOPInputStream(msg);
        MessageHeader h;
        try {
            h = new MessageHeader(in);
        } catch (SystemException e) {
            // When the header cannot be read, the MessageError is sent as GIOP 1.0.
            return sized(header(new IIOPOutputStream(), 1, 0, MESSAGE_ERROR));
        }
        int minor = h.getMinorVersion();
        try {
            return handle(in, h.getMsgType(), minor);
        } catch (SystemException e) {   // malformed message
            return sized(header(new IIOPOutputStream(), 1, minor, MESSAGE_ERROR));
        }
    }

    private byte[] handle(IIOPInputStream in, int type, int minor) {
        switch (type) {
        case REQUEST: return request(in, minor);
        case LOCATE_REQUEST: {
            int id = in.read_ulong();
            // GIOP 1.2 names the target by a TargetAddress, while earlier versions send the plain
            // object key.
            int oid = new IOR("", "", 0, minor < 2 ? in.read_octet_sequence() : target(in), 1, minor).getObjectID();
            IIOPOutputStream out = header(new IIOPOutputStream(), 1, minor, LOCATE_REPLY);
            out.write_ulong(id);
            out.write_ulong(OIDManager.getOIDManager().isExported(oid) ? 1 : 0);  // OBJECT_HERE : UNKNOWN_OBJECT
            return sized(out);
        }
        case CANCEL_REQUEST: case CLOSE_CONNECTION: return null;
        default: return sized(header(new IIOPOutputStream(), 1, minor, MESSAGE_ERROR));
        }
    }

    private static byte[] target(IIOPInputStream in) {
        short disposition = in.read_short();
        // ProfileAddr and ReferenceAddr throw BAD_OPERATION, which turns into a MessageError.
        if (disposition != 0) throw new BAD_OPERATION("only KeyAddr targets are served");
        return in.read_octet_sequence();
    }

    static void skipServiceContexts(IIOPInputStream in) {
        // Each context is an id and an octet sequence, and both are dropped.
        for (int i = in.read_ulong(); i > 0; i--) {
            in.read_ulong();
            in.read_octet_sequence();
        }
    }

    private byte[] request(IIOPInputStream in, int minor) {
        int id;
        boolean response;
        byte[] key;
        String op;
        if (minor >= 2) {
            id = in.read_ulong();
            // A response_flags value with both low bits clear means no reply is wanted.
            response = (in.read_octet() & 3) != 0;
            in.read_octet_array(new byte[3], 0, 3);
            key = target(in);
            op = in.read_string();
            skipServiceContexts(in);
            // A GIOP 1.2 body starts 8-aligned, but only when there is a body.
            if (in.available() > 0) in.alignBody();
        } else {
            skipServiceContexts(in);
            id = in.read_ulong();
            response = in.read_boolean();
            // GIOP 1.1 has 3 reserved octets after response_expected.
            if (minor == 1) in.read_octet_array(new byte[3], 0, 3);
            key = in.read_octet_sequence();
            op = in.read_string();
            in.read_octet_sequence();   // principal
        }
        IIOPOutputStream out = header(new IIOPOutputStream(), 1, minor, REPLY);
        int statusPos;
        // In GIOP 1.2 the reply header is id, status, then contexts. Earlier versions send
        // contexts, id, then status. statusPos lets the status be patched after the call.
        if (minor >= 2) {
            out.write_ulong(id);
            statusPos = out.size();
            out.write_ulong(0);
            out.write_ulong(0);          // no service contexts
            out.alignBody();
        } else {
            out.write_ulong(0);
            out.write_ulong(id);
            statusPos = out.size();
            out.write_ulong(0);
        }
        // The call runs even when no reply is wanted. Its reply is then dropped.
        int status = invoke(key, op, new In(in), out);
        if (!response) return null;
        out.patch_ulong(statusPos, status);
        return sized(out);
    }

    /**
     * Runs the call and writes its result or exception; returns the reply status. The key "INIT"
     * names the standard ORBs' bootstrap object, whose "get" answers the IOR of an initial
     * service of this server by its name.
     */
    private int invoke(byte[] key, String op, In args, IIOPOutputStream out) {
        // The mark lets a failure drop any partly written result before the system exception is
        // written.
        int mark = out.size();
        int oid = new IOR("", "", 0, key, 1, 2).getObjectID();
        try {
            // ISO-8859-1 maps each key byte to one char.
            if (op.equals("get") && new String(key, "ISO-8859-1").equals("INIT")) {
                // A name that is not an initial service gets IOR.NULL unless its object id is
                // exported here.
                IOR service = IORManager.createIOR("iiop", "", 0, args.delegate.read_string(), 1, 2);
                boolean here = OIDManager.getOIDManager().isExported(service.getObjectID());
                (here ? new IOR(service.getTypeId(), JVMID.localID(), service.getObjectID()) : IOR.NULL).write(out);
                return 0;
            }
            if (!OIDManager.getOIDManager().isExported(oid)) throw new OBJECT_NOT_EXIST("no object " + oid);
            ServerObjectReference ref = OIDManager.getOIDManager().getServerObjectReference(oid);
            Object impl = ref.getImplementation();
            if (op.equals("_is_a")) {
                String id = args.delegate.read_string();
                // The answer is true for the type id typeId() gives the class, and for any CORBA
                // Object id.
                out.write_boolean(id.equals(IIOPReplacer.typeId(impl.getClass())) || id.startsWith("IDL:omg.org/CORBA/Object:"));
                return 0;
            }
            if (op.equals("_non_existent")) {
                out.write_boolean(false);
                return 0;
            }
            // Method "foo" answers "foo" and "foo_". "_get_name" matches getName or get_name.
            Method m = find(impl.getClass(), op);
            Class[] ps = m.getParameterTypes();
            Object[] vals = new Object[ps.length];
            for (int i = 0; i < ps.length; i++)   // a holder is an out parameter: sent back, not read
                vals[i] = Streamable.class.isAssignableFrom(ps[i]) ? ps[i].newInstance() : read(args, ps[i]);
            Object result;
            try {
                result = m.invoke(impl, vals);
            } catch (InvocationTargetException e) {
                Throwable t = e.getTargetException();
                Class[] declared = m.getExceptionTypes();
                for (int i = 0; i < declared.length; i++) {
                    // Only declared checked exceptions are sent as user exceptions. Runtime and
                    // undeclared ones are rethrown and become system exceptions.
                    if (declared[i].isInstance(t) && !(t instanceof RuntimeException)) {
                        if (t instanceof org.omg.CORBA.UserException) {   // IDL exception: its helper writes it
                            // The Helper is loaded through the exception's own class loader.
                            Class helper = Class.forName(t.getClass().getName() + "Helper", true, t.getClass().getClassLoader());
                            helper.getMethod("write", new Class[] {org.omg.CORBA.portable.OutputStream.class, t.getClass()})
                                .invoke(null, new Object[] {out, t});
                        } else {
                            out.write_string(exceptionId(t.getClass()));
                            out.write_value(t);
                        }
                        return 1;   // USER_EXCEPTION
                    }
                }
                throw t;
            }
            if (m.getReturnType() != void.class) write(new Out(out), m.getReturnType(), result);
            // Holders follow the return value, in parameter order.
            for (int i = 0; i < ps.length; i++) if (vals[i] instanceof Streamable) ((Streamable)vals[i])._write(out);
            return 0;
        } catch (Throwable t) {
            out.truncate(mark);
            // A failure that is not a CORBA exception is sent as UNKNOWN, carrying the throwable's
            // text.
            SystemException se = t instanceof SystemException ? (SystemException)t : new UNKNOWN(String.valueOf(t));
            String name = se.getClass().getName();
            // The id comes from the simple class name, for example BAD_OPERATION gives
            // IDL:omg.org/CORBA/BAD_OPERATION:1.0.
            out.write_string("IDL:omg.org/CORBA/" + name.substring(name.lastIndexOf('.') + 1) + ":1.0");
            out.write_ulong(se.minor);
            out.write_ulong(se.completed.value());
            return 2;   // SYSTEM_EXCEPTION
        }
    }

    /** The method an operation names: same name (with "_" after a name that clashes with its interface's), or a property read (_get_x / _get_J_x for getX / get_x). */
    static Method find(Class c, String op) {
        Method[] ms = c.getMethods();
        for (int i = 0; i < ms.length; i++) {
            String n = ms[i].getName();
            if (n.equals(op) || op.equals(n + "_")) return ms[i];
            if (op.startsWith("_get_") && ms[i].getParameterTypes().length == 0) {
                String p = op.startsWith("_get_J_") ? op.substring(7) : op.substring(5);
                // equalsIgnoreCase lets "_get_name" match getName.
                if (n.equals("get_" + p) || n.equalsIgnoreCase("get" + p)) return ms[i];
            }
        }
        throw new BAD_OPERATION("no operation " + op + " on " + c.getName());
    }

    /** RMI-IIOP exception id: IDL:pkg/Name (Exception suffix as Ex):1.0 */
    static String exceptionId(Class c) {
        String n = c.getName().replace('.', '/');
        // Removing 7 chars leaves "Ex", so java.io.IOException gives IDL:java/io/IOEx:1.0.
        if (n.endsWith("Exception")) n = n.substring(0, n.length() - 7);
        return "IDL:" + n + ":1.0";
    }

    static Object read(In in, Class t) throws IOException, ClassNotFoundException {
        if (!t.isPrimitive()) return in.readObject(t);
        if (t == int.class) return new Integer(in.readInt());
        if (t == long.class) return new Long(in.readLong());
        if (t == boolean.class) return Boolean.valueOf(in.readBoolean());
        if (t == double.class) return new Double(in.readDouble());
        if (t == float.class) return new Float(in.readFloat());
        if (t == short.class) return new Short((short)in.readShort());
        if (t == char.class) return new Character(in.readChar());
        // byte is the only primitive left, since void is never a parameter type.
        return new Byte(in.readByte());
    }

    static void write(Out out, Class t, Object v) throws IOException {
        if (!t.isPrimitive()) out.writeObject(v, t);
        else if (t == int.class) out.writeInt(((Integer)v).intValue());
        else if (t == long.class) out.writeLong(((Long)v).longValue());
        else if (t == boolean.class) out.writeBoolean(((Boolean)v).booleanValue());
        else if (t == double.class) out.writeDouble(((Double)v).doubleValue());
        else if (t == float.class) out.writeFloat(((Float)v).floatValue());
        else if (t == short.class) out.writeShort(((Short)v).shortValue());
        else if (t == char.class) out.writeChar(((Character)v).charValue());
        else out.writeByte(((Byte)v).byteValue());
    }

    static IIOPOutputStream header(IIOPOutputStream out, int major, int minor, int type) {
        // Flags 0 mean big-endian with no fragments. The size is patched later by sized().
        out.write_octet_array(new byte[] {'G', 'I', 'O', 'P', (byte)major, (byte)minor, 0, (byte)type}, 0, 8);
        out.write_ulong(0);
        return out;
    }

    static byte[] sized(IIOPOutputStream out) {
        // The size excludes the 12-byte header.
        out.patch_ulong(GIOP_SIZE_OFFSET, out.size() - GIOP_HEADER_SIZE);
        return out.toByteArray();
    }
}
