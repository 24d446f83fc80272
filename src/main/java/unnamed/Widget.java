/*
 * Declares what layout code relies on: lookup by id within a tree, size queries, position and size
 * setters, visibility, and anchored placement.
 */
package unnamed;

/**
 * A widget: found by id in its tree, placed and sized in its parent's units, shown or hidden.
 */
public interface Widget {
   Widget find(int id);

   double getWidth();

   double getHeight();

   void setX(double x);

   void setY(double y);

   void setSize(double width, double height);

   void setId(int id);

   void setVisible(boolean visible);

   void place(double x, double y, int anchor);
}
