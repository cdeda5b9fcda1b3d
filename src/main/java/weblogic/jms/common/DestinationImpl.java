package weblogic.jms.common;

import java.io.Serializable;

import javax.jms.Destination;

/**
 * A named queue or topic. Equal by kind and name, so a copy that came over the wire finds the
 * server's own instance. id is the store row (-1 until stored); quiescence is server state only.
 */
public abstract class DestinationImpl implements Destination, Serializable {
  /**
   * Both ends must hold this value, or a destination sent between them fails to deserialise.
   */
  static final long serialVersionUID = -3185069498244436011L;

  protected String name;
  private int id = -1;
  private String jndiName;
  /**
   * Transient, so a destination that arrives over the wire is never quiescent.
   */
  private transient boolean quiescent;

  protected DestinationImpl(String name) {
    this.name = name;
  }

  /** JDBCStore.JMS_TOPIC (0) or JMS_QUEUE (1). */
  public abstract int getType();

  public String getName() { return name; }
  public int getId() { return id; }
  public void setId(int id) { this.id = id; }
  public String getJndiName() { return jndiName; }
  public void putJndiName(String jndiName) { this.jndiName = jndiName; }

  public boolean isQuiescent() { return quiescent; }
  public void quiesce() { quiescent = true; }
  public void activate() { quiescent = false; }

  /**
   * name must be non-null for equals and hashCode to work.
   */
  public boolean equals(Object o) {
    return o instanceof DestinationImpl && ((DestinationImpl) o).getType() == getType()
        && name.equals(((DestinationImpl) o).name);
  }

  /**
   * Uses only the name. Equal destinations always share a name, so a queue and a topic with the
   * same name just share a hash.
   */
  public int hashCode() {
    return name.hashCode();
  }

  public String toString() {
    return name;
  }
}
