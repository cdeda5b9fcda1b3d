package weblogic.html;

import java.awt.Color;

/**
 * The <code>FrameSetElement</code> class represents the &lt;FRAMESET&gt; HTML
 * tag.
 */
public class FrameSetElement extends MultiPartElement
{
  /**
   * Returns the HTML code that represents a frameset.
   * @return the HTML code frameset
   */
  protected String getHtmlCode()
  {
    // Tag name only, without angle brackets.
    return "FRAMESET";
  }

  /**
   * If true, a CR should be printed after each multi element.
   * @see MultiPartElement#printCR
   * @return true for this element
   */
  protected boolean printCR()
  {
    return true;
  }

  /**
   * If false, the ending tag will not be added.
   * @see MultiPartElement#printEndingTag
   * @return true for this element
   */
  protected boolean printEndingTag()
  {
    // True means the closing FRAMESET tag is written after the children.
    return true;
  }

  /**
   * The name of the onLoad attribute.
   */
  public static String onLoadScript = "onLoad";

  /**
   * The name of the onUnload attribute.
   */
  public static String onUnloadScript = "onUnload";

  /**
   * Adds a frame element to a frameset.
   * @param frame The frame element.
   * @return a reference to this element to allow operations to be chained,
   * i.e., <code>frameset.addElement(frame1).addElement(frame2)</code>.
   */
  public FrameSetElement addElement(FrameElement frame)
  {
    // Frames, nested framesets and a no-frames element all go into the same child list, in the
    // order they are added.
    addMultiElement((HtmlElement) frame);
    return (this);
  }

  /**
   * Adds a frameset element as the element of a frameset.
   * @param frameset The frameset element.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement addElement(FrameSetElement frameset)
  {
    addMultiElement(frameset);
    return (this);
  }

  /**
   * Adds a no-frames element as the element of a frameset.
   * @param noFrames The frameset's no-frames element.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement addElement(NoFramesElement noFrames)
  {
    addMultiElement(noFrames);
    return (this);
  }


  /**
   * Gets an element at a specified location.
   * @param n indicates which element is desired
   * @return the element at the given location
   */
  public HtmlElement getElementAt(int n)
  {
    return (getMultiElementAt(n));
  }

// -- attributes

  /**
   * Adds the attribute onLoad, which specifies a script to run after the frame set is done loading.
   * @param loadScript The script to run.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setOnLoad(String loadScript)
  {
    // The attribute name is a literal, so reassigning the public static onLoadScript or
    // onUnloadScript fields does not change what these setters write.
    setQuotedAttribute("onLoad", loadScript);
    return (this);
  }

  /**
   * Adds the attribute onLoad, which is a script that runs after the frame set is done loading.
   * @param script A script element that will run.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setOnLoad(ScriptElement script)
  {
    // The script element's whole output becomes the attribute value. A null script throws
    // NullPointerException.
    setQuotedAttribute("onLoad", script.toString());
    return (this);
  }

  /**
   * Adds the attribute onUnload, which specifies a script to run after the frame set is done unloading.
   * @param loadScript The script to run.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setOnUnload(String loadScript)
  {
    setQuotedAttribute("onUnload", loadScript);
    return (this);
  }

  /**
   * Adds the attribute onUnload, which specifies a script to run after the frame set is done unloading.
   * @param script The script to run.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setOnUnload(ScriptElement script)
  {
    setQuotedAttribute("onUnload", script.toString());
    return (this);
  }


  /**
   * Adds the BORDER attribute to the frameset tag.
   * @param border The width of the border.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setBorder(int border)
  {
    // Quotes are added by hand, so a border of 2 is written as BORDER="2".
    setElementAttribute("BORDER", "\"" + border + "\"");
    return (this);
  }

  /**
   * Adds the BORDERCOLOR attribute to the FRAMESET tag, which is the border color of the frame set.
   * @param borderColor The <code>String</code> representing the color.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setBorderColor(String borderColor)
  {
    // The color string is placed between quotes as given, with nothing added or checked.
    setElementAttribute("BORDERCOLOR", "\"" + borderColor + "\"");
    return (this);
  }

  /**
   * Adds the BORDERCOLOR attribute to the FRAMESET tag as a six digit hex value.
   * @param borderColor The color of the border, such as Color.red.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setBorderColor(Color borderColor)
  {
    // The mask drops the alpha byte, and base 16 gives no leading zeros. For Color.blue,
    // 0xFF0000FF masks to 0xFF, giving "ff", which is padded to "0000ff".
    String value = Integer.toString(borderColor.getRGB() & 0x00FFFFFF, 16);

    while(value.length() < 6)
    {
      value = "0".concat(value);
    }

    setElementAttribute("BORDERCOLOR", "\"#" + value + "\"");
    return (this);
  }


  /**
   * Adds the attribute COLS to the frameset element.
   * @param cols The columns of the frameset.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setCols(String cols)
  {
    setQuotedAttribute("COLS", cols);
    return (this);
  }

  /**
   * This sets the FRAMEBORDER attribute of the frame set element to YES or NO.
   * @param border If true, a border will be displayed.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setFrameBorder(boolean border)
  {
    if (border)
    {
      // YES and NO are written without quotes, unlike the other attributes here.
      setElementAttribute("FRAMEBORDER", "YES");
    }
    else
    {
      setElementAttribute("FRAMEBORDER", "NO");
    }

    return (this);
  }

  /**
   * Adds the attribute ROWS to the frameset element.
   * @param rows The rows of the frameset.
   * @return a reference to this element to allow operations to be chained.
   */
  public FrameSetElement setRows(String rows)
  {
    setQuotedAttribute("ROWS", rows);
    return (this);
  }

}
