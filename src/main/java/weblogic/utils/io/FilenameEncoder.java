package weblogic.utils.io;

import java.io.File;
import java.io.IOException;

import weblogic.utils.UnsyncStringBuffer;

/**
 * Used to encode values so they can be used in a filename.
 */
public final class FilenameEncoder {
    private static final boolean debug = false;
    private final static boolean verbose = false;


    /**
     * characters that are 'safe' to return as a string if the value should ever need to be
     * parsed out of a filename
     */
    private static final char[] LEGAL_FILE_CHARS =
	"0123456789ABCDEFGHIJKLMNOPQRSTUV".toCharArray();
    private static final char SPECIAL = 'Z';

    /**
     * encode a String such that the returned string does not contain any characters that
     * can not be used in a filename
     */
    public static String encode(String s) {
	return encode(s.getBytes());
    }


    private static String OS_NAME=null;

    /**
     * Returns File object for the path formed from the given components.
     * @param rootName is the filename of the root directory.
     * @param pathDir is a filename path relative to rootDir.
     * @return a File object if the path is safe.
     * @throws UnsafeFilenameException If filename contains null character, ends with
     * an illegal character on Windows, or the normalized path is not under rootDir.
     */
    public static File getSafeFile(String rootName, String pathDir)
    throws IOException, UnsafeFilenameException {
	String fileSep = java.io.File.separator;

	{
	    UnsyncStringBuffer fnsb = new UnsyncStringBuffer(rootName);
	    if (rootName.endsWith(fileSep)) {
		if (pathDir.startsWith(fileSep))
		    fnsb.append(pathDir.substring(1));
		else
		    fnsb.append(pathDir);
	    } else {
		if (pathDir.startsWith(fileSep))
		    fnsb.append(pathDir);
		else
		    fnsb.append(fileSep).append(pathDir);
	    }
	    pathDir = fnsb.toString();
	}
	String filename = pathDir;  // create alias for renaming readability
	{
	    File rc = null;
	    // filename must not contain null character
	    if (filename.indexOf(0) != -1)
		throw new UnsafeFilenameException(
		    "Filename contains illegal NULL-" +
		    "character \\u0000");
	    if (filename.indexOf("~") != -1) {
		if (OS_NAME==null) {
		    OS_NAME = System.getProperty("os.name");
		    if (OS_NAME == null) OS_NAME = "null";
		}
		if (!OS_NAME.startsWith("Windows"))
		{
		    rc = new File(filename);
		    filename = rc.getCanonicalPath();
		    if (!isUnderRoot(filename, rootName))
			throw new UnsafeFilenameException(
			    filename + " not under: " + rootName);
		}
	    }
	}
	{
	    // On Windows, filename must not end with an illegal character
	    char endChar = filename.charAt(filename.length()-1);
	    boolean isIllegal = (endChar < '!') || (endChar == '.');
	    if (isIllegal)
	    {
		if (OS_NAME==null) {
		    OS_NAME = System.getProperty("os.name");
		    if (OS_NAME == null) OS_NAME = "null";
		}
		if (OS_NAME.startsWith("Windows")) {
		    throw new UnsafeFilenameException(
			filename + " ends with illegal character");
		}
	    }
	}

	if (filename.indexOf("..") != -1)
	{
	    // Remove any relative path references (..)
	    filename = resolveRelativeFilePath(filename);;
	    if (!isUnderRoot(filename, rootName))
		throw new UnsafeFilenameException(
		    filename + " not under: " + rootName);
	}

	File rc = new File(filename);
	return rc;
    }

    /** Whether filename is rootName itself or lies below it.
     */
    private static boolean isUnderRoot(String filename, String rootName)
    {
	if (!filename.startsWith(rootName))
	    return false;
	if (rootName.length() == 0 || filename.length() == rootName.length()
	    || rootName.endsWith(File.separator))
	    return true;
	return filename.charAt(rootName.length()) == File.separatorChar;
    }

    /** Resolve a relative URI path.
     */
    public static String resolveRelativeURIPath(String s)
    {
	return resolveRelativePath(s, '/');
    }

    /** Resolve a relative file path.
     */
    public static String resolveRelativeFilePath(String s)
    {
	return resolveRelativePath(s, File.separatorChar);
    }

    /** Resolve a relative path using the given separator.
     */
    private static String resolveRelativePath(String s, char file_sepchar)
    {
	int len = s.length();
	char[] result = new char[len];
	int i=0;
	int ir=0;
	while (i < len)
	{
	    if (i + 1 < len && s.charAt(i) == file_sepchar)
	    {
		if (s.charAt(i+1) == '.') {
		    if (i + 2 >= len || s.charAt(i+2) == file_sepchar) {  // Case: sep + '.'
			i = i + 2;
			continue;
		    } else if (i + 2 < len && s.charAt(i+2) == '.') {
			if (i + 3 >= len || s.charAt(i+3) == file_sepchar) {  // Case: sep + '..'
			    // "/X/Y/.." becomes "/X"
			    int from;
			    for (from=ir-1; from>-1 && result[from] == file_sepchar; from--)
			    { } // find first non-slash char from slash
			    for (; from>-1 && result[from] != file_sepchar; from--)
			    { } // find first slash
			    if (from > -1)
				ir = from;
			    else {
				result[0] = file_sepchar;
				ir = 1;
			    }
			    i = i + 3;
			    continue;
			}
		    }
		} else if (s.charAt(i+1) == file_sepchar)  // Case: sep + sep
		{
		    // "/X//" becomes "/X/"
		    i++;
		    continue;
		}
	    }
	    result[ir++] = s.charAt(i++);
	}

	String rc;
	try
	{
	    rc = new String(result, 0, ir);
	}
	catch (StringIndexOutOfBoundsException ex)
	{
	    rc = "";
	}

	return rc;
    }

    /**
     * Thrown when a filename is detected to be potentially unsafe.
     */
    public static class UnsafeFilenameException extends Exception
    {
	public UnsafeFilenameException(String msg)
	{
	    super(msg);
	}
    }

    /**
     * decode a String such that restores it to its unencoded form
     */
    public static byte[] decode(String s) {
	int i = 0;
	char[] ca = s.toCharArray();
	int trailingBytes = (int)((int)SPECIAL-(int)ca[0]);
        int bytesLength = s.length()-1;
	int blocks = (bytesLength/8);
	int endLength;
	if (trailingBytes == 0)
	    endLength = blocks*5;
	else
	    endLength = (blocks*5)-(5 - trailingBytes);

	byte[] bytes = new byte[endLength];
	int ci=1;
	int l = ca.length;

	while (ci < l) {
	    long d = 0L;
	    for (int j=7; j>=0; j--) {
		long b = ((long)reverseMap(ca[ci++])) & 31L;
		d = d | (b << (5*j));
	    }
	    for (int j=4; (j>=0) && (i < bytes.length); j--) {
		byte b = (byte)(d >> (8*j));
		bytes[i++] = b;
	    }
	}
	return bytes;
    }

    public static String encode(byte[] b) {
	StringBuffer sb = new StringBuffer();
	int trailingBytes = (b.length%5);
	sb.append((char)(((int)SPECIAL)-trailingBytes));
	int i = 0;
	int l = b.length;
	while (i < l) {
	    long d = 0L;
	    for (int j=4; j>=0; j--) {
		long it = (i<l)?(0xFF&((long)b[i++])):0;
		d = d | (it << (8*j));
	    }
	    for (int j=7; j>=0; j--) {
		long ui = 31L&(d >> (5*j));
		sb.append(LEGAL_FILE_CHARS[(int)ui]);
	    }
	}
	return sb.toString();
    }

    private static int reverseMap(char c) {
	if (c < 'A')
	    return c-'0';
	else
	    return c-'A'+10;
    }

    private static boolean isLegalChar(char c) {
	return true;
    }

    public static void main(String[] args) {
	for(int i=0; i<args.length; i++) {
	    String filePath = args[i];
	    System.out.println("resolveRelativeFilePath(filePath='"
		+ filePath + "' -> " + FilenameEncoder.resolveRelativeFilePath(filePath));
	}
    }
}
