/*
 * Represents a GIOP CloseConnection message; construction reads nothing from the stream.
 */
package weblogic.iiop;

/**
 * A GIOP CloseConnection message.
 */
final 
public class CloseConnectionMessage extends Message
{
    CloseConnectionMessage(EndPoint endPoint,
                           MessageHeader header,
                           IIOPInputStream msg)
    {
    }
};
