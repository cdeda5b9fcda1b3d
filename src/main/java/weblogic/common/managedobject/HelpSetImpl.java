package weblogic.common.managedobject;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * A help set read from a map resource (lines "helpId=page", pages relative to the
 * map) found through the class of its owner.
 */
public class HelpSetImpl implements HelpSetDef {
    /**
     * Only the class name is kept, so the set stays serializable. The class is looked up again by
     * name when the map is read.
     */
    private final String ownerClassName;
    private final String mapResource;
    /**
     * Transient: loaded on the first lookup, and again after deserialization.
     */
    private transient Properties map;

    public HelpSetImpl(Object owner, String mapResource) {
        this.ownerClassName = owner.getClass().getName();
        this.mapResource = mapResource;
    }

    /**
     * Synchronized so that the lazy load of map happens under the instance lock.
     */
    public synchronized URL getHelpURL(String helpId) {
        URL mapUrl = mapURL();
        if (mapUrl == null || helpId == null) return null;
        if (map == null) {
            map = new Properties();
            try (InputStream in = mapUrl.openStream()) {
                map.load(in);
            } catch (IOException e) {
                return null;
            }
        }
        String page = map.getProperty(helpId);
        try {
            return page == null ? null : new URL(mapUrl, page);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    private URL mapURL() {
        try {
            return Class.forName(ownerClassName).getResource(mapResource);
        } catch (ClassNotFoundException e) {
            // For an absolute path like HELP_MAP, only the class loader used differs from the
            // owner's lookup.
            return HelpSetImpl.class.getResource(mapResource);
        }
    }
}
