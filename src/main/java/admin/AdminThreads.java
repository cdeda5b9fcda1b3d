package admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.html.ServletPage;
import weblogic.html.TableElement;
import weblogic.html.TableHeadingElement;
import weblogic.html.TableRowElement;

/** The page of the JVM's threads: name, group, priority and whether each is a daemon. */
public class AdminThreads extends AdminServlet {
    private static ThreadGroup root() {
        // Climbs to the topmost group, so the page lists every thread of the JVM, not only those
        // in the request thread's group.
        ThreadGroup g = Thread.currentThread().getThreadGroup();
        while (g.getParent() != null) g = g.getParent();
        return g;
    }

    private static Thread[] threads() {
        ThreadGroup g = root();
        // activeCount is only an estimate. The 16 spare slots leave room for threads started
        // meanwhile; enumerate drops any that still do not fit.
        Thread[] t = new Thread[g.activeCount() + 16];
        int n = g.enumerate(t, true);
        // Trimmed to the n slots actually filled, so no null entries reach callers.
        Thread[] r = new Thread[n];
        System.arraycopy(t, 0, r, 0, n);
        return r;
    }

    /** Threads alive in the whole JVM. */
    public static int getTotalThreadCount() {
        return threads().length;
    }

    boolean composePage(HttpServletRequest request, HttpServletResponse response, ServletPage page) {
        setTitle("Threads");
        TableElement table = new TableElement().setBorder(1);
        table.addElement(new TableRowElement().addElement(new TableHeadingElement("Name"))
            .addElement(new TableHeadingElement("Group")).addElement(new TableHeadingElement("Priority"))
            .addElement(new TableHeadingElement("Daemon")));
        Thread[] t = threads();
        for (int i = 0; i < t.length; i++) {
            ThreadGroup g = t[i].getThreadGroup();
            // A thread that has ended has no group and shows an empty cell.
            table.addRow(4).setCellAt(i, 0, t[i].getName()).setCellAt(i, 1, g == null ? "" : g.getName())
                .setCellAt(i, 2, String.valueOf(t[i].getPriority())).setCellAt(i, 3, String.valueOf(t[i].isDaemon()));
        }
        page.getBody().addElement(table);
        return true;
    }
}
