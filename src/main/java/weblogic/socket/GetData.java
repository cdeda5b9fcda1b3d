package weblogic.socket;

/** Filled by the native muxer with one completed read: which fd, how many bytes (<= 0: closed). */
final class GetData {
  int fd;
  int numBytes;

  void clear() {
    // fd -1 marks "no read", since it is never a valid descriptor.
    fd = -1;
    numBytes = 0;
  }

  public String toString() {
    return "GetData[fd=" + fd + ", numBytes=" + numBytes + "]";
  }
}
