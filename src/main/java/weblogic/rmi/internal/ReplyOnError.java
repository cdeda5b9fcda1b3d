package weblogic.rmi.internal;

import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.rmi.extensions.IncomingRequest;

/** Answers a request with a throwable, on an execute thread. */
public final class ReplyOnError implements ExecuteRequest {
  private final IncomingRequest request;
  private final Throwable thrown;

  public ReplyOnError(IncomingRequest request, Throwable thrown) {
    this.request = request;
    this.thrown = thrown;
  }

  public void execute(ExecuteThread thread) {
    // With an InboundRequest that was already answered, nothing more is sent.
    request.getResponseStream().sendThrowable(thrown);
  }
}
