/*
 * Dispatches remote calls on a JMS session. invoke takes a numeric method identifier, reads that
 * method's arguments from the incoming request stream, calls the matching method on the
 * server-side object behind the reference, and writes any return value to the outgoing response,
 * which it returns. Identifiers 0 to 19 each map to one session method. Some cases cast the target
 * to JMSSessionRemote and others to JMSTopicSessionRemote, so the target must be castable to both
 * for every identifier to work. Class objects needed to read or write objects are resolved by name
 * on first use and kept in static fields shared by all calls.
 */
package weblogic.jms.common;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * The only state is the static class caches declared below. All per-call data lives in the
 * reference and streams passed to invoke.
 */
public final class WLSkely1u2v1o3yc724g271r7304w243q64 extends Skeleton {

    /**
     * Overrides the Skeleton hook with the constant declared further down, so changing that
     * constant changes what this reports.
     */
    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    /**
     * in and out are cast to WRMIInputStream and WRMIOutputStream in every case that uses them, so
     * other stream types fail with ClassCastException. Anything the target method throws passes
     * through unchanged under throws Throwable, and then no result is written. Every path that
     * does not throw returns out.
     */
    public OutgoingResponse invoke(ServerObjectReference ref, int method,
                                    IncomingRequest in,
                                    OutgoingResponse out)
    throws Throwable {

        // The default branch is listed first but runs only when no case matches. For example,
        // method 20 or -1 throws UnmarshalException before anything is read from the stream.
        switch (method) {
            default:
                throw new UnmarshalException("Method identifier [" +
                    methodInfo(method) + "] out of range");

            // boolean requestDelivery(int, long)
            case 0:
                {
                    // Arguments are declared without initial values. Java's definite-assignment
                    // rule still allows their use after the try, because every catch branch
                    // throws.
                    int arg0
                    ;
                    long arg1
                    ;
                    try {
                        // The reads must follow the order and types the caller wrote for this
                        // identifier, here an int then a long. Swapping the two reads would
                        // misread both.
                        arg0 = ((WRMIInputStream) in).readInt();
                        arg1 = ((WRMIInputStream) in).readLong();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    boolean result;
                    // If the target is not a JMSSessionRemote, the ClassCastException propagates
                    // as is rather than being wrapped in UnmarshalException.
                    result = ((JMSSessionRemote)ref.getImplementation()).requestDelivery(arg0, arg1);

                    // Writing the result has its own try, so a failure here is reported as
                    // MarshalException rather than UnmarshalException. The target method has
                    // already run by then, so a MarshalException means the call took effect even
                    // though the caller receives no result.
                    try {
                        ((WRMIOutputStream) out).writeBoolean(result);
                    } catch (java.io.IOException ex) { throw new MarshalException("error marshalling return", ex);}
                }
                break;

            // TemporaryTopicImpl createTemporaryTopic()
            case 1:
                {
                    TemporaryTopicImpl result;
                    // createTemporaryTopic takes no arguments, so nothing is read from in before
                    // the call.
                    result = ((JMSTopicSessionRemote)ref.getImplementation()).createTemporaryTopic();

                    // On the first call temporaryTopicImplClass is null, so loadClass runs and the
                    // assignment inside the conditional both stores the Class and supplies it to
                    // writeObject. Later calls reuse the stored value.
                    try {
                        ((WRMIOutputStream) out).writeObject(result, temporaryTopicImplClass != null ? temporaryTopicImplClass : (temporaryTopicImplClass = loadClass("weblogic.jms.common.TemporaryTopicImpl")));
                    } catch (java.io.IOException ex) { throw new MarshalException("error marshalling return", ex);}
                }
                break;

            // int addConsumer(Destination, String, boolean)
            case 2:
                {
                    javax.jms.Destination arg0
                    ;
                    String arg1
                    ;
                    boolean arg2
                    ;
                    try {
                        // destinationClass is shared with case 4, and whichever case runs first
                        // loads it. The ClassNotFoundException catch below handles readObject's
                        // own failure. A failure inside loadClass surfaces as
                        // NoClassDefFoundError, which neither catch handles.
                        arg0 = (javax.jms.Destination)((WRMIInputStream) in).readObject(destinationClass != null ? destinationClass : (destinationClass = loadClass("javax.jms.Destination")));
                        arg1 = ((WRMIInputStream) in).readString();
                        arg2 = ((WRMIInputStream) in).readBoolean();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    int result;
                    // The int returned by addConsumer is sent back with writeInt.
                    result = ((JMSSessionRemote)ref.getImplementation()).addConsumer(arg0, arg1, arg2);

                    try {
                        ((WRMIOutputStream) out).writeInt(result);
                    } catch (java.io.IOException ex) { throw new MarshalException("error marshalling return", ex);}
                }
                break;

            // int addDurableSubscriber(Topic, String, String, boolean)
            case 3:
                {
                    javax.jms.Topic arg0
                    ;
                    String arg1
                    ;
                    String arg2
                    ;
                    boolean arg3
                    ;
                    try {
                        // topicClass serves both this read of a Topic argument and case 5's write
                        // of a Topic result.
                        arg0 = (javax.jms.Topic)((WRMIInputStream) in).readObject(topicClass != null ? topicClass : (topicClass = loadClass("javax.jms.Topic")));
                        arg1 = ((WRMIInputStream) in).readString();
                        // The two strings are read in stream order and passed in that same order
                        // as the second and third arguments. Reading them the other way round
                        // would swap them silently, since both have the same type.
                        arg2 = ((WRMIInputStream) in).readString();
                        arg3 = ((WRMIInputStream) in).readBoolean();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    int result;
                    result = ((JMSTopicSessionRemote)ref.getImplementation()).addDurableSubscriber(arg0, arg1, arg2, arg3);

                    try {
                        ((WRMIOutputStream) out).writeInt(result);
                    } catch (java.io.IOException ex) { throw new MarshalException("error marshalling return", ex);}
                }
                break;

            // int addProducer(Destination)
            case 4:
                {
                    javax.jms.Destination arg0
                    ;
                    try {
                        arg0 = (javax.jms.Destination)((WRMIInputStream) in).readObject(destinationClass != null ? destinationClass : (destinationClass = loadClass("javax.jms.Destination")));
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    int result;
                    result = ((JMSSessionRemote)ref.getImplementation()).addProducer(arg0);

                    try {
                        ((WRMIOutputStream) out).writeInt(result);
                    } catch (java.io.IOException ex) { throw new MarshalException("error marshalling return", ex);}
                }
                break;

            // Topic createTopic(String)
            case 5:
                {
                    String arg0
                    ;
                    try {
                        // createTopic needs only a name, so a single string is read and no class
                        // lookup is needed on the way in.
                        arg0 = ((WRMIInputStream) in).readString();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    javax.jms.Topic result;
                    result = ((JMSTopicSessionRemote)ref.getImplementation()).createTopic(arg0);

                    // The result is written using the cached javax.jms.Topic class, the same cache
                    // case 3 uses for reading.
                    try {
                        ((WRMIOutputStream) out).writeObject(result, topicClass != null ? topicClass : (topicClass = loadClass("javax.jms.Topic")));
                    } catch (java.io.IOException ex) { throw new MarshalException("error marshalling return", ex);}
                }
                break;

            // long sendMessage(int, MessageImpl)
            case 6:
                {
                    int arg0
                    ;
                    weblogic.jms.common.MessageImpl arg1
                    ;
                    try {
                        // The int is read first and the MessageImpl object second. The long that
                        // sendMessage returns is written back with writeLong.
                        arg0 = ((WRMIInputStream) in).readInt();
                        arg1 = (weblogic.jms.common.MessageImpl)((WRMIInputStream) in).readObject(messageImplClass != null ? messageImplClass : (messageImplClass = loadClass("weblogic.jms.common.MessageImpl")));
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    long result;
                    result = ((JMSSessionRemote)ref.getImplementation()).sendMessage(arg0, arg1);

                    try {
                        ((WRMIOutputStream) out).writeLong(result);
                    } catch (java.io.IOException ex) { throw new MarshalException("error marshalling return", ex);}
                }
                break;

            // void acknowledge(int, long)
            case 7:
                {
                    int arg0
                    ;
                    long arg1
                    ;
                    try {
                        // acknowledge returns nothing, so after the call the case leaves out
                        // untouched.
                        arg0 = ((WRMIInputStream) in).readInt();
                        arg1 = ((WRMIInputStream) in).readLong();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).acknowledge(arg0, arg1);
                }
                break;

            // void close()
            case 8:
                {
                    ((JMSSessionRemote)ref.getImplementation()).close();
                }
                // Case 8 reads no arguments and writes no result, so the close call on the target
                // is the whole effect.
                break;

            // void commitSession(boolean)
            case 9:
                {
                    boolean arg0
                    ;
                    try {
                        // A single boolean is the only argument. It is read before the call so a
                        // stream error stops the commit from starting.
                        arg0 = ((WRMIInputStream) in).readBoolean();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).commitSession(arg0);
                }
                break;

            // void deleteTemporaryTopic(TemporaryTopic)
            case 10:
                {
                    javax.jms.TemporaryTopic arg0
                    ;
                    try {
                        // temporaryTopicClass caches javax.jms.TemporaryTopic for this argument.
                        // It is a separate cache from temporaryTopicImplClass, which case 1 uses
                        // for its return value.
                        arg0 = (javax.jms.TemporaryTopic)((WRMIInputStream) in).readObject(temporaryTopicClass != null ? temporaryTopicClass : (temporaryTopicClass = loadClass("javax.jms.TemporaryTopic")));
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSTopicSessionRemote)ref.getImplementation()).deleteTemporaryTopic(arg0);
                }
                break;

            // hasListener(int, boolean); nothing is written back
            case 11:
                {
                    int arg0
                    ;
                    boolean arg1
                    ;
                    try {
                        // An int and then a boolean are read, in that order, before hasListener is
                        // called.
                        arg0 = ((WRMIInputStream) in).readInt();
                        arg1 = ((WRMIInputStream) in).readBoolean();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).hasListener(arg0, arg1);
                }
                break;

            // void putMessageForAck(MessageWrapper)
            case 12:
                {
                    MessageWrapper arg0
                    ;
                    try {
                        // messageWrapperClass is shared with case 17, so either case may be the
                        // one that loads it.
                        arg0 = (MessageWrapper)((WRMIInputStream) in).readObject(messageWrapperClass != null ? messageWrapperClass : (messageWrapperClass = loadClass("weblogic.jms.common.MessageWrapper")));
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).putMessageForAck(arg0);
                }
                break;

            // void recover()
            case 13:
                {
                    ((JMSSessionRemote)ref.getImplementation()).recover();
                }
                // recover, like close, reads no arguments and writes no result.
                break;

            // void removeProducer(int)
            case 14:
                {
                    int arg0
                    ;
                    try {
                        // removeProducer and removeSubscriber (case 15) each read one int and
                        // write nothing back.
                        arg0 = ((WRMIInputStream) in).readInt();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).removeProducer(arg0);
                }
                break;

            // void removeSubscriber(int)
            case 15:
                {
                    int arg0
                    ;
                    try {
                        arg0 = ((WRMIInputStream) in).readInt();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).removeSubscriber(arg0);
                }
                break;

            // void rollbackSession(boolean)
            case 16:
                {
                    boolean arg0
                    ;
                    try {
                        // rollbackSession mirrors case 9: one boolean is read, and no result is
                        // written.
                        arg0 = ((WRMIInputStream) in).readBoolean();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).rollbackSession(arg0);
                }
                break;

            // void setDelivered(MessageWrapper)
            case 17:
                {
                    MessageWrapper arg0
                    ;
                    try {
                        arg0 = (MessageWrapper)((WRMIInputStream) in).readObject(messageWrapperClass != null ? messageWrapperClass : (messageWrapperClass = loadClass("weblogic.jms.common.MessageWrapper")));
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).setDelivered(arg0);
                }
                break;

            // void setSessionCallback(SessionCallback)
            case 18:
                {
                    SessionCallback arg0
                    ;
                    try {
                        // The callback object is read through the cached SessionCallback class and
                        // passed to the target as received from the stream.
                        arg0 = (SessionCallback)((WRMIInputStream) in).readObject(sessionCallbackClass != null ? sessionCallbackClass : (sessionCallbackClass = loadClass("weblogic.jms.common.SessionCallback")));
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}
                    catch (java.lang.ClassNotFoundException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSSessionRemote)ref.getImplementation()).setSessionCallback(arg0);
                }
                break;

            // void unsubscribe(String)
            case 19:
                {
                    String arg0
                    ;
                    try {
                        // unsubscribe goes through the JMSTopicSessionRemote cast, like cases 1,
                        // 3, 5 and 10.
                        arg0 = ((WRMIInputStream) in).readString();
                    }
                    catch (java.io.IOException ex) { throw new UnmarshalException("error unmarshalling arguments", ex);}

                    ((JMSTopicSessionRemote)ref.getImplementation()).unsubscribe(arg0);
                }
                break;

        }

        // out is returned whether or not anything was written. For the void cases, the response
        // carries nothing from this method.
        return out;

    }

    private static final boolean verbose_methods = false;
    /**
     * This is the value get_weblogic_template_version returns.
     */
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    /**
     * Each cache starts null and is filled the first time a case needs that class. It then keeps
     * that Class for as long as this class stays loaded.
     */
    static Class temporaryTopicImplClass;
    static Class destinationClass;
    static Class topicClass;
    static Class messageImplClass;
    static Class temporaryTopicClass;
    static Class messageWrapperClass;
    static Class sessionCallbackClass;


    /**
     * Class.forName with one argument resolves the name through the loader that defined this
     * class. The checked ClassNotFoundException is turned into the unchecked NoClassDefFoundError,
     * so loadClass can sit inside expressions in try blocks that catch only IOException, such as
     * the writes in cases 1 and 5, which would not compile otherwise. Only the message is carried
     * over, not the original exception as a cause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
