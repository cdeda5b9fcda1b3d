package weblogic.admin;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import weblogic.ui.def.ImageDef;
import weblogic.ui.jfc.JfcImage;

/** The images a changed property fades through: from the change highlight color back to blue. */
public class FadeColors {
  public static ImageDef[] getFadeImages(ConsolePanel console, int count) {
    ImageDef base = console.getPropertyImage();
    ImageDef[] images = new ImageDef[count];
    // With no property image, count null entries are returned.
    if (base == null) return images;
    Color from = console.getDirectCMChangeHighlightColor(), to = Color.blue;
    HueFilter filter = new HueFilter(console.getBackground());
    for (int i = 0; i < count; i++) {
      // The fraction runs from 0 to 1, so the first image has the highlight color and the last is
      // blue. With count 5 the steps are 0, .25, .5, .75 and 1; with count 1 only the highlight
      // color is used.
      filter.setPrimaryColor(blend(from, to, count <= 1 ? 0f : (float) i / (count - 1)));
      images[i] = new JfcImage(Toolkit.getDefaultToolkit().createImage(
          new FilteredImageSource(base.getImage().getSource(), filter)), null);
    }
    return images;
  }

  /** The color f of the way from a to b (0: a, 1: b). */
  static Color blend(Color a, Color b, float f) {
    // With f in 0..1 each rounded channel stays within 0..255.
    return new Color(Math.round(a.getRed() + (b.getRed() - a.getRed()) * f),
        Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * f),
        Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * f));
  }
}
