package unnamed;

import java.util.Map;

/**
 * A popup's content builder. build() makes the content with K in the factory's area and sets the
 * builder on the view; the view then calls B after a text is set, G after a visibility change, and
 * H to let the builder claim an animation.
 */
public abstract class fe0 {
   private zj2 factory;
   private r70 context;
   private xj2 content;

   /**
    * Builds the content for the view and brings it in line with the view's texts and visibility.
    */
   public xj2 build(zj2 factory, k52 view, ff2 lc, r70 context) {
      this.factory = factory;
      this.context = context;
      this.content = this.K(view.id, view, lc, context, null);
      view.builder = this;
      for (Map.Entry<Integer, k52.Widget> widget : view.widgets.entrySet()) {
         if (this.content.t(widget.getKey()) != null) {
            this.B(view, widget.getKey(), widget.getValue().text);
            this.G(view, widget.getKey(), widget.getValue().visible);
         }
      }
      return this.content;
   }

   public void B(k52 view, int id, String text) {
      xj2 widget = this.content == null ? null : this.content.t(id);
      if (widget instanceof bj2) {
         ((bj2)widget).text = text;
      }
   }

   public void G(k52 view, int id, boolean v) {
      xj2 widget = this.content == null ? null : this.content.t(id);
      if (widget != null) {
         widget.setVisible(v);
      }
   }

   public abstract boolean H(int id, Runnable callback);

   public abstract xj2 K(Object id, k52 view, ff2 lc, r70 gameUIContext, dl2 bounds);

   public xj2 o() {
      return this.content;
   }

   public zj2 r() {
      return this.factory;
   }

   public r70 n() {
      return this.context;
   }
}
