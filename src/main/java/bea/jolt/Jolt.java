/*
 * Holds shared static helpers for the Jolt package: looking up locale-specific message text and
 * writing debug output to a replaceable stream. All state is static and shared by every thread.
 * The printing methods lock on the class so lines from different threads do not interleave. Output
 * is gated by a global debug level, and trace adds a per-module filter. Dump output formats bytes
 * eight to a row, and every line is indented by the printing thread's name so writer, reader and
 * idler output fall into separate columns.
 */
package bea.jolt;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**

    This is a base class for Jolt Java

 It provides locale specific message lookup and debug output.

**/

abstract class Jolt {
    /**
     * Resolved once by the static initializer and read by getString.
     */
    private static ResourceBundle Msg;

        /**
          *** Debug levels.
          **/

    public static final int DEBUG_NONE     = 0;
    public static final int DEBUG_INFO     = 1;
    public static final int DEBUG_TIME_INFO = 2;
    public static final int DEBUG_DATA     = 3;
    public static final int DEBUG_TIME_DATA = 4;


        /***
          *** Threshold number of consecutive reply-read-errors
          *** allowed.
        **/
    public static final int MAX_READ_ERRORS = 5;

        /***
          *** Threshold number of consecutive msg-write-errors
          *** allowed.
        **/
    public static final int MAX_WRITE_ERRORS = 5;

    /**
     * Set of module names to trace, stored as both key and value. It stays null until the first
     * traceModule call, and trace returns early while it is null.
     */
    private static Hashtable			hash;
    /**
     * Defaults to 0, which silences printerr, pr and DUMP. A positive value outside 1 to 4 still
     * enables printerr but matches no case in pr or DUMP.
     */
    private static int					debug;
    /**
     * Defaults to System.err; setOutput replaces it for every later print.
     */
    private static PrintStream out;

	final static String DFLT_PASSWD = new String ("SAVEMMN");

    // Debugging code.
    private static final String NOTE = "--->";

    /**
     * Locale Specific Properties Hooks
     */
    static {
        Locale locale;

        locale = Locale.getDefault();
        // When no default locale exists, the base bundle name is looked up without a locale
        // instead.
        if (locale != null)
            Msg = ResourceBundle.getBundle("bea.jolt.JoltMessageBundle", locale);
        if (Msg == null || locale == null)
            Msg = ResourceBundle.getBundle("bea.jolt.JoltMessageBundle");
        out = System.err;
    }

        /**
          *** Print error message.
          **/

    static synchronized void printerr ( String s )
    {
        if ( debug > 0 ) {
            // Prints at every positive debug level, with the thread indent but never a timestamp.
            out.println ( fmtThread ( ) + NOTE + s );
            out.flush ( );
        }
    }

        /**
          *** Print error message.
          **/

    static synchronized void printerr ( String [] s ) {
        if ( debug > 0 ) {
            out.println ( fmtThread ( ) + NOTE + s );
            out.flush ( );
        }
    }

// --- DEBUGGING ---

        /**
          *** Set Debugging level.
          ***
          ***************************************************************************
          **/
    public static void setDebug( int number ) {
        debug = number;
    }

        /**
          *** setOutput.
          ***************************************************************************
          **/
    public static void setOutput ( PrintStream stream ) {
        out = stream;
    }

        /**
          *** Set on module level trace to console.
          **/
    public static void traceModule ( String module, boolean tr_on )
    {
        // Created lazily with capacity 10. Removing a module that was never added has no effect.
        if ( hash == null ) hash = new Hashtable ( 10 );
        if ( tr_on == true ) hash.put ( module, module );
        else hash.remove ( module );
    }

        /**
          *** Print module specific information.
          **/
    static void trace ( String module, String info ) {
        if ( hash == null ) return;
        // Trace output goes through pr, so it also needs a debug level from 1 to 4.
        if ( hash.containsKey ( module ) ) pr ( info );
    }

        /**
          *** Print absolute current time.
          ***************************************************************************
          **/
    public static void currentTime(String s) {
        long t = System.currentTimeMillis();
        // Prints seconds, a colon, then milliseconds with no zero padding, so t = 1234005 prints
        // "1234:5".
        out.println(s + t / 1000 + ":" + (t % 1000));
        out.flush();
    }

        /**
          *** pad.
          ***************************************************************************
          **/
    public static String pad(String s, int len, char pad_char) {
        char [] pad;
        // Left-pads to len. For example, pad("7", 3, '0') gives "007", and a string already len or
        // longer is returned unchanged rather than truncated.
        int padlen = len - s.length();
        if (padlen <= 0)
            return s;
        pad = new char [padlen];
        // Fills the pad array from its last index down to 0.
        while (--padlen >= 0)
            pad[padlen] = pad_char;
        return new String (pad) + s;
    }

        /**
          *** Print relative elapsed time.
          ***************************************************************************
          **/
    public static long elapsedTime(String s, long t2) {
        long t1 = System.currentTimeMillis();
        if ( s != null ) {
            // For example, diff = 2045 prints "2:045 sec". The returned current time lets a caller
            // pass it back for the next interval, and a null s only samples the clock.
            long diff = t1 - t2;
            out.println(s + (diff / 1000) + ":" +
                    pad(Long.toString(diff % 1000), 3, '0') + " sec");
            out.flush();
        }
        return t1;
    }

        /**
         *  This method gets the corresponding message string for the passed in key
         *  from the locale-specific properties file.
         */
        static String getString(String key) {

            String msg    = null;

            try {
                // A missing key makes the bundle throw; the catch substitutes placeholder text so
                // callers always get a string. It reports to System.out regardless of the debug
                // level.
                msg = Msg.getString(key);
            }
            catch (Exception e) {
                msg = new String("MESSAGE NOT FOUND. Check Locale Specific Properties File For: " + key);
                System.out.println("Msg String Not Found: " + msg);
                System.out.println("Exception : " + e.toString());
                e.printStackTrace();
            }

            return msg;
        }

        /**
          *** Print according to the debug level.
          ***************************************************************************
          **/
    static synchronized void pr ( String s )
    {
        // Cases fall through on purpose: timed levels print the timestamp and then continue into
        // the plain line.
        switch ( debug ) {
            case DEBUG_TIME_INFO:
            case DEBUG_TIME_DATA:
                out.print ( System.currentTimeMillis ( ) + ": " );

            case DEBUG_INFO:
            case DEBUG_DATA:
                out.println ( fmtThread ( ) + s );
                out.flush ( );
        }
    }

        /**
          *** Print according to the debug level.
          ***************************************************************************
          **/
    static synchronized void pr( String [] s )
    {
        // Same fall-through as the String overload; the array is concatenated as a single object
        // reference.
        switch ( debug ) {
            case DEBUG_TIME_INFO:
            case DEBUG_TIME_DATA:
                out.print ( System.currentTimeMillis ( ) + ": " );

            case DEBUG_INFO:
            case DEBUG_DATA:
                out.println ( fmtThread ( ) + s );
                out.flush ( );
		}
    }

        /**
          *** DUMP a header line followed by the data bytes.
          ***************************************************************************
          **/
    static synchronized void DUMP ( String s, byte [] buf )
    {
        // Prints only at the data levels 3 and 4, so the info levels suppress byte dumps.
        switch ( debug ) {
            case DEBUG_TIME_DATA:
                out.print ( System.currentTimeMillis ( ) + ": " );

            case DEBUG_DATA:
                out.println ( fmtThread ( ) + s );
                DUMPHEX ( buf );
                out.flush ( );
        }
    }

        /**
          *** DUMP a header line followed by the data bytes.
          ***************************************************************************
          **/
    static synchronized void DUMP ( String [] s, byte [] buf )
    {
        switch ( debug ) {
            case DEBUG_TIME_DATA:
                out.print ( System.currentTimeMillis ( ) + ": " );

            case DEBUG_DATA:
                out.println ( fmtThread ( ) + s );
                DUMPHEX ( buf );
                out.flush ( );
        }
    }

        /**
          *** Dump data bytes for a messages.
          ***************************************************************************
          **/
    private static synchronized void DUMPHEX ( byte [] buf )
    {
        // Full rows start only where eight bytes remain. For a 20-byte buffer, limit is 13, so
        // rows start at 0 and 8 and i ends at 16, leaving 4 bytes for the partial row.
        int limit = buf.length - 7;
        char [] ascii;
        int i, c;

        ascii = new char [8];
        for ( i = 0; i < limit; i += 8 ) {
            for ( c = 0; c < 8; ++c ) {
                ascii[c] = (char)buf[i+c];
                // The signed byte is cast to char, so negative bytes become values above 126 and,
                // like control codes, show as '.'.
                if ( ascii[c] < 32 || ascii[c] > 126 ) ascii[c] = '.';
            }
            // Full rows go through pr, so they carry the thread indent and, at level 4, a
            // timestamp.
            pr ( pad(Integer.toString(i), 5, '0') + ":  " +
                 pad(Integer.toHexString(buf[i] & 0xFF), 2, '0') + " " +
                 pad(Integer.toHexString(buf[i + 1] & 0xFF), 2, '0') + " " +
                 pad(Integer.toHexString(buf[i + 2] & 0xFF), 2, '0') + " " +
                 pad(Integer.toHexString(buf[i + 3] & 0xFF), 2, '0') + " " +
                 pad(Integer.toHexString(buf[i + 4] & 0xFF), 2, '0') + " " +
                 pad(Integer.toHexString(buf[i + 5] & 0xFF), 2, '0') + " " +
                 pad(Integer.toHexString(buf[i + 6] & 0xFF), 2, '0') + " " +
                 pad(Integer.toHexString(buf[i + 7] & 0xFF), 2, '0') + " " +
                 ascii[0] + ascii[1] + ascii[2] + ascii[3] + ascii[4] +
                 ascii[5] + ascii[6] + ascii[7] );
        }

        // The partial last row is written directly to out. Missing hex columns get three spaces
        // and missing ASCII cells a blank, so the columns line up with full rows.
        if ( i < buf.length ) {
            out.print ( fmtThread ( ) + pad(Integer.toString(i), 5, '0') + ":  " );
            for (int j = 0; j < 8; j++) {
                if (i >= buf.length) {
                    out.print ( "   " );
                    ascii[j] = ' ';
                }
                else {
                    out.print ( pad(Integer.toHexString(buf[i] & 0xFF), 2, '0') + " " );
                    ascii[j] = (char)buf[i];
                    if (ascii[j] < 32 || ascii[j] > 126)
                        ascii[j] = '.';
                    ++i;
                }
            }
            out.println(new String(ascii));
        }
        // The closing separator also goes through pr, and it is printed even for an empty buffer.
        pr("-----------");
    }

    private static String fmtThread()
    {
        String prefix, t = Thread.currentThread().getName();

        // Indents by 10, 20 or 30 spaces for the writer, reader and idler threads; any other
        // thread gets no indent.
        if ( t.equals("NwWriter") ) 		prefix = pad ( "", 1 * 10, ' ' );
        else if ( t.equals("NwReader") )	prefix = pad ( "", 2 * 10, ' ' );
        else if ( t.equals("NwIdler") ) 	prefix = pad ( "", 3 * 10, ' ' );
        else								prefix = "";

        return prefix;
    }
}
