package weblogic.socket;

import java.io.IOException;

/** Thrown when buffered bytes of an incoming message pass the protocol's size limit. */
public class MaxMessageSizeExceededException extends IOException {
  /**
   * Thrown from incrementBufferOffset, so the muxer passes it to hasException like any read error.
   */
  public MaxMessageSizeExceededException() { super(); }
  public MaxMessageSizeExceededException(String msg) { super(msg); }
}
