package weblogic.iiop;

/** A GIOP message received on an end point. */
public abstract class Message {
}
