package unnamed;

/**
 * The widgets' styles and metrics, in layout units: font sizes (f), weights (h), colours (e), the
 * gap between widgets and a popup's base height.
 */
public final class zd0 {
   public enum f {
      NORMAL(24.0), XLARGE(36.0), XXLARGE(48.0);

      final double size;

      f(double size) {
         this.size = size;
      }
   }

   public enum h {
      BOLD
   }

   public enum e {
      MESSAGEBOX_YELLOW(0xFFFFD24A);

      final int argb;

      e(int argb) {
         this.argb = argb;
      }
   }

   public static double r(f size) {
      return size.size;
   }

   public static double h() {
      return 16.0;
   }

   public static double u() {
      return 400.0;
   }

   public static void G(bj2 label, f size, h weight, e colour) {
      label.size = size;
      label.weight = weight;
      label.colour = colour.argb;
   }

   public static void H(wj2 text, f size) {
      text.size = size;
   }

   public static void A(fj2 button, int style) {
      button.style = style;
      button.q(u() * 0.16);
   }
}
