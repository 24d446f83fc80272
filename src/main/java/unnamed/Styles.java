/*
 * Turns style enums into layout numbers and writes them onto widgets: each constant carries its
 * size or packed ARGB value, the style methods copy those into the widget's fields, and buttons
 * also get a height derived from the popup height.
 */
package unnamed;

/**
 * The widgets' styles and metrics, in layout units: font sizes, weights, colours, the
 * gap between widgets and a popup's base height.
 */
public final class Styles {
   public enum FontSize {
      NORMAL(24.0), XLARGE(36.0), XXLARGE(48.0);

      final double size;

      FontSize(double size) {
         this.size = size;
      }
   }

   public enum FontWeight {
      BOLD
   }

   public enum Colour {
      MESSAGEBOX_YELLOW(0xFFFFD24A);

      final int argb;

      Colour(int argb) {
         this.argb = argb;
      }
   }

   public static double getFontSize(FontSize size) {
      return size.size;
   }

   public static double getGap() {
      return 16.0;
   }

   public static double getPopupHeight() {
      return 400.0;
   }

   public static void styleLabel(LabelWidget label, FontSize size, FontWeight weight, Colour colour) {
      label.size = size;
      label.weight = weight;
      // The label keeps the packed ARGB int, not the enum constant.
      label.colour = colour.argb;
   }

   public static void styleText(TextWidget text, FontSize size) {
      text.size = size;
   }

   public static void styleButton(ButtonWidget button, int style) {
      button.style = style;
      // Buttons take 16% of the popup base height, so 400 × 0.16 gives 64 units.
      button.setHeight(getPopupHeight() * 0.16);
   }
}
