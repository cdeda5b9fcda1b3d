package weblogic.jms.common;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class TextMessageImpl extends MessageImpl implements TextMessage {
  private String text;

  public TextMessageImpl() { }

  public TextMessageImpl(String text) {
    this.text = text;
  }

  public TextMessageImpl(TextMessage m) throws JMSException {
    super(m);
    text = m.getText();
  }

  public void setText(String text) throws JMSException {
    // The check runs before the assignment, so a failing check leaves the old text in place.
    checkWriteable(true);
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public void clearBody() throws JMSException {
    super.clearBody();
    text = null;
  }

  protected void writeBody(ObjectOutput out) throws IOException {
    // Written as one object so null stays distinct from ""; readBody must read it back the same
    // way.
    out.writeObject(text);
  }

  protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
    text = (String) in.readObject();
  }

  public String toString() {
    // A null text prints as "(null)".
    return super.toString() + "(" + text + ")";
  }
}
