/*
 * Holds the state the renderer draws for one screen: an ordered map of widget records, free-form
 * properties, and the tap and toggle listeners. Setters update the records. setText and setVisible
 * also forward to a PopupContentBuilder once build has attached one, which keeps built popup
 * content in step with the view.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A screen's view: its widgets by id in the order they were declared, and its properties. The
 * renderer shows them; taps and toggles reach the listeners set through getButtons() and
 * getCheckboxes().
 */
public class ScreenView implements ViewButtons, ViewCheckboxes, ViewTexts {
   /**
    * One widget's record. kind is label, text, button or checkbox, and name is null for labels and
    * texts.
    */
   static class Widget {
      final String kind;
      final String name;
      String text;
      boolean checked;
      boolean enabled = true;
      boolean visible = true;

      Widget(String kind, String text, String name, boolean checked) {
         this.kind = kind;
         this.text = text;
         this.name = name;
         this.checked = checked;
      }
   }

   final int id;
   /**
    * Insertion order is kept. Re-adding an id replaces the record but keeps its first position.
    */
   final Map<Integer, Widget> widgets = new LinkedHashMap<Integer, Widget>();
   final Map<String, Object> properties = new HashMap<String, Object>();
   TapListener taps;
   ToggleListener toggles;
   /**
    * Set by PopupContentBuilder.build. Until then it is null, and changes are only recorded.
    */
   PopupContentBuilder builder;

   public ScreenView(int id) {
      this.id = id;
   }

   public void addLabel(int id, String text) {
      this.widgets.put(id, new Widget("label", text, null, false));
   }

   public void addText(int id, String text) {
      this.widgets.put(id, new Widget("text", text, null, false));
   }

   public void addButton(int id, String text, String name) {
      this.widgets.put(id, new Widget("button", text, name, false));
   }

   public void addCheckbox(int id, String text, String name, boolean checked) {
      this.widgets.put(id, new Widget("checkbox", text, name, checked));
   }

   public ViewButtons getButtons() {
      return this;
   }

   public ViewCheckboxes getCheckboxes() {
      return this;
   }

   public void setProperty(String name, Object value) {
      this.properties.put(name, value);
   }

   @Override
   public void setText(int id, String text) {
      // The id must have been added first. For an unknown id, get returns null and this line
      // throws NullPointerException.
      this.widgets.get(id).text = text;
      if (this.builder != null) {
         // The record is updated before forwarding, so the builder and the view agree.
         this.builder.onTextSet(this, id, text);
      }
   }

   @Override
   public void setVisible(int id, boolean visible) {
      this.widgets.get(id).visible = visible;
      if (this.builder != null) {
         this.builder.onVisibilitySet(this, id, visible);
      }
   }

   /**
    * Plays the animation with the given id unless the content builder claims it; the view has no
    * animations of its own, so it ends at once.
    */
   public void play(int id, Runnable then) {
      // With no builder, playAnimation is never asked. When the builder returns true, it owns
      // then.
      if (this.builder == null || !this.builder.playAnimation(id, then)) {
         then.run();
      }
   }

   @Override
   public void setChecked(int id, boolean checked) {
      // Checked and enabled changes stay in the record and are never forwarded to the builder.
      this.widgets.get(id).checked = checked;
   }

   @Override
   public void setEnabled(int id, boolean enabled) {
      this.widgets.get(id).enabled = enabled;
   }

   @Override
   public void setTapListener(TapListener listener) {
      this.taps = listener;
   }

   @Override
   public void setToggleListener(ToggleListener listener) {
      this.toggles = listener;
   }
}
