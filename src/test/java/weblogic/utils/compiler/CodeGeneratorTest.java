package weblogic.utils.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import weblogic.utils.Getopt2;

public class CodeGeneratorTest {
  /**
   * This generator writes a single Hello.java from the Greeting.j template. For each input name,
   * the "method" rule gives one method.
   */
  public static class Gen extends CodeGenerator {
    String[] names;
    String name;
    String template = "Greeting.j";

    public Gen(Getopt2 g) { super(g); }

    public Enumeration outputs(Object[] in) {
      // generate hands its argument on here. methods() reads it later, while the template is
      // expanded.
      names = (String[]) in;
      Vector v = new Vector();
      v.addElement(new Output("Hello.java", template, "a.b"));
      return v.elements();
    }

    public String pkg() { return "a.b"; }
    public String className() { return "Hello"; }
    public String methodName() { return name; }
    public String methods() throws CodeGenerationException {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < names.length; i++) {
        // The rule reads methodName(), so the name must be set before each parse.
        name = names[i];
        sb.append(parse(getProductionRule("method")));
      }
      return sb.toString();
    }
  }

  @Test
  public void expandsTagsAndRulesIntoPackageDirectory() throws Exception {
    File dir = Files.createTempDirectory("codegen").toFile();
    Getopt2 g = new Getopt2();
    Gen gen = new Gen(g);
    // -d sets the output root, and the file lands under the package's folders (a/b).
    g.grok(new String[] {"-d", dir.getPath()});
    Vector files = gen.generate(new String[] {"x", "y"});
    File f = new File(dir, "a/b/Hello.java");
    assertEquals(f, files.elementAt(0));
    assertEquals("package a.b;\npublic class Hello {\n"
        + "  public String x() { return \"x\"; }\n  public String y() { return \"y\"; }\n}\n",
        new String(Files.readAllBytes(f.toPath()), "ISO-8859-1"));
  }

  @Test
  public void unknownTagFails() throws Exception {
    Gen gen = new Gen(new Getopt2());
    try {
      // A tag with no matching method must raise CodeGenerationException rather than be left in
      // the output.
      gen.parse("class <<noSuchTag>> {}");
      fail();
    } catch (CodeGenerationException expected) {
    }
  }
}
