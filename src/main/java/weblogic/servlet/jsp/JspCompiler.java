package weblogic.servlet.jsp;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;

import weblogic.jhtmlc;
import weblogic.utils.Classpath;
import weblogic.utils.classloaders.ClasspathClassLoader;

/**
 * The JSP page compiler: translates each JSP page into a servlet's Java source (implementing
 * StaleIndicator over the page and the files it includes) and compiles it as jhtmlc does, with its
 * options plus -docroot (where "/" paths of includes and tag libraries start; default the page's
 * folder) and -taglib uri=location (web.xml's taglib map). Handles template text, the page,
 * include and taglib directives, declarations, scriptlets, expressions, comments, jsp:include,
 * jsp:forward, jsp:param, jsp:useBean, jsp:setProperty, jsp:getProperty and custom tags (through
 * StandardTagLib). A translation error is reported as the compiler's errors.
 */
public class JspCompiler extends jhtmlc {
  /**
   * A scope's index plus one gives the scope number: page 1, request 2, session 3, application 4.
   * These match PageContext's PAGE_SCOPE through APPLICATION_SCOPE.
   */
  private static final String[] SCOPES = {"page", "request", "session", "application"};
  /**
   * This is set by a translation failure, and getCompilerErrors then prefers it over the Java
   * compiler's errors.
   */
  private String errors;

  public JspCompiler(String[] args) {
    super(args);
  }

  public void prepare() {
    super.prepare();
    opts.addOption("docroot", "dir", "Document root: include files and tag libraries named from '/'.");
    opts.addMultiOption("taglib", "uri=location", "Location of the tag library descriptor for a taglib uri.");
  }

  /** A page path's part as a Java name: as it is if it is one, else '_' and the part with '_' for other characters. */
  static String javaName(String s) {
    // "index" stays as it is. "1a-b" becomes "_1a_b". A keyword is not a name, so "class" becomes
    // "_class".
    if (javax.lang.model.SourceVersion.isName(s)) return s;
    StringBuffer b = new StringBuffer("_");
    for (int i = 0; i < s.length(); i++) b.append(Character.isJavaIdentifierPart(s.charAt(i)) ? s.charAt(i) : '_');
    return b.toString();
  }

  protected String className(String page) {
    // JspServlet builds the class name with the same javaName on each dotted part. Both must agree
    // or the compiled class is never found.
    return javaName(super.className(page));
  }

  public String getCompilerErrors() {
    return errors != null ? errors : super.getCompilerErrors();
  }

  protected String generatePage(String pkg, String name, String file) throws Exception {
    try {
      return new Page(new File(file)).generate(pkg, name);
    } catch (Exception e) {
      // The message is kept with the page's file and the error is rethrown, so jhtmlc still sees
      // the compile fail.
      errors = file + ": " + e.getMessage();
      throw e;
    }
  }

  /** One page's translation. */
  private class Page {
    final File docroot;
    final ClassLoader loader;
    final JspContext ctx = new JspContext();
    final Hashtable taglibs = new Hashtable();
    final Stack open = new Stack();
    final StringBuffer imports = new StringBuffer(), decls = new StringBuffer(), body = new StringBuffer();
    final StringBuffer deps = new StringBuffer(), stamps = new StringBuffer();
    /**
     * The -superclass option is the default, and a page directive's extends overrides it.
     */
    String contentType = "text/html", errorPage, superclass = opts.getOption("superclass", null);
    boolean session = true, isErrorPage, autoFlush = true;
    /**
     * This is 8192 unless the page directive sets buffer. The value "none" gives 0.
     */
    int buffer = 8192;
    String text, uri;   // the file being read and its path from the document root
    int pos;
    boolean selfClosed;

    Page(File file) throws Exception {
      String d = opts.getOption("docroot", null);
      // The document root is canonical because parseFile compares it with canonical file paths to
      // build each uri.
      docroot = (d != null ? new File(d) : file.getAbsoluteFile().getParentFile()).getCanonicalFile();
      // Bean classes and tag libraries are loaded through this loader while the page is being
      // translated.
      loader = new ClasspathClassLoader(opts.getOption("classpath", Classpath.get()), JspCompiler.class.getClassLoader());
      // This table maps a bean id to its class. useBean fills it, and getProperty and setProperty
      // introspect the class from it.
      ctx.setAttribute("weblogic.jsp.beans", new Hashtable());
      parseFile(file);
    }

    JspException error(String msg) {
      int line = 1;
      // Lines are counted in the file being read, so an error inside an included file gives that
      // file's line.
      for (int i = 0; i < pos && i < text.length(); i++) if (text.charAt(i) == '\n') line++;
      return new JspException(uri + ":" + line + ": " + msg);
    }

    /** The file a page names: from the document root if it starts with '/', else from the page's folder. */
    File resolve(String name) throws Exception {
      // A relative name starts at the folder of the file being read, which changes inside
      // includes. From "/a/b.jsp", "c.jsp" resolves to "/a/c.jsp".
      String from = name.startsWith("/") ? name : uri.substring(0, uri.lastIndexOf('/') + 1) + name;
      File f = new File(docroot, from).getCanonicalFile();
      if (!f.isFile()) throw error("file not found: " + name);
      return f;
    }

    void parseFile(File f) throws Exception {
      // parse resets pos to 0, so the including file's text, uri and position are saved here and
      // restored after a nested include.
      String saveText = text, saveUri = uri;
      int savePos = pos;
      String path = f.getCanonicalPath(), root = docroot.getPath();
      // uri is the docroot-relative path with '/' separators. A file outside the document root is
      // named "/" plus its file name only.
      uri = path.startsWith(root + File.separator) ? path.substring(root.length()).replace(File.separatorChar, '/') : "/" + f.getName();
      // deps and stamps are parallel lists with one entry per file, in the same order. _isStale
      // pairs them by index.
      deps.append(deps.length() > 0 ? ", " : "").append(quote(uri));
      stamps.append(stamps.length() > 0 ? ", " : "").append(f.lastModified()).append('L');
      text = read(f.getPath());
      parse();
      text = saveText; uri = saveUri; pos = savePos;
    }

    void parse() throws Exception {
      pos = 0;
      StringBuffer tmpl = new StringBuffer();
      while (pos < text.length()) {
        int lt = text.indexOf('<', pos);
        if (lt < 0) lt = text.length();
        tmpl.append(text.substring(pos, lt));
        pos = lt;
        if (lt == text.length()) break;
        // "<\%" in template text stands for a literal "<%".
        if (text.startsWith("<\\%", pos)) {
          tmpl.append("<%");
          pos += 3;
          continue;
        }
        // A '<' that starts neither scripting nor a jsp: or declared-prefix tag stays template
        // text. Only prefixes declared earlier in the page count.
        String pfx = text.startsWith("<%", pos) ? "<%" : prefixAt(pos);
        if (pfx == null) {
          tmpl.append('<');
          pos++;
          continue;
        }
        // Pending template text is written out before each element so the output keeps the source
        // order.
        if (tmpl.length() > 0) body.append("out.write(").append(quote(tmpl.toString())).append(");\n");
        tmpl.setLength(0);
        if (text.startsWith("<%", pos)) scripting();
        else tag(pfx);
      }
      if (tmpl.length() > 0) body.append("out.write(").append(quote(tmpl.toString())).append(");\n");
    }

    /** The tag prefix ("jsp" or a taglib's) of a tag starting at p, or null for template text. */
    String prefixAt(int p) {
      // s skips "<" or "</". The colon may lie far ahead, as in "<a href='x:y'>". The resulting
      // "prefix" then matches nothing and stays template text.
      int s = p + (text.startsWith("</", p) ? 2 : 1), c = text.indexOf(':', s);
      if (c < 0) return null;
      String pfx = text.substring(s, c);
      return pfx.equals("jsp") || taglibs.get(pfx) != null ? pfx : null;
    }

    String upTo(String end, String what) {
      int e = text.indexOf(end, pos);
      if (e < 0) throw error("unterminated " + what);
      String s = text.substring(pos, e);
      pos = e + end.length();
      return s;
    }

    void scripting() throws Exception {
      if (text.startsWith("<%--", pos)) {
        pos += 4;
        // A comment produces no output at all.
        upTo("--%>", "comment");
      } else if (text.startsWith("<%@", pos)) {
        int start = pos;
        pos += 3;
        skipSpace();
        String name = word();
        Properties a = attributes(true);
        int after = pos;
        // pos is moved back to the directive's start so errors raised by directive() report its
        // line. It is moved past the directive afterwards.
        pos = start;
        directive(name, a);
        pos = after;
      } else if (text.startsWith("<%!", pos)) {
        pos += 3;
        // Declarations go into the class body, not into service.
        decls.append(upTo("%>", "declaration")).append('\n');
      } else if (text.startsWith("<%=", pos)) {
        pos += 3;
        // An expression is trimmed and printed through out.print.
        body.append("out.print(").append(upTo("%>", "expression").trim()).append(");\n");
      } else {
        pos += 2;
        // A scriptlet is copied unchanged into service.
        body.append(upTo("%>", "scriptlet")).append('\n');
      }
    }

    void skipSpace() {
      while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    String word() {
      int s = pos;
      // ':', '-' and '.' are accepted so that prefixed and dashed names read as one word.
      while (pos < text.length() && (Character.isJavaIdentifierPart(text.charAt(pos)) || text.charAt(pos) == ':'
             || text.charAt(pos) == '-' || text.charAt(pos) == '.')) pos++;
      return text.substring(s, pos);
    }

    /** name="value" pairs up to "%>" (a directive) or ">" / "/>" (a tag); a value may be "<%= expr %>"; \" \' \\ %\> <\% are decoded. */
    Properties attributes(boolean directive) {
      Properties a = new Properties();
      while (true) {
        skipSpace();
        if (pos >= text.length()) throw error("unterminated " + (directive ? "directive" : "tag"));
        if (directive && text.startsWith("%>", pos)) { pos += 2; return a; }
        // selfClosed tells tag() and useBean whether a body and close tag follow.
        if (!directive && text.startsWith("/>", pos)) { pos += 2; selfClosed = true; return a; }
        if (!directive && text.charAt(pos) == '>') { pos++; selfClosed = false; return a; }
        String n = word();
        skipSpace();
        if (n.length() == 0 || !text.startsWith("=", pos)) throw error("bad attribute syntax");
        pos++;
        skipSpace();
        char q = pos < text.length() ? text.charAt(pos) : ' ';
        if (q != '"' && q != '\'') throw error("attribute " + n + ": value not quoted");
        pos++;
        // A "<%= ... %>" value is scanned for the closing quote only after "%>", so quotes inside
        // the expression do not end it.
        int e = text.startsWith("<%=", pos) ? text.indexOf("%>", pos) : pos;
        while (e >= 0 && e < text.length() && text.charAt(e) != q) e += text.charAt(e) == '\\' ? 2 : 1;
        if (e < 0 || e >= text.length()) throw error("attribute " + n + ": unterminated value");
        StringBuffer v = new StringBuffer();
        for (; pos < e; pos++) {
          // pos - 1 is at least the opening quote and pos + 1 at most the closing quote, so all
          // three reads stay in range.
          char b = text.charAt(pos - 1), c = text.charAt(pos), d = text.charAt(pos + 1);
          // \" \' and \\ always drop the backslash. \> does so only after '%', and \% only after
          // '<'. Any other backslash is kept.
          if (c == '\\' && ("\"'\\".indexOf(d) >= 0 || d == '>' && b == '%' || d == '%' && b == '<')) c = text.charAt(++pos);
          v.append(c);
        }
        a.put(n, v.toString());
        pos = e + 1;
      }
    }

    void directive(String name, Properties a) throws Exception {
      if (name.equals("page")) {
        for (java.util.Enumeration e = a.keys(); e.hasMoreElements();) {
          String k = (String) e.nextElement(), v = a.getProperty(k);
          if (k.equals("import")) {
            // "java.util.*, java.io.File" gives two import lines.
            for (StringTokenizer t = new StringTokenizer(v, ","); t.hasMoreTokens();)
              imports.append("import ").append(t.nextToken().trim()).append(";\n");
          } else if (k.equals("contentType")) contentType = v;
          else if (k.equals("session")) session = v.equals("true");
          else if (k.equals("errorPage")) errorPage = v;
          else if (k.equals("isErrorPage")) isErrorPage = v.equals("true");
          else if (k.equals("autoFlush")) autoFlush = v.equals("true");
          else if (k.equals("extends")) superclass = v;
          else if (k.equals("buffer")) {
            // "16kb" gives 16384. A non-number before "kb" throws NumberFormatException, which
            // generatePage reports like any other error.
            if (v.equals("none")) buffer = 0;
            else if (v.endsWith("kb")) buffer = 1024 * Integer.parseInt(v.substring(0, v.length() - 2));
            else throw error("bad buffer size: " + v);
          } else if (!k.equals("language") && !k.equals("info") && !k.equals("isThreadSafe"))
            throw error("unknown page directive attribute: " + k);
        }
      } else if (name.equals("include")) {
        // The included file is parsed in place into the same body and becomes a dependency.
        parseFile(resolve(need(a, "file", "include")));
      } else if (name.equals("taglib")) {
        String u = need(a, "uri", "taglib"), p = need(a, "prefix", "taglib"), loc = u;
        String[] map = opts.getMultiOption("taglib", new String[0]);
        for (int i = 0; i < map.length; i++)
          if (map[i].startsWith(u + "=")) loc = map[i].substring(u.length() + 1);
        File f = resolve(loc);
        // The page's own entry is always first, so the leading ", " keeps deps and stamps aligned.
        deps.append(", ").append(quote(loc.startsWith("/") ? loc : uri.substring(0, uri.lastIndexOf('/') + 1) + loc));
        stamps.append(", ").append(f.lastModified()).append('L');
        taglibs.put(p, new StandardTagLib(p, u, new FileInputStream(f), loader, ctx));
      } else {
        throw error("unknown directive: " + name);
      }
    }

    String need(Properties a, String n, String what) {
      String v = a.getProperty(n);
      if (v == null) throw error(what + ": attribute " + n + " missing");
      return v;
    }

    /** A value as a Java expression: the expression of "<%= expr %>", else the string literal. */
    String expr(String v) {
      return v.startsWith("<%=") && v.endsWith("%>") ? v.substring(3, v.length() - 2).trim() : quote(v);
    }

    void tag(String pfx) throws Exception {
      boolean close = text.startsWith("</", pos);
      // This skips "<" or "</", the prefix and the colon.
      pos += (close ? 2 : 1) + pfx.length() + 1;
      String name = word();
      Properties a = close ? new Properties() : attributes(false);
      if (close) {
        skipSpace();
        if (!text.startsWith(">", pos)) throw error("bad close tag " + pfx + ":" + name);
        pos++;
      }
      if (!pfx.equals("jsp")) {
        TagLib tl = (TagLib) taglibs.get(pfx);
        String code;
        try {
          // "</p:t>" goes to processEndTag, "<p:t/>" to processTag and "<p:t>" to processStartTag.
          code = close ? tl.processEndTag(name, a, ctx) : selfClosed ? tl.processTag(name, a, ctx) : tl.processStartTag(name, a, ctx);
        } catch (JspExtensionException e) {
          // Tag library errors are re-raised with this page's file and line.
          throw error(e.getMessage());
        } catch (JspException e) {
          throw error(e.getMessage());
        }
        // Only the library's result without its first two and last two characters goes into the
        // body.
        body.append(code.substring(2, code.length() - 2)).append('\n');
        return;
      }
      if (close) {
        // Only useBean pushes onto open. The close tags of include and forward are consumed by
        // params.
        if (open.isEmpty() || !open.peek().equals(name)) throw error("unexpected </jsp:" + name + ">");
        open.pop();
        // This closes the "if (id == null) {" block that useBean opened, so the body runs only for
        // a newly created bean.
        body.append("}\n");
      } else if (name.equals("include") || name.equals("forward")) {
        // The braces scope _jspPath so several include or forward actions on one page do not
        // clash.
        body.append("{ String _jspPath = ").append(expr(need(a, "page", "jsp:" + name))).append(";\n");
        if (!selfClosed) params(name);
        body.append("pageContext.").append(name).append("(_jspPath); }\n");
        // A plain return followed by more generated statements would be unreachable code, which
        // javac rejects.
        if (name.equals("forward")) body.append("if (true) return;\n");
      } else if (name.equals("useBean")) {
        useBean(a);
      } else if (name.equals("setProperty")) {
        setProperty(a);
      } else if (name.equals("getProperty")) {
        String b = need(a, "name", "jsp:getProperty");
        PropertyDescriptor pd = property(b, need(a, "property", "jsp:getProperty"));
        if (pd.getReadMethod() == null) throw error("property " + pd.getName() + " of " + b + " cannot be read");
        // The bean name is used as a Java variable, so a useBean with that id must come earlier on
        // the page.
        body.append("out.print(").append(b).append('.').append(pd.getReadMethod().getName()).append("());\n");
      } else {
        throw error("unknown action jsp:" + name);
      }
    }

    /** The jsp:param elements up to </jsp:name>, added to _jspPath's query string. */
    void params(String name) {
      while (true) {
        skipSpace();
        if (text.startsWith("</jsp:" + name, pos)) {
          upTo(">", "jsp:" + name);
          return;
        }
        if (!text.startsWith("<jsp:param", pos)) throw error("only jsp:param may be inside jsp:" + name);
        // 10 is the length of "<jsp:param".
        pos += 10;
        Properties a = attributes(false);
        // The first parameter adds "?" and the rest add "&": "/a.jsp" with x=1 and y=2 gives
        // "/a.jsp?x=1&y=2". Only values are URL-encoded.
        body.append("_jspPath += (_jspPath.indexOf('?') < 0 ? \"?\" : \"&\") + ")
            .append(quote(need(a, "name", "jsp:param") + "=")).append(" + java.net.URLEncoder.encode(String.valueOf(")
            .append(expr(need(a, "value", "jsp:param"))).append("));\n");
      }
    }

    void useBean(Properties a) {
      String id = need(a, "id", "jsp:useBean"), cls = a.getProperty("class"), bn = a.getProperty("beanName");
      String type = a.getProperty("type", cls != null ? cls : null);
      if (type == null) throw error("jsp:useBean: class or type missing");
      String s = a.getProperty("scope", "page");
      // Scope numbers come from SCOPES. An unknown name gives 0 and is rejected.
      int scope = java.util.Arrays.asList(SCOPES).indexOf(s) + 1;
      if (scope == 0) throw error("jsp:useBean: bad scope " + s);
      try {
        ((Hashtable) ctx.getAttribute("weblogic.jsp.beans")).put(id, loader.loadClass(type));
      } catch (ClassNotFoundException e) {
        throw error("jsp:useBean: class not found: " + type);
      }
      body.append(type).append(' ').append(id).append(" = (").append(type).append(") pageContext.getAttribute(")
          .append(quote(id)).append(", ").append(scope).append(");\nif (").append(id).append(" == null) {\n");
      // With neither class nor beanName, a bean missing from its scope fails at request time. "if
      // (true)" keeps the code after it reachable.
      if (cls != null) body.append(id).append(" = new ").append(cls).append("();\n");
      else if (bn != null) body.append(id).append(" = (").append(type).append(") java.beans.Beans.instantiate(getClass().getClassLoader(), ")
          .append(expr(bn)).append(");\n");
      else body.append("if (true) throw new java.lang.InstantiationException(\"bean ").append(id).append(" not found\");\n");
      // Only a newly created bean is stored in its scope.
      body.append("pageContext.setAttribute(").append(quote(id)).append(", ").append(id).append(", ").append(scope).append(");\n");
      // A self-closed useBean closes its block at once. Otherwise the block holds the body until
      // </jsp:useBean>.
      if (selfClosed) body.append("}\n");
      else open.push("useBean");
    }

    PropertyDescriptor property(String bean, String prop) {
      Class c = (Class) ((Hashtable) ctx.getAttribute("weblogic.jsp.beans")).get(bean);
      if (c == null) throw error("no bean " + bean);
      try {
        PropertyDescriptor[] pds = Introspector.getBeanInfo(c).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) if (pds[i].getName().equals(prop)) return pds[i];
      } catch (java.beans.IntrospectionException e) {
        throw error(e.toString());
      }
      throw error("bean " + bean + " has no property " + prop);
    }

    void setProperty(Properties a) throws Exception {
      String b = need(a, "name", "jsp:setProperty"), p = need(a, "property", "jsp:setProperty");
      // "*" sets every writable, string-convertible property from the request parameter with the
      // same name.
      if (p.equals("*")) {
        Class c = (Class) ((Hashtable) ctx.getAttribute("weblogic.jsp.beans")).get(b);
        if (c == null) throw error("no bean " + b);
        PropertyDescriptor[] pds = Introspector.getBeanInfo(c).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++)
          if (pds[i].getWriteMethod() != null && BeanUtils.isStringConvertible(pds[i].getPropertyType()))
            fromParam(b, pds[i], pds[i].getName());
        return;
      }
      PropertyDescriptor pd = property(b, p);
      if (pd.getWriteMethod() == null) throw error("property " + p + " of " + b + " cannot be set");
      String v = a.getProperty("value");
      if (v == null) {
        // The parameter name defaults to the property name.
        fromParam(b, pd, a.getProperty("param", p));
      } else if (v.startsWith("<%=") && v.endsWith("%>")) {
        // An expression value is passed unconverted, and javac checks its type.
        body.append(b).append('.').append(pd.getWriteMethod().getName()).append('(').append(expr(v)).append(");\n");
      } else {
        if (!BeanUtils.isStringConvertible(pd.getPropertyType())) throw error("property " + p + " takes no string");
        body.append(b).append('.').append(pd.getWriteMethod().getName()).append('(')
            .append(BeanUtils.convert(pd.getPropertyType(), quote(v))).append(");\n");
      }
    }

    void fromParam(String b, PropertyDescriptor pd, String param) {
      if (!BeanUtils.isStringConvertible(pd.getPropertyType())) throw error("property " + pd.getName() + " takes no string");
      // A missing or empty parameter leaves the property unchanged.
      body.append("{ String _jspV = request.getParameter(").append(quote(param)).append(");\nif (_jspV != null && _jspV.length() > 0) ")
          .append(b).append('.').append(pd.getWriteMethod().getName()).append('(')
          .append(BeanUtils.convert(pd.getPropertyType(), "_jspV")).append("); }\n");
    }

    String generate(String pkg, String name) {
      if (!open.isEmpty()) throw error("jsp:" + open.peek() + " not closed");
      // The tag libraries keep a stack of open ContextHelpers here. Anything left on it is an
      // unclosed custom tag.
      Stack tags = (Stack) ctx.getAttribute("_jsp.taglib.varcontext");
      if (tags != null && !tags.isEmpty()) throw error("custom tag " + ((ContextHelper) tags.peek()).tagName + " not closed");
      return (pkg == null || pkg.length() == 0 ? "" : "package " + pkg + ";\n")
          + "import java.io.*;\nimport javax.servlet.*;\nimport javax.servlet.http.*;\nimport javax.servlet.jsp.*;\n"
          + "import javax.servlet.jsp.tagext.*;\n" + imports
          + "public class " + name + " extends " + (superclass == null || superclass.length() == 0 ? "HttpServlet" : superclass)
          + " implements weblogic.servlet.jsp.StaleIndicator {\n" + decls
          + "private static final String[] _jspDeps = {" + deps + "};\n"
          + "private static final long[] _jspStamps = {" + stamps + "};\n"
          + "public boolean _isStale() {\n"
          + "weblogic.servlet.internal.ServletContextImpl c = (weblogic.servlet.internal.ServletContextImpl) getServletConfig().getServletContext();\n"
          + "for (int i = 0; i < _jspDeps.length; i++)\n"
          + "  if (c.isResourceStale(_jspDeps[i], _jspStamps[i], " + quote(utils.version.BUILD_VERSION) + ")) return true;\n"
          + "return false;\n}\n"
          + "public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {\n"
          + "JspFactory _jspFactory = JspFactory.getDefaultFactory();\n"
          + "response.setContentType(" + quote(contentType) + ");\n"
          + "PageContext pageContext = _jspFactory.getPageContext(this, request, response, "
          + (errorPage == null ? "null" : quote(errorPage)) + ", " + session + ", " + buffer + ", " + autoFlush + ");\n"
          + "ServletContext application = pageContext.getServletContext();\n"
          + "ServletConfig config = getServletConfig();\n"
          + (session ? "HttpSession session = pageContext.getSession();\n" : "")
          + (isErrorPage ? "Throwable exception = pageContext.getException();\n" : "")
          + "JspWriter out = pageContext.getOut();\nObject page = this;\nTag _activeTag = null;\n"
          + "try {\n" + body
          + "} catch (Exception _jspE) {\npageContext.handlePageException(_jspE);\n"
          + "} finally {\n_jspFactory.releasePageContext(pageContext);\n}\n}\n}\n";
    }
  }
}
