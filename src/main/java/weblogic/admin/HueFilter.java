package weblogic.admin;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Recolors an image: each opaque pixel keeps its brightness but takes the primary color's hue
 * (no primary: the pixel is kept); fully transparent pixels become the background color.
 */
public class HueFilter extends RGBImageFilter {
  private final Color background;
  private Color primary;

  public HueFilter(Color background) {
    this.background = background;
    // The result depends only on the color, not on the position, so an indexed image can be
    // filtered through its palette.
    canFilterIndexColorModel = true;
  }

  public void setPrimaryColor(Color primary) { this.primary = primary; }

  public int filterRGB(int x, int y, int rgb) {
    int alpha = rgb >>> 24;
    if (alpha == 0) return background == null ? rgb : background.getRGB();
    if (primary == null) return rgb;
    // Brightness is the largest channel. For example, pixel (200,100,50) with primary (0,0,255)
    // becomes (0,0,200), and its alpha is kept.
    int bright = Math.max((rgb >> 16) & 0xff, Math.max((rgb >> 8) & 0xff, rgb & 0xff));
    int r = primary.getRed() * bright / 255, g = primary.getGreen() * bright / 255, b = primary.getBlue() * bright / 255;
    return (alpha << 24) | (r << 16) | (g << 8) | b;
  }
}
