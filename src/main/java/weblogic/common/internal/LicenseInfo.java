package weblogic.common.internal;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import weblogic.common.LicenseCorruptException;
import weblogic.common.LicenseNotFoundException;

/**
 * The licence entries the server was given (one string per entry, see FileInfo), from a licence
 * class (a subclass made by name) or from the licence XML file, whose &lt;license&gt; elements
 * each hold one entry. Where it was loaded from and how many entries it holds are kept for the
 * server's report.
 */
public class LicenseInfo {
    public static final String XML_NAME = "WebLogicLicense.xml";

    /**
     * Static, so the last LicenseInfo made sets the count, even one from the no-argument
     * constructor.
     */
    private static String licenseLocation;
    private static int licenseCount;

    private final String[] licenses;

    public LicenseInfo() {
        // No entries; this also resets getLicenseCount() to 0.
        this(new String[0]);
    }

    protected LicenseInfo(String[] licenses) {
        this.licenses = licenses;
        licenseCount = licenses.length;
    }

    public String[] getLicenses() {
        // A copy, so callers cannot change the held entries.
        return (String[]) licenses.clone();
    }

    public static int getLicenseCount() {
        return licenseCount;
    }

    public static String getLicenseLocation() {
        return licenseLocation;
    }

    public static void setLicenseLocation(String where) {
        licenseLocation = where;
    }

    /**
     * Reads the licence XML from the system home (weblogic.system.home, else the current
     * folder) or the class path. None there: LicenseNotFoundException; unreadable:
     * LicenseCorruptException.
     */
    public static LicenseInfo loadXML() throws LicenseNotFoundException {
        URL url = null;
        try {
            // A bad home or file check is ignored, and the class path is tried instead.
            File f = new File(System.getProperty("weblogic.system.home", "."), XML_NAME);
            if (f.isFile()) url = f.toURI().toURL();
        } catch (Exception e) {
        }
        // Only when the home has no file; a class-path copy never overrides one there.
        if (url == null) url = ClassLoader.getSystemResource(XML_NAME);
        if (url == null) throw new LicenseNotFoundException();
        Vector v = new Vector();
        try {
            InputStream in = url.openStream();
            try {
                Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                NodeList nl = d.getElementsByTagName("license");
                // A file with no license elements gives zero entries, not an error.
                for (int i = 0; i < nl.getLength(); i++) v.addElement(nl.item(i).getTextContent().trim());
            } finally {
                // Closed even when parsing fails.
                in.close();
            }
        } catch (Exception e) {
            throw new LicenseCorruptException("Cannot read license " + url + ": " + e);
        }
        String[] lic = new String[v.size()];
        v.copyInto(lic);
        // Set only after a successful read, so a failed load keeps the previous location.
        setLicenseLocation(url.toString());
        return new LicenseInfo(lic);
    }
}
