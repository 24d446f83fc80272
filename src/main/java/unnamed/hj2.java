package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel: holds child widgets, placed in its own units.
 */
public class hj2 extends BaseWidget {
   final List<xj2> children = new ArrayList<xj2>();

   public void i(xj2 child) {
      this.children.add(child);
      ((BaseWidget)child).parent = this;
   }

   @Override
   public xj2 t(int id) {
      xj2 found = super.t(id);
      for (int i = 0; found == null && i < this.children.size(); i++) {
         found = this.children.get(i).t(id);
      }
      return found;
   }

   /**
    * Centres the panel down its parent.
    */
   public void R1() {
      this.y = (this.parent.height - this.height) / 2.0;
   }
}
