/*
 * Stand-in for the transaction-monitor server that the bea.jolt client library talks to (the
 * remote server with its Jolt listener/handler and service repository). It is not served anywhere,
 * so this small program speaks the client's wire protocol on a loopback port: 64-byte message
 * headers (magic "JOLT"), the setup exchanges J_CHECKAUTH, J_ESTCON, J_RECONNECT and J_CLOSE, and
 * J_DATAXFER messages whose payload is a 2-byte session id, a 2-byte opcode and typed fields.
 * It answers LOGON/LOGOFF, repository lookups (GETDEF), transaction begin/commit/rollback and
 * service calls, and runs one service, TOUPPER, which returns its STRING parameter upper-cased.
 *
 *   java -cp <classes> joltstub.JoltStandInServer [port] [appPassword]
 */
package joltstub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

public class JoltStandInServer implements Runnable {
    // message codes of the header; a reply carries code | REPLY
    static final int CHECKAUTH = 50, ESTCON = 100, RECONNECT = 130, DATAXFER = 140, CLOSE = 150, ERROR = 900, REPLY = 1;
    static final int MAGIC = 0x4a4f4c54, VERSION = 0x000f, HDR_LEN = 64;
    // field ids of the payload: the value type is in the top 7 bits
    static final int INT = 1 << 25, STR = 5 << 25, STRUCT = 7 << 25;
    static final int ERRNO = INT | 1, REASON = STR | 2, APPASSWD = STR | 15, NAME = STR | 20,
        DATA = STRUCT | 26, REPNAME = STR | 30, REPVALUE = STR | 31;
    // opcodes of the payload; a reply carries opcode + 1
    static final int BEGIN = 100, COMMIT = 102, ROLLBACK = 104, CALL = 200, LOGON = 402, LOGOFF = 404,
        GETDEF = 500, GETDEF_ADMIN = 502;
    // error numbers
    static final int E_PROTO = 1, E_NOSESSION = 3, E_NOENT = 6;

    /** The repository: definitions by "REP/NAME". TOUPPER's STRING is parameter 1, a string. */
    static final Hashtable REPOSITORY = new Hashtable();
    static {
        REPOSITORY.put("SVC/TOUPPER", "SVC/TOUPPER:ve=1:ex=1:pa=STRING,string,inout,1,0:");
    }
    static final int TOUPPER_STRING = STR | 1;

    private final ServerSocket server;
    private final String appPassword;
    private final Hashtable sessions = new Hashtable(); // session id -> Boolean in transaction
    private int nextSession = 1;

    /** Listens on 127.0.0.1:port (0 picks a free port); appPassword null accepts any. */
    public JoltStandInServer(int port, String appPassword) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.appPassword = appPassword;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Accepts connections on a daemon thread. */
    public JoltStandInServer start() {
        Thread t = new Thread(this, "JoltStandInServer");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread("JoltStandInServer-conn") {
                    public void run() {
                        serve(s);
                    }
                };
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] hdr = new byte[HDR_LEN];
            for (;;) {
                in.readFully(hdr);
                int len = getInt(hdr, 8);
                if (getInt(hdr, 0) != MAGIC || len < HDR_LEN)
                    return;
                byte[] body = new byte[len - HDR_LEN];
                in.readFully(body);
                int code = getInt(hdr, 16), msgId = getInt(hdr, 32);
                byte[] reply;
                switch (code) {
                case CHECKAUTH: // idle timeout 0, versions, auth type 0, mode 0, no compression
                    reply = new byte[64];
                    putInt(reply, 4, 1200);
                    break;
                case ESTCON: // the handler is this very address; no encryption
                    reply = new byte[156];
                    putShort(reply, 68 + 4, 2);
                    putShort(reply, 68 + 6, s.getLocalPort());
                    System.arraycopy(s.getLocalAddress().getAddress(), 0, reply, 68 + 8, 4);
                    putInt(reply, 136, (int) (System.currentTimeMillis() / 1000));
                    break;
                case RECONNECT: // status 0: resumed
                    reply = new byte[80];
                    break;
                case CLOSE:
                    out.write(message(CLOSE | REPLY, hdr, msgId, new byte[76]));
                    out.flush();
                    return;
                case DATAXFER:
                    reply = handle(body);
                    break;
                default:
                    code = ERROR - REPLY;
                    reply = new byte[0];
                }
                out.write(message(code | REPLY, hdr, msgId, reply));
                out.flush();
            }
        } catch (IOException e) {
            // connection gone
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    /** Runs one request payload (session id, opcode, fields) and returns the reply payload. */
    byte[] handle(byte[] req) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(req));
        int sid = in.readShort(), op = in.readShort();
        Hashtable f = fields(req, 4);
        Out r = new Out();
        Integer key = new Integer(sid);
        if (op == LOGON) {
            if (appPassword != null && !appPassword.equals(f.get(new Integer(APPASSWD)))) {
                r.head(0, op + 1).error(E_PROTO, "Invalid application password");
            } else {
                synchronized (this) {
                    sid = nextSession++ % 32767 + 1;
                    sessions.put(new Integer(sid), Boolean.FALSE);
                }
                r.head(sid, op + 1);
            }
            return r.bytes();
        }
        r.head(sid, op + 1);
        if (!sessions.containsKey(key))
            return r.error(E_NOSESSION, "No such session: " + sid).bytes();
        switch (op) {
        case LOGOFF:
            sessions.remove(key);
            break;
        case GETDEF:
        case GETDEF_ADMIN:
            String def = (String) REPOSITORY.get(f.get(new Integer(REPNAME)));
            if (def == null || (op == GETDEF && def.indexOf("ex=0:") >= 0))
                r.error(E_NOENT, "No definition " + f.get(new Integer(REPNAME)));
            else
                r.string(REPVALUE, def);
            break;
        case BEGIN:
            sessions.put(key, Boolean.TRUE);
            break;
        case COMMIT:
        case ROLLBACK:
            if (sessions.get(key) != Boolean.TRUE)
                r.error(E_PROTO, "No transaction in progress");
            sessions.put(key, Boolean.FALSE);
            break;
        case CALL:
            String svc = (String) f.get(new Integer(NAME));
            if (!"TOUPPER".equals(svc)) {
                r.error(E_NOENT, "Service is not available: " + svc);
                break;
            }
            byte[] data = (byte[]) f.get(new Integer(DATA));
            String in1 = data == null ? null : (String) fields(data, 0).get(new Integer(TOUPPER_STRING));
            Out o = new Out();
            if (in1 != null)
                o.string(TOUPPER_STRING, in1.toUpperCase());
            r.struct(DATA, o.bytes());
            break;
        default:
            r.error(E_PROTO, "Unknown operation " + op);
        }
        return r.bytes();
    }

    /** The first value of each field id in buf from offset on (ints, strings, byte arrays). */
    static Hashtable fields(byte[] buf, int offset) throws IOException {
        Hashtable h = new Hashtable();
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(buf, offset, buf.length - offset));
        while (in.available() >= 4) {
            int fid = in.readInt();
            Object v;
            switch (fid >>> 25) {
            case 0: v = new Integer(in.readShort()); break;
            case 1: v = new Integer(in.readInt()); break;
            case 2: v = new Integer(in.readByte()); break;
            case 3: v = new Float(in.readFloat()); break;
            case 4: v = new Double(in.readDouble()); break;
            case 5: {
                int enc = in.readByte();
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                v = enc == 1 ? new String(b, "UTF-16BE") : new String(b, "UTF-8");
                break;
            }
            case 6: case 7: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                v = b;
                break;
            }
            default:
                return h;
            }
            Integer k = new Integer(fid);
            if (!h.containsKey(k))
                h.put(k, v);
        }
        return h;
    }

    /** A reply payload being written. */
    static class Out {
        private final ByteArrayOutputStream b = new ByteArrayOutputStream();
        private final DataOutputStream d = new DataOutputStream(b);

        Out head(int sid, int op) throws IOException {
            d.writeShort(sid);
            d.writeShort(op);
            return this;
        }

        Out error(int errno, String reason) throws IOException {
            d.writeInt(ERRNO);
            d.writeInt(errno);
            return string(REASON, reason);
        }

        Out string(int fid, String s) throws IOException {
            d.writeInt(fid);
            d.writeByte(1); // UTF-16 characters
            d.writeInt(2 * s.length());
            d.writeChars(s);
            return this;
        }

        Out struct(int fid, byte[] data) throws IOException {
            d.writeInt(fid);
            d.writeInt(data.length);
            d.write(data);
            return this;
        }

        byte[] bytes() {
            return b.toByteArray();
        }
    }

    /** A message: the request header's session and handler ids, the given code, msgId and body. */
    private byte[] message(int code, byte[] reqHdr, int msgId, byte[] body) {
        byte[] m = new byte[HDR_LEN + body.length];
        putInt(m, 0, MAGIC);
        putInt(m, 4, VERSION);
        putInt(m, 8, m.length);
        putInt(m, 16, code);
        putInt(m, 20, body.length);
        int sid = getInt(reqHdr, 24), hid = getInt(reqHdr, 28);
        putInt(m, 24, code == (ESTCON | REPLY) && sid == -1 ? 1 : sid);
        putInt(m, 28, code == (ESTCON | REPLY) && hid == -1 ? 1 : hid);
        putInt(m, 32, msgId);
        System.arraycopy(body, 0, m, HDR_LEN, body.length);
        return m;
    }

    static int getInt(byte[] b, int o) {
        return ((b[o] & 0xff) << 24) | ((b[o + 1] & 0xff) << 16) | ((b[o + 2] & 0xff) << 8) | (b[o + 3] & 0xff);
    }

    static void putInt(byte[] b, int o, int v) {
        b[o] = (byte) (v >>> 24);
        b[o + 1] = (byte) (v >>> 16);
        b[o + 2] = (byte) (v >>> 8);
        b[o + 3] = (byte) v;
    }

    static void putShort(byte[] b, int o, int v) {
        b[o] = (byte) (v >>> 8);
        b[o + 1] = (byte) v;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2010;
        JoltStandInServer s = new JoltStandInServer(port, args.length > 1 ? args[1] : null);
        System.out.println("Jolt stand-in server listening on //127.0.0.1:" + s.getPort() + " (service TOUPPER)");
        s.run();
    }
}
