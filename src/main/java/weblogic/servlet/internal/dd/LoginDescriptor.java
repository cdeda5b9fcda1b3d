package weblogic.servlet.internal.dd;

/** A web application's login-config. */
public class LoginDescriptor {
  /**
   * Each constant equals its name's index in NAMES.
   */
  public static final int NONE = 0, BASIC = 1, DIGEST = 2, FORM = 3, CLIENT_CERT = 4;
  private static final String[] NAMES = {"NONE", "BASIC", "DIGEST", "FORM", "CLIENT-CERT"};
  private final int authMethod;
  private final String realmName, loginPage, errorPage;

  public LoginDescriptor(String authMethod, String realmName, String loginPage, String errorPage) {
    int m = NONE;
    // The match ignores case and surrounding blanks, so "client-cert" gives CLIENT_CERT. A null,
    // empty or unknown method leaves NONE.
    for (int i = 0; i < NAMES.length; i++) if (NAMES[i].equalsIgnoreCase(authMethod == null ? "" : authMethod.trim())) m = i;
    this.authMethod = m;
    this.realmName = realmName;
    this.loginPage = loginPage;
    this.errorPage = errorPage;
  }

  public int getAuthMethod() { return authMethod; }
  public String getRealmName() { return realmName; }
  public String getLoginPage() { return loginPage; }
  public String getErrorPage() { return errorPage; }
}
