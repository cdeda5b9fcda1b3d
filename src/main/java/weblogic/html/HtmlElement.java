package weblogic.html;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import utils.version;

/**
 *  This abstract class is the representation of an HTML element. The class is the
 *  building block for all HTML elements.
 */
public abstract class HtmlElement
{
  /**
   * Shared by every element. Once it is true, no code here sets it back to false.
   */
  private static boolean anchorMode = false;

  /**
   *  This gets the build version of WebLogic.
   */
  protected static String getVersion()
  {
    return (version.BUILD_VERSION);
  }

  /**
   * Determines whether or not the obsolete tags should be added to an HTML element.
   */
  public boolean useObsolete = false;

  /**
   * The codeset for this HTML element.  This is used when converting the element into a string.
   */
  protected String codeset = "8859_1";

  /**
   * Sets the codeset used when converting this element into a string.
   * @param codeset The charset representing the codeset, such as, 8859_2 or 8859_1, SJIS
   */
  public void setCodeset(String codeset)
  {
    // Used by toString(). A name the platform does not recognize makes toString() return an empty
    // string.
    this.codeset = codeset;
  }



  // conversions of Html elements

/**
 * Converts an HtmlElement object to a BigElement object.
 * @return the element as big
 */
  public BigElement asBigElement()
  {
    // Each conversion returns a new wrapper element built around this one.
    return (new BigElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>BlockquoteElement</code> object.
   * @return the element as a blockquote
   */
  public BlockquoteElement asBlockquoteElement()
  {
    return (new BlockquoteElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>BoldElement</code> object.
   * @return the element as bold
   */
  public BoldElement asBoldElement()
  {
    return (new BoldElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>CodeElement</code> object.
   * @return the element as code
   */
  public CodeElement asCodeElement()
  {
    return (new CodeElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>ItalicElement</code> object.
   * @return the element as italic
   */
  public ItalicElement asItalicElement()
  {
    return (new ItalicElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>ParagraphElement</code> object.
   * @return the element as a Paragraph
   */
  public ParagraphElement asParagraphElement()
  {
    return (new ParagraphElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>SmallElement</code> object.
   * @return the element as small
   */
  public SmallElement asSmallElement()
  {
    return (new SmallElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>StrikeElement</code> object.
   * @return the element as strike
   */
  public StrikeElement asStrikeElement()
  {
    return (new StrikeElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>SubscriptElement</code> object.
   * @return the element as subscript
   */
  public SubscriptElement asSubscriptElement()
  {
    return (new SubscriptElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>SuperscriptElement</code> object.
   * @return the element as superscript
   */
  public SuperscriptElement asSuperscriptElement()
  {
    return (new SuperscriptElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>TeletypeElement</code> object.
   * @return the element as teletype
   */
  public TeletypeElement asTeletypeElement()
  {
    return (new TeletypeElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>UnderlineElement</code> object.
   * @return the element as underlined
   */
  public UnderlineElement asUnderlineElement()
  {
    return (new UnderlineElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>CiteElement</code> object.
   * @return the element as citation
   */
  public CiteElement asCiteElement()
  {
    return (new CiteElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>DefineTermElement</code> object.
   * @return the element as define term
   */
  public DefineTermElement asDefineTermElement()
  {
    return (new DefineTermElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>EmphasisElement</code> object.
   * @return the element as emphasis
   */
  public EmphasisElement asEmphasisElement()
  {
    return (new EmphasisElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>KeyboardElement</code> object.
   * @return the element as keyboard
   */
  public KeyboardElement asKeyboardElement()
  {
    return (new KeyboardElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>LiteralElement</code> object.
   * @return the element as literal
   */
  public LiteralElement asLiteralElement()
  {
    return (new LiteralElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>SampleElement</code> object.
   * @return the element as sample
   */
  public SampleElement asSampleElement()
  {
    return (new SampleElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>StrongElement</code> object.
   * @return the element as strong
   */
  public StrongElement asStrongElement()
  {
    return (new StrongElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>VariableElement</code> object.
   * @return the element as variable
   */
  public VariableElement asVariableElement()
  {
    return (new VariableElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>AnchorElement</code> object as a name (where the anchor may begin:
   * HREF="source.htm#a1").
   * @param value is the name of the anchor
   * @return the element as an anchor
   */
  public AnchorElement asAnchorElement(String value)
  {
    // A NAME anchor, so links elsewhere can target it as source.htm#value.
    return (new AnchorElement(AnchorType.name, value, this));
  }


  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>CenteredElement</code> object.
   * @return the element as centered
   */
  public CenteredElement asCenteredElement()
  {
    return (new CenteredElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>CommentElement</code> object.
   * @return the element as a comment
   */
  public CommentElement asCommentElement()
  {
    return (new CommentElement(this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>FontElement</code> object.
   * @param size is the size of the font
   * @return the element as a font
   */
  public FontElement asFontElement(int size)
  {
    return (new FontElement(size, null, this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>FontElement</code> object.
   * @param size is the size of the font as a string "+3"
   * @return the element as a font
   */
  public FontElement asFontElement(String size)
  {
    return (new FontElement(size, null, this));
  }

  /**
   * Converts an <code>HtmlElement</code> object to a
   * <code>FontElement</code> object.
   * @param size is the size of the font as a string "+3"
   * @param color The color of the font as a hex string : "FFFFFF".
   * @return the element as a font
   */
  public FontElement asFontElement(String size, String color)
  {
    return (new FontElement(size, color, this));
  }

  /**
   * Converts this element to an <code>HtmlContainer</code>. The container will
   * have this element as a child.
   * @exception weblogic.html.HtmlException thrown if an HTML error occurs producing the container
   * @return an <code>HtmlContainer</code> with this element
   */
  public HtmlContainer asHtmlContainer() throws HtmlException
  {
    // The new container holds this element as its only child.
    return (new HtmlContainer().addElement(this));
  }

// ----------------------------------
  /**
   * Returns the width of this element as a literal; 0 by default.
   * @return the width of the element as an integer
   */
  public int widthAsLiteral()
  {
    // Subclasses with a width override this; otherwise callers get 0.
    return (0);
  }
// ----------------------------------



  // output methods

  /**
   * Gets the string representation of this element and its children using the
   * specified codeset.
   * @param c the codeset to be used
   * @return the element as a string, or an empty string on an I/O error
   */
  public final String toString(String c)
  {
    try
    {
      // The element is written as bytes in codeset c and decoded with the same codeset.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream os = new DataOutputStream(bos);

      // An unknown codeset name throws UnsupportedEncodingException, which is an IOException. It
      // therefore ends in the empty-string return, as any write error does.
      output(os, c);

      // toString conversion
      String string = new String(bos.toByteArray(), c);
      return (string);
    }
    catch (IOException ioe)
    {}

    // Every IOException is swallowed, so callers cannot tell a failure from an element that writes
    // nothing.
    return ("");
  }

  /**
   * Gets the string representation of this element and its children using the
   * codeset of this element.
   * @return the element as a string
   */
  public final String toString() {
      // Uses this element's codeset, which is 8859_1 unless setCodeset changed it.
      return toString(codeset);
  }

  /**
   * Outputs the HTML element model to the output stream.
   * @param os The output stream.
   * @exception IOException Signals that an I/O exception has occurred.
   * @see #toString
   */
  public abstract void output(OutputStream os) throws IOException;

  /**
   * Outputs the HTML element model to the <code>PrintWriter</code>.
   * @param writer The PrintWriter.
   * @exception IOException Signals that an I/O exception has occurred.
   */
  public abstract void output(PrintWriter writer) throws IOException;

  /**
   * Outputs the HTML element model to the output stream using the specified
   * codeset.
   *
   * @param os the output stream
   * @param c  the codeset to use
   * @exception IOException Signals that an I/O exception has occurred.
   */
  public abstract void output(OutputStream os, String c) throws IOException;

  /**
   * Sets the mode used for anchors; only the value 26160 turns it on.
   */
  public static void setAnchorMode(int newMode)
  {
    // Any other value is ignored and leaves the current mode as it is.
    if (newMode == 26160)
    {
      anchorMode = true;
    }
  }
}
