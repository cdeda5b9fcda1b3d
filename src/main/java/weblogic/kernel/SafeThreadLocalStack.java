package weblogic.kernel;

import java.util.Stack;

/** Per-thread stack of values (kept in a SafeThreadLocal); get and set act on the top. */
public class SafeThreadLocalStack {
  private final SafeThreadLocal stacks = new SafeThreadLocal() {
    // Each thread gets its own Stack on its first get.
    protected Object initialValue() { return new Stack(); }
  };

  /** The top value, or null when the stack is empty. */
  public Object get() {
    Stack s = (Stack) stacks.get();
    return s.isEmpty() ? null : s.peek();
  }

  /** Replaces the top value (pushes it when the stack is empty). */
  public void set(Object value) {
    Stack s = (Stack) stacks.get();
    // Through set alone the stack never holds more than one value.
    if (!s.isEmpty()) s.pop();
    s.push(value);
  }
}
