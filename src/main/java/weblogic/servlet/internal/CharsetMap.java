/*
 * Translates charset names, whether from requests or from configuration, into Java encoding names,
 * and picks a default charset for a Locale. It uses two fixed lookup tables that init builds once
 * on first use. getJavaCharset(String) asks the server's configured alias table
 * (HttpServer.charsetProp) first and falls back to the built-in IANA/MIME table.
 * getJavaCharset(Locale) tries the locale's full string, then its language alone. makeI18NReader
 * and makeI18NWriter both resolve names through getJavaCharset, but in opposite order: the reader
 * uses the alias whenever one exists, while the writer tries the raw name first and looks for an
 * alias only after that name is rejected.
 */
package weblogic.servlet.internal;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import weblogic.t3.srvr.HttpServer;

/**
 * Class that maps IANA and MIME Charset names to Java charset encoding names.
 */
public class CharsetMap
{
    /**
     * Built-in table from IANA/MIME charset names and aliases to Java encoding names. It is null
     * until init runs, then holds an unmodifiable map that is never replaced. Keys match exactly
     * and case-sensitively, which is why several spellings such as "UTF-8", "utf-8" and "utf8" are
     * listed separately.
     */
    private static Map charsetMap = null;
    /**
     * Table from a Locale's string form or language code to a MIME-style charset name (for example
     * "ISO-8859-1", not a Java name like "ASCII"). It is filled in the same init call as
     * charsetMap.
     */
    private static Map localeMap = null;

    /**
     * Builds both tables once. It is synchronized, so concurrent first callers wait for one thread
     * to finish. A later caller that saw a null table returns at once, because charsetMap is
     * already set, and by then localeMap is filled too.
     */
    private static synchronized void init() {
      if (charsetMap != null) {
	return;
      }

      // The initial capacity is only a sizing hint for the HashMap. Entries beyond it make the map
      // grow; they are not dropped.
      Map map = new HashMap(230);
      // Each group below maps every listed alias of one encoding to the same Java name, which the
      // trailing comment repeats. To support a new alias, add a put with the exact spelling
      // clients send, since lookup does no case folding or trimming.
      map.put("ANSI_X3.4-1968", "ASCII");                                      //ASCII
      map.put("iso-ir-6", "ASCII");                                            //ASCII
      map.put("ANSI_X3.4-1986", "ASCII");                                      //ASCII
      map.put("ISO_646.irv:1991", "ASCII");                                    //ASCII
      map.put("ISO646-US", "ASCII");                                           //ASCII
      map.put("US-ASCII", "ASCII");                                            //ASCII
      map.put("us", "ASCII");                                                  //ASCII
      map.put("IBM367", "ASCII");                                              //ASCII
      map.put("cp367", "ASCII");                                               //ASCII
      map.put("csASCII", "ASCII");                                             //ASCII
      map.put("ASCII", "ASCII");                                               //ASCII
      map.put("Big5", "Big5");                                                 //Big5
      map.put("csBig5", "Big5");                                               //Big5
      // Several regional ebcdic-cp names share one Java encoding, so both "ebcdic-cp-us" and
      // "ebcdic-cp-nl" resolve to Cp037.
      map.put("IBM037", "Cp037");                                              //Cp037
      map.put("cp037", "Cp037");                                               //Cp037
      map.put("ebcdic-cp-us", "Cp037");                                        //Cp037
      map.put("ebcdic-cp-ca", "Cp037");                                        //Cp037
      map.put("ebcdic-cp-wt", "Cp037");                                        //Cp037
      map.put("ebcdic-cp-nl", "Cp037");                                        //Cp037
      map.put("csIBM037", "Cp037");                                            //Cp037
      map.put("IBM1026", "Cp1026");                                            //Cp1026
      map.put("CP1026", "Cp1026");                                             //Cp1026
      map.put("csIBM1026", "Cp1026");                                          //Cp1026
      map.put("windows-1251", "Cp1251");                                       //Cp1251
      map.put("windows-1252", "Cp1252");                                       //Cp1252
      map.put("windows-1253", "Cp1253");                                       //Cp1253
      map.put("windows-1254", "Cp1254");                                       //Cp1254
      map.put("windows-1255", "Cp1255");                                       //Cp1255
      map.put("windows-1256", "Cp1256");                                       //Cp1256
      map.put("windows-1257", "Cp1257");                                       //Cp1257
      map.put("windows-1258", "Cp1258");                                       //Cp1258
      map.put("IBM273", "Cp273");                                              //Cp273
      map.put("CP273", "Cp273");                                               //Cp273
      map.put("csIBM273", "Cp273");                                            //Cp273
      map.put("IBM277", "Cp277");                                              //Cp277
      map.put("EBCDIC-CP-DK", "Cp277");                                        //Cp277
      map.put("EBCDIC-CP-NO", "Cp277");                                        //Cp277
      map.put("csIBM277", "Cp277");                                            //Cp277
      map.put("IBM278", "Cp278");                                              //Cp278
      map.put("CP278", "Cp278");                                               //Cp278
      map.put("ebcdic-cp-fi", "Cp278");                                        //Cp278
      map.put("ebcdic-cp-se", "Cp278");                                        //Cp278
      map.put("csIBM278", "Cp278");                                            //Cp278
      map.put("IBM280", "Cp280");                                              //Cp280
      map.put("CP280", "Cp280");                                               //Cp280
      map.put("ebcdic-cp-it", "Cp280");                                        //Cp280
      map.put("csIBM280", "Cp280");                                            //Cp280
      map.put("IBM284", "Cp284");                                              //Cp284
      map.put("CP284", "Cp284");                                               //Cp284
      map.put("ebcdic-cp-es", "Cp284");                                        //Cp284
      map.put("csIBM284", "Cp284");                                            //Cp284
      map.put("IBM285", "Cp285");                                              //Cp285
      map.put("CP285", "Cp285");                                               //Cp285
      map.put("ebcdic-cp-gb", "Cp285");                                        //Cp285
      map.put("csIBM285", "Cp285");                                            //Cp285
      map.put("IBM297", "Cp297");                                              //Cp297
      map.put("cp297", "Cp297");                                               //Cp297
      map.put("ebcdic-cp-fr", "Cp297");                                        //Cp297
      map.put("csIBM297", "Cp297");                                            //Cp297
      map.put("IBM420", "Cp420");                                              //Cp420
      map.put("cp420", "Cp420");                                               //Cp420
      map.put("ebcdic-cp-ar1", "Cp420");                                       //Cp420
      map.put("csIBM420", "Cp420");                                            //Cp420
      map.put("IBM424", "Cp424");                                              //Cp424
      map.put("cp424", "Cp424");                                               //Cp424
      map.put("ebcdic-cp-he", "Cp424");                                        //Cp424
      map.put("csIBM424", "Cp424");                                            //Cp424
      map.put("IBM437", "Cp437");                                              //Cp437
      map.put("cp437", "Cp437");                                               //Cp437
      // Bare numbers such as "437" are keys too, so a request naming charset 437 resolves to
      // Cp437.
      map.put("437", "Cp437");                                                 //Cp437
      map.put("csPC8CodePage437", "Cp437");                                    //Cp437
      map.put("IBM500", "Cp500");                                              //Cp500
      map.put("CP500", "Cp500");                                               //Cp500
      map.put("ebcdic-cp-be", "Cp500");                                        //Cp500
      map.put("ebcdic-cp-ch", "Cp500");                                        //Cp500
      map.put("csIBM500", "Cp500");                                            //Cp500
      map.put("IBM775", "Cp775");                                              //Cp775
      map.put("cp775", "Cp775");                                               //Cp775
      map.put("csPC775Baltic", "Cp775");                                       //Cp775
      map.put("IBM-Thai", "Cp838");                                            //Cp838
      map.put("csIBMThai", "Cp838");                                           //Cp838
      map.put("IBM850", "Cp850");                                              //Cp850
      map.put("cp850", "Cp850");                                               //Cp850
      map.put("850", "Cp850");                                                 //Cp850
      map.put("csPC850Multilingual", "Cp850");                                 //Cp850
      map.put("IBM852", "Cp852");                                              //Cp852
      map.put("cp852", "Cp852");                                               //Cp852
      map.put("852", "Cp852");                                                 //Cp852
      map.put("csPCp852", "Cp852");                                            //Cp852
      map.put("IBM855", "Cp855");                                              //Cp855
      map.put("cp855", "Cp855");                                               //Cp855
      map.put("855", "Cp855");                                                 //Cp855
      map.put("csIBM855", "Cp855");                                            //Cp855
      map.put("IBM857", "Cp857");                                              //Cp857
      map.put("cp857", "Cp857");                                               //Cp857
      map.put("857", "Cp857");                                                 //Cp857
      map.put("csIBM857", "Cp857");                                            //Cp857
      map.put("IBM860", "Cp860");                                              //Cp860
      map.put("cp860", "Cp860");                                               //Cp860
      map.put("860", "Cp860");                                                 //Cp860
      map.put("csIBM860", "Cp860");                                            //Cp860
      map.put("IBM861", "Cp861");                                              //Cp861
      map.put("cp861", "Cp861");                                               //Cp861
      map.put("861", "Cp861");                                                 //Cp861
      map.put("cp-is", "Cp861");                                               //Cp861
      map.put("csIBM861", "Cp861");                                            //Cp861
      map.put("IBM862", "Cp862");                                              //Cp862
      map.put("cp862", "Cp862");                                               //Cp862
      map.put("862", "Cp862");                                                 //Cp862
      map.put("csPC862LatinHebrew", "Cp862");                                  //Cp862
      map.put("IBM863", "Cp863");                                              //Cp863
      map.put("cp863", "Cp863");                                               //Cp863
      map.put("863", "Cp863");                                                 //Cp863
      map.put("csIBM863", "Cp863");                                            //Cp863
      map.put("IBM864", "Cp864");                                              //Cp864
      map.put("cp864", "Cp864");                                               //Cp864
      map.put("864", "Cp864");                                                 //Cp864
      map.put("csIBM864", "Cp864");                                            //Cp864
      map.put("IBM865", "Cp865");                                              //Cp865
      map.put("cp865", "Cp865");                                               //Cp865
      map.put("865", "Cp865");                                                 //Cp865
      map.put("csIBM865", "Cp865");                                            //Cp865
      map.put("IBM866", "Cp866");                                              //Cp866
      map.put("cp866", "Cp866");                                               //Cp866
      map.put("866", "Cp866");                                                 //Cp866
      map.put("csIBM866", "Cp866");                                            //Cp866
      map.put("IBM868", "Cp868");                                              //Cp868
      map.put("cp868", "Cp868");                                               //Cp868
      map.put("CP868", "Cp868");                                               //Cp868
      map.put("cp-ar", "Cp868");                                               //Cp868
      map.put("868", "Cp868");                                                 //Cp868
      map.put("csIBM868", "Cp868");                                            //Cp868
      map.put("IBM869", "Cp869");                                              //Cp869
      map.put("cp869", "Cp869");                                               //Cp869
      map.put("869", "Cp869");                                                 //Cp869
      map.put("cp-gr", "Cp869");                                               //Cp869
      map.put("csIBM869", "Cp869");                                            //Cp869
      map.put("IBM870", "Cp870");                                              //Cp870
      map.put("cp870", "Cp870");                                               //Cp870
      map.put("CP870", "Cp870");                                               //Cp870
      map.put("870", "Cp870");                                                 //Cp870
      map.put("ebcdic-cp-roece", "Cp870");                                     //Cp870
      map.put("ebcdic-cp-yu", "Cp870");                                        //Cp870
      map.put("csIBM870", "Cp870");                                            //Cp870
      map.put("IBM871", "Cp871");                                              //Cp871
      map.put("cp871", "Cp871");                                               //Cp871
      map.put("CP871", "Cp871");                                               //Cp871
      map.put("ebcdic-cp-is", "Cp871");                                        //Cp871
      map.put("871", "Cp871");                                                 //Cp871
      map.put("csIBM871", "Cp871");                                            //Cp871
      map.put("IBM918", "Cp918");                                              //Cp918
      map.put("cp918", "Cp918");                                               //Cp918
      map.put("CP918", "Cp918");                                               //Cp918
      map.put("ebcdic-cp-ar2", "Cp918");                                       //Cp918
      map.put("918", "Cp918");                                                 //Cp918
      map.put("csIBM918", "Cp918");                                            //Cp918
      // For the East Asian encodings the Java names are spelled differently from the keys:
      // "EUC-KR" becomes "EUC_KR" and "ISO-2022-JP" becomes "ISO2022JP".
      map.put("EUC-KR", "EUC_KR");                                             //EUC_KR
      map.put("csEUCKR", "EUC_KR");                                            //EUC_KR
      map.put("Extended_UNIX_Code_Packed_Format_for_Japanese", "EUC_JP");      //EUC_JP
      map.put("csEUCPkdFmtJapanese", "EUC_JP");                                //EUC_JP
      map.put("EUC-JP", "EUC_JP");                                             //EUC_JP
      map.put("ISO-2022-KR", "ISO2022KR");                                     //ISO2022KR
      map.put("csISO2022KR", "ISO2022KR");                                     //ISO2022KR
      map.put("ISO-2022-JP", "ISO2022JP");                                     //ISO2022JP
      map.put("csISO2022JP", "ISO2022JP");                                     //ISO2022JP
      map.put("ISO-2022-CN", "ISO2022CN");                                     //ISO2022CN
      map.put("JIS_X0201", "JIS0201");                                         //JIS0201
      map.put("X0201", "JIS0201");                                             //JIS0201
      map.put("csHalfWidthKatakana", "JIS0201");                               //JIS0201
      map.put("JIS_C6226-1983", "JIS0208");                                    //JIS0208
      map.put("iso-ir-87", "JIS0208");                                         //JIS0208
      map.put("x0208", "JIS0208");                                             //JIS0208
      map.put("JIS_X0208-1983", "JIS0208");                                    //JIS0208
      map.put("csISO87JISX0208", "JIS0208");                                   //JIS0208
      map.put("JIS_X0212-1990", "JIS0212");                                    //JIS0212
      map.put("x0212", "JIS0212");                                             //JIS0212
      map.put("iso-ir-159", "JIS0212");                                        //JIS0212
      map.put("csISO159JISX02121990", "JIS0212");                              //JIS0212
      map.put("KOI8-R", "KOI8_R");                                             //KOI8_R
      map.put("csKOI8R", "KOI8_R");                                            //KOI8_R
      map.put("Shift_JIS", "Shift_JIS");                                       //Shift_JIS
      map.put("Shift-JIS", "Shift_JIS");                                       //Shift_JIS
      // These aliases do not all map alike. "Shift_JIS" and "Shift-JIS" stay Shift_JIS, "MS_Kanji"
      // and "x-sjis" map to MS932, and "csShiftJIS" and "sjis" map to SJIS, so the spelling a
      // client sends decides which Java encoding is used.
      map.put("MS_Kanji", "MS932");                                            //MS932
      map.put("csShiftJIS", "SJIS");                                           //SJIS
      map.put("x-sjis", "MS932");                                              //MS932
      map.put("sjis", "SJIS");                                                 //SJIS
      // Four spellings are listed because matching is case-sensitive. A variant such as "Utf-8" is
      // not found here, and getJavaCharset returns null for it unless the server alias table knows
      // it.
      map.put("UTF-8", "UTF8");                                                //UTF8
      map.put("UTF8", "UTF8");                                                 //UTF8
      map.put("utf8", "UTF8");                                                 //UTF8
      map.put("utf-8", "UTF8");                                                //UTF8

      // Published read-only so callers of getJavaCharset cannot change the shared table.
      // charsetMap is assigned before localeMap, but both assignments happen inside the same
      // synchronized call.
      charsetMap = Collections.unmodifiableMap(map);

      Map map2 = new HashMap(55);
      map2.put("ar","ISO-8859-6");
      map2.put("be","ISO-8859-5");
      map2.put("bg","ISO-8859-5");
      map2.put("ca","ISO-8859-1");
      map2.put("cs","ISO-8859-2");
      map2.put("da","ISO-8859-1");
      map2.put("de","ISO-8859-1");
      map2.put("el","ISO-8859-7");
      map2.put("en","ISO-8859-1");
      map2.put("es","ISO-8859-1");
      map2.put("et","ISO-8859-1");
      map2.put("fi","ISO-8859-1");
      map2.put("fr","ISO-8859-1");
      map2.put("hr","ISO-8859-2");
      map2.put("hu","ISO-8859-2");
      map2.put("is","ISO-8859-1");
      map2.put("it","ISO-8859-1");
      // Hebrew is keyed as "iw", the language code java.util.Locale has long reported for Hebrew.
      map2.put("iw","ISO-8859-8");
      map2.put("ja","Shift_JIS");
      map2.put("ko","EUC-KR");
      map2.put("lt","ISO-8859-2");
      map2.put("lv","ISO-8859-2");
      map2.put("mk","ISO-8859-5");
      map2.put("nl","ISO-8859-1");
      map2.put("no","ISO-8859-1");
      map2.put("pl","ISO-8859-2");
      map2.put("pt","ISO-8859-1");
      map2.put("ro","ISO-8859-2");
      map2.put("ru","ISO-8859-5");
      map2.put("sh","ISO-8859-5");
      map2.put("sk","ISO-8859-2");
      map2.put("sl","ISO-8859-2");
      map2.put("sq","ISO-8859-2");
      map2.put("sr","ISO-8859-5");
      map2.put("sv","ISO-8859-1");
      map2.put("tr","ISO-8859-9");
      map2.put("uk","ISO-8859-5");
      map2.put("zh","GB2312");
      // This is the only key that is a full locale string. Locale("zh","TW") has toString "zh_TW"
      // and gets Big5, while another Chinese locale such as zh_CN misses here and falls back to
      // the "zh" entry, GB2312.
      map2.put("zh_TW","Big5");

      localeMap = Collections.unmodifiableMap(map2); 
   }

    /**
     * Returns the Java encoding name for a charset name, or null when neither the server alias
     * table nor the built-in table knows it. A server-configured alias wins over the built-in
     * entry for the same name; with no server alias, "csBig5" resolves to "Big5".
     */
    public static String getJavaCharset(String charset) {
	// A null name yields null before any table is touched, so it never triggers init.
	if (null == charset) {
	    return null;
	}
	// Lazy first-use initialization; once init returns, both tables are set.
	if (charsetMap == null) {
	    init();
	}
	String rval = null;
        // When charsetProp is null, only the built-in table is consulted.
        if (null != HttpServer.charsetProp) {
            rval = HttpServer.charsetProp.getValue(charset);
        }
	// A null from the server table falls through to the built-in table, so server aliases add to
	// the built-in names rather than hiding them.
	if (null == rval) {
	    rval = (String)charsetMap.get(charset);
	}
        return rval;
    }

    /**
     * Returns a default MIME-style charset name for a locale, or null when neither the full locale
     * string nor the language is in the table. For de_AT, "de_AT" misses and "de" yields
     * ISO-8859-1; a Thai locale yields null.
     */
    public static String getJavaCharset(Locale locale) {
	if (null == locale) {
	    return null;
	}
        // Checks localeMap itself rather than charsetMap, so this path also initializes when it is
        // the first one called.
        if (localeMap == null) {
	    init();
	}
	// The full form from Locale.toString (language_COUNTRY plus any variant) is tried first, so a
	// country-specific entry such as zh_TW beats the language entry.
	String rval = (String)localeMap.get(locale.toString());
	if (null != rval) {
	    return rval;
	}
        // Language-only fallback; returns null for languages absent from the table.
        return (String)localeMap.get(locale.getLanguage());
    } 

    /*
     * Creates an InputStreamReader with the given encoding.  The charset
     * can either be a java encoding or an IANA/MIME standard.  Its Java
     * alias, if one is known, is preferred over the raw name.
     */
    public static InputStreamReader makeI18NReader(String charset,
                                                   InputStream in)
      throws UnsupportedEncodingException
    {
        // With no charset, the reader uses the platform default encoding, and no lookup or error
        // translation applies.
        if ( charset == null )
        {
            return new InputStreamReader( in );
        }

        // Resolves the name through getJavaCharset, so both server aliases and the built-in table
        // apply; null means no alias is known.
        String mimeCharset = getJavaCharset(charset);

        try
        {
            // give servlets a best chance to get the char encoding correct
            if ( mimeCharset != null )
            {
                // When an alias exists only the alias is tried. The raw name is not retried if the
                // alias fails, and that failure is reported through the catch blocks below.
                return new InputStreamReader(in,mimeCharset);
            }
            else
            {
                // With no alias the raw name is passed through unchanged, so a name that is
                // already a Java encoding, such as "Cp1252", still works.
                return new InputStreamReader(in,charset);
            }
        }
        catch (IllegalArgumentException x)
        {
            // An IllegalArgumentException from the constructor is converted as well, so callers
            // only need to handle the checked exception.
            String msg = getEncodingErr(charset, mimeCharset);
            throw new UnsupportedEncodingException( msg );
        }
        catch ( UnsupportedEncodingException uee )
        {
            // The original exception is replaced, not chained, so its own message does not reach
            // the caller.
            String msg = getEncodingErr(charset,mimeCharset);
            throw new UnsupportedEncodingException( msg );
        }
    
    }

    /**
     * Builds the error text for makeI18NReader, choosing the wording by whether getJavaCharset
     * found an alias. For example, ("foo", null) gives the not-recognized message, while
     * ("csBig5", "Big5") quotes both names.
     */
    private static String getEncodingErr(String charset, String mimeCharset) {
	String msg;
	if (null == mimeCharset) {
	    msg = "Charset: '" + charset +
	      "' not recognized, and there is no alias for it in the " +
	      "WebServerMBean"; 
	}
	else {
	    msg = "Neither charset: '" + charset +
	      "' nor the WebServerMBean" +
	      " alias for it: '" + mimeCharset + 
	      "' identifies a supported Java charset.";
	}
	return msg;
    }

    /**
     * Creates a WLOutputStreamWriter with the given encoding, falling back
     * to its Java alias if the name itself is not a supported encoding.
     */
    public static WLOutputStreamWriter makeI18NWriter(String charset, 
						      OutputStream o) 
      throws UnsupportedEncodingException
    {
        try
        {
            // Unlike the reader, the writer tries the requested name as given first. A name the
            // writer accepts never goes through getJavaCharset, so a server alias for it is not
            // applied here.
            return new WLOutputStreamWriter(o, charset);
        }
	catch (UnsupportedEncodingException | IllegalArgumentException x) {
	    // The alias lookup happens only after the raw name was rejected; if "csIBM037" is
	    // rejected, for instance, the retry uses "Cp037".
	    String mimeCharset = getJavaCharset(charset);
	    // With no alias there is nothing to retry, so the failure becomes a checked exception
	    // quoting the requested name, and the caught exception is not attached.
	    if (mimeCharset == null)
	    {
		String msg = "Charset: '" + charset +
		  "' not recognized, and there is no alias for it in the " +
		  "weblogic.httpd.charsets property";
		throw new UnsupportedEncodingException(msg);
	    }
	    // The retry is outside any try, so an exception from the alias name reaches the caller
	    // unchanged.
	    return new WLOutputStreamWriter(o, mimeCharset);
        }
    }

}
