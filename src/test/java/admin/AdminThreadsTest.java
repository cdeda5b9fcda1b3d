package admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyDescriptor;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import weblogic.html.BeanHTML;
import weblogic.html.ServletPage;

public class AdminThreadsTest {
    @Test
    public void threadsPageListsEveryThread() throws Exception {
        final CountDownLatch stop = new CountDownLatch(1);
        int before = AdminThreads.getTotalThreadCount();
        Thread t = new Thread("probe-thread") {
            public void run() {
                // Keeps the thread alive until the latch is opened in finally.
                try { stop.await(); } catch (InterruptedException e) { }
            }
        };
        t.start();
        try {
            // The count is read while the probe thread is blocked, so it is exactly one more.
            assertEquals(before + 1, AdminThreads.getTotalThreadCount());
            ServletPage page = new ServletPage();
            assertTrue(new AdminThreads().composePage(null, null, page));
            String html = page.toString();
            assertTrue(html, html.startsWith("<HTML>\n<HEAD>\n</HEAD>\n<BODY>\n<TABLE BORDER=1>"));
            // Each row is name, group, priority, daemon; the probe inherits the main group,
            // priority 5 and non-daemon status from the test thread.
            assertTrue(html, html.indexOf("<TD>probe-thread</TD><TD>main</TD><TD>5</TD><TD>false</TD>") > 0);
        } finally {
            stop.countDown();
            // join restores the old thread count for later tests.
            t.join();
        }
    }

    public static class Bean {
        public int getCount() { return 1; }
        public String getName() { return "n"; }
        public int[] getIds() { return null; }
        public Object getThing() { return null; }
        public void setOnly(String s) { }
    }

    @Test
    public void onlyReadableSingleValuedPropertiesAreShown() {
        PropertyDescriptor[] pds = BeanHTML.getBeanInfo(Bean.class).getPropertyDescriptors();
        StringBuffer shown = new StringBuffer();
        for (int i = 0; i < pds.length; i++) {
            if (BeanHTML.isSimpleProperty(pds[i]) && BeanHTML.isVisibleProperty(pds[i])) shown.append(pds[i].getName()).append(' ');
        }
        // getIds (an array), getThing (an Object) and the write-only setOnly are left out;
        // introspection lists names alphabetically.
        assertEquals("count name ", shown.toString());
    }
}
