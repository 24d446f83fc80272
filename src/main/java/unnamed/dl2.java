package unnamed;

/**
 * A box: a x, b y, c width, d height.
 */
public class dl2 {
   public double a;
   public double b;
   public double c;
   public double d;

   public dl2(double a, double b, double c, double d) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
   }

   public double m() {
      return this.a + this.c / 2.0;
   }

   public double t(double f) {
      return this.b + this.d * f;
   }

   /**
    * The box scaled down, keeping its shape and origin, until it fits into w by h; never scaled up.
    */
   public static dl2 j(dl2 box, double w, double h) {
      double s = Math.min(1.0, Math.min(w / box.c, h / box.d));
      return new dl2(box.a, box.b, box.c * s, box.d * s);
   }
}
