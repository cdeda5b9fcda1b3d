package weblogic.iiop;

import static org.junit.Assert.*;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.junit.Test;

import weblogic.rmi.internal.OIDManager;

public class RequestDispatcherTest {
    public static class NoSuchGreetingException extends Exception {}

    public interface Greeter extends Remote {
        int add(int a, int b) throws RemoteException;
        String greet(String who) throws RemoteException, NoSuchGreetingException;
        void find(int n) throws RemoteException, org.omg.CosNaming.NamingContextPackage.NotFound;
    }

    public static class GreeterImpl implements Greeter {
        public int add(int a, int b) { return a + b; }
        public String greet(String who) throws NoSuchGreetingException {
            if (who.length() == 0) throw new NoSuchGreetingException();
            return "hello " + who;
        }
        public void find(int n) throws org.omg.CosNaming.NamingContextPackage.NotFound {
            throw new org.omg.CosNaming.NamingContextPackage.NotFound(org.omg.CosNaming.NamingContextPackage.NotFoundReason.missing_node,
                new org.omg.CosNaming.NameComponent[] {new org.omg.CosNaming.NameComponent("x", "")});
        }
    }

    private static int oid;

    /**
     * Builds a GIOP request by hand, dispatches it in-process and returns the reply stream
     * positioned just after the request id.
     */
    private static IIOPInputStream call(String op, Object[] args, Class[] types) throws Exception {
        // Zero means not yet exported, so one GreeterImpl is exported on first use and shared by
        // every later call.
        if (oid == 0) oid = OIDManager.getOIDManager().getServerObjectReference(new GreeterImpl()).getObjectID();
        IIOPOutputStream out = RequestDispatcher.header(new IIOPOutputStream(), 1, 2, MessageHeaderConstants.REQUEST);
        out.write_ulong(77);                       // request id
        out.write_octet((byte)3);                  // response expected
        // GIOP 1.2 puts three reserved octets after the response flags.
        out.write_octet_array(new byte[3], 0, 3);
        out.write_short((short)0);                 // KeyAddr
        out.write_octet_sequence(IOR.oidKey(oid));
        out.write_string(op);
        out.write_ulong(0);                        // service contexts
        // GIOP 1.2 starts the request body on an 8-byte boundary, so the arguments must follow
        // this padding.
        out.alignBody();
        for (int i = 0; i < args.length; i++) RequestDispatcher.write(new RequestDispatcher.Out(out), types[i], args[i]);
        byte[] reply = new RequestDispatcher().handle(RequestDispatcher.sized(out));
        // The size written into the header must match the bytes actually returned.
        assertEquals(reply.length, MessageHeaderUtils.getMsgLenth(reply));
        IIOPInputStream in = new IIOPInputStream(reply);
        assertEquals(MessageHeaderConstants.REPLY, new MessageHeader(in).getMsgType());
        // The reply must echo the request id 77 written above.
        assertEquals(77, in.read_ulong());
        return in;
    }

    /**
     * Reply status is 0 for no exception, 1 for a user exception and 2 for a system exception; the
     * empty service context list follows, then body padding.
     */
    private static int status(IIOPInputStream in) {
        int s = in.read_ulong();
        assertEquals(0, in.read_ulong());
        in.alignBody();
        return s;
    }

    @Test
    public void giopRequestInvokesExportedObject() throws Exception {
        IIOPInputStream in = call("add", new Object[] {new Integer(2), new Integer(40)}, new Class[] {int.class, int.class});
        assertEquals(0, status(in));
        assertEquals(42, in.read_long());
        in = call("greet", new Object[] {"bob"}, new Class[] {String.class});
        assertEquals(0, status(in));
        assertEquals("hello bob", new RequestDispatcher.In(in).readString());
        assertEquals("greet", RequestDispatcher.find(GreeterImpl.class, "greet_").getName());   // Java-to-IDL: a method named as its interface
    }

    @Test
    public void exceptionsTravelAsUserOrSystemExceptions() throws Exception {
        IIOPInputStream in = call("greet", new Object[] {""}, new Class[] {String.class});
        assertEquals(1, status(in));
        // Java-to-IDL turns a trailing "Exception" in the class name into "Ex" in the repository
        // id.
        assertTrue(in.read_string().endsWith("NoSuchGreetingEx:1.0"));
        assertTrue(in.read_value() instanceof NoSuchGreetingException);
        in = call("find", new Object[] {new Integer(1)}, new Class[] {int.class});   // IDL exception
        assertEquals(1, status(in));
        assertEquals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", in.read_string());
        assertEquals(0, in.read_long());   // missing_node
        // Length of the rest_of_name sequence: one NameComponent, whose id and kind follow.
        assertEquals(1, in.read_long());
        assertEquals("x", in.read_string());
        in = call("subtract", new Object[0], new Class[0]);
        assertEquals(2, status(in));
        assertEquals("IDL:omg.org/CORBA/BAD_OPERATION:1.0", in.read_string());
    }
}
