package admin;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.html.ServletPage;

/**
 * Base of the administration pages: a GET builds a page with composePage and, if that says so,
 * sends it, titled by setTitle.
 */
public abstract class AdminServlet extends HttpServlet {
    /**
     * Kept between requests: a page that does not call setTitle shows the title set last. If it
     * was never set, the page keeps its own default.
     */
    private String title;

    /** Fills the page; false when the servlet answered by itself. */
    abstract boolean composePage(HttpServletRequest request, HttpServletResponse response, ServletPage page);

    void setTitle(String title) {
        this.title = title;
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Set before composePage, so it also covers a response that composePage writes itself.
        response.setHeader("Pragma", "no-cache");
        ServletPage page = new ServletPage();
        if (!composePage(request, response, page)) return;
        if (title != null) page.setTitle(title);
        page.output(response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // POST is answered exactly as GET.
        doGet(request, response);
    }

    /** Writes the exception and its stack trace as a preformatted block. */
    static void showException(Exception e, OutputStream os) throws IOException {
        // Flushed, not closed, so the caller's stream stays open for more output.
        PrintStream ps = new PrintStream(os);
        ps.println("<PRE>");
        e.printStackTrace(ps);
        ps.println("</PRE>");
        ps.flush();
    }
}
