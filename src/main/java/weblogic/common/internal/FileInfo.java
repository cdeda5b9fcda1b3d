package weblogic.common.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import weblogic.common.LicenseCorruptException;
import weblogic.common.LicenseException;
import weblogic.common.LicenseKeyExpiredException;
import weblogic.common.LicenseKeyInvalidException;

/**
 * One licence entry: "product;ip;expires;units;key". ip is a dotted address whose parts may be
 * "*", or "any"; expires is yyyy-MM-dd or "never" (getLastMod); units is a count or -1 for
 * unlimited (getFsize); key is ServerUtil.setupLogging of the other four fields joined.
 */
public class FileInfo {
    private final String name;
    private final String ip;
    private final String lastMod;
    private final int fsize;
    private final String key;
    private final Date expires;

    public FileInfo(String entry) throws LicenseCorruptException {
        // A null entry becomes empty, has no tokens and fails the count check below.
        StringTokenizer st = new StringTokenizer(entry == null ? "" : entry, ";");
        // StringTokenizer skips empty fields, so "a;;b" has fewer tokens and an entry with an
        // empty field is refused.
        if (st.countTokens() != 5) throw new LicenseCorruptException("Malformed license entry: " + entry);
        name = st.nextToken().trim();
        ip = st.nextToken().trim();
        lastMod = st.nextToken().trim();
        String units = st.nextToken().trim();
        key = st.nextToken().trim();
        try {
            // Besides a number, "unlimited" is accepted and stored as -1, the same as "-1".
            fsize = "unlimited".equalsIgnoreCase(units) ? -1 : Integer.parseInt(units);
            // "never" leaves expires null, meaning the entry does not expire.
            expires = "never".equalsIgnoreCase(lastMod) ? null : dateFormat().parse(lastMod);
        } catch (NumberFormatException e) {
            throw new LicenseCorruptException("Bad units in license entry for " + name + ": " + units);
        } catch (ParseException e) {
            throw new LicenseCorruptException("Bad expiry date in license entry for " + name + ": " + lastMod);
        }
    }

    private static SimpleDateFormat dateFormat() {
        // Each call makes its own instance, since a SimpleDateFormat is not safe to share between
        // threads.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing, so a day 30 in February is refused instead of rolling into March.
        f.setLenient(false);
        return f;
    }

    public String getName() {
        return name;
    }

    public String getIPAddr() {
        return ip;
    }

    public String getLastMod() {
        return lastMod;
    }

    public int getFsize() {
        return fsize;
    }

    public static String ipString(byte[] addr) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < addr.length; i++) {
            if (i > 0) sb.append('.');
            // & 0xff turns the signed byte into 0-255, e.g. byte -64 prints as 192.
            sb.append(addr[i] & 0xff);
        }
        return sb.toString();
    }

    /** Whether this entry's ip allows addr. */
    public boolean inetEquals(byte[] addr) {
        if ("any".equalsIgnoreCase(ip)) return true;
        StringTokenizer st = new StringTokenizer(ip, ".");
        // The part count must equal the address length, so a four-part pattern never matches a
        // 16-byte address.
        if (st.countTokens() != addr.length) return false;
        for (int i = 0; i < addr.length; i++) {
            String part = st.nextToken();
            // Parts compare as text, so "010" never matches 10.
            if (!part.equals("*") && !part.equals(String.valueOf(addr[i] & 0xff))) return false;
        }
        return true;
    }

    /**
     * Refuses the entry unless its key matches its fields and it has not expired. mode and user
     * name the access asked for (the callers pass 0 and the server's log name); a valid entry
     * allows them all.
     */
    public void checkAccess(int mode, String user) throws LicenseException {
        // fsize is joined as a number, so "unlimited" and "-1" give the same key. The key compare
        // ignores case.
        if (!key.equalsIgnoreCase(ServerUtil.setupLogging(name + ip + lastMod + fsize))) {
            throw new LicenseKeyInvalidException("The license key for " + name + " is invalid");
        }
        // Valid through the whole expiry day, which started at local midnight; refused from 24
        // hours after that.
        if (expires != null && !new Date().before(new Date(expires.getTime() + 24L * 3600 * 1000))) {
            throw new LicenseKeyExpiredException("The license for " + name + " expired on " + lastMod);
        }
    }

    public String toDisplay() {
        return name + "\n\tIP address: " + ip + "\n\tExpires: " + lastMod + "\n\tUnits: "
                + (fsize == -1 ? "unlimited" : String.valueOf(fsize));
    }

    public String toString() {
        return name + " (" + ip + ")";
    }

    /**
     * key is left out. name and ip, the only fields hashCode uses, are compared here, so equal
     * entries hash alike.
     */
    public boolean equals(Object o) {
        if (!(o instanceof FileInfo)) return false;
        FileInfo f = (FileInfo) o;
        return name.equals(f.name) && ip.equals(f.ip) && lastMod.equals(f.lastMod) && fsize == f.fsize;
    }

    public int hashCode() {
        return name.hashCode() ^ ip.hashCode();
    }
}
