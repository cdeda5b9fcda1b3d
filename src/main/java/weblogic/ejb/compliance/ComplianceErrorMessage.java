package weblogic.ejb.compliance;

/** The text of compliance errors, in one language. */
interface ComplianceErrorMessage {
  /**
   * There is one overload per error type; SecurityRoleCheckerException.getMessage calls the
   * second.
   */
  String getMessage(ComplianceException ce);
  String getMessage(SecurityRoleCheckerException srce);
}
