package weblogic.rmi.extensions;

import java.io.Serializable;

/** Names an object that a server activates on demand. */
public interface ActivationIdentifier extends Serializable {
}
