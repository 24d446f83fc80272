/*
 * Base for app screens: each subclass gets lifecycle hooks with empty defaults, plus access to its
 * controller, the controller's model and one ScreenView built from the view id.
 */
package unnamed;

/**
 * A screen on the app model M: it holds its view, and reaches the model, the texts and the screen
 * controller. The controller calls onCreate() once, onOpen each time the screen opens,
 * onStateChange on each state change while it is open and onClose when it closes.
 */
public abstract class Screen<M> {
   private final ScreenController controller;
   private final ScreenView view;

   public Screen(ScreenController controller, int viewId) {
      this.controller = controller;
      this.view = new ScreenView(viewId);
   }

   public void onCreate() {
   }

   public void onOpen(int context, Object data) {
   }

   public void onStateChange(int state, Object data) {
   }

   public void onClose(int context) {
   }

   public ScreenView getView() {
      return this.view;
   }

   @SuppressWarnings("unchecked")
   public M getModel() {
      // The cast is unchecked, so a wrong M fails only where the model is used as M.
      return (M)this.controller.getModel();
   }

   public ScreenController getController() {
      return this.controller;
   }

   public String getText(String key) {
      return Texts.get(key);
   }

   public ViewButtons getButtons() {
      // getButtons, getCheckboxes and getTexts all return the same ScreenView, seen through
      // different interfaces.
      return this.view;
   }

   public ViewCheckboxes getCheckboxes() {
      return this.view;
   }

   public ViewTexts getTexts() {
      return this.view;
   }
}
