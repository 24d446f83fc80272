/*
 * Creates widgets for one fixed area. Most kinds come straight from their constructors, panels get
 * an explicit size, and images load a named sprite from resources. Owners are panels that span the
 * whole area and carry the screen's id.
 */
package unnamed;

import com.rennonex.app.widgets.IImageViewWidget;

/**
 * The widget factory of an area width by height: its owners fill the area; images come from the
 * app's sprites; a text's width is its glyphs' average advance at its font size, wider in bold.
 */
public class WidgetFactory {
   private final double width;
   private final double height;

   public WidgetFactory(double width, double height) {
      this.width = width;
      this.height = height;
   }

   public LabelWidget createLabel() {
      return new LabelWidget();
   }

   public TextWidget createText() {
      return new TextWidget();
   }

   public ButtonWidget createButton() {
      return new ButtonWidget();
   }

   public PopupBackgroundWidget createPopupBackground() {
      return new PopupBackgroundWidget();
   }

   public PanelWidget createPanel(double width, double height) {
      PanelWidget panel = new PanelWidget();
      panel.setSize(width, height);
      return panel;
   }

   public IImageViewWidget createImage(String sprite) {
      ImageWidget image = new ImageWidget();
      // Sprite names are passed bare; the folder and the .png extension are added here, so "chest"
      // loads sprites/chest.png.
      image.showImage("sprites/" + sprite + ".png", ImageSource.RESOURCES);
      return image;
   }

   /**
    * The owner of the screen with the given id: a panel over the whole area.
    */
   public PanelWidget createOwner(Object id) {
      PanelWidget owner = this.createPanel(this.width, this.height);
      // The id arrives as an Object and must be an Integer, or the cast throws ClassCastException.
      owner.setId((Integer)id);
      return owner;
   }

   double measure(String text, double size, boolean bold) {
      // The width is length × size × 0.55, or × 0.6 in bold; for example, 10 characters at size 24
      // give 132, or 144 in bold.
      return text.length() * size * (bold ? 0.6 : 0.55);
   }
}
