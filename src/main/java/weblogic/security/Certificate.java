package weblogic.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** A public key bound to the entity holding it; subclasses read their encoding in initialize. */
public abstract class Certificate implements java.io.Serializable {
    protected Entity holder;
    protected Key key;
    protected boolean validated;

    public Certificate() {
    }

    /**
     * initialize runs inside this constructor, before any subclass field initializers. A subclass
     * field with an initializer would overwrite what initialize set.
     */
    public Certificate(InputStream is) throws KeyManagementException {
        initialize(is);
    }

    public Certificate(File f) throws KeyManagementException {
        try {
            InputStream is = new FileInputStream(f);
            try {
                initialize(is);
            } finally {
                // Closed even when initialize throws.
                is.close();
            }
        } catch (IOException e) {
            // I/O failures are reported as KeyManagementException carrying only the message text.
            throw new KeyManagementException(e.toString());
        }
    }

    public Certificate(URL url) throws KeyManagementException {
        try {
            InputStream is = url.openStream();
            try {
                initialize(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            throw new KeyManagementException(e.toString());
        }
    }

    public abstract void initialize(InputStream is) throws KeyManagementException;

    public Entity getHolder() {
        return holder;
    }

    public Key getPublicKey() {
        return key;
    }
}
