/*
 * Serves numbered remote calls on the server. For each call it reads the arguments from the
 * incoming request stream, calls the matching method on the Connection implementation held by the
 * server object reference, writes any return value to the outgoing response, and returns that
 * response. Arguments must be read in the order the caller wrote them, and the result is written
 * only after the call returns. Stream IOExceptions become UnmarshalException on read and
 * MarshalException on write, while exceptions thrown by the implementation pass through unchanged.
 * Static Class fields are filled lazily the first time a call needs one to marshal an object.
 */
package weblogic.jdbc20.rmi.internal;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class Connection_WLSkel extends Skeleton {
    /**
     * Same value that get_weblogic_template_version returns as a literal, so the two must be
     * changed together.
     */
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    /**
     * Each of these Class caches starts null and is set by classForName the first time an object
     * of that type is marshalled, and later calls reuse it.
     */
    static java.lang.Class sqlWarningClass;
    static java.lang.Class callableStatementClass;
    static java.lang.Class databaseMetaDataClass;
    static java.lang.Class preparedStatementClass;
    static java.lang.Class statementClass;
    static java.lang.Class mapClass;
    private static final boolean verbose_methods = false;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can sit
     * inside the inline ternary expressions in invoke, which cannot catch checked exceptions. Only
     * JDK type names are passed here.
     */
    static java.lang.Class classForName(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException cnf) {
            throw new java.lang.NoClassDefFoundError(cnf.getMessage());
        }
    }

    /**
     * Returns the literal 4, which matches WEBLOGIC_TEMPLATE_VERSION.
     */
    protected final int get_weblogic_template_version() {
        return 4;
    }

    /**
     * sid chooses the method, and each case reads its own fixed argument list from in1. For
     * example, sid 8 reads a String and two ints, calls prepareCall(a1, a2, a3), and writes the
     * result typed as CallableStatement. The same out2 is returned whether or not anything was
     * written to it.
     */
    public OutgoingResponse invoke(ServerObjectReference obj, int sid, IncomingRequest in1, OutgoingResponse out2) throws Throwable {
        switch (sid) {
        case 0: {
            boolean aresult;
            try {
                // The implementation is cast to Connection on every call, so a server object that
                // does not implement it fails here with ClassCastException, which the catch
                // rethrows.
                aresult = ((Connection) obj.getImplementation()).getAutoCommit();
            } catch (java.lang.Throwable thr) {
                // Rethrown as is, so the caller sees the implementation's own exception rather
                // than a marshalling wrapper.
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeBoolean(aresult);
            } catch (java.io.IOException ioe) {
                // Only failures while writing the result are wrapped here, and the method has
                // already run by then.
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 1: {
            boolean aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).isClosed();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeBoolean(aresult);
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 2: {
            boolean aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).isReadOnly();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeBoolean(aresult);
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        // A String result is written with writeString rather than writeObject, so no Class is
        // looked up.
        case 3: {
            java.lang.String aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).getCatalog();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeString(aresult);
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        // The single String argument is read before the call, so a broken request fails with
        // UnmarshalException without touching the connection.
        case 4: {
            java.lang.String a1;
            try {
                a1 = ((WRMIInputStream) in1).readString();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            java.lang.String aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).nativeSQL(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeString(aresult);
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 5: {
            java.sql.SQLWarning aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).getWarnings();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            // The first call finds sqlWarningClass null, calls classForName("java.sql.SQLWarning")
            // and stores it. Later calls take the cached value and do not look it up again.
            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (sqlWarningClass != null ? sqlWarningClass : (sqlWarningClass = classForName("java.sql.SQLWarning"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 6: {
            int aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).getTransactionIsolation();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            // The int is written as a primitive with writeInt, so no type information is needed.
            try {
                ((WRMIOutputStream) out2).writeInt(aresult);
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 7: {
            java.lang.String a1;
            try {
                a1 = ((WRMIInputStream) in1).readString();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            java.sql.CallableStatement aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).prepareCall(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            // Cases 7 and 8 share callableStatementClass, so whichever runs first fills the cache
            // for both.
            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (callableStatementClass != null ? callableStatementClass : (callableStatementClass = classForName("java.sql.CallableStatement"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 8: {
            java.lang.String a1;
            int a2;
            int a3;
            try {
                // The order String, int, int must match the order the caller wrote them. Swapping
                // these reads would misparse the stream.
                a1 = ((WRMIInputStream) in1).readString();
                a2 = ((WRMIInputStream) in1).readInt();
                a3 = ((WRMIInputStream) in1).readInt();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            java.sql.CallableStatement aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).prepareCall(a1, a2, a3);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            // Same CallableStatement marshalling as case 7. Only the argument list differs.
            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (callableStatementClass != null ? callableStatementClass : (callableStatementClass = classForName("java.sql.CallableStatement"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 9: {
            java.sql.DatabaseMetaData aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).getMetaData();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (databaseMetaDataClass != null ? databaseMetaDataClass : (databaseMetaDataClass = classForName("java.sql.DatabaseMetaData"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 10: {
            java.lang.String a1;
            try {
                a1 = ((WRMIInputStream) in1).readString();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            java.sql.PreparedStatement aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).prepareStatement(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            // Cases 10 and 11 share preparedStatementClass in the same way that cases 7 and 8
            // share theirs.
            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = classForName("java.sql.PreparedStatement"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 11: {
            java.lang.String a1;
            int a2;
            int a3;
            try {
                a1 = ((WRMIInputStream) in1).readString();
                a2 = ((WRMIInputStream) in1).readInt();
                a3 = ((WRMIInputStream) in1).readInt();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            java.sql.PreparedStatement aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).prepareStatement(a1, a2, a3);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = classForName("java.sql.PreparedStatement"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        // Two ints are read with no SQL string, in contrast to the other overloads that take one.
        case 12: {
            int a1;
            int a2;
            try {
                a1 = ((WRMIInputStream) in1).readInt();
                a2 = ((WRMIInputStream) in1).readInt();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            java.sql.Statement aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).createStatement(a1, a2);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            // Cases 12 and 13 both marshal their result with statementClass.
            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 13: {
            java.sql.Statement aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).createStatement();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        case 14: {
            java.util.Map aresult;
            try {
                aresult = ((Connection) obj.getImplementation()).getTypeMap();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            // mapClass is also used by case 23 when it reads an argument, so either case may be
            // the one that fills it.
            try {
                ((WRMIOutputStream) out2).writeObject(aresult, (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))));
            } catch (java.io.IOException ioe) {
                throw new MarshalException("error marshalling return", ioe);
            }

            break;
        }

        // Cases 15 to 18 take no arguments and return nothing, so out2 goes back without any
        // result written to it.
        case 15: {
            try {
                ((Connection) obj.getImplementation()).clearWarnings();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        case 16: {
            try {
                ((Connection) obj.getImplementation()).close();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        case 17: {
            try {
                ((Connection) obj.getImplementation()).commit();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        case 18: {
            try {
                ((Connection) obj.getImplementation()).rollback();
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        // A single boolean is read with readBoolean. Case 21 reads its argument the same way.
        case 19: {
            boolean a1;
            try {
                a1 = ((WRMIInputStream) in1).readBoolean();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            try {
                ((Connection) obj.getImplementation()).setAutoCommit(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        case 20: {
            java.lang.String a1;
            try {
                a1 = ((WRMIInputStream) in1).readString();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            try {
                ((Connection) obj.getImplementation()).setCatalog(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        case 21: {
            boolean a1;
            try {
                a1 = ((WRMIInputStream) in1).readBoolean();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            try {
                ((Connection) obj.getImplementation()).setReadOnly(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        case 22: {
            int a1;
            try {
                // The int argument is passed through unchecked, and any range check is left to the
                // implementation.
                a1 = ((WRMIInputStream) in1).readInt();
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            }

            try {
                ((Connection) obj.getImplementation()).setTransactionIsolation(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        // This is the only case that reads an object argument, and readObject can also fail with
        // ClassNotFoundException.
        case 23: {
            java.util.Map a1;
            try {
                // The value is cast to Map after it is read. The cached mapClass tells the stream
                // which type is expected.
                a1 = (java.util.Map) ((WRMIInputStream) in1).readObject((mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))));
            } catch (java.io.IOException ioe) {
                throw new UnmarshalException("error unmarshalling arguments", ioe);
            } catch (java.lang.ClassNotFoundException cnf) {
                // A missing class on the receiving side is reported with the same
                // UnmarshalException message as an IOException.
                throw new UnmarshalException("error unmarshalling arguments", cnf);
            }

            try {
                ((Connection) obj.getImplementation()).setTypeMap(a1);
            } catch (java.lang.Throwable thr) {
                throw thr;
            }

            break;
        }

        // Any sid outside 0 to 23 ends up here, and the inherited methodInfo describes the id in
        // the message.
        default: {
            throw new UnmarshalException(("Method identifier [" + methodInfo(sid) + "] out of range"));
        }
        }

        // The response object that came in is returned, whether or not this call wrote a result
        // into it.
        return out2;
    }
}
