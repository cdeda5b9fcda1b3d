package weblogic.security.SSL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.Streamable;

/** An alert record body: level (warning or fatal) and description. */
class Alert implements Streamable {
    public int level;
    public int description;

    public Alert() {
    }

    public Alert(int level, int description) {
        this.level = level;
        this.description = description;
    }

    public void input(InputStream in) throws IOException {
        level = V3Version.read(in);
        description = V3Version.read(in);
    }

    public void output(OutputStream out) throws IOException {
        // write keeps only the low 8 bits, so level and description must be in 0..255.
        out.write(level);
        out.write(description);
    }

    public int length() {
        // The body is two one-byte fields with no length prefix.
        return 2;
    }

    public String toString() {
        String d;
        switch (description) {
        case AlertDescription.CLOSE_NOTIFY: d = "close_notify"; break;
        case AlertDescription.UNEXPECTED_MESSAGE: d = "unexpected_message"; break;
        case AlertDescription.BAD_RECORD_MAC: d = "bad_record_mac"; break;
        case AlertDescription.HANDSHAKE_FAILURE: d = "handshake_failure"; break;
        case AlertDescription.NO_CERTIFICATE: d = "no_certificate"; break;
        case AlertDescription.BAD_CERTIFICATE: d = "bad_certificate"; break;
        // Unknown codes print as numbers, so toString works on any alert received.
        default: d = "description " + description;
        }
        // Unknown levels print by number in the same way.
        return (level == AlertLevel.FATAL ? "fatal " : level == AlertLevel.WARNING ? "warning " : "level " + level + " ") + d;
    }
}
