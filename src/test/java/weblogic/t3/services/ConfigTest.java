package weblogic.t3.services;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private File write(File f, String text) throws IOException {
    f.getParentFile().mkdirs();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }

  @Test
  public void commandLineBeatsServerFileBeatsGlobalFile() throws Exception {
    Config c = new Config(true);
    StringProperty a = new StringProperty("weblogic.test.a", "", "dflt");
    StringProperty b = new StringProperty("weblogic.test.b", "", "dflt");
    c.addProperty(a);
    c.addProperty(b);
    assertEquals("dflt", a.getValue());
    c.loadProperties(write(tmp.newFile("global.properties"), "weblogic.test.a=global\nweblogic.test.b=global\n"), 3);
    c.loadProperties(write(tmp.newFile("server.properties"), "weblogic.test.a=server\n"), 2);
    Properties cmd = new Properties();
    cmd.put("weblogic.test.b", "cmd");
    c.loadProperties(cmd, 1);
    assertEquals("server", a.getValue());
    assertEquals("cmd", b.getValue());
    assertEquals("global", b.getStringValue(3));
    b.setStringValue("set", 0);            // a value set on level 0 wins over every source
    assertEquals("set", b.getValue());
  }

  @Test
  public void dottedKeysFillTheParentTableAndFilesMerge() throws Exception {
    Config c = new Config(true);
    HashtableProperty pools = new HashtableProperty("weblogic.jdbc.connectionPool", "", null);
    c.addProperty(pools);
    c.loadProperties(write(tmp.newFile("g.properties"),
        "weblogic.jdbc.connectionPool.p1=url=jdbc:a,driver=x\nweblogic.jdbc.connectionPool.p2=url=jdbc:b\nweblogic.nobody.knows=1\n"), 3);
    c.loadProperties(write(tmp.newFile("s.properties"), "weblogic.jdbc.connectionPool.p2=url=jdbc:c\n"), 2);
    assertEquals("url=jdbc:a,driver=x", pools.getValue("p1"));
    assertEquals("url=jdbc:c", pools.getValue("p2"));
    assertEquals(Collections.singletonList("weblogic.nobody.knows"), Collections.list(c.extraProps()));
  }

  @Test
  public void redeclaringANameIsRefused() throws Exception {
    Config c = new Config(true);
    c.addProperty(new BooleanProperty("weblogic.test.flag", "", false));
    try {
      c.addProperty(new BooleanProperty("weblogic.test.flag", "", true));
      fail();
    } catch (ConfigurationException expected) {
    }
    try {
      ((BooleanProperty) c.findProperty("weblogic.test.flag")).setStringValue("maybe", 1);
      fail();
    } catch (ConfigurationException expected) {
    }
  }

  @Test
  public void inputFilesResolveInTheServerDirectoryAndMustExist() throws Exception {
    Config c = new Config(true);
    StringProperty home = new StringProperty("weblogic.system.home", "", tmp.getRoot().getPath());
    InputFileProperty cert = new InputFileProperty("weblogic.test.cert", "", "cert.der", InputFileProperty.CLUSTER);
    c.addProperty(home);
    c.addProperty(cert);
    assertNull(cert.getValue());
    File f = write(new File(new File(tmp.getRoot(), "myserver"), "cert.der"), "x");
    assertEquals(f, cert.getValue());
    try {
      c.loadProperties(new File(tmp.getRoot(), "missing.properties"), 3);
      fail();
    } catch (IOException expected) {
    }
  }
}
