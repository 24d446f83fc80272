/*
 * Sets up its view in two stages. onCreate registers the fixed labels, the texts and the awesome
 * button, all with empty text, and makes the screen its own tap listener. onOpen adds the VIP
 * points label only for VIP players and then builds the chest. The chest is sized to the device's
 * full pixel width and height, read from the system display metrics. The callback passed when the
 * animation is played does nothing.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import static com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess.*;

/**
 * The welcome bonus popup as a screen. Its view holds the popup's texts and the awesome button;
 * opening builds WelcomeBonusChest over the display and plays ANIM_POPUP; the awesome button
 * closes the screen once the popup is open.
 */
public class WelcomeBonusScreen extends Screen<AppModel> implements TapListener {
   public final WelcomeBonusChest chest = new WelcomeBonusChest();

   public WelcomeBonusScreen(ScreenController lc, int viewId) {
      super(lc, viewId);
   }

   @Override
   public void onCreate() {
      ScreenView view = this.getView();
      view.addLabel(LABEL_TITLE, "");
      view.addText(LABEL_SUB_TITLE, "");
      view.addText(LABEL_TEXT, "");
      view.addLabel(LABEL_TWIST_GAIN, "");
      view.addButton(BUTTON_AWESOME, "", "awesome");
      // Routing the view's taps to this screen is what lets onTap see the awesome button.
      view.setTapListener(this);
   }

   @Override
   public void onOpen(int context, Object data) {
      ScreenView view = this.getView();
      if (this.getModel().getPlayer().isVip()) {
         view.addLabel(LABEL_VIP_POINTS_GAIN, "");
      }
      DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
      // The widget factory and the UI context both receive the same full display size in pixels.
      this.chest.build(new WidgetFactory(display.widthPixels, display.heightPixels), view, this.getController(), new GameUIContext(display.widthPixels, display.heightPixels));
      view.play(ANIM_POPUP, () -> { });
   }

   @Override
   public void onTap(int id) {
      // Taps that arrive before chest.popup.open is true are ignored.
      if (id == BUTTON_AWESOME && this.chest.popup.open) {
         this.getController().close();
      }
   }
}
