// Stand-in for the renderer and touch input: shows the open screen's view as text lines (id, kind,
// text, checked, enabled, visible; then its properties) and taps or toggles a widget by id as a
// touch would, reaching the view's listeners only for a shown, enabled widget.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScreenRenderer {
   public static List<String> lines(ScreenController lc) {
      ScreenView view = lc.current().getView();
      List<String> lines = new ArrayList<String>();
      lines.add("view " + view.id);
      for (Map.Entry<Integer, ScreenView.Widget> entry : view.widgets.entrySet()) {
         ScreenView.Widget widget = entry.getValue();
         lines.add(entry.getKey() + " " + widget.kind + " \"" + widget.text + "\" checked=" + widget.checked
               + " enabled=" + widget.enabled + " visible=" + widget.visible);
      }
      for (Map.Entry<String, Object> property : view.properties.entrySet()) {
         lines.add("property " + property.getKey() + "=" + property.getValue());
      }
      return lines;
   }

   public static void tap(ScreenController lc, int id) {
      ScreenView view = lc.current().getView();
      ScreenView.Widget widget = view.widgets.get(id);
      if (widget.kind.equals("button") && widget.visible && widget.enabled && view.taps != null) {
         view.taps.onTap(id);
      }
   }

   public static void toggle(ScreenController lc, int id) {
      ScreenView view = lc.current().getView();
      ScreenView.Widget widget = view.widgets.get(id);
      if (widget.kind.equals("checkbox") && widget.visible && widget.enabled && view.toggles != null) {
         widget.checked = !widget.checked;
         view.toggles.onToggle(id, widget.checked);
      }
   }
}
