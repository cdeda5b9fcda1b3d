package weblogic.html;

/** &lt;TABLE&gt;: rows (or any elements) in order, with an optional caption first. */
public class TableElement extends MultiPartElement {
    private final java.util.Vector rows = new java.util.Vector();   // the rows addRow made: cells to set

    public TableElement() {
        super("TABLE");
    }

    protected boolean printCR() {
        return true;
    }

    public TableElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }

    public TableElement setCaption(HtmlElement caption) {
        // Each call adds another CAPTION after whatever is already there. Call it before adding
        // rows if the caption should come first.
        addMultiElement(new MultiPartElement("CAPTION", caption));
        return this;
    }

    public TableElement setBorder(int border) {
        // Written unquoted, so 2 gives BORDER=2.
        setElementAttribute("BORDER", String.valueOf(border));
        return this;
    }

    public TableElement setWidth(String width) {
        setQuotedAttribute("WIDTH", width);
        return this;
    }

    public TableElement setCellPadding(int n) {
        setElementAttribute("CELLPADDING", String.valueOf(n));
        return this;
    }

    public TableElement setBgColor(String color) {
        setQuotedAttribute("BGCOLOR", color);
        return this;
    }

    /** Adds a row of n empty cells, to be filled with setCellAt (rows counted from 0 in the order added). */
    public TableElement addRow(int n) {
        TableRowElement row = new TableRowElement();
        // Each TD wraps a Cell placeholder, so setCellAt can change a cell's content after its row
        // has been added.
        Cell[] cells = new Cell[n];
        for (int i = 0; i < n; i++) row.addElement(new TableDataElement(cells[i] = new Cell()));
        // Only rows made by addRow are recorded here, so setCellAt's row index skips rows added
        // through addElement.
        rows.addElement(cells);
        return addElement(row);
    }

    /**
     * The row must be one addRow made and col must be below its n; otherwise an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public TableElement setCellAt(int row, int col, String text) {
        return setCellAt(row, col, new StringElement(text));
    }

    /** Sets what that cell (of the rows addRow made) holds. */
    public TableElement setCellAt(int row, int col, HtmlElement e) {
        ((Cell[]) rows.elementAt(row))[col].content = e;
        return this;
    }

    private static class Cell extends HtmlElement {
        /**
         * A cell starts empty, so an unset cell writes an empty TD.
         */
        HtmlElement content = new StringElement("");

        public void output(java.io.OutputStream os, String c) throws java.io.IOException { content.output(os, c); }
        public void output(java.io.OutputStream os) throws java.io.IOException { content.output(os, codeset); }
        public void output(java.io.PrintWriter w) throws java.io.IOException { w.print(content.toString()); }
    }
}
