package unnamed;

/**
 * A label: one line of text in zd0's style, with insets and its text's alignment (anchor bits as
 * in k0).
 */
public class bj2 extends BaseWidget {
   /**
    * A measured text: a its width.
    */
   public static final class Size {
      public final double a;

      Size(double a) {
         this.a = a;
      }
   }

   String text = "";
   zd0.f size = zd0.f.NORMAL;
   zd0.h weight;
   int colour = 0xFFFFFFFF;
   int textAlign;
   int verticalAlign;
   final double[] insets = new double[4];

   /**
    * The text's width in the label's font, with the left and right insets.
    */
   public Size j1(zj2 factory) {
      return new Size(this.insets[0] + factory.measure(this.text, zd0.r(this.size), this.weight == zd0.h.BOLD) + this.insets[2]);
   }

   public void e0(double left, double top, double right, double bottom) {
      this.insets[0] = left;
      this.insets[1] = top;
      this.insets[2] = right;
      this.insets[3] = bottom;
   }

   public void t1(int align) {
      this.textAlign = align;
   }

   public void c0(int align) {
      this.verticalAlign = align;
   }
}
