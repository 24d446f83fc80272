package unnamed;

/**
 * What every widget keeps: its id, place and size in its parent's units, scale and visibility.
 * k0 places it by an anchor: 1 left, 2 right, 3 centre; 16 top, 32 bottom, 48 middle.
 */
public abstract class BaseWidget implements xj2 {
   int id;
   double x;
   double y;
   double width;
   double height;
   double scaleX = 1.0;
   double scaleY = 1.0;
   boolean visible = true;
   hj2 parent;

   @Override
   public xj2 t(int id) {
      return this.id == id ? this : null;
   }

   @Override
   public double getWidth() {
      return this.width;
   }

   @Override
   public double getHeight() {
      return this.height;
   }

   public double j() {
      return this.x;
   }

   public double l() {
      return this.y;
   }

   public double i2() {
      return this.x + this.width;
   }

   public double W0() {
      return this.y + this.height;
   }

   @Override
   public void k(double x) {
      this.x = x;
   }

   @Override
   public void h(double y) {
      this.y = y;
   }

   public void r(double width) {
      this.width = width;
   }

   public void q(double height) {
      this.height = height;
   }

   @Override
   public void T0(double width, double height) {
      this.width = width;
      this.height = height;
   }

   public void j0(dl2 box) {
      this.x = box.a;
      this.y = box.b;
      this.width = box.c;
      this.height = box.d;
   }

   @Override
   public void r1(int id) {
      this.id = id;
   }

   @Override
   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void J0(double scaleX, double scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   @Override
   public void k0(double x, double y, int anchor) {
      this.x = (anchor & 3) == 3 ? x - this.width / 2.0 : (anchor & 2) != 0 ? x - this.width : x;
      this.y = (anchor & 48) == 48 ? y - this.height / 2.0 : (anchor & 32) != 0 ? y - this.height : y;
   }

   /**
    * Centres the widget across its parent.
    */
   public void p1() {
      this.x = (this.parent.width - this.width) / 2.0;
   }
}
