package weblogic.gui.config;

import java.awt.Dimension;
import java.io.File;

import weblogic.utils.StringUtils;

/**
 * A property text field holding a file path.
 */
public class FileTextField extends PropertyTextField
{
  /**
   * Returns the value of this field with the platform separators
   * replaced by '/'.
   * @return the value
   * @see #setValue
   */
  public String getValue() 
  {
    String value = super.getValue();
    // On platforms whose separator is already '/', this leaves the value unchanged.
    return value.replace(File.separatorChar, '/');
  }
/**
   * Sets the text of this field; backslash separated paths are
   * converted to the platform separator.
   * @param value the new text
   * @see #getValue
   */    
  public void setValue(String value) 
  {
    if ((value != null) && (value.indexOf('\\') != -1))
    {
      // Leading backslashes are kept; other empty or null pieces are dropped, so a value with
      // doubled or trailing backslashes, such as C:\\dir\, is rebuilt as C:/dir.
      String[] tmp = StringUtils.split(value,'\\');
      StringBuffer buff = new StringBuffer();
      while ((buff.length() < value.length()) && (value.charAt(buff.length()) == '\\'))
      {
        buff.append('/');
      }
      int start = buff.length();
      for (int i=0; i<tmp.length; i++)
      {
        if ((tmp[i] != null) && (tmp[i].length() > 0))
        {
          if (buff.length() > start)
          {
            buff.append('/');
          }
          buff.append(tmp[i]);
        }
      }
      value = buff.toString();
      // Any '/' already in the value is converted as well, not just the ones joined above.
      value = value.replace('/', File.separatorChar);
    }

    // A null value is passed on unchanged.
    super.setText(value);
  }
  /**
   * Returns the preferred size of this text field, at least 100 pixels wide.
   * @see java.awt.Component#getPreferredSize
   */
  public Dimension getPreferredSize() 
  {
    Dimension size = super.getPreferredSize();
    if (size.width < 100)
    {
      size.width = 100;
    }

    return size;
  }
}
