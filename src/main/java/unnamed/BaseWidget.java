/*
 * Base of every widget: it keeps the fields and implements the plain getters, setters, find by id
 * and anchor-based placement. The parent link is used by centerHorizontally, which needs it set.
 */
package unnamed;

/**
 * What every widget keeps: its id, place and size in its parent's units, scale and visibility.
 * place puts it by an anchor: 1 left, 2 right, 3 centre; 16 top, 32 bottom, 48 middle.
 */
public abstract class BaseWidget implements Widget {
   int id;
   double x;
   double y;
   double width;
   double height;
   double scaleX = 1.0;
   double scaleY = 1.0;
   boolean visible = true;
   PanelWidget parent;

   @Override
   public Widget find(int id) {
      // A leaf widget matches only its own id. Containers can search their children instead.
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

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public double getRight() {
      return this.x + this.width;
   }

   public double getBottom() {
      return this.y + this.height;
   }

   @Override
   public void setX(double x) {
      this.x = x;
   }

   @Override
   public void setY(double y) {
      this.y = y;
   }

   public void setWidth(double width) {
      this.width = width;
   }

   public void setHeight(double height) {
      this.height = height;
   }

   @Override
   public void setSize(double width, double height) {
      this.width = width;
      this.height = height;
   }

   public void setBounds(Box box) {
      this.x = box.x;
      this.y = box.y;
      this.width = box.width;
      this.height = box.height;
   }

   @Override
   public void setId(int id) {
      this.id = id;
   }

   @Override
   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void setScale(double scaleX, double scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   @Override
   public void place(double x, double y, int anchor) {
      // The low two bits pick the horizontal anchor. With width 40 and x 100, anchor 3 gives 80, 2
      // gives 60, and 1 or 0 gives 100.
      this.x = (anchor & 3) == 3 ? x - this.width / 2.0 : (anchor & 2) != 0 ? x - this.width : x;
      // Bits 16 and 32 pick the vertical anchor. With height 20 and y 50, 48 gives 40, 32 gives
      // 30, and 16 or 0 gives 50.
      this.y = (anchor & 48) == 48 ? y - this.height / 2.0 : (anchor & 32) != 0 ? y - this.height : y;
   }

   /**
    * Centres the widget across its parent.
    */
   public void centerHorizontally() {
      // Uses the parent's width, so with a parent 300 wide and a widget 100 wide, x becomes 100.
      this.x = (this.parent.width - this.width) / 2.0;
   }
}
