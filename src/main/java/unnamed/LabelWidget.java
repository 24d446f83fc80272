/*
 * Stores the label's text, font size, weight, colour, alignments and insets in package fields, and
 * measures its width through a WidgetFactory.
 */
package unnamed;

/**
 * A label: one line of text in a style of Styles, with insets and its text's alignment (anchor
 * bits as in place).
 */
public class LabelWidget extends BaseWidget {
   /**
    * A measured text: its width.
    */
   public static final class Size {
      public final double width;

      Size(double width) {
         this.width = width;
      }
   }

   String text = "";
   Styles.FontSize size = Styles.FontSize.NORMAL;
   Styles.FontWeight weight;
   /**
    * Opaque white in ARGB.
    */
   int colour = 0xFFFFFFFF;
   int textAlign;
   int verticalAlign;
   /**
    * Stored in the order left, top, right, bottom, as setInsets writes them.
    */
   final double[] insets = new double[4];

   /**
    * The text's width in the label's font, with the left and right insets.
    */
   public Size measure(WidgetFactory factory) {
      // Only BOLD counts as bold. Text 120 wide with a left inset of 8 and a right inset of 4
      // measures 132.
      return new Size(this.insets[0] + factory.measure(this.text, Styles.getFontSize(this.size), this.weight == Styles.FontWeight.BOLD) + this.insets[2]);
   }

   public void setInsets(double left, double top, double right, double bottom) {
      this.insets[0] = left;
      this.insets[1] = top;
      this.insets[2] = right;
      this.insets[3] = bottom;
   }

   public void setTextAlign(int align) {
      this.textAlign = align;
   }

   public void setVerticalAlign(int align) {
      this.verticalAlign = align;
   }
}
