// Stand-in for the renderer and touch input: shows the open screen's view as text lines (id, kind,
// text, checked, enabled, visible; then its properties) and taps or toggles a widget by id as a
// touch would, reaching the view's listeners only for a shown, enabled widget.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScreenRenderer {
   public static List<String> lines(ff2 lc) {
      k52 view = lc.current().getView();
      List<String> lines = new ArrayList<String>();
      lines.add("view " + view.id);
      for (Map.Entry<Integer, k52.Widget> entry : view.widgets.entrySet()) {
         k52.Widget widget = entry.getValue();
         lines.add(entry.getKey() + " " + widget.kind + " \"" + widget.text + "\" checked=" + widget.checked
               + " enabled=" + widget.enabled + " visible=" + widget.visible);
      }
      for (Map.Entry<String, Object> property : view.properties.entrySet()) {
         lines.add("property " + property.getKey() + "=" + property.getValue());
      }
      return lines;
   }

   public static void tap(ff2 lc, int id) {
      k52 view = lc.current().getView();
      k52.Widget widget = view.widgets.get(id);
      if (widget.kind.equals("button") && widget.visible && widget.enabled && view.taps != null) {
         view.taps.Z(id);
      }
   }

   public static void toggle(ff2 lc, int id) {
      k52 view = lc.current().getView();
      k52.Widget widget = view.widgets.get(id);
      if (widget.kind.equals("checkbox") && widget.visible && widget.enabled && view.toggles != null) {
         widget.checked = !widget.checked;
         view.toggles.x(id, widget.checked);
      }
   }
}
