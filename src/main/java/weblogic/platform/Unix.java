package weblogic.platform;

/** A Unix-like operating system (users and groups can be switched by native code only). */
public class Unix extends OperatingSystem {
}
