/*
 * Binds one database connection to a native OCI client library, turning Java strings into bytes in
 * a chosen charset and passing them to synchronized native methods. Construction reads the
 * NLS_LANG and NLS_NCHAR settings through native calls and maps them to JDK charset names. When
 * asked, it then takes a slot number from a static pool shared by all instances and initializes
 * the native side with it; finalize pushes the slot back. Logins can also serialize on a lock
 * object that, by default, is one static object shared by every instance. The class implements the
 * SQL expander interface and hands itself to the parser it creates. Its expand methods rewrite
 * JDBC escape text such as calls, date and time literals, scalar functions and CONVERT into the
 * target database's SQL.
 */
package weblogic.db.oci;

import java.io.UnsupportedEncodingException;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

import weblogic.jdbc.common.internal.JdbcExpandedSqlParser;
import weblogic.jdbc.common.internal.JdbcSqlExpander;
import weblogic.jdbcbase.oci.Connection;

public final class OciConnection
  implements JdbcSqlExpander
{
  /**
   * Passed with every getError lookup to the native error call; it is static, so changing it
   * affects all instances at once.
   */
  public static boolean calloerhms = false;

  public Connection connection;

  /**
   * Lowercased text after the first '.' of the NLS_LANG value read at construction, or null when
   * the native read returns no bytes.
   */
  public String oci_codeset = null;
  /**
   * Same derivation as oci_codeset, but from the NLS_NCHAR value.
   */
  public String oci_ncodeset = null;
  /**
   * Charset used for every String-to-byte conversion before a native login or describe; null means
   * getBytes() falls back to the platform default charset.
   */
  public String jdk_codeset = null;
  public int char_codeset_width = 1;
  public String jdk_nchar_codeset = null;
  public int nchar_codeset_width = 1;
  public boolean use_clob_unicode_io = false;
  public String nls_lang;

  /**
   * Holds the server name of the latest login call; loginwithblock and loginnoblock do not update
   * it.
   */
  public String servername = "";

  /**
   * Built with this instance as the JdbcSqlExpander it receives, so the expand methods of this
   * object are the ones that parser holds.
   */
  public JdbcExpandedSqlParser exp_parser = new JdbcExpandedSqlParser(this);

  /**
   * setnumsep restores these defaults whenever it is given null or a string whose length is not
   * two.
   */
  public char numeric_decimal_separator = '.';
  public char numeric_group_separator = ',';

  /**
   * setMinBindSize keeps this at 1234 or more, but the constructor assigns its argument directly
   * and can set it lower.
   */
  protected int min_bind_size = 1234;

  /**
   * Slot number popped from ldapool in the constructor when get_lda is true; it is null otherwise,
   * and finalize resets it to null once the slot is returned.
   */
  public Integer ldanum;
  /**
   * Shared by all instances and used as the monitor for every pop and push, so a slot held by one
   * connection is not handed to another until it is pushed back.
   */
  static Stack ldapool;

  private int ldaerrcode;
  private int oserrcode;
  private long logondata64;
  private int logondata32;

  /**
   * Fills the pool with 0 to lda_pool_size()-1 in rising order. Stack is last-in-first-out, so
   * with a size of 3 the first connection gets 2, the next 1, then 0.
   */
  static
  {
    ldapool = null;
    ldapool = new Stack();
    int size = lda_pool_size();
    for (int i = 0; i < size; i++)
      ldapool.push(new Integer(i));
  }

  /**
   * Stores newsize only when it is at least 1234 and always returns the value held before the
   * call. With 1234 set, setMinBindSize(100) returns 1234 and changes nothing, while
   * setMinBindSize(4096) returns 1234 and stores 4096.
   */
  public int setMinBindSize(int newsize)
  {
    int oldsize = min_bind_size;
    if (newsize >= 1234)
      min_bind_size = newsize;
    return oldsize;
  }

  public int getLDAErrorCode()
  {
    return ldaerrcode;
  }

  public int getOSErrorCode() {
    return oserrcode;
  }

  /**
   * Prefers the 32-bit value whenever it is nonzero and otherwise widens to the 64-bit one; no
   * Java statement in this class writes either field.
   */
  public long getLoginData() {
    return logondata32 != 0 ? logondata32 : logondata64;
  }

  /**
   * Gives the same text as getLDAErrorString for the stored LDA error code.
   */
  public String getLDAError(boolean verbose)
  {
    return getError(getLDAErrorCode());
  }

  public SQLException getLDAException()
  {
    return getLDAException("");
  }

  /**
   * The message is the native error text, followed by " - " and the extra text only when that text
   * is non-empty. The code becomes the vendor code and the SQLState is empty, so error text "X"
   * with info "open" gives "X - open". additional_info must not be null.
   */
  public SQLException getLDAException(String additional_info)
  {
    int code = getLDAErrorCode();
    return new SQLException(getError(code) + (additional_info.length() > 0 ? " - " + additional_info : ""), "", code);
  }

  public String getLDAErrorString() {
    return getError(getLDAErrorCode());
  }

  /**
   * Codesets are resolved before any pool slot is taken, so an unsupported NLS codeset throws from
   * getJdkCodeset while no slot is held. An empty pool throws a plain Exception, and no native
   * initialization happens in that case.
   */
  public OciConnection(Connection con, boolean get_lda, String codeset, int max_length_char, String ncharcodeset, int max_length_nchar, boolean use_clob_unicode_io, boolean is_not_thin_client, int min_ber_size)
    throws Exception
  {
    connection = con;

    // NLS_LANG is read into a fixed 100-byte buffer; the native call returns how many bytes it
    // filled, and a count of zero or less leaves oci_codeset null.
    byte[] lang = new byte[100];

    int len = native_get_nls_lang(lang);

    min_bind_size = min_ber_size;

    if (len > 0) {
      // Decoded with the platform default charset and lowercased. When there is no '.', indexOf
      // gives -1 and substring(0) keeps the whole value; "american_america.WE8ISO8859P1" becomes
      // "we8iso8859p1".
      String str = new String(lang, 0, len).toLowerCase();
      oci_codeset = str.substring(str.indexOf('.') + 1);
    }
    else
    {
      oci_codeset = null;
    }

    // An explicit codeset argument wins. Only when it is null is the NLS value mapped through
    // csmap, which returns null for a null name and throws for an unknown one.
    if (codeset == null) {
      jdk_codeset = getJdkCodeset(oci_codeset, "NLS_LANG");
    }
    else {
      jdk_codeset = codeset;
    }

    lang = new byte[100];

    len = native_get_nls_nchar(lang);

    if (len > 0) {
      String str = new String(lang, 0, len).toLowerCase();
      oci_ncodeset = str.substring(str.indexOf('.') + 1);
    }
    else {
      oci_ncodeset = null;
    }

    // The "NLS_NCHAR" label changes only the wording of getJdkCodeset's error and log text; the
    // lookup is the same as for NLS_LANG.
    if (ncharcodeset == null) {
      jdk_nchar_codeset = getJdkCodeset(oci_ncodeset, "NLS_NCHAR");
    }
    else
    {
      jdk_nchar_codeset = ncharcodeset;
    }

    this.use_clob_unicode_io = use_clob_unicode_io;

    // Checking for empty and popping happen under one hold of the pool monitor, so another
    // constructor's pop or a finalize push cannot slip between them. initialize then runs after
    // the lock is released.
    if (get_lda) {
      int lda;
      synchronized (ldapool) {
        if (ldapool.empty()) {
          throw new Exception("LDA pool exhausted - make sure you call Connection.close()");
        }
        ldanum = ((Integer)ldapool.pop());
        lda = ldanum.intValue();
      }
      initialize(lda, is_not_thin_client);
    }
  }

  // The native login calls return true on failure.
  public boolean login(String username, String password, String servername, boolean is_not_thin_client)
    throws SQLException
  {
    // Recorded before the attempt, so it holds the requested name even when the login fails or
    // throws.
    this.servername = servername;
    boolean failed;
    // With the default ociLockLogin every instance synchronizes on the static ociLock, so these
    // logins across all connections run one at a time. A null field skips that lock, leaving only
    // the per-instance monitor of the native method.
    if (ociLockLogin != null) {
      if (oci_login_verbose) {
        System.out.println(this + ": login synchronizing on " + ociLockLogin);
      }
      synchronized (ociLockLogin) {
        // A null jdk_codeset means no charset was resolved, so getBytes() uses the platform
        // default. Otherwise all three arguments are encoded in jdk_codeset, and an unknown
        // charset name becomes a SQLException.
        if (jdk_codeset == null) {
          failed = native_loginwithblock(username.getBytes(), password.getBytes(), servername.getBytes(), is_not_thin_client);
        }
        else {
          try
          {
            failed = native_loginwithblock(username.getBytes(jdk_codeset), password.getBytes(jdk_codeset), servername.getBytes(jdk_codeset), is_not_thin_client);
          }
          catch (UnsupportedEncodingException e)
          {
            throw new SQLException("Invalid Codeset: " + jdk_codeset);
          }
        }
      }
    }
    else {
      if (oci_login_verbose) {
        System.out.println(this + ": login not synchronizing");
      }
      if (jdk_codeset == null) {
        failed = native_loginwithblock(username.getBytes(), password.getBytes(), servername.getBytes(), is_not_thin_client);
      }
      else {
        try
        {
          failed = native_loginwithblock(username.getBytes(jdk_codeset), password.getBytes(jdk_codeset), servername.getBytes(jdk_codeset), is_not_thin_client);
        }
        catch (UnsupportedEncodingException e)
        {
          throw new SQLException("Invalid Codeset");
        }
      }
    }
    // Trace output goes to standard output only while the static oci_login_verbose flag is set.
    if (oci_login_verbose) {
      System.out.println(this + ": login " + (failed ? "failed" : "succeeded"));
    }
    return failed;
  }

  /**
   * Same lock choice, encoding rule and servername update as the four-argument login, but it calls
   * native_loginnoblock, which takes no thin-client flag.
   */
  public boolean login(String username, String password, String servername)
    throws SQLException
  {
    this.servername = servername;
    boolean failed;
    if (ociLockLogin != null) {
      if (oci_login_verbose) {
        System.out.println(this + ": loginwithblock synchronizing on " + ociLockLogin);
      }
      synchronized (ociLockLogin) {
        if (jdk_codeset == null) {
          failed = native_loginnoblock(username.getBytes(), password.getBytes(), servername.getBytes());
        }
        else {
          try
          {
            failed = native_loginnoblock(username.getBytes(jdk_codeset), password.getBytes(jdk_codeset), servername.getBytes(jdk_codeset));
          }
          catch (UnsupportedEncodingException e)
          {
            throw new SQLException("Invalid Codeset");
          }
        }
      }
    }
    else {
      if (oci_login_verbose) {
        System.out.println(this + ": loginnoblock not synchronizing");
      }
      if (jdk_codeset == null) {
        failed = native_loginnoblock(username.getBytes(), password.getBytes(), servername.getBytes());
      }
      else {
        try
        {
          failed = native_loginnoblock(username.getBytes(jdk_codeset), password.getBytes(jdk_codeset), servername.getBytes(jdk_codeset));
        }
        catch (UnsupportedEncodingException e)
        {
          throw new SQLException("Invalid Codeset");
        }
      }
    }
    if (oci_login_verbose) {
      System.out.println(this + ": loginnoblock " + (failed ? "faileD" : "succeeded"));
    }
    return failed;
  }

  /**
   * Unlike login, this neither records servername nor takes ociLockLogin; only the per-instance
   * monitor of the synchronized native method applies.
   */
  public boolean loginwithblock(String username, String password, String servername, boolean is_not_thin_client)
    throws SQLException
  {
    if (jdk_codeset == null) {
      return native_loginwithblock(username.getBytes(), password.getBytes(), servername.getBytes(), is_not_thin_client);
    }

    try
    {
      return native_loginwithblock(username.getBytes(jdk_codeset), password.getBytes(jdk_codeset), servername.getBytes(jdk_codeset), is_not_thin_client);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new SQLException("Invalid Codeset");
    }
  }

  /**
   * Counterpart of the three-argument login with the same encoding rule, but without the shared
   * login lock, trace output or servername update.
   */
  public boolean loginnoblock(String username, String password, String servername) throws SQLException {
    if (jdk_codeset == null) {
      return native_loginnoblock(username.getBytes(), password.getBytes(), servername.getBytes());
    }

    try
    {
      return native_loginnoblock(username.getBytes(jdk_codeset), password.getBytes(jdk_codeset), servername.getBytes(jdk_codeset));
    }
    catch (UnsupportedEncodingException e)
    {
      throw new SQLException("Invalid Codeset");
    }
  }

  /**
   * Encodes the SQL text in jdk_codeset, or in the platform default when that is null, before the
   * native describe works with ocis. The native boolean is returned unchanged.
   */
  public boolean describeParams(OciSchema ocis, String base_sql) throws SQLException
  {
    if (jdk_codeset == null) {
      return native_describeParams(ocis, base_sql.getBytes());
    }

    try
    {
      return native_describeParams(ocis, base_sql.getBytes(jdk_codeset));
    }
    catch (UnsupportedEncodingException e)
    {
      throw new SQLException("Invalid Codeset");
    }
  }

  /**
   * All ten bytes of the buffer are decoded as ASCII whatever the native call wrote. The fallback
   * text appears only if the ASCII charset is unavailable.
   */
  public String getOciAPIVersion()
  {
    byte[] ocivers = new byte[10];
    native_oci_api_version(ocivers);
    try
    {
      return new String(ocivers, "ASCII");
    }
    catch (UnsupportedEncodingException uee) {
    }
    return "Could not translate OCI Version to UNICODE";
  }

  /**
   * This wrapper and the ones after it return the native result unchanged. Each native method is
   * synchronized on this instance, so native calls on one connection run one at a time.
   */
  public boolean logout()
  {
    return native_logout();
  }

  public boolean obreak()
  {
    return native_obreak();
  }

  public boolean setNonBlockingMode()
  {
    return native_setNonBlockingMode();
  }

  public boolean setBlockingMode()
  {
    return native_setBlockingMode();
  }

  public boolean isNonBlockingMode()
  {
    return native_isNonBlockingMode();
  }

  /**
   * Chooses the on or off native call from the flag and returns its result.
   */
  public boolean autoCommit(boolean on)
  {
    return on ? autoCommitOn() : autoCommitOff();
  }

  public boolean autoCommitOn()
  {
    return native_autoCommitOn();
  }

  public boolean autoCommitOff()
  {
    return native_autoCommitOff();
  }

  public boolean commit()
  {
    return native_commit();
  }

  public boolean rollback()
  {
    return native_rollback();
  }

  /**
   * The native call fills a 1024-byte buffer and returns the byte count. The text is decoded with
   * the platform default charset and trimmed of surrounding whitespace, and the static calloerhms
   * flag goes with every lookup.
   */
  public String getError(int error) {
    byte[] errstr = new byte[1024];
    int len = native_getError(error, calloerhms, errstr);
    String estring = new String(errstr, 0, len).trim();

    return estring;
  }

  /**
   * Passes a null data array with the slot number; the constructor calls it only after popping a
   * slot.
   */
  public void initialize(int ldanum, boolean is_not_thin_client)
  {
    native_initialize(ldanum, null, is_not_thin_client);
  }

  /**
   * Expects exactly two characters, the decimal separator first and then the group separator, so
   * ",." sets ',' and '.'. Null or any other length restores '.' and ','.
   */
  public void setnumsep(String str)
  {
    if (str == null) {
      numeric_decimal_separator = '.';
      numeric_group_separator = ',';
    } else {
      if (str.length() != 2) {
        numeric_decimal_separator = '.';
        numeric_group_separator = ',';
        return;
      }
      numeric_decimal_separator = str.charAt(0);
      numeric_group_separator = str.charAt(1);
    }
  }

  /**
   * Returns the slot at most once: ldanum is cleared under the pool monitor, so a second call
   * finds null and pushes nothing.
   */
  public void finalize()
  {
    if (ldanum != null) {
      synchronized (ldapool) {
        ldapool.push(ldanum);
        ldanum = null;
      }
    }
  }

  /**
   * Decodes up to the returned length of a 129-byte buffer. The four-argument String constructor
   * with a high byte of 0 maps each byte to the char of the same value, with no charset decoding.
   */
  public String native_builddate() {
    byte[] buffer = new byte[129];

    int len = native_builddate(buffer);

    return new String(buffer, 0, 0, len);
  }

  /**
   * Read once during class initialization to size the static slot pool.
   */
  public static native int lda_pool_size();

  public static native int cda_pool_size();

  /**
   * Because these natives are synchronized instance methods, each call holds this object's
   * monitor, even inside a block already holding ociLockLogin.
   */
  private synchronized native boolean native_loginwithblock(byte[] username, byte[] password, byte[] servername, boolean is_not_thin_client);

  private synchronized native boolean native_loginnoblock(byte[] username, byte[] password, byte[] servername);

  private synchronized native boolean native_logout();

  private synchronized native boolean native_obreak();

  private synchronized native boolean native_setNonBlockingMode();

  private synchronized native boolean native_setBlockingMode();

  private synchronized native boolean native_isNonBlockingMode();

  private synchronized native boolean native_describeParams(OciSchema ocis, byte[] base_sql);

  private synchronized native boolean native_autoCommitOn();

  private synchronized native boolean native_autoCommitOff();

  private synchronized native boolean native_commit();

  private synchronized native boolean native_rollback();

  public synchronized native int native_clibversion();

  private synchronized native int native_builddate(byte[] buffer);

  private synchronized native int native_getError(int error, boolean calloerhms, byte[] errstr);

  private synchronized native void native_initialize(int ldanum, byte[] data, boolean is_not_thin_client);

  private synchronized native void native_finalize();

  private synchronized native int native_get_nls_lang(byte[] lang);

  private synchronized native int native_get_nls_nchar(byte[] lang);

  private synchronized native int native_oci_api_version(byte[] ocivers);

  /**
   * Splits on whitespace and requires the first token to be CALL in any case. The remaining tokens
   * are rejoined, each followed by one space, inside a BEGIN ... END block. "call proc(?, ?)"
   * gives " BEGIN proc(?, ?)  ; END; ". Empty or all-whitespace input throws.
   */
  public String expandCallClause(String sql)
    throws SQLException
  {
    StringTokenizer st = new StringTokenizer(sql);
    if (st.hasMoreTokens()) {
      String t = st.nextToken();
      if (!t.equalsIgnoreCase("CALL")) {
        throw new SQLException("NO CALL in expanded call clause!");
      }

      // The capacity is a sizing hint only; the buffer grows if the rejoined text is longer.
      StringBuffer ret = new StringBuffer(sql.length() + 16);
      ret = ret.append(" BEGIN ");
      while (st.hasMoreTokens()) {
        ret = ret.append(st.nextToken() + " ");
      }
      ret = ret.append(" ; END; ");
      return ret.toString();
    }
    throw new SQLException(" NO clause in expanded call clause!");
  }

  /**
   * Turns the return-value form of a call escape into an anonymous block that assigns the result
   * to the first placeholder. The rest is tokenized and rejoined the same way as in
   * expandCallClause.
   */
  public String expandCallWithRetClause(String sql)
    throws SQLException
  {
    StringTokenizer st = new StringTokenizer(sql);
    StringBuffer ret = new StringBuffer(sql.length() + 8);
    try {
      if (st.hasMoreTokens()) {
        String t = st.nextToken();
        // Accepts four whitespace splits of the lead: "? = call", "?= call", "? =call" and
        // "?=call", with CALL matched in any case. Any other lead throws.
        if (t.equals("?")) {
          t = st.nextToken();
          if (t.equals("="))
          {
            if (!st.nextToken().equalsIgnoreCase("CALL")) {
              throw new SQLException(" No 'CALL' in expanded callwithret clause!");
            }

          }
          else if (!t.equalsIgnoreCase("=call"))
            throw new SQLException(" No  ?= call in expanded callwithret clause!");
        }
        else if (t.equals("?=")) {
          if (!st.nextToken().equalsIgnoreCase("CALL")) {
            throw new SQLException(" No 'CALL' in expanded callwithret clause!");
          }

        }
        else if (!t.equalsIgnoreCase("?=call")) {
          throw new SQLException(" No  ?= call in expanded callwithret clause!");
        }
        // "?= call f(?)" becomes " BEGIN ? := f(?)  ; END; ".
        ret.append(" BEGIN ? := ");
        while (st.hasMoreTokens()) {
          ret = ret.append(st.nextToken() + " ");
        }
        ret.append(" ; END; ");
        return ret.toString();
      }
      throw new SQLException(" NO clause in expanded callwithret clause!");
    }
    catch (NoSuchElementException nsee)
    {
      throw new SQLException("incorrect format of call in '" + sql + "'");
    }
    catch (Exception e)
    {
    }
    throw new SQLException("internal error: unexpected exception in expandCallWithRetClause");
  }

  /**
   * Requires a first token of d in any case and pastes the second token verbatim into a TO_DATE
   * call with a fixed year-month-day mask. "d '...'" becomes " TO_DATE( '...', 'YYYY-MM-DD' ) ".
   * Tokens after the second are dropped.
   */
  public String expandDateClause(String sql)
    throws SQLException
  {
    StringTokenizer st = new StringTokenizer(sql);
    try
    {
      String t = st.nextToken();
      if (!t.equalsIgnoreCase("d")) {
        throw new SQLException("How did we get in expandDateClause with '" + sql + "'");
      }

      StringBuffer ret = new StringBuffer(" TO_DATE( ");
      t = st.nextToken();
      ret.append(t + ", 'YYYY-MM-DD' ) ");
      return ret.toString();
    }
    catch (NoSuchElementException nsee)
    {
      throw new SQLException("incorrect format of call in '" + sql + "'");
    }
    catch (Exception e)
    {
    }
    throw new SQLException("internal error: Unexpected exception in expandDateClause");
  }

  /**
   * Same shape as expandDateClause with a t lead and a 24-hour time mask; "t '10:20:30'" becomes "
   * to_date( '10:20:30', 'hh:mi:ss' ) " with hh24 in the mask.
   */
  public String expandTimeClause(String sql)
    throws SQLException
  {
    StringTokenizer st = new StringTokenizer(sql);
    try
    {
      String t = st.nextToken();
      if (!t.equalsIgnoreCase("t")) {
        throw new SQLException("How did we get in expandTimeClause with '" + sql + "'");
      }

      StringBuffer ret = new StringBuffer(" to_date( ");
      t = st.nextToken();
      ret.append(t + ", 'hh24:mi:ss' ) ");
      return ret.toString();
    }
    catch (NoSuchElementException nsee)
    {
      throw new SQLException("incorrect format of time call in '" + sql + "'");
    }
    catch (Exception e)
    {
    }
    throw new SQLException("internal error: Unexpected exception in expandTimeClause");
  }

  /**
   * Expects a ts lead followed by exactly two whitespace tokens, the quoted date part and the time
   * part; any other count throws with the expected syntax.
   */
  public String expandTimestampClause(String sql)
    throws SQLException
  {
    StringTokenizer st = new StringTokenizer(sql);
    try
    {
      String t = st.nextToken();
      if (!t.equalsIgnoreCase("ts")) {
        throw new SQLException("internal error: in expandTimestampClause with '" + sql + "'");
      }

      if (st.countTokens() != 2) {
        throw new SQLException("bad timestamp syntax for " + sql + ". The syntax is: " + "{ts 'yyyy-mm-dd hh:mm:ss'}");
      }

      StringBuffer stsql = new StringBuffer(sql.length());
      // Stripping quote characters from the date token keeps only the text up to its first quote
      // after the opening one, so "'D" yields D.
      StringTokenizer st1 = new StringTokenizer(st.nextToken(), "'\"", false);
      stsql.append(st1.nextToken());
      stsql.append(" ");
      // Splitting the time token on quotes, colons and dots takes hour, minute and second and
      // drops any fraction. "'D 10:20:30.5'" becomes " to_date( 'D 10:20:30', 'yyyy-mm-dd
      // hh24:mi:ss' ) ".
      st1 = new StringTokenizer(st.nextToken(), "'\":.", false);
      stsql.append(st1.nextToken() + ":");
      stsql.append(st1.nextToken() + ":");
      stsql.append(st1.nextToken());
      StringBuffer ret = new StringBuffer(" to_date( '");
      ret.append(stsql.toString() + "', 'yyyy-mm-dd hh24:mi:ss' ) ");
      return ret.toString();
    }
    catch (NoSuchElementException nsee)
    {
      throw new SQLException("incorrect format of timestamp call in '" + sql + "'");
    }
    catch (Exception e)
    {
    }
    throw new SQLException("internal error: Unexpected exception in expandTimestampClause");
  }

  /**
   * Each scalar-function expander that just prefixes a name puts the target function in front of
   * sql, which already carries its parenthesized arguments; expandABS("(x)") returns " ABS(x)".
   */
  public String expandABS(String sql)
    throws SQLException
  {
    return " ABS" + sql;
  }

  public String expandACOS(String sql) throws SQLException
  {
    return " ACOS" + sql;
  }

  public String expandASIN(String sql) throws SQLException
  {
    return " ASIN" + sql;
  }

  public String expandATAN(String sql) throws SQLException
  {
    return " ATAN" + sql;
  }

  public String expandATAN2(String sql) throws SQLException
  {
    return " ATAN2" + sql;
  }

  /**
   * CEILING maps to CEIL with the arguments unchanged.
   */
  public String expandCEILING(String sql) throws SQLException
  {
    return " CEIL" + sql;
  }

  public String expandCOS(String sql) throws SQLException
  {
    return " COS" + sql;
  }

  /**
   * Cotangent is written as one over tangent, so "(x)" gives "( 1 / TAN (x))".
   */
  public String expandCOT(String sql) throws SQLException
  {
    return "( 1 / TAN " + sql + ")";
  }

  /**
   * Multiplies by the ratio 180.0/3.1415927, so "(x)" becomes " (180.0/3.1415927) * (x)". No
   * parentheses are added around the whole product.
   */
  public String expandDEGREES(String sql) throws SQLException
  {
    return " (180.0/3.1415927) * " + sql;
  }

  public String expandEXP(String sql) throws SQLException
  {
    return " EXP" + sql;
  }

  public String expandFLOOR(String sql) throws SQLException
  {
    return " FLOOR" + sql;
  }

  /**
   * The natural-log escape maps to LN.
   */
  public String expandLOG(String sql) throws SQLException
  {
    return " LN" + sql;
  }

  /**
   * Drops sql up to and including its first '(' and opens a new call with base 10 in front,
   * keeping the original closing parenthesis. "(x)" becomes " LOG( 10, x)".
   */
  public String expandLOG10(String sql) throws SQLException
  {
    int pos;
    if ((pos = sql.indexOf("(")) == -1) {
      throw new SQLException("expandLOG10 cannot find '(' in sql '" + sql + "'");
    }

    return " LOG( 10, " + sql.substring(pos + 1);
  }

  public String expandMOD(String sql) throws SQLException
  {
    return " MOD" + sql;
  }

  /**
   * Ignores sql and returns the constant wrapped in a number conversion.
   */
  public String expandPI(String sql) throws SQLException
  {
    return " TO_NUMBER( '3.1415927' ) ";
  }

  public String expandPOWER(String sql) throws SQLException
  {
    return "POWER " + sql;
  }

  /**
   * Mirror of expandDEGREES: "(x)" becomes " (3.1415927/180.0) * (x)".
   */
  public String expandRADIANS(String sql) throws SQLException
  {
    return " (3.1415927/180.0) * " + sql;
  }

  /**
   * Escapes with no counterpart throw a SQLException instead of returning text.
   */
  public String expandRAND(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no RAND function");
  }

  public String expandROUND(String sql) throws SQLException
  {
    return " ROUND" + sql;
  }

  public String expandSIGN(String sql) throws SQLException
  {
    return " SIGN" + sql;
  }

  public String expandSIN(String sql) throws SQLException
  {
    return " SIN" + sql;
  }

  public String expandSQRT(String sql) throws SQLException
  {
    return " SQRT" + sql;
  }

  public String expandTAN(String sql) throws SQLException
  {
    return " TAN" + sql;
  }

  /**
   * TRUNCATE maps to TRUNC with the arguments unchanged.
   */
  public String expandTRUNCATE(String sql) throws SQLException
  {
    return " TRUNC" + sql;
  }

  public String expandASCII(String sql) throws SQLException
  {
    return " ASCII" + sql;
  }

  /**
   * CHAR maps to CHR.
   */
  public String expandCHAR(String sql) throws SQLException
  {
    return " CHR" + sql;
  }

  public String expandCONCAT(String sql) throws SQLException
  {
    return " CONCAT" + sql;
  }

  public String expandDIFFERENCE(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no DIFFERENCE function");
  }

  public String expandINSERT(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no INSERT function");
  }

  /**
   * LCASE maps to LOWER.
   */
  public String expandLCASE(String sql) throws SQLException
  {
    return " LOWER" + sql;
  }

  public String expandLEFT(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no LEFT function.");
  }

  public String expandLENGTH(String sql) throws SQLException
  {
    return " LENGTH" + sql;
  }

  /**
   * LOCATE maps to INSTR with the arguments passed in their original order.
   */
  public String expandLOCATE(String sql) throws SQLException
  {
    return " INSTR" + sql;
  }

  public String expandLTRIM(String sql) throws SQLException
  {
    return " LTRIM" + sql;
  }

  public String expandREPEAT(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no REPEAT function");
  }

  public String expandREPLACE(String sql) throws SQLException
  {
    return " REPLACE" + sql;
  }

  public String expandRIGHT(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no RIGHT function");
  }

  public String expandRTRIM(String sql) throws SQLException
  {
    return " RTRIM" + sql;
  }

  public String expandSOUNDEX(String sql) throws SQLException
  {
    return " SOUNDEX" + sql;
  }

  public String expandSPACE(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no SPACE function");
  }

  /**
   * SUBSTRING maps to SUBSTR.
   */
  public String expandSUBSTRING(String sql) throws SQLException
  {
    return " SUBSTR" + sql;
  }

  /**
   * UCASE maps to UPPER.
   */
  public String expandUCASE(String sql) throws SQLException
  {
    return " UPPER" + sql;
  }

  /**
   * CURDATE, CURTIME and NOW all ignore sql and return SYSDATE.
   */
  public String expandCURDATE(String sql) throws SQLException
  {
    return " SYSDATE";
  }

  public String expandCURTIME(String sql) throws SQLException
  {
    return " SYSDATE";
  }

  /**
   * Each date-part expander takes the text between the first '(' and the last ')' and formats it
   * with to_char and a fixed mask. expandDAYNAME("(d)") returns " to_char( d, 'DAY') ". Only the
   * presence of both characters is checked.
   */
  public String expandDAYNAME(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'DAY') ";
  }

  public String expandDAYOFMONTH(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'DD') ";
  }

  public String expandDAYOFWEEK(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'D') ";
  }

  public String expandDAYOFYEAR(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'DDD') ";
  }

  public String expandHOUR(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'HH24') ";
  }

  public String expandMINUTE(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'MI') ";
  }

  public String expandMONTH(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'MM') ";
  }

  public String expandMONTHNAME(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'MONTH') ";
  }

  public String expandNOW(String sql) throws SQLException
  {
    return " SYSDATE";
  }

  public String expandQUARTER(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'Q') ";
  }

  public String expandSECOND(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'SS') ";
  }

  public String expandTIMESTAMPADD(String sql) throws SQLException
  {
    throw new SQLException("Oracle doesn't have a TIMESTAMPADD function.");
  }

  public String expandTIMESTAMPDIFF(String sql) throws SQLException
  {
    throw new SQLException("Oracle doesn't have a TIMESTAMPDIFF function.");
  }

  /**
   * WEEK uses the IW mask; the rest of the shape matches the other date-part expanders.
   */
  public String expandWEEK(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'IW') ";
  }

  public String expandYEAR(String sql) throws SQLException
  {
    int pos = sql.indexOf("(");
    int last_pos = sql.lastIndexOf(")");
    if ((pos == -1) || (last_pos == -1)) {
      throw new SQLException("Bad date string. no matching '(' and ')' in " + sql);
    }

    return " to_char( " + sql.substring(pos + 1, last_pos) + ", 'YYYY') ";
  }

  public String expandDATABASE(String sql) throws SQLException
  {
    throw new SQLException("Oracle has no 'database'");
  }

  /**
   * IFNULL maps to NVL with the same arguments.
   */
  public String expandIFNULL(String sql) throws SQLException
  {
    return " NVL" + sql;
  }

  /**
   * Ignores sql and returns USER.
   */
  public String expandUSER(String sql) throws SQLException
  {
    return " USER";
  }

  /**
   * Finds the expression and the target type in a "(expression, TYPE)" argument list. Three scans
   * run in order, sharing one position and one quote and brace state, and the text after the
   * closing parenthesis is kept as is.
   */
  public String expandCONVERT(String sql) throws SQLException
  {
    int sql_pos = 0;
    int start_of_expression = -1;
    int comma_pos = -1;
    int end_of_expression = -1;
    boolean in_double_quotes = false;
    boolean in_single_quotes = false;
    int bracket_level = 0;

    // First scan: the position stops on the first '(' and stays there, so the next scan starts at
    // that character.
    while (sql_pos < sql.length())
    {
      if (sql.charAt(sql_pos) == '(') {
        start_of_expression = sql_pos;
        break;
      }
      sql_pos++;
    }

    if (start_of_expression == -1) {
      throw new SQLException(" No beginning '(' in '" + sql + "' in " + "expandCONVERT()");
    }

    // Second scan: looks for the first comma outside quotes and braces. Quote characters toggle
    // only at brace depth zero, and braces count only outside quotes, so a comma inside '...' or
    // {...} is skipped.
    while (sql_pos < sql.length())
    {
      if (sql.charAt(sql_pos) == '"') {
        if ((!in_single_quotes) && (bracket_level == 0))
          in_double_quotes = !in_double_quotes;
      }
      else if (sql.charAt(sql_pos) == '\'') {
        if ((!in_double_quotes) && (bracket_level == 0))
          in_single_quotes = !in_single_quotes;
      }
      else if (sql.charAt(sql_pos) == '{') {
        if ((!in_double_quotes) && (!in_single_quotes))
          bracket_level++;
      }
      else if (sql.charAt(sql_pos) == '}') {
        if ((!in_double_quotes) && (!in_single_quotes))
          bracket_level--;
      }
      else if ((sql.charAt(sql_pos) == ',') && (!in_single_quotes) && (!in_double_quotes) && (bracket_level == 0))
      {
        comma_pos = sql_pos;
        break;
      }
      sql_pos++;
    }

    if (comma_pos == -1) {
      throw new SQLException(" No ',' in '" + sql + "' in expandCONVERT()");
    }

    // Third scan: resumes at the comma with the same state and stops at the first ')' outside
    // quotes and braces.
    while (sql_pos < sql.length())
    {
      if (sql.charAt(sql_pos) == '"') {
        if ((!in_single_quotes) && (bracket_level == 0))
          in_double_quotes = !in_double_quotes;
      }
      else if (sql.charAt(sql_pos) == '\'') {
        if ((!in_double_quotes) && (bracket_level == 0))
          in_single_quotes = !in_single_quotes;
      }
      else if (sql.charAt(sql_pos) == '{') {
        if ((!in_double_quotes) && (!in_single_quotes))
          bracket_level++;
      }
      else if (sql.charAt(sql_pos) == '}') {
        if ((!in_double_quotes) && (!in_single_quotes))
          bracket_level--;
      }
      else if ((sql.charAt(sql_pos) == ')') && (!in_single_quotes) && (!in_double_quotes) && (bracket_level == 0))
      {
        end_of_expression = sql_pos;
        break;
      }
      sql_pos++;
    }

    if (end_of_expression == -1) {
      throw new SQLException(" No ending ')' in '" + sql + "' in " + "expandCONVERT()");
    }

    // The expression is taken without trimming, and the type is the first whitespace-separated
    // word after the comma. "(col, VARCHAR) || 'x'" gives expression "col" and type VARCHAR.
    String expression = sql.substring(start_of_expression + 1, comma_pos);
    String dt = sql.substring(comma_pos + 1, end_of_expression);
    String datatype = new StringTokenizer(dt).nextToken();

    // Type names are matched in any case. Integer and floating types become TO_NUMBER, binary
    // types HEXTORAW, character types TO_CHAR, and date and time types TO_DATE. The earlier
    // example yields " TO_CHAR( col )  || 'x'".
    if (datatype.equalsIgnoreCase("BIGINT")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("BINARY")) {
      return " HEXTORAW( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    // BIT is rejected outright, as is any type not listed below.
    if (datatype.equalsIgnoreCase("BIT")) {
      throw new SQLException("Oracle cannot convert data to a " + datatype);
    }
    if (datatype.equalsIgnoreCase("CHAR")) {
      return " TO_CHAR( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("DATE")) {
      return " TO_DATE( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }

    if (datatype.equalsIgnoreCase("DECIMAL")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("DOUBLE")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("FLOAT")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("INTEGER")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("LONGVARBINARY")) {
      return " HEXTORAW( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("LONGVARCHAR")) {
      return " TO_CHAR( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("REAL")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("SMALLINT")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("TIME")) {
      return " TO_DATE( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("TIMESTAMP")) {
      return " TO_DATE( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("TINYINT")) {
      return " TO_NUMBER( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("VARBINARY")) {
      return " HEXTORAW( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }
    if (datatype.equalsIgnoreCase("VARCHAR")) {
      return " TO_CHAR( " + expression + " ) " + sql.substring(end_of_expression + 1);
    }

    throw new SQLException("Oracle cannot convert data to a " + datatype);
  }

  /**
   * Any outer-join escape throws.
   */
  public String expandOuterJoinClause(String sql)
    throws SQLException
  {
    throw new SQLException("Oracle does not have ANSI OUTER JOIN syntax");
  }

  /**
   * Removes the single character at the index findFirstBraceIn returns and keeps everything else.
   * A result of -1 returns sql unchanged.
   */
  public String expandEscapeClause(String sql)
    throws SQLException
  {
    int start = JdbcExpandedSqlParser.findFirstBraceIn(sql);
    if (start == -1)
    {
      return sql;
    }

    return sql.substring(0, start) + sql.substring(start + 1);
  }

  public String dbType()
  {
    return "ORACLE";
  }

  public boolean oci_verbose = false;
  /**
   * new String gives a distinct object rather than the interned literal, so other code
   * synchronizing on the same literal text cannot share this monitor.
   */
  private static final Object ociLock = new String("the main lock");
  /**
   * These public lock fields have no initializer and start as null; ociLockLogin is the only lock
   * field this class reads.
   */
  public Object ociLockOpen;
  public Object ociLockParse;
  public Object ociLockDescribe;
  public Object ociLockOopt;
  public Object ociLockBindCursorByPosition;
  public Object ociLockBindVariableByPosition;
  public Object ociLockBindSelectItem;
  public Object ociLockExec;
  public Object ociLockExecAndFetch;
  public Object ociLockFetch;
  public Object ociLockArrayFetch;
  public Object ociLockCancel;
  public Object ociLockClose;
  /**
   * Static switch for the login trace lines printed to standard output.
   */
  public static boolean oci_login_verbose = false;
  /**
   * Defaults to the static ociLock, so unless reassigned every instance's login synchronizes on
   * one object.
   */
  public Object ociLockLogin = ociLock;

  /**
   * Pairs of lowercase NLS codeset names and JDK charset names, searched in order by
   * getJdkCodeset; two different NLS names both map to UTF8.
   */
  private static final String[][] csmap = { { "us7ascii", "ASCII" }, { "ja16sjis", "SJIS" }, { "us8pc437", "Cp437" }, { "we8ebcdic37", "Cp037" }, { "we8ebcdic500", "Cp500" }, { "we8pc850", "Cp850" }, { "we8iso8859p1", "ISO8859_1" }, { "ee8iso8859p2", "ISO8859_2" }, { "se8iso8859p3", "ISO8859_3" }, { "nee8iso8859p4", "ISO8859_4" }, { "cl8iso8859p5", "ISO8859_5" }, { "ar8iso8859p6", "ISO8859_6" }, { "el8iso8859p7", "ISO8859_7" }, { "iw8iso8859p8", "ISO8859_8" }, { "we8iso8859p9", "ISO8859_9" }, { "ne8iso8859p10", "ISO8859_10" }, { "ru8pc866", "Cp866" }, { "ee8pc852", "Cp852" }, { "ru8pc855", "Cp855" }, { "tr8pc857", "Cp857" }, { "cl8maccyrillic", "MacCyrillic" }, { "we8pc860", "Cp860" }, { "is8pc861", "Cp861" }, { "ee8mswin1250", "Cp1250" }, { "cl8mswin1251", "Cp1251" }, { "el8mswin1253", "Cp1253" }, { "n8pc865", "Cp865" }, { "ee8macce", "MacCentralEurope" }, { "ee8maccroatian", "MacCroatian" }, { "tr8macturkish", "MacTurkish" }, { "is8macicelandic", "MacIceland" }, { "el8macgreek", "MacGreek" }, { "we8macroman8", "MacRoman" }, { "th8macthai", "MacThai" }, { "el8pc737", "Cp737" }, { "lt8pc772", "Cp772" }, { "lt8pc774", "Cp774" }, { "cdn8pc863", "Cp863" }, { "ja16euc", "EUC_JP" }, { "ko16ksc5601", "EUC_KR" }, { "zht16big5", "Big5" }, { "al24utffss", "UTF8" }, { "utf8", "UTF8" } };

  /**
   * A null name returns null, which leaves the caller on the platform default charset. Otherwise
   * the first row whose first entry matches in any case supplies the JDK name, and a name with no
   * row throws with loc quoted in the message. For example "we8iso8859p1" gives "ISO8859_1".
   */
  private String getJdkCodeset(String oracodeset, String loc)
    throws SQLException
  {
    String jdkcodeset = null;
    if (oracodeset == null) {
      return null;
    }
    for (int i = 0; i < csmap.length; i++) {
      if (oracodeset.equalsIgnoreCase(csmap[i][0])) {
        jdkcodeset = csmap[i][1];
        break;
      }
    }

    if (jdkcodeset == null) {
      throw new SQLException("Unsupported Oracle codeset: " + oracodeset + ".\n" + "\t Set weblogic.codeset in your connection Properties" + "\n\t to a valid JDK codeset which is compatible with the Oracle" + "\n\t codeset defined in your " + loc + " setting.");
    }

    // DriverManager.println writes only when a log writer is set, and records which charset was
    // chosen for which setting.
    DriverManager.println(loc + "  Oci Codeset: " + oracodeset + " Jdk Codeset: " + jdkcodeset);

    return jdkcodeset;
  }
}
