package weblogic.utils.compiler;

/** A template could not be expanded (unknown rule or tag, or a tag method failed). */
public class CodeGenerationException extends Exception {
  public CodeGenerationException(String msg) {
    super(msg);
  }

  public CodeGenerationException(String msg, Throwable cause) {
    // The cause is kept, so the failing tag method's exception shows in traces.
    super(msg, cause);
  }
}
