package weblogic.servlet.jsp;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.Properties;
import javax.servlet.jsp.tagext.TagSupport;
import org.junit.Test;

public class StandardTagLibTest {
  public static class HelloTag extends TagSupport {
    public void setName(String s) {}
    public void setCount(int n) {}
  }

  private static final String TLD = "<?xml version=\"1.0\"?>\n"
    + "<!DOCTYPE taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.1//EN\""
    + " \"http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd\">\n"
    + "<taglib><tlibversion>1.0</tlibversion><shortname>t</shortname>\n"
    + " <tag><name>hello</name><tagclass>" + HelloTag.class.getName() + "</tagclass><bodycontent>empty</bodycontent>\n"
    + "  <attribute><name>name</name><required>true</required><rtexprvalue>true</rtexprvalue></attribute>\n"
    + " </tag></taglib>";

  private StandardTagLib lib(JspContext ctx) throws Exception {
    return new StandardTagLib("t", "/t.tld", new ByteArrayInputStream(TLD.getBytes()), getClass().getClassLoader(), ctx);
  }

  @Test
  public void generatesTagCodeFromDescriptor() throws Exception {
    JspContext ctx = new JspContext();
    StandardTagLib lib = lib(ctx);
    assertEquals("t", lib.getShortName());
    assertEquals("1.1", lib.getRequiredVersion());
    Properties atts = new Properties();
    atts.setProperty("Name", "<%= user %>");
    atts.setProperty("count", "3");
    String code = lib.processTag("hello", atts, ctx);
    String var = "_" + HelloTag.class.getName().replace('.', '_') + "_0";
    assertTrue(code, code.contains(var + ".setName(user);"));
    assertTrue(code, code.contains(var + ".setCount(java.lang.Integer.valueOf(\"3\").intValue());"));
    assertTrue(code, code.contains(var + ".setParent(null);"));
    assertTrue(code, code.contains("int _int_0 = " + var + ".doStartTag();"));
  }

  @Test
  public void rejectsMissingRequiredAttributeAndBodyOfEmptyTag() throws Exception {
    JspContext ctx = new JspContext();
    StandardTagLib lib = lib(ctx);
    try {
      lib.processTag("hello", new Properties(), ctx);
      fail();
    } catch (JspException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("required attribute 'name'"));
    }
    Properties atts = new Properties();
    atts.setProperty("name", "x");
    try {
      lib.processStartTag("hello", atts, ctx);
      fail();
    } catch (JspException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("requires that the body be empty"));
    }
  }
}
