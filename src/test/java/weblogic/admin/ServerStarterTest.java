package weblogic.admin;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weblogic.t3.services.BooleanPropertyClient;
import weblogic.t3.services.ConfigClient;
import weblogic.utils.JavaExec;

public class ServerStarterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The console's "Start server" command, as startServer composes and runs it, starts a server that stops at its licence check. */
    @Test
    public void startedServerReachesItsLicenceCheck() throws Exception {
        // Copies only the classes under the bootClasses prefixes into a temp folder that becomes
        // the server JVM's class path. A prefix ending in / takes a whole package.
        Path classes = Paths.get("target", "classes"), boot = tmp.newFolder("boot").toPath();
        String[] bootClasses = { "weblogic/Server", "weblogic/boot/", "weblogic/utils/UnsyncHashtable", "weblogic/utils/Classpath",
                                 "weblogic/utils/StringUtils", "weblogic/utils/classloaders/FileSource", "weblogic/utils/zip/Handler" };
        try (Stream<Path> all = Files.walk(classes)) {  // the boot classes of the server's JVM class path
            for (Path p : (Iterable<Path>) all::iterator) {
                String rel = classes.relativize(p).toString().replace(File.separatorChar, '/');
                for (String b : bootClasses) {
                    // A prefix match also takes nested classes, such as weblogic/Server$1.class.
                    if (rel.startsWith(b) && rel.endsWith(".class")) {
                        Files.createDirectories(boot.resolve(rel).getParent());
                        Files.copy(p, boot.resolve(rel));
                    }
                }
            }
        }
        String[] props = { "weblogic.system.home", new File("server").getAbsolutePath(),
                           "weblogic.console.serverJavaClassPath", boot.toString(),
                           "weblogic.console.serverWebLogicClassPath", System.getProperty("java.class.path") };
        // Sets each property and stores its old value in the same slot, so the finally block can
        // restore it or clear it.
        for (int i = 0; i < props.length; i += 2) props[i + 1] = System.setProperty(props[i], props[i + 1]);
        Process p = null;
        try {
            // a console panel with just its remote-start setting (off): the panel itself needs a display
            Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            u.setAccessible(true);
            // allocateInstance builds the ConsolePanel without running its constructor. Only
            // myAllowRemoteServerStartProp is set below; every other field stays null.
            Object console = u.getType().getMethod("allocateInstance", Class.class).invoke(u.get(null), ConsolePanel.class);
            Field remote = ConsolePanel.class.getDeclaredField("myAllowRemoteServerStartProp");
            remote.setAccessible(true);
            remote.set(console, new BooleanPropertyClient("remote", "", false));
            ServerStarter starter = new ServerStarter((ConsolePanel) console);
            ConfigClient config = new ConfigClient();
            starter.declareProperties(config);
            config.configure();                     // the console's settings, from the system properties here
            Method info = ServerStarter.class.getDeclaredMethod("getStartupCommandInfo");
            info.setAccessible(true);
            // getStartupCommandInfo is private, hence the reflective call; its Object[] is what
            // the composer builds the command from.
            CommandComposer cc = new CommandComposer(null, (Object[]) info.invoke(starter), null, null);
            cc.setArg("-mx", "-mx64m");    // as startServer sets the heap
            cc.setArg("-ms", "-ms64m");
            String[] cmd = cc.getCommand();
            // The composed command must run the server under a security manager.
            assertTrue(java.util.Arrays.asList(cmd).contains("-Djava.security.manager"));
            p = JavaExec.createCommand(cmd).getProcess();
            // True only if the server exits within 60 s, which it does once it stops at its
            // licence check.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
            // The message may be on either stream, so both are searched.
            String said = read(p.getInputStream()) + read(p.getErrorStream());
            assertTrue(said, said.contains("LicenseNotFoundException: No license found"));
        } finally {
            if (p != null) p.destroy();
            for (int i = 0; i < props.length; i += 2) {
                if (props[i + 1] == null) System.clearProperty(props[i]);
                else System.setProperty(props[i], props[i + 1]);
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream and never 0 for a 4096-byte buffer, so > 0 ends the
        // loop there.
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toString();
    }
}
