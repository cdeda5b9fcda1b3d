package weblogic.iiop;

/** GIOP message header layout and message types. */
public interface MessageHeaderConstants {
    /**
     * The header is magic (4 bytes), version (2), flags at 6, type at 7, and size at 8 to 11.
     */
    int GIOP_HEADER_SIZE = 12;
    int GIOP_FLAGS_OFFSET = 6;
    int GIOP_TYPE_OFFSET = 7;
    int GIOP_SIZE_OFFSET = 8;
    int GIOP_LITTLE_ENDIAN_FLAG = 0x01;
    int GIOP_MORE_FRAGMENTS_FLAG = 0x02;

    int REQUEST = 0;
    int REPLY = 1;
    int CANCEL_REQUEST = 2;
    int LOCATE_REQUEST = 3;
    int LOCATE_REPLY = 4;
    int CLOSE_CONNECTION = 5;
    int MESSAGE_ERROR = 6;
    int FRAGMENT = 7;
}
