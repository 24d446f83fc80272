/*
 * Box with a place and size in doubles, plus helpers for its centre, a height fraction and fitting
 * into a limit.
 */
package unnamed;

/**
 * A box: its place and size.
 */
public class Box {
   public double x;
   public double y;
   public double width;
   public double height;

   public Box(double x, double y, double width, double height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public double getCenterX() {
      return this.x + this.width / 2.0;
   }

   public double getYAt(double fraction) {
      // A fraction of 0 gives the top edge, 1 the bottom and 0.5 the middle.
      return this.y + this.height * fraction;
   }

   /**
    * The box scaled down, keeping its shape and origin, until it fits into w by h; never scaled up.
    */
   public static Box fitInto(Box box, double w, double h) {
      // For a 200 by 100 box fitted into 100 by 100, s is 0.5 and the result is 100 by 50. For a
      // box already smaller, s stays 1.
      double s = Math.min(1.0, Math.min(w / box.width, h / box.height));
      return new Box(box.x, box.y, box.width * s, box.height * s);
   }
}
