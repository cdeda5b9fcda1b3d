package weblogic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import weblogic.utils.compiler.CompilerInvoker;
import weblogic.utils.compiler.Tool;

/**
 * The JHTML page compiler: turns each page into a servlet's Java source and compiles it.
 * In a page, <java>code</java> (or type=code) runs in service(), <java type=print>expr</java>
 * prints an expression, <java type=class>...</java> adds class members, <java type=import>a.b.*</java>
 * adds an import; with -backticks, `expr` in the page text prints expr. The rest of the page is
 * written out as it stands. Code sees request, response and out (a PrintWriter).
 */
public class jhtmlc extends Tool {
    /**
     * Set by prepare() and then held for good, so the error setting below only reaches an invoker
     * that already exists.
     */
    private CompilerInvoker compiler;
    /**
     * Kept so that a setWantCompilerErrors call made before prepare() still reaches the invoker
     * that prepare() creates.
     */
    private boolean wantErrors;

    public jhtmlc(String[] args) {
        super(args);
    }

    public void setWantCompilerErrors(boolean b) {
        wantErrors = b;
        if (compiler != null) compiler.setWantCompilerErrors(b);
    }

    public String getCompilerErrors() {
        // Null until prepare() has created the invoker.
        return compiler == null ? null : compiler.getCompilerErrors();
    }

    public void prepare() {
        opts.setUsageArgs("<page files>");
        opts.addFlag("backticks", "Print `expressions` in page text.");
        opts.addFlag("verboseCodegen", "Tell which Java files are generated.");
        opts.addOption("package", "name", "Package of the generated servlets.");
        opts.addOption("superclass", "class", "Superclass of the generated servlets (default HttpServlet).");
        opts.addOption("encoding", "name", "Character encoding of the pages and the response.");
        // Registers its own options on the same opts, so a single command line carries both sets.
        compiler = new CompilerInvoker(opts); // registers -d, -classpath, -compiler, -keepgenerated, -noexit ...
        compiler.setNoExit(true);
        if (wantErrors) compiler.setWantCompilerErrors(true);
    }

    public void runBody() throws Exception {
        String[] pages = opts.args();
        if (pages.length == 0) throw new IllegalArgumentException("No page file given");
        String pkg = opts.getOption("package", null);
        // -d defaults to the current directory, and '/' becomes the platform separator.
        String dir = opts.getOption("d", ".").replace('/', File.separatorChar);
        // With -d out and -package a.b, files go to out/a/b, matching the package line that
        // generate() writes.
        if (pkg != null && pkg.length() > 0) dir = dir + File.separator + pkg.replace('.', File.separatorChar);
        new File(dir).mkdirs();
        String[] sources = new String[pages.length];
        for (int i = 0; i < pages.length; i++) {
            // Pages with the same base name in different directories map to one file, and the
            // later one overwrites the earlier.
            String name = className(pages[i]);
            File out = new File(dir, name + ".java");
            FileOutputStream fo = new FileOutputStream(out);
            try {
                // toAscii leaves only characters below 0x80, so ISO-8859-1 writes each one as a
                // single identical byte.
                fo.write(toAscii(generatePage(pkg, name, pages[i])).getBytes("ISO-8859-1"));
            } finally {
                fo.close();
            }
            if (opts.getBooleanOption("verboseCodegen")) System.out.println("Generated " + out);
            sources[i] = out.getPath();
        }
        // Nothing is compiled until every page has been generated, so an error in any page stops
        // the whole run before compiling.
        compiler.compile(sources);
    }

    /** The name of a page's servlet class: the file's name without its extension. */
    protected String className(String page) {
        String name = new File(page).getName();
        // The dot must come after the first character: index.jhtml gives index, but .jhtml stays
        // .jhtml.
        return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /** The servlet source for the page in file (a page compiler of another syntax overrides this). */
    protected String generatePage(String pkg, String name, String file) throws Exception {
        return generate(pkg, name, read(file));
    }

    protected String read(String page) throws IOException {
        String enc = opts.getOption("encoding", null);
        // Without -encoding the platform's default charset decodes the page.
        Reader r = enc == null ? new InputStreamReader(new FileInputStream(page))
                               : new InputStreamReader(new FileInputStream(page), enc);
        try {
            StringBuffer sb = new StringBuffer();
            char[] buf = new char[4096];
            for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
            return sb.toString();
        } finally {
            r.close();
        }
    }

    /** The servlet source for one page. */
    String generate(String pkg, String name, String page) {
        StringBuffer imports = new StringBuffer(), members = new StringBuffer(), body = new StringBuffer();
        String lower = page.toLowerCase();
        int pos = 0;
        while (pos < page.length()) {
            // Case-insensitive search: the indices found in lower are used on page.
            int start = lower.indexOf("<java", pos);
            // Only "<java" followed by '>' or whitespace counts as a tag, so "<javascript" or
            // "<javax" stays page text.
            while (start >= 0 && start + 5 < page.length() && page.charAt(start + 5) != '>'
                   && !Character.isWhitespace(page.charAt(start + 5))) start = lower.indexOf("<java", start + 1);
            if (start < 0) start = page.length();
            text(page.substring(pos, start), body);
            if (start == page.length()) break;
            int tagEnd = page.indexOf('>', start);
            // The close tag is looked for only after the opening tag's '>', so attribute text
            // cannot end the block.
            int end = tagEnd < 0 ? -1 : lower.indexOf("</java>", tagEnd);
            if (end < 0) throw new IllegalArgumentException("Unclosed <java> tag at offset " + start);
            String type = attribute(page.substring(start + 5, tagEnd), "type");
            String code = page.substring(tagEnd + 1, end);
            // Code blocks go into service() in page order, so one block can open a brace that a
            // later block closes around page text.
            if (type == null || type.equalsIgnoreCase("code")) body.append(code).append('\n');
            else if (type.equalsIgnoreCase("print")) body.append("out.print(").append(code.trim()).append(");\n");
            else if (type.equalsIgnoreCase("class")) members.append(code).append('\n');
            else if (type.equalsIgnoreCase("import")) imports.append("import ").append(code.trim()).append(";\n");
            else throw new IllegalArgumentException("Unknown <java> type: " + type);
            // 7 is the length of "</java>".
            pos = end + 7;
        }
        String sup = opts.getOption("superclass", null);
        String enc = opts.getOption("encoding", null);
        return (pkg == null || pkg.length() == 0 ? "" : "package " + pkg + ";\n")
            + "import java.io.*;\nimport javax.servlet.*;\nimport javax.servlet.http.*;\n" + imports
            + "public class " + name + " extends " + (sup == null || sup.length() == 0 ? "HttpServlet" : sup) + " {\n"
            + members
            + "public void service(HttpServletRequest request, HttpServletResponse response)\n"
            + "    throws ServletException, IOException {\n"
            + "PrintWriter out = " + (enc == null ? "response.getWriter();\n"
                 : "new PrintWriter(new OutputStreamWriter(response.getOutputStream(), " + quote(enc) + "));\n")
            + "try {\n" + body + "} finally { out.flush(); }\n}\n}\n";
    }

    /** Page text: written as it is, except `expr` (with -backticks) printed as an expression. */
    private void text(String s, StringBuffer body) {
        int i = 0;
        // Without -backticks the whole text becomes a single quoted print.
        while (opts.getBooleanOption("backticks") && i < s.length()) {
            int a = s.indexOf('`', i), b = a < 0 ? -1 : s.indexOf('`', a + 1);
            // A backtick with no closing partner stays as text.
            if (b < 0) break;
            if (a > i) body.append("out.print(").append(quote(s.substring(i, a))).append(");\n");
            // The expression is pasted unquoted: "a `x` b" gives print("a "), print(x), print("
            // b").
            body.append("out.print(").append(s.substring(a + 1, b)).append(");\n");
            i = b + 1;
        }
        if (i < s.length()) body.append("out.print(").append(quote(s.substring(i))).append(");\n");
    }

    /** The value of attribute name in a tag's attribute text (quoted or not), or null. */
    private static String attribute(String attrs, String name) {
        // Case-insensitive and matched anywhere, so the first occurrence of the name wins, even
        // inside a longer word.
        int i = attrs.toLowerCase().indexOf(name);
        if (i < 0) return null;
        i = attrs.indexOf('=', i);
        if (i < 0) return null;
        String v = attrs.substring(i + 1).trim();
        if (v.length() > 0 && (v.charAt(0) == '"' || v.charAt(0) == '\'')) {
            // With no closing quote, the value runs to the end of the attribute text.
            int e = v.indexOf(v.charAt(0), 1);
            return v.substring(1, e < 0 ? v.length() : e);
        }
        int e = 0;
        while (e < v.length() && !Character.isWhitespace(v.charAt(e))) e++;
        return v.substring(0, e);
    }

    /**
     * Makes a Java string literal. Only CR and LF need escapes because they cannot appear raw in a
     * literal; tabs and other characters pass through unchanged.
     */
    public static String quote(String s) {
        StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** Non-ASCII characters as Unicode escapes, so the source compiles whatever the compiler's encoding. */
    private static String toAscii(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x80) sb.append(c);
            else sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        new jhtmlc(args).run();
    }
}
