/*
 * A container widget: find searches the panel itself, then its children depth-first, and the panel
 * can centre itself vertically in its parent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel: holds child widgets, placed in its own units.
 */
public class PanelWidget extends BaseWidget {
   final List<Widget> children = new ArrayList<Widget>();

   public void add(Widget child) {
      // Each child must be a BaseWidget, because its parent link is set through a cast.
      this.children.add(child);
      ((BaseWidget)child).parent = this;
   }

   @Override
   public Widget find(int id) {
      Widget found = super.find(id);
      // Stops at the first match, so an id shared by several children resolves to the earliest one
      // added.
      for (int i = 0; found == null && i < this.children.size(); i++) {
         found = this.children.get(i).find(id);
      }
      return found;
   }

   /**
    * Centres the panel down its parent.
    */
   public void centerVertically() {
      // Needs a parent. With a parent height of 600 and an own height of 200, y becomes 200.
      this.y = (this.parent.height - this.height) / 2.0;
   }
}
