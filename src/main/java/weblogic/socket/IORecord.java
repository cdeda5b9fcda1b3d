package weblogic.socket;

/** The native muxer's state for one socket: its fd, the native I/O structure and the read state. */
final class IORecord {
  int fd;
  /** Address of the native I/O structure; 0 once freed. */
  int ptr;
  long lastActive;
  boolean ioPending;
  boolean isShutdown;
  boolean shouldBeDeleted;

  /**
   * For logging: lists every field except lastActive.
   */
  public String toString() {
    return "IORecord[fd=" + fd + ", ptr=" + ptr + ", ioPending=" + ioPending + ", isShutdown=" + isShutdown
      + ", shouldBeDeleted=" + shouldBeDeleted + "]";
  }
}
