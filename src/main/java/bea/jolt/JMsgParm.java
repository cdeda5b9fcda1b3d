package bea.jolt;

/**
 * Field ids of the parameters in Jolt protocol messages. The top 7 bits of an id give the value
 * type (see SBuffer): 1 int, 5 string, 6 byte array, 7 struct.
 */
final class JMsgParm {
    private JMsgParm() {
    }

    /**
     * The type sits in bits 25 and up, the parameter number below, e.g. PARM_NAME = 0x0A000000 |
     * 20 = 0x0A000014. Numbers must stay under 1 << 25, or they change the type.
     */
    private static final int INT = 1 << 25, STRING = 5 << 25, BYTES = 6 << 25, STRUCT = 7 << 25;

    static final int PARM_ERRNO = INT | 1;
    static final int PARM_REASON = STRING | 2;
    static final int PARM_E_ERRNO = INT | 3;
    static final int PARM_E_REASON = STRING | 4;
    static final int PARM_CLIENTDATA = INT | 5;
    static final int PARM_JOLTVERS = INT | 10;
    static final int PARM_USERNAME = STRING | 11;
    static final int PARM_USERROLE = STRING | 12;
    static final int PARM_PASSWD = STRING | 13;
    static final int PARM_BINPWD = BYTES | 14;
    static final int PARM_APPASSWD = STRING | 15;
    static final int PARM_NAME = STRING | 20;
    static final int PARM_VERSION = INT | 21;
    static final int PARM_FLAGS = INT | 22;
    static final int PARM_PRIORITY = INT | 23;
    static final int PARM_PRINCIPALNAME = STRING | 24;
    static final int PARM_REALM = STRING | 25;
    /**
     * Type 7: the value is a nested struct of fields, not a scalar.
     */
    static final int PARM_DATA = STRUCT | 26;
    static final int PARM_REPNAME = STRING | 30;
    static final int PARM_REPVALUE = STRING | 31;
    static final int PARM_TIMEOUT = INT | 40;
    static final int PARM_XID = INT | 41;
    static final int PARM_TYPE = INT | 50;
    static final int PARM_EVENT = STRING | 51;
    static final int PARM_FILTER = STRING | 52;
    static final int PARM_SID = INT | 53;
    static final int PARM_NUMEVENTS = INT | 54;
    static final int PARM_NETMSGID = INT | 55;
    static final int PARM_MSGID = BYTES | 56;
}
