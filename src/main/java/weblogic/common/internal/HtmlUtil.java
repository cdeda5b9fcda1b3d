package weblogic.common.internal;

import java.util.StringTokenizer;

import weblogic.common.LicenseException;
import weblogic.html.BoldElement;
import weblogic.html.HtmlContainer;
import weblogic.html.HtmlElement;
import weblogic.html.StringElement;
import weblogic.html.TableDataElement;
import weblogic.html.TableRowElement;

/** HTML views of server information for the administration pages. */
public class HtmlUtil {
    /**
     * Table rows of the licensed products (only those for this host's addresses when personal):
     * each product's name in bold, then its address, expiry and units. When the licence could not
     * be read, one row saying why.
     */
    public static HtmlElement toHtmlProducts(boolean personal) {
        HtmlContainer rows = new HtmlContainer();
        String text;
        try {
            text = ServerUtil.toDisplay(personal);
        } catch (LicenseException e) {
            // A licence error replaces the whole table with this one row.
            rows.addElement(new TableRowElement().addElement(new TableDataElement("No license: " + e.getMessage())));
            return rows;
        }
        TableRowElement row = null;
        for (StringTokenizer st = new StringTokenizer(text, "\n"); st.hasMoreTokens(); ) {
            String line = st.nextToken();
            // A header line, not a product.
            if (line.startsWith("Contents:")) continue;
            // Untabbed lines start a product row; the tabbed lines after it add cells to that row.
            if (!line.startsWith("\t")) {
                rows.addElement(row = new TableRowElement().addElement(new TableDataElement(new BoldElement(line))));
            } else if (row != null) {
                row.addElement(new TableDataElement(new StringElement(line.trim())));
            }
        }
        return rows;
    }
}
