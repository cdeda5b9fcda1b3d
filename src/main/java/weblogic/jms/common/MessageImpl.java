package weblogic.jms.common;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;

/**
 * The plain JMS message and base of the typed messages. Travels both as WLSerializable (t3) and
 * Externalizable (the JDBC store); both use writeExternal/readExternal, and subclasses add their
 * body with writeBody/readBody. id is the server's message number (store row id for persistent
 * messages). state follows the server's handling: 2 received/readable, 4 being published,
 * 5 published, 6 stable in the store.
 */
public class MessageImpl implements Message, WLSerializable, Externalizable, Cloneable {
  /**
   * Peers and stored messages must agree on this value to read each other's bytes.
   */
  static final long serialVersionUID = 3146549713218302291L;

  private long id;
  private byte state;
  private String messageID;
  private long timestamp;
  private String correlationID;
  private Destination replyTo;
  private Destination destination;
  private int deliveryMode = DeliveryMode.PERSISTENT;
  private boolean redelivered;
  private String type;
  private long expiration;
  /**
   * 4 is the JMS default priority.
   */
  private int priority = 4;
  private Hashtable properties;

  /**
   * These transient fields are never read from a stream. A deserialised message, including one
   * made by copy(), starts fully writeable, with no acknowledgable, no connection and zero durable
   * counts.
   */
  private transient boolean propertiesWriteable = true;
  protected transient boolean bodyWriteable = true;
  private transient String notWriteableReason;
  private transient Acknowledgable acknowledgable;
  private transient Object connection;
  private transient int durableSubscriberSent;   // durable subscribers handed this message
  private transient int durableSubscriberRcvd;   // ... and those whose store write is done

  /**
   * readExternal needs this public no-argument constructor. The field initialisers supply the
   * defaults.
   */
  public MessageImpl() { }

  /** Copies headers and properties of any JMS message (used to convert foreign messages). */
  public MessageImpl(Message m) throws JMSException {
    // Headers are copied before properties. A property with an invalid name or type makes the
    // whole conversion throw.
    setJMSMessageID(m.getJMSMessageID());
    setJMSTimestamp(m.getJMSTimestamp());
    setJMSCorrelationID(m.getJMSCorrelationID());
    setJMSReplyTo(m.getJMSReplyTo());
    setJMSDestination(m.getJMSDestination());
    setJMSDeliveryMode(m.getJMSDeliveryMode());
    setJMSRedelivered(m.getJMSRedelivered());
    setJMSType(m.getJMSType());
    setJMSExpiration(m.getJMSExpiration());
    setJMSPriority(m.getJMSPriority());
    for (Enumeration e = m.getPropertyNames(); e.hasMoreElements();) {
      String name = (String) e.nextElement();
      setObjectProperty(name, m.getObjectProperty(name));
    }
  }

  public long getId() { return id; }

  /** Sets the server's number for this message; the JMS message ID follows from it. */
  public void setId(long id) {
    this.id = id;
    // For example, id 42 gives "ID:42". A later setJMSMessageID can overwrite the ID without
    // changing id.
    this.messageID = "ID:" + id;
  }

  public byte getState() { return state; }
  public void setState(byte state) { this.state = state; }

  public Object getConnection() { return connection; }
  public void setConnection(Object connection) { this.connection = connection; }

  public void setAcknowledgable(Acknowledgable a) { acknowledgable = a; }

  /** Makes the whole message read-only (as delivered) or writeable again. */
  public void setWriteable(boolean writeable, String reason) {
    propertiesWriteable = writeable;
    bodyWriteable = writeable;
    notWriteableReason = reason;
  }

  /**
   * Both counters share the instance lock with stabilize, so concurrent increments are not lost
   * before the comparison.
   */
  public synchronized void incrDurableSubscriberSent() { durableSubscriberSent++; }
  public synchronized void incrDurableSubscriberRcvd() { durableSubscriberRcvd++; }

  /**
   * True once a persistent message has been published to every registration (state 5) and every
   * durable store it needs is written; it then becomes stable (state 6) and this returns true once.
   */
  public synchronized boolean stabilize() {
    // Example: three durable subscribers handed the message and two writes done gives false, and
    // true after the third. With no durable subscribers, 0 >= 0 holds and the message stabilises
    // at once. A non-persistent message never does.
    if (state == 5 && deliveryMode == DeliveryMode.PERSISTENT && durableSubscriberRcvd >= durableSubscriberSent) {
      // Leaving state 5 is what makes a second call return false.
      state = 6;
      return true;
    }
    return false;
  }

  /** A deep copy made by serialising, so later changes to either side don't reach the other. */
  public Message copy() throws JMSException {
    try {
      java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
      java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bos);
      // This goes through writeExternal/readExternal, so the subclass body is copied too.
      // Destinations come back as new instances that are equal to the originals.
      out.writeObject(this);
      out.close();
      MessageImpl m = (MessageImpl) new java.io.ObjectInputStream(
          new java.io.ByteArrayInputStream(bos.toByteArray())).readObject();
      m.state = state;
      return m;
    } catch (Exception e) {
      throw JMSUtilities.jmsException("Cannot copy message: " + e, e);
    }
  }

  protected void checkWriteable(boolean body) throws MessageNotWriteableException {
    if (!(body ? bodyWriteable : propertiesWriteable)) {
      throw new MessageNotWriteableException(notWriteableReason == null ? "Message is read-only" : notWriteableReason);
    }
  }

  protected void checkReadable() throws MessageNotReadableException {
    // The body is readable once it is read-only, or whenever state is 2, even if the flags say
    // writeable.
    if (bodyWriteable && state != 2) {
      throw new MessageNotReadableException("Message body is write-only");
    }
  }

  // ---- headers
  public String getJMSMessageID() { return messageID; }
  public void setJMSMessageID(String id) { messageID = id; }
  public long getJMSTimestamp() { return timestamp; }
  public void setJMSTimestamp(long t) { timestamp = t; }
  public byte[] getJMSCorrelationIDAsBytes() {
    // Uses the platform default charset, both here and in the setter.
    return correlationID == null ? null : correlationID.getBytes();
  }
  public void setJMSCorrelationIDAsBytes(byte[] b) {
    correlationID = b == null ? null : new String(b);
  }
  public String getJMSCorrelationID() { return correlationID; }
  public void setJMSCorrelationID(String id) { correlationID = id; }
  public Destination getJMSReplyTo() { return replyTo; }
  public void setJMSReplyTo(Destination d) { replyTo = d; }
  public Destination getJMSDestination() { return destination; }
  public void setJMSDestination(Destination d) { destination = d; }
  public int getJMSDeliveryMode() { return deliveryMode; }
  public void setJMSDeliveryMode(int mode) { deliveryMode = mode; }
  public boolean getJMSRedelivered() { return redelivered; }
  public void setJMSRedelivered(boolean r) { redelivered = r; }
  public String getJMSType() { return type; }
  public void setJMSType(String t) { type = t; }
  public long getJMSExpiration() { return expiration; }
  public void setJMSExpiration(long e) { expiration = e; }
  public int getJMSPriority() { return priority; }
  public void setJMSPriority(int p) { priority = p; }

  // ---- properties
  public void clearProperties() {
    // Also makes properties writeable again. The body's flag stays as it was.
    properties = null;
    propertiesWriteable = true;
  }

  public boolean propertyExists(String name) {
    return properties != null && properties.containsKey(name);
  }

  public Object getObjectProperty(String name) {
    return properties == null ? null : properties.get(name);
  }

  public Enumeration getPropertyNames() {
    // Never null. When no property has been set, this returns the keys of an empty table.
    return (properties == null ? new Hashtable() : properties).keys();
  }

  public void setObjectProperty(String name, Object value) throws JMSException {
    checkWriteable(false);
    // Only the first character is checked. For example, "1abc" is refused and "a-b" passes.
    if (name == null || name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0))) {
      throw new IllegalArgumentException("Invalid property name: " + name);
    }
    // null is refused too, and the message reports "null". BigDecimal and BigInteger are refused
    // even though they are Numbers.
    if (!(value instanceof String || value instanceof Boolean || value instanceof Number
        && !(value instanceof java.math.BigDecimal || value instanceof java.math.BigInteger))) {
      throw new MessageFormatException("Invalid property type: " + (value == null ? null : value.getClass().getName()));
    }
    if (properties == null) properties = new Hashtable();
    properties.put(name, value);
  }

  public boolean getBooleanProperty(String n) throws JMSException { return toBoolean(getObjectProperty(n)); }
  public byte getByteProperty(String n) throws JMSException { return toByte(getObjectProperty(n)); }
  public short getShortProperty(String n) throws JMSException { return toShort(getObjectProperty(n)); }
  public int getIntProperty(String n) throws JMSException { return toInt(getObjectProperty(n)); }
  public long getLongProperty(String n) throws JMSException { return toLong(getObjectProperty(n)); }
  public float getFloatProperty(String n) throws JMSException { return toFloat(getObjectProperty(n)); }
  public double getDoubleProperty(String n) throws JMSException { return toDouble(getObjectProperty(n)); }
  public String getStringProperty(String n) throws JMSException { return toStr(getObjectProperty(n)); }

  public void setBooleanProperty(String n, boolean v) throws JMSException { setObjectProperty(n, Boolean.valueOf(v)); }
  public void setByteProperty(String n, byte v) throws JMSException { setObjectProperty(n, new Byte(v)); }
  public void setShortProperty(String n, short v) throws JMSException { setObjectProperty(n, new Short(v)); }
  public void setIntProperty(String n, int v) throws JMSException { setObjectProperty(n, new Integer(v)); }
  public void setLongProperty(String n, long v) throws JMSException { setObjectProperty(n, new Long(v)); }
  public void setFloatProperty(String n, float v) throws JMSException { setObjectProperty(n, new Float(v)); }
  public void setDoubleProperty(String n, double v) throws JMSException { setObjectProperty(n, new Double(v)); }
  public void setStringProperty(String n, String v) throws JMSException { setObjectProperty(n, v); }

  // ---- the JMS value conversions (shared by properties, map and stream bodies)
  protected static boolean toBoolean(Object v) throws JMSException {
    if (v instanceof Boolean) return ((Boolean) v).booleanValue();
    // An absent value converts to false. Boolean.valueOf gives false for null and for any text
    // other than "true" in any case.
    if (v == null || v instanceof String) return Boolean.valueOf((String) v).booleanValue();
    throw badType(v, "boolean");
  }

  protected static byte toByte(Object v) throws JMSException {
    if (v instanceof Byte) return ((Byte) v).byteValue();
    // null goes to parseByte and throws NumberFormatException. So does text out of range, for
    // example "200".
    if (v == null || v instanceof String) return Byte.parseByte((String) v);
    throw badType(v, "byte");
  }

  protected static short toShort(Object v) throws JMSException {
    // Each numeric getter accepts only its own type and narrower ones. A Short reads as int, but
    // an Integer never reads as short.
    if (v instanceof Short || v instanceof Byte) return ((Number) v).shortValue();
    if (v == null || v instanceof String) return Short.parseShort((String) v);
    throw badType(v, "short");
  }

  protected static int toInt(Object v) throws JMSException {
    if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).intValue();
    if (v == null || v instanceof String) return Integer.parseInt((String) v);
    throw badType(v, "int");
  }

  protected static long toLong(Object v) throws JMSException {
    if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
    if (v == null || v instanceof String) return Long.parseLong((String) v);
    throw badType(v, "long");
  }

  protected static float toFloat(Object v) throws JMSException {
    if (v instanceof Float) return ((Float) v).floatValue();
    // Unlike the integer types, a null here throws NullPointerException rather than
    // NumberFormatException.
    if (v == null) throw new NullPointerException("null value");
    if (v instanceof String) return Float.parseFloat((String) v);
    throw badType(v, "float");
  }

  protected static double toDouble(Object v) throws JMSException {
    if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
    if (v == null) throw new NullPointerException("null value");
    if (v instanceof String) return Double.parseDouble((String) v);
    throw badType(v, "double");
  }

  protected static String toStr(Object v) throws JMSException {
    if (v instanceof byte[]) throw badType(v, "String");
    // Every other value, numbers included, converts through toString. null stays null.
    return v == null ? null : v.toString();
  }

  private static MessageFormatException badType(Object v, String to) {
    return new MessageFormatException("Cannot convert " + v.getClass().getName() + " to " + to);
  }

  // ---- body hooks
  public void acknowledge() throws JMSException {
    // Without an acknowledgable set, this does nothing.
    if (acknowledgable != null) acknowledgable.acknowledge(this);
  }

  public void clearBody() throws JMSException {
    // Resets only the flag. Subclasses clear their own body after calling this.
    bodyWriteable = true;
  }

  protected void writeBody(ObjectOutput out) throws IOException { }
  protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException { }

  // ---- serialisation
  public void writeExternal(ObjectOutput out) throws IOException {
    // The field order here and in readExternal must match exactly. state travels too, so a message
    // read back keeps its state. writeBody comes last so subclasses append after the headers.
    out.writeLong(id);
    out.writeByte(state);
    out.writeObject(messageID);
    out.writeLong(timestamp);
    out.writeObject(correlationID);
    out.writeObject(replyTo);
    out.writeObject(destination);
    out.writeInt(deliveryMode);
    out.writeBoolean(redelivered);
    out.writeObject(type);
    out.writeLong(expiration);
    out.writeInt(priority);
    out.writeObject(properties);
    writeBody(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    id = in.readLong();
    state = in.readByte();
    messageID = (String) in.readObject();
    timestamp = in.readLong();
    correlationID = (String) in.readObject();
    replyTo = (Destination) in.readObject();
    destination = (Destination) in.readObject();
    deliveryMode = in.readInt();
    redelivered = in.readBoolean();
    type = (String) in.readObject();
    expiration = in.readLong();
    priority = in.readInt();
    properties = (Hashtable) in.readObject();
    readBody(in);
  }

  public void writeObject(WLObjectOutput out) throws IOException {
    // The t3 form reuses the externalised layout, so both paths read the same bytes.
    writeExternal(out);
  }

  public void readObject(WLObjectInput in) throws IOException, ClassNotFoundException {
    readExternal(in);
  }

  public String toString() {
    // Gives, for example, "MapMessageImpl[id=7, dest=orders, props=null]".
    return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1)
        + "[id=" + id + ", dest=" + destination + ", props=" + properties + "]";
  }
}
