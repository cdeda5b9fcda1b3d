package weblogic.jms.common;

/** A control entry put on a session's publish queue (1 = close the session); carries no message. */
public class CommandMessage extends MessageWrapper {
  private int command;

  /**
   * Leaves the command 0, which is not the close command.
   */
  public CommandMessage() { }

  public CommandMessage(int command) {
    this.command = command;
  }

  public int getCommand() {
    return command;
  }

  public String toString() {
    return "CommandMessage(" + command + ")";
  }
}
