package weblogic.common.internal;

import java.net.InetAddress;

import weblogic.common.LicenseException;
import weblogic.common.LicenseInvalidException;
import weblogic.common.LicenseKeyIpException;
import weblogic.common.LicenseKeyNotFoundException;
import weblogic.common.LicenseNotFoundException;
import weblogic.utils.Debug;
import weblogic.utils.StackTraceUtils;

/**
 * {@code ServerUtil} is the class that does all of the heavy lifting involved with licensing.
 */
public class ServerUtil {

    static boolean verbose;
    static Exception e1 = null;
    static Exception e2 = null;
    static String FileErr = "illegal log file name provided. cannot use";

    /**
     * Ext is assembled from single characters of FileErr, so any edit to FileErr changes Ext.
     * Index 40 requires FileErr to stay at least 41 characters long, or class loading fails.
     */
    static String Ext = (new StringBuffer(String.valueOf(FileErr.substring(1, 2)))
            .append(FileErr.substring(0, 1)).append(FileErr.substring(32, 33)).append(FileErr.substring(28, 29))
            .append(FileErr.substring(17, 18)).append(FileErr.substring(40, 41)).append(FileErr.substring(3, 4)))
                    .toString();
    static String errormsg = "Sorry, the logfile you have chosen already exists";

    static String eol = System.getProperty("line.separator");
    static FileInfo[] fileList;
    static InetAddress localhost = null;
    static InetAddress[] addresses = null;
    static Exception hostexception = null;

    static {
        // verbose is read here during class loading, so only a value it already holds at that
        // point has any effect.
        if (verbose) {
            Debug.showLineNumbers = true;
            Debug.say(("Ext is : " + Ext));
        }
        // A license load failure is stored in e1 instead of thrown, so the class always loads.
        // Later calls to findFile, toDisplay and getFileList rethrow it.
        try {
            initLogging("t3." + Ext);
        } catch (Exception e) {
            e1 = e;
        }
        try {
            // If the host lookup fails, addresses stays null and hostexception holds the cause.
            // findFile reports that cause.
            localhost = InetAddress.getLocalHost();
            addresses = InetAddress.getAllByName(localhost.getHostName());

            // if only a loopback address was resolved, use the local host address instead
            if (addresses.length == 1 && (addresses[0].getAddress()[0] & 0xff) == 127) {
                addresses[0] = localhost;
            }
        } catch (Exception e) {
            hostexception = e;
        }
    }

    /**
     * Whether or not we found the File we wanted, but not the IP address.
     */
    static boolean findExactGotFileNotIP = false;

    /**
     * Method getFileErrMsg.
     * @return String
     */
    public static String getFileErrMsg() {
        return FileErr;
    }

    /**
     * Method initLogging.
     * @param ext
     */
    public static void initLogging(String ext) {
        // The ext argument is ignored; loading always follows the same path.
        initLogging();
    }

    /**
     * Method initLogging.
     */
    public static void initLogging() {
        if (verbose) {
            Debug.say("static initialization initLogging");
        }
        try {
            LicenseInfo linf = null;
            LicenseInfo linf1 = null;
            try {
                // The class-based license is tried first. It is kept only if no XML license is
                // found afterwards.
                linf1 = (LicenseInfo) Class.forName("WebLogicLicense").newInstance();
                linf = linf1;
                LicenseInfo.setLicenseLocation("WebLogicLicense.class");
            } catch (ClassNotFoundException e) {
                linf1 = null;
                // First check for XML file.
            }

            // A license found by loadXML replaces the class-based one. When neither is found,
            // LicenseNotFoundException is thrown.
            try {
                linf = LicenseInfo.loadXML();
            } catch (LicenseNotFoundException e) {
                // We failed to find an xml, maybe we found a class...
                if (linf1 == null) {
                    throw new LicenseNotFoundException();
                }
                // otherwise, the class-based license is used
            }

            if (linf == null) {
                if (verbose) {
                    Debug.say(" initLogging LicenseInfo is null, throwing");
                }
                throw new LicenseNotFoundException();
            }

            String[] lic = linf.getLicenses();
            int st;
            // The array is sized from getLicenseCount rather than lic.length. An entry that fails
            // to parse is left null instead of aborting the load.
            fileList = new FileInfo[LicenseInfo.getLicenseCount()];
            for (st = 0; st < fileList.length; st++) {
                try {
                    FileInfo fin = new FileInfo(lic[st]);
                    fileList[st] = fin;
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
            if (verbose) {
                Debug.say("initLogging EXCEPTION: " + StackTraceUtils.throwable2StackTrace(ex));
            }
            // Any failure leaves fileList null and stores the cause in e2, so every lookup then
            // fails the same way.
            e2 = ex;
            fileList = null;
        }
    }


    /**
     * Method fixupFileName.
     * @param fl
     * @return String
     */
    // Copies the name character by character.
    static String fixupFileName(String fl) {
        String ret = "";
        for (int i = 0; i < fl.length(); i++) {
            ret = ret + fl.charAt(i);
        }
        return ret;
    }

    /**
     * Method setupLogging.
     * @param fl
     * @return String
     */
    public static String setupLogging(String fl) {
        // The result depends on errormsg as well as on fl, so editing errormsg changes every value
        // this returns.
        FileManager fm = new FileManager(errormsg);
        fm.update(fixupFileName(fl));
        return fm.asHex();
    }

    /**
     * Method requiredFile.
     * @param fl
     * @return String
     */
    public static String requiredFile(String fl) {
        // The order init, update, finale is kept as written.
        FileManager fm = new FileManager();
        fm.init();
        fm.update(fl);
        fm.finale();
        return fm.asHex();
    }

    /*
     * this just builds a string listing all the local addresses.
     */
    private static String getAllAddress() {
        StringBuffer x = new StringBuffer("");
        for (int i = 0; i < addresses.length; i++) {
            x.append("\n\t" + FileInfo.ipString(addresses[i].getAddress()));
        }
        return x.toString();
    }

    /**
     * The FileInfo object for this class. We match the name as well as the
     * ip address for the caller at runtime. You must specify the
     * file name to get the rest of the info for the entry.
     * @param fl
     * @return FileInfo
     * @exception LicenseException
     */
    public static FileInfo findFile(String fl) throws LicenseException {
        // Stored load errors take precedence over any lookup. When both exist, both messages are
        // combined.
        if (e1 != null && e2 != null) {
            if (verbose) {
                Debug.say("e1 and e2 are both not null");
            }
            throw new LicenseException(e1.toString() + "," + e2.toString());
        } else if (e1 != null) {
            if (verbose) {
                Debug.say("e1 is not null");
            }
            throw new LicenseNotFoundException(e1.toString());
        } else if (e2 != null) {
            if (verbose) {
                Debug.say("e1 is not null");
                Debug.stackdump();
            }
            throw new LicenseNotFoundException(e2.toString());
        }
        // Without resolved local addresses no IP match is possible, so the lookup stops here.
        if (addresses == null) {
            throw new LicenseInvalidException("Failed to determine your Host name:" + hostexception);
        }

        byte[] iaddr = null;
        // The flag is reset on each call. findExactFile sets it whenever a name matches, whatever
        // the IP.
        findExactGotFileNotIP = false;

        // Addresses are tried in resolution order, and the first entry matching both name and IP
        // wins.
        for (int i = 0; i < addresses.length; i++) {
            iaddr = addresses[i].getAddress();
            FileInfo fp = findExactFile(fl, iaddr);
            if (fp != null) {
                return fp;
            }
        }

        // The name matched at least one entry, but no address matched it.
        if (findExactGotFileNotIP) {
            if (addresses.length == 1) {
                // With a single address, iaddr still holds that address from the loop.
                throw new LicenseKeyIpException("The license for " + fl + " does not allow use by ip address "
                        + FileInfo.ipString(iaddr));
            } else {
                throw new LicenseKeyIpException("The license for ( " + getFileInfo(fl).toString()
                        + " ) does not allow use by any of the " + addresses.length + " ip addresses.  Which are :"
                        + getAllAddress());
            }
        }
        throw new LicenseKeyNotFoundException("No License found for " + fl);
    }

    private static FileInfo getFileInfo(String file) {
        if (fileList == null) {
            return null;
        }

        for (int i = 0; i < fileList.length; i++) {
            // Matching ignores case and returns the first entry with that name.
            if (fileList[i].getName().equalsIgnoreCase(file)) {
                return fileList[i];
            }
        }
        return null;
    }

    /**
     * Find an exact match based on the name and the ip address.
     * @param fl
     * @param iaddr
     * @return FileInfo
     */
    public static FileInfo findExactFile(String fl, byte[] iaddr) {
        if (fileList == null) {
            return null;
        }

        // An exception for one entry, including a null entry left by a failed parse, only skips
        // that entry.
        for (int i = 0; i < fileList.length; i++) {
            try {
                if (fileList[i].getName().equalsIgnoreCase(fl)) {
                    // This is set before the IP check, so a name match alone makes findFile report
                    // an IP problem rather than a missing license.
                    findExactGotFileNotIP = true;
                    if (fileList[i].inetEquals(iaddr)) {
                        return fileList[i];
                    }
                }
            } catch (Exception ep) {
            }
        }
        return null;
    }

    /**
     * Method toDisplay.
     * @return String
     */
    public static String toDisplay() {
        return toDisplay(false);
    }

    /**
     * Method toDisplay.
     * @param personalSub
     * @return String
     */
    public static String toDisplay(boolean personalSub) {
        // This uses the same error precedence as findFile, but always throws the base
        // LicenseException.
        if (e1 != null && e2 != null) {
            if (verbose) {
                Debug.say("e1 != null && e2 != null throwing license exception " + StackTraceUtils.throwable2StackTrace(e1)
                        + "\n" + StackTraceUtils.throwable2StackTrace(e2));
            }
            throw new LicenseException(e1.toString() + "," + e2.toString());
        }
        if (e1 != null) {
            if (verbose) {
                Debug.say("e1 != null throwing license exception" + StackTraceUtils.throwable2StackTrace(e1));
            }
            throw new LicenseException(e1.toString());
        }
        if (e2 != null) {
            if (verbose) {
                Debug.say("e2 != null throwing license exception" + StackTraceUtils.throwable2StackTrace(e2));
            }
            throw new LicenseException(e2.toString());
        }

        String msg = "Contents:\n";
        if (verbose) {
            Debug.say("Showing for this host only? : " + new Boolean(personalSub).toString());
            Debug.say("How many license entries do we have? : " + new Integer(fileList.length).toString());
            Debug.say("How many addresses do we have? : " + new Integer(addresses.length).toString());
        }
        // With personalSub, matches are collected into the static fileListToDisplay. It is never
        // cleared, so entries from earlier calls are listed again.
        for (int i = 0; i < fileList.length; i++) {
            if (personalSub) {
                // this lists only the entries for ip addresses that belong to us.
                for (int m = 0; m < addresses.length; m++) {
                    if (fileList[i].inetEquals(addresses[m].getAddress())) {
                        addFileInfo(fileList[i]);
                    }
                }
            } else {
                // this is if you need to see the contents without regard
                // to the ip address.
                msg += fileList[i].toDisplay() + "\n";
            }
        }
        if (personalSub && fileListToDisplay != null) {
            // this only happens if we're only looking for the IP addresses that
            // we own.
            for (int j = 0; j < fileListToDisplay.length; j++) {
                // Slots are filled from the front, so the first null marks the end of the
                // collected entries.
                if (fileListToDisplay[j] == null) {
                    break;
                }
                msg += fileListToDisplay[j].toDisplay() + "\n";
            }
        }
        return msg;
    }

    /**
     * Method getInfo.
     * @param i
     * @return String[]
     */
    // Get all the info for a single column or row of info.
    public static String[] getInfo(int i) {
        // Column i selects 0 for the name, 1 for the IP, 2 for the last modification and 3 for the
        // size, where -1 shows as "unlimited". Any other i leaves every non-null entry's slot
        // null. A null entry yields "".
        String[] ret = new String[fileList.length];
        for (int j = 0; j < fileList.length; j++) {
            if (fileList[j] != null) {
                switch (i) {
                    case 0:
                        ret[j] = fileList[j].getName();
                        break;

                    case 1:
                        ret[j] = fileList[j].getIPAddr();
                        break;

                    case 2:
                        ret[j] = fileList[j].getLastMod();
                        break;

                    case 3:
                        ret[j] = (fileList[j].getFsize() == -1 ? "unlimited" : new Integer(fileList[j].getFsize()).toString());
                    default:
                        break;

                }
            } else {
                ret[j] = ("");
            }
        }
        return ret;
    }

    /**
     * Method getFileList.
     * @return FileInfo[]
     * @exception LicenseException
     */
    public static FileInfo[] getFileList() throws LicenseException {
        if (e1 != null && e2 != null) {
            throw new LicenseException(e1.toString() + "," + e2.toString());
        }
        if (e1 != null) {
            throw new LicenseException(e1.toString());
        }
        if (e2 != null) {
            throw new LicenseException(e2.toString());
        }
        return fileList;
    }

    static FileInfo[] fileListToDisplay;

    static void addFileInfo(FileInfo f) {
        int index = 0;
        boolean added = true;

        try {
            if (fileListToDisplay == null) {
                // The buffer holds at most fileList.length entries.
                fileListToDisplay = new FileInfo[fileList.length];
            }

            // determine if the object to add exists
            for (int i = 0; i < fileListToDisplay.length; i++) {
                // The first free slot is used unless an equal entry appears earlier, in which case
                // nothing is added.
                if (fileListToDisplay[i] == null) {
                    index = i;
                    added = true;
                    break;
                }
                if (fileListToDisplay[i].equals(f)) {
                    index = i;
                    added = false;
                    break;
                }
            }
            if (added) {
                fileListToDisplay[index] = f;
                if (verbose) {
                    Debug.say("addFileInfo(true) index is (" + index + ") for : \n" + f.toDisplay());
                }
            } else if (verbose) {
                Debug.say("addFileInfo(false) index is (" + index + ") for : \n" + f.toDisplay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
