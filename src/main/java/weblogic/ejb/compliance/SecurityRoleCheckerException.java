package weblogic.ejb.compliance;

/** A security role of a jar that no principal is mapped to. */
public class SecurityRoleCheckerException extends Exception {
  private final String section, jarFileName, roleName;

  SecurityRoleCheckerException(String section, String jarFileName, String roleName) {
    // getMessage below replaces this text with the message built from the section, jar and role.
    super("The jar is not in compliance with the EJB 1.1 specification.");
    this.section = section; this.jarFileName = jarFileName; this.roleName = roleName;
  }

  String getSection() { return section; }
  String getJarFileName() { return jarFileName; }
  String getRoleName() { return roleName; }

  public String getMessage() {
    return ComplianceCheckerFactory.getComplianceErrorMessage().getMessage(this);
  }
}
