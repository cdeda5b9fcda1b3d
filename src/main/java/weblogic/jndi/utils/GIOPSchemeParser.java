/*
 * Recognises CORBA-style naming URLs (iiop:, tgiop:, iioploc:, iiopname:, corbaloc: and
 * corbaname:) and splits them into parts. getProtocol classifies a URL in two stages: the scheme
 * up to the first colon is looked up in protocolMap, and for corbaloc and corbaname the prefix up
 * to the second colon is then looked up in complexProtocolMap. getProtocolString and getNameString
 * cut a URL into its address part and its name part, while parseURL and parseComplexURL fill a
 * URLInfo. The minor version set by initialize is shared static state copied into every parse
 * result, so it must be set before parsing.
 */
package weblogic.jndi.utils;

import java.util.HashMap;

import javax.naming.InvalidNameException;

/**
 * Static methods to parse corba (iiop), tgiop (tunneled iiop) and iioploc
 * scheme urls.
 *
 */
public class GIOPSchemeParser {
  /**
   * These codes are compared with == throughout, so callers must pass these exact instances rather
   * than equal Integer values.
   */
  public static final Integer IIOP_PROTOCOL    = new Integer(0);
  public static final Integer TGIOP_PROTOCOL   = new Integer(1);
  public static final Integer COMPLEX_PROTOCOL = new Integer(2);

  public static final String TGIOP_PREFIX      = "tgiop:";
  public static final String IIOP_PREFIX       = "iiop:";
  public static final String IIOPLOC_PREFIX    = "iioploc:";
  public static final String CORBALOC_PREFIX   = "corbaloc:";
  public static final String IIOPNAME_PREFIX   = "iiopname:";
  public static final String CORBANAME_PREFIX  = "corbaname:";
  public static final String NAME_SERVICE      = "NameService";

  public static final boolean debug = false;

  /**
   * Keys include the trailing colon; COMPLEX_PROTOCOL means the scheme alone does not decide the
   * transport.
   */
  private static HashMap protocolMap = new HashMap();

  public static final String CORBALOC_RIR_PREFIX    = "corbaloc:rir:";
  public static final String CORBALOC_TGIOP_PREFIX  = "corbaloc:tgiop:";
  public static final String CORBALOC_IIOP_PREFIX   = "corbaloc:iiop:";
  public static final String CORBANAME_RIR_PREFIX   = "corbaname:rir:";
  public static final String CORBANAME_TGIOP_PREFIX = "corbaname:tgiop:";
  public static final String CORBANAME_IIOP_PREFIX  = "corbaname:iiop:";

  /**
   * Keys are the two-segment prefix; rir is treated as plain iiop.
   */
  private static HashMap complexProtocolMap;

  static {
      protocolMap.put(IIOP_PREFIX,IIOP_PROTOCOL);
      protocolMap.put(TGIOP_PREFIX,TGIOP_PROTOCOL);
      protocolMap.put(IIOPLOC_PREFIX,IIOP_PROTOCOL);
      protocolMap.put(IIOPNAME_PREFIX,IIOP_PROTOCOL);
      protocolMap.put(CORBALOC_PREFIX,COMPLEX_PROTOCOL);
      protocolMap.put(CORBANAME_PREFIX,COMPLEX_PROTOCOL);

      complexProtocolMap = new HashMap();
      complexProtocolMap.put(CORBALOC_RIR_PREFIX,IIOP_PROTOCOL);
      complexProtocolMap.put(CORBALOC_TGIOP_PREFIX,TGIOP_PROTOCOL);
      complexProtocolMap.put(CORBALOC_IIOP_PREFIX,IIOP_PROTOCOL);
      complexProtocolMap.put(CORBANAME_RIR_PREFIX,IIOP_PROTOCOL);
      complexProtocolMap.put(CORBANAME_TGIOP_PREFIX,TGIOP_PROTOCOL);
      complexProtocolMap.put(CORBANAME_IIOP_PREFIX,IIOP_PROTOCOL);
  }

  /**
   * Copied into every URLInfo by both parse methods, replacing URLInfo's own default of 2; it
   * stays 0 until initialize is called.
   */
  private static int defaultMinorVersion = 0;

  public static void initialize(int minorVersion) {
      defaultMinorVersion = minorVersion;
  }

  /**
   * Information from a parsed iiop:, tgiop:, corbaloc: or corbaname: url.
   * corbaloc and corbaname URLs are a super set of the iiop: and tgiop:
   * parsed.  The majorVersion and serviceName are not set for iiop: and
   * tgiop: URLs as they are not present.
   */
  public static class URLInfo {
    public URLInfo(Integer protocol) {
      this.protocol = protocol;
      // Any code other than IIOP_PROTOCOL or TGIOP_PROTOCOL, including null, is named "none".
      protocolName = protocol== IIOP_PROTOCOL ? "iiop" : protocol== GIOPSchemeParser.TGIOP_PROTOCOL ?
        "tgiop" : "none";
    }
    public String host = "";
    public int port = 0;
    public int majorVersion = 1;
    public int minorVersion = 2;
    public String name = "";
    public String serviceName = GIOPSchemeParser.NAME_SERVICE;
    public Integer protocol = null;
    public String protocolName = null;

    /**
     *   Get string representation of parsed corba url
     */
    public String toString() {
      return "Protocol: "+protocolName+" Host: "+host+" Port: "+Integer.toString(port)+
          " Service: "+serviceName+" Name: "+name+" Version: "+Integer.toString(majorVersion)+
          "."+Integer.toString(minorVersion);
    }
  }

  public static boolean isGIOPProtocol(String url) {
    return getProtocol(url)!=null;
  }

  public static Integer getProtocol(String url) {
    if (url==null)
      return null;
    int colon = url.indexOf(':');
    if (colon<0)
      return null;
    String p = url.substring(0,colon+1);
    Integer protocol = (Integer) protocolMap.get(p);
    if (protocol==COMPLEX_PROTOCOL) {
      colon = url.indexOf(':',colon+1);
      if (colon<0)
        return null;
      p = url.substring(0,colon+1);
      protocol = (Integer) complexProtocolMap.get(p);
    }
    return protocol;
  }

  public static String getProtocolString(String url)
      throws InvalidNameException {
    if (getProtocol(url)==null)
      return null;
    try {
      int sharp = url.indexOf('#');
      if (sharp>=0)
        return url.substring(0,sharp);
      int slash1 = url.indexOf('/');
      if (slash1<0)
        return url;
      int slash2 = url.indexOf('/',slash1+1);
      if (slash2<0)
        return url;
      if (url.substring(slash1+1,slash2).equals(NAME_SERVICE))
        return url.substring(0,slash2+1);
      int slash3 = url.indexOf('/',slash2+1);
      if (slash3<0)
        return url;
      else
        return url.substring(0,slash3+1);
    } catch (Exception e) {
      // Any runtime failure while slicing is reported as a naming error, with the original
      // exception kept as root cause.
      InvalidNameException ine = new InvalidNameException("Invalid scheme");
      ine.setRootCause(e);
      throw ine;
    }
  }

  public static String getNameString(String name) {
    if (getProtocol(name)==null)
      return name;
    int sharp = name.indexOf('#');
    if (sharp>=0)
      return name.substring(sharp+1);
    int firstSlash = name.indexOf('/');
    if (firstSlash<0)
        return "";
    int secondSlash = name.indexOf('/',firstSlash+1);
    if (secondSlash<0)
      return "";
    if (name.substring(firstSlash+1,secondSlash).equals(NAME_SERVICE))
      return name.substring(secondSlash+1);
    int thirdSlash = name.indexOf('/',secondSlash+1);
    if (thirdSlash>=0)
      return name.substring(thirdSlash+1);
    else
      return "";
  }

  /**
   *   Parse an iiop or corbaloc URL into its component parts
   */
  public static URLInfo parseURL(String url)
      throws InvalidNameException {
    if (url==null)
      throw new InvalidNameException("url is null");

    // With no colon, index is -1 and p is "", which is not a key, so the method returns null
    // instead of throwing.
    int index = url.indexOf(':');
    String p = url.substring(0,index+1);
    Integer protocol = (Integer)protocolMap.get(p);

    // Complex schemes are checked before null so corbaloc and corbaname are handed to the
    // two-stage parser.
    if (protocol==COMPLEX_PROTOCOL) {
      return parseComplexURL(url);
    }

    if (protocol==null) {
      return null;
    }

    URLInfo info = new URLInfo(protocol);
    info.minorVersion = defaultMinorVersion;

    url = url.substring(index+1);
    if (!url.startsWith("//"))
      throw new InvalidNameException("url does not contain //");
    url = url.substring(2);

    // Everything after "//" becomes the host, including any path; port and name keep their
    // defaults.
    if (protocol==TGIOP_PROTOCOL) {
      info.host = url;
    } else {
      index = url.indexOf(':');
      if (index < 0)
        throw new InvalidNameException("url does not contain a port");
      info.host = url.substring(0,index);

      int indexs = url.indexOf('/');
      if (indexs < 0)
        indexs = url.length();
      try {
        info.port = Integer.parseInt(url.substring(index+1, indexs));
      } catch (NumberFormatException e) {
          // port stays 0 when it is not a number
      }
      // The name keeps its leading slash.
      if (url.length()>indexs)
        info.name = url.substring(indexs);
    }
    return info;
  }

  public static URLInfo parseComplexURL(String url)
      throws InvalidNameException {
    if (url==null)
      throw new InvalidNameException("url is null");

    int index = url.indexOf(':');
    if (index<0)
        throw new InvalidNameException("url does not contain :");
    index = url.indexOf(':',index+1);
    if (index<0)
      throw new InvalidNameException("url does not contain ::");
    String p = url.substring(0,index+1);
    // For example, "corbaname:iiop:1.2@h:7001#x/y" matches "corbaname:iiop:", leaving rest
    // "1.2@h:7001#x/y".
    Integer protocol = (Integer) complexProtocolMap.get(p);
    if (protocol==null) {
      throw new InvalidNameException("url does not contain a known protocol");
    }
    URLInfo info = new URLInfo(protocol);
    info.minorVersion = defaultMinorVersion;

    String rest = url.substring(index+1);
    // In a corbaname URL the name follows '#'; without one, the whole rest is the address and the
    // name stays "".
    if (url.startsWith(CORBANAME_PREFIX)) {
      index = rest.indexOf('#');
      if (index>=0) {
        info.name = rest.substring(index+1);
      } else {
        index = rest.length();
      }
    } else if (url.startsWith(CORBALOC_PREFIX)) {
      // In a corbaloc URL the first slash ends the address; the following segment is the service
      // and anything after it is the name, so "h:7001/NameService/a" gives service "NameService"
      // and name "a".
      index = rest.indexOf('/');
      if (index<0)
        throw new InvalidNameException("url does not contain a service name");
      String service = rest.substring(index+1);
      int index1 = service.indexOf('/');
      if (index1 >= 0) {
        info.serviceName = service.substring(0,index1);
        info.name = service.substring(index1+1);
      } else {
        info.serviceName = service;
      }
    }
    // Cuts the address part, such as "1.2@h:7001", before any version is split off.
    p = rest.substring(0,index);
    try {
      if (p.indexOf('@') != -1) {
        // An optional "major.minor@" prefix overrides both the default major version and the minor
        // version set by initialize.
        String ver = p.substring(0,p.indexOf('@'));
        p = p.substring(p.indexOf('@') + 1);
        info.majorVersion = Integer.parseInt(ver.substring(0,ver.indexOf('.')));
        info.minorVersion = Integer.parseInt(ver.substring(ver.indexOf('.')+1));
      }
    } catch (NumberFormatException ne) {
      throw new InvalidNameException("url contains an invalid version specification");
    }
    // Tunneled addresses carry no port, so the whole address is the host.
    if (protocol == TGIOP_PROTOCOL) {
      info.host = p;
    } else {
      index = p.indexOf(':');
      if (index<0)
        throw new InvalidNameException("url does not conatin :");
      info.host = p.substring(0,index);
      try {
        // An empty port, as in "h:", leaves port 0.
        info.port = Integer.parseInt(p.substring(index+1));
      } catch (NumberFormatException e) {
        // corbaloc and corbaname uris don't have to include a port number
      }
    }
    return info;
  }

  private static void p(String s) {
    System.out.println("<GIOPSchemeParser> " + s);
  }

}
