package weblogic.drp.common;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import org.junit.Test;

public class RenameTreeTest {
  @Test
  public void copiesTreeKeepingContentAndTime() throws Exception {
    File root = Files.createTempDirectory("rt").toFile();
    File src = new File(root, "src/sub");
    src.mkdirs();
    File f = new File(src, "a.txt");
    try (FileWriter w = new FileWriter(f)) {
      w.write("data");
    }
    // A fixed past time, so a copy that took the current time would differ.
    f.setLastModified(1000000000000L);
    // Copies the src directory whole; sub/a.txt must appear under dst.
    RenameTree.copyFile(new File(root, "src"), new File(root, "dst"));
    File g = new File(root, "dst/sub/a.txt");
    assertEquals("data", new String(Files.readAllBytes(g.toPath())));
    assertEquals(f.lastModified(), g.lastModified());
  }
}
