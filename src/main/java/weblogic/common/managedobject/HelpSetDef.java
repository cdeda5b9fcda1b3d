package weblogic.common.managedobject;

import java.io.Serializable;
import java.net.URL;

/** A set of help pages, found by help id. */
public interface HelpSetDef extends Serializable {
    /** The page for helpId, or null if the set has none. */
    URL getHelpURL(String helpId);
}
