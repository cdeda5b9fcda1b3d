package weblogic.admin;

/** What the console connects with: server URL, password and the name of the object to look up. */
public class InputArgs {
    private String url;
    private String password;
    private String objectName;

    /**
     * This form leaves all three fields null until the setters are called; the getters may return
     * null.
     */
    public InputArgs() {
    }

    public InputArgs(String url, String password, String objectName) {
        this.url = url;
        this.password = password;
        this.objectName = objectName;
    }

    public String getURL() { return url; }
    public void setURL(String url) { this.url = url; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
}
