package weblogic.ejb.compliance;

/** The compliance checker and the text of its errors. */
public final class ComplianceCheckerFactory {
  /**
   * Every compliance error's getMessage reads its text from this one ENUS instance.
   */
  private static final ComplianceErrorMessage messages = new ComplianceErrorMessage_ENUS();

  private ComplianceCheckerFactory() {}

  static ComplianceErrorMessage getComplianceErrorMessage() { return messages; }

  /**
   * Each call returns a new checker; the checker holds no fields, so nothing carries over between
   * checks.
   */
  public static EJBComplianceChecker getComplianceChecker() { return new EJBComplianceChecker(); }
}
