package weblogic.utils.compiler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.utils.Getopt2;

/**
 * Writes source files from templates. A subclass lists its outputs (outputs()), each naming a
 * template resource found next to the subclass. A template is text with tags: "<<name>>" is
 * replaced by what the subclass's public no-argument method name() returns. Lines
 * "@start rule: NAME" ... "@end rule: NAME" define production rules: they are left out of the
 * output, and tag methods expand them with parse(getProductionRule(NAME)).
 */
public abstract class CodeGenerator {
  public static final String TARGET_DIRECTORY = "d";
  public static final String VERBOSE_CODEGEN = "verboseCodegen";
  private static final String START = "@start rule:", END = "@end rule:";

  protected boolean verboseCodegen;
  private final Getopt2 opts;
  private String rootDirectory = ".";
  private Hashtable rules = new Hashtable();

  public CodeGenerator(Getopt2 opts) {
    this.opts = opts;
    // The options are added to the caller's Getopt2 here, before generate reads their values.
    opts.addOption(TARGET_DIRECTORY, "directory", "Target (top level) directory for the generated files");
    opts.addFlag(VERBOSE_CODEGEN, "Print what the code generator does");
  }

  /** The things to generate for the given inputs: CodeGenerator.Output instances. */
  public abstract Enumeration outputs(Object[] inputs) throws Exception;

  /** Reads the subclass's own options; called by generate() once the target directory is known. */
  protected void extractOptionValues(Getopt2 opts) {}

  /** Called before an output's template is expanded. */
  protected void prepare(Output output) throws BadOutputException {}

  /**
   * Generates every output for the inputs (e.g. class names) and returns the files written
   * (java.io.File), in order.
   */
  public Vector generate(Object[] inputs) throws Exception {
    String d = opts.getOption(TARGET_DIRECTORY);
    // '/' in the option becomes the platform separator. Without the option, files go under the
    // current directory.
    if (d != null) rootDirectory = d.replace('/', File.separatorChar);
    verboseCodegen = opts.hasOption(VERBOSE_CODEGEN);
    // Runs after the target directory and verbose flag are set, so a subclass can use both.
    extractOptionValues(opts);
    Vector written = new Vector();
    for (Enumeration e = outputs(inputs); e.hasMoreElements(); ) {
      Output o = (Output) e.nextElement();
      // A BadOutputException here stops the whole run and leaves the files already written in
      // place.
      prepare(o);
      // loadTemplate replaces the rule table, so tag methods see only the rules of the current
      // output's template.
      String text = parse(loadTemplate(o.getTemplate()));
      File f = targetFile(o.getOutputFile(), o.getPackage());
      ensureDir(f);
      // ISO-8859-1, as the template is read, so template bytes come out unchanged. Characters
      // outside it become '?'.
      Writer w = new OutputStreamWriter(new FileOutputStream(f), "ISO-8859-1");
      try {
        w.write(text);
      } finally {
        w.close();
      }
      if (verboseCodegen) System.out.println("Generated " + f);
      written.addElement(f);
    }
    return written;
  }

  public String getRootDirectoryName() {
    return rootDirectory;
  }

  /** The file for a generated name in a package (null: the default package) under the root directory. */
  protected File targetFile(String name, String packageName) {
    File dir = new File(rootDirectory);
    // A null or empty package puts the file directly in the root directory.
    if (packageName != null && packageName.length() > 0)
      dir = new File(dir, packageName.replace('.', File.separatorChar));
    return new File(dir, name);
  }

  protected void ensureDir(File file) throws IOException {
    File dir = file.getAbsoluteFile().getParentFile();
    // An existing directory is fine. If mkdirs fails, for example because a file has that name, an
    // IOException follows.
    if (!dir.isDirectory() && !dir.mkdirs())
      throw new IOException("Could not create directory " + dir);
  }

  /** Loads a template and keeps its production rules; returns the template text without them. */
  protected String loadTemplate(String template) throws CodeGenerationException {
    // A relative name resolves against the subclass's package, and a name starting with "/"
    // against the class path root.
    InputStream in = getClass().getResourceAsStream(template);
    if (in == null) throw new CodeGenerationException("Template " + template + " not found for " + getClass().getName());
    StringBuffer body = new StringBuffer();
    try {
      try {
        StringBuffer all = new StringBuffer();
        byte[] buf = new byte[4096];
        // ISO-8859-1 maps each byte to one char, so decoding in 4096-byte chunks cannot split a
        // character.
        for (int n; (n = in.read(buf)) > 0; ) all.append(new String(buf, 0, n, "ISO-8859-1"));
        rules = new Hashtable();
        String ruleName = null;
        StringBuffer rule = null;
        // Limit -1 keeps the trailing empty piece, so a final newline survives. The "\r" of CRLF
        // lines stays in the text.
        String[] lines = all.toString().split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
          String line = lines[i], t = line.trim();
          // Every line but the last gets its newline back, so "a\nb\n" is rebuilt exactly.
          String sep = (i < lines.length - 1) ? "\n" : "";
          // Rules do not nest: a start line inside a rule is copied into it as text.
          if (ruleName == null && t.startsWith(START)) {
            ruleName = t.substring(START.length()).trim();
            rule = new StringBuffer();
          } else if (ruleName != null && t.startsWith(END)) {
            rules.put(ruleName, rule.toString());
            ruleName = null;
          } else if (ruleName != null) {
            rule.append(line).append(sep);
          } else {
            body.append(line).append(sep);
          }
        }
        // An unclosed rule fails here rather than silently swallowing the rest of the template.
        if (ruleName != null) throw new CodeGenerationException("Rule " + ruleName + " in " + template + " has no end");
      } finally {
        in.close();
      }
    } catch (IOException ioe) {
      throw new CodeGenerationException("Could not read template " + template, ioe);
    }
    return body.toString();
  }

  protected String getProductionRule(String name) throws CodeGenerationException {
    String r = (String) rules.get(name);
    if (r == null) throw new CodeGenerationException("No production rule " + name);
    return r;
  }

  /** Replaces every <<tag>> in text by the value of the tag method. */
  protected String parse(String text) throws CodeGenerationException {
    StringBuffer sb = new StringBuffer();
    int pos = 0;
    // Tag output is not rescanned. Tags inside a rule expand only when a tag method calls parse on
    // it.
    for (int start; (start = text.indexOf("<<", pos)) >= 0; ) {
      int end = text.indexOf(">>", start + 2);
      // An unclosed "<<" and everything after it are copied as plain text.
      if (end < 0) break;
      // The tag name is trimmed, so "<< name >>" calls name().
      sb.append(text.substring(pos, start)).append(expandTag(text.substring(start + 2, end).trim()));
      pos = end + 2;
    }
    return sb.append(text.substring(pos)).toString();
  }

  private String expandTag(String tag) throws CodeGenerationException {
    try {
      // Only public no-argument methods, inherited ones included, can serve as tags.
      Method m = getClass().getMethod(tag, new Class[0]);
      Object v = m.invoke(this, new Object[0]);
      // A null result expands to nothing.
      return v == null ? "" : v.toString();
    } catch (NoSuchMethodException e) {
      throw new CodeGenerationException("Unknown tag <<" + tag + ">> for " + getClass().getName());
    } catch (IllegalAccessException e) {
      throw new CodeGenerationException("Tag method " + tag + " is not accessible", e);
    } catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      // A tag method's own CodeGenerationException passes through unchanged, keeping its message.
      if (t instanceof CodeGenerationException) throw (CodeGenerationException) t;
      throw new CodeGenerationException("Tag " + tag + " failed: " + t, t);
    }
  }

  /** How a type is written in Java source: int, java.lang.String[], a.B.Inner. */
  protected String javaCodeForType(Class c) {
    if (c.isArray()) return javaCodeForType(c.getComponentType()) + "[]";
    // '$' becomes '.', so a.B$Inner is written a.B.Inner. Primitive names such as int come back as
    // they are.
    return c.getName().replace('$', '.');
  }

  /** One file to generate: its name, the template it comes from, and its package. */
  public static class Output {
    private final String outputFile, template, packageName;

    public Output(String outputFile, String template, String packageName) {
      this.outputFile = outputFile;
      this.template = template;
      this.packageName = packageName;
    }

    public String getOutputFile() { return outputFile; }
    public String getTemplate() { return template; }
    public String getPackage() { return packageName; }
  }
}
