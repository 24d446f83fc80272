package unnamed;

/**
 * A widget: found by id in its tree, placed and sized in its parent's units, shown or hidden.
 */
public interface xj2 {
   xj2 t(int id);

   double getWidth();

   double getHeight();

   void k(double x);

   void h(double y);

   void T0(double width, double height);

   void r1(int id);

   void setVisible(boolean visible);

   void k0(double x, double y, int anchor);
}
