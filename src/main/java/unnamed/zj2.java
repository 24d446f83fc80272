package unnamed;

import com.rennonex.app.widgets.IImageViewWidget;

/**
 * The widget factory of an area width by height: its owners fill the area; images come from the
 * app's sprites; a text's width is its glyphs' average advance at its font size, wider in bold.
 */
public class zj2 {
   private final double width;
   private final double height;

   public zj2(double width, double height) {
      this.width = width;
      this.height = height;
   }

   public bj2 A() {
      return new bj2();
   }

   public wj2 w() {
      return new wj2();
   }

   public fj2 x() {
      return new fj2();
   }

   public dj2 I() {
      return new dj2();
   }

   public hj2 H(double width, double height) {
      hj2 panel = new hj2();
      panel.T0(width, height);
      return panel;
   }

   public IImageViewWidget g(String sprite) {
      ImageWidget image = new ImageWidget();
      image.showImage("sprites/" + sprite + ".png", ImageSource.RESOURCES);
      return image;
   }

   /**
    * The owner of the screen with the given id: a panel over the whole area.
    */
   public hj2 t(Object id) {
      hj2 owner = this.H(this.width, this.height);
      owner.r1((Integer)id);
      return owner;
   }

   double measure(String text, double size, boolean bold) {
      return text.length() * size * (bold ? 0.6 : 0.55);
   }
}
