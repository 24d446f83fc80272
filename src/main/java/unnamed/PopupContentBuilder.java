/*
 * Base for code that builds a popup's widget tree from a ScreenView and then keeps that tree
 * matching the view's later text and visibility changes. Subclasses supply createContent and
 * playAnimation. The rest is driven by ScreenView calling back into the builder.
 */
package unnamed;

import java.util.Map;

/**
 * A popup's content builder. build() makes the content with createContent in the factory's area
 * and sets the builder on the view; the view then calls onTextSet after a text is set,
 * onVisibilitySet after a visibility change, and playAnimation to let the builder claim an
 * animation.
 */
public abstract class PopupContentBuilder {
   private WidgetFactory factory;
   private GameUIContext context;
   private Widget content;

   /**
    * Builds the content for the view and brings it in line with the view's texts and visibility.
    */
   public Widget build(WidgetFactory factory, ScreenView view, ScreenController lc, GameUIContext context) {
      this.factory = factory;
      this.context = context;
      // The view's id is passed as the content id and bounds is left null. createContent must
      // return non-null, because the loop below calls find on the result.
      this.content = this.createContent(view.id, view, lc, context, null);
      // The builder is registered only after the content exists, so calls forwarded by the view
      // always have a tree to search.
      view.builder = this;
      for (Map.Entry<Integer, ScreenView.Widget> widget : view.widgets.entrySet()) {
         // Only widgets the content actually contains are synced; view widgets with no counterpart
         // are skipped.
         if (this.content.find(widget.getKey()) != null) {
            this.onTextSet(view, widget.getKey(), widget.getValue().text);
            this.onVisibilitySet(view, widget.getKey(), widget.getValue().visible);
         }
      }
      return this.content;
   }

   public void onTextSet(ScreenView view, int id, String text) {
      Widget widget = this.content == null ? null : this.content.find(id);
      // Text lands only on LabelWidgets; other widget kinds with that id keep their own content.
      // Before build, content is null and the call does nothing.
      if (widget instanceof LabelWidget) {
         ((LabelWidget)widget).text = text;
      }
   }

   public void onVisibilitySet(ScreenView view, int id, boolean v) {
      Widget widget = this.content == null ? null : this.content.find(id);
      if (widget != null) {
         widget.setVisible(v);
      }
   }

   /**
    * Return true to take over the animation; the builder must then run callback itself, because
    * ScreenView.play runs it only when this returns false.
    */
   public abstract boolean playAnimation(int id, Runnable callback);

   public abstract Widget createContent(Object id, ScreenView view, ScreenController lc, GameUIContext gameUIContext, Box bounds);

   public Widget getContent() {
      return this.content;
   }

   public WidgetFactory getFactory() {
      return this.factory;
   }

   public GameUIContext getUIContext() {
      return this.context;
   }
}
