package weblogic.html;

import static org.junit.Assert.*;

import org.junit.Test;

public class TableElementTest {
    @Test
    public void rowsWrapPlainElementsInCellsAndQuoteAttributes() {
        TableElement t = new TableElement();
        t.addElement(new TableRowElement()
                .addElement(new TableDataElement("a").setVAlign(AlignType.top))
                .addElement(new FontElement("b").setFontFace("Helvetica")));
        // The FontElement gets a TD wrapped around it; FACE is quoted, VALIGN is not.
        assertEquals("<TABLE>\n<TR>\n<TD VALIGN=TOP>a</TD><TD><FONT FACE=\"Helvetica\">b</FONT></TD></TR>\n</TABLE>\n",
                t.toString());
    }
}
